// Stand-in for the maker's DVFSHelper (CPU/GPU clock boosting), which stock Android lacks.
// A device without it: no frequency tables, and requests change nothing.
package android.os;

import android.content.Context;

public class DVFSHelper {
    public DVFSHelper(Context context, int type) {
    }

    public int[] getSupportedCPUFrequency() {
        return null;
    }

    public int[] getSupportedGPUFrequency() {
        return null;
    }

    public void addExtraOption(String name, int value) {
    }

    public void acquire(int timeoutMs) {
    }

    public void release() {
    }
}
