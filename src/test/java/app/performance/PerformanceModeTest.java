package app.performance;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PerformanceModeTest {
    @Test
    public void unknownGosModeReadsAsStandard() {
        assertSame(PerformanceMode.PERFORMANCE_POWER_SAVING, PerformanceMode.fromValue(2));
        assertSame(PerformanceMode.PERFORMANCE_STANDARD, PerformanceMode.fromValue(Integer.MIN_VALUE));
    }
}
