/* Stand-in for the maker's CPU/GPU frequency booster (framework, not in the tree). It behaves as a device without
 * boost control: no frequency tables, and acquire/release change nothing. */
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

    public void acquire(int timeout) {
    }

    public void release() {
    }
}
