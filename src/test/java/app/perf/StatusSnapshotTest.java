package app.perf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusSnapshotTest {
    @Test
    public void kindZeroPrintsTheFourFieldLineAndOtherKindsTheFiveFieldLine() {
        assertEquals("T [false,0,false,0.0] ", new StatusSnapshot(0).toString());
        assertEquals("W [false,0,false,0.0,0.0] ", new StatusSnapshot(1).toString());
    }
}
