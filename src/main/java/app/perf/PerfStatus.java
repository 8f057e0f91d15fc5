package app.perf;

import h7.p_2;

import java.util.List;
import java.util.StringJoiner;

import v7.i_2;

public final class PerfStatus {
    public final List statuses;

    /**
     * Both flags are read and written while holding this object's lock.
     */
    public boolean memoryCleaned;
    public boolean thermalThrottled;

    public PerfStatus() {
        // Entries are fixed and ordered: memory, then snapshot kinds 0 and 1; toString joins them
        // in this order.
        statuses = p_2.h0(new PerfEntry[] { new MemoryStatus(), new StatusSnapshot(0), new StatusSnapshot(1) });
    }

    @Override
    public final String toString() {
        StringJoiner joiner = new StringJoiner(", ");
        for (PerfEntry entry : (List<PerfEntry>) statuses) {
            joiner.add(entry.toString());
        }
        String result = joiner.toString();
        i_2.d(result, "toString(...)");
        return result;
    }
}
