/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: one touch point of the echo
 * (touch-injection) module: slot, pressed state and the scaled coordinates. */
package com.zenverex.module.operations.entity;

public class TouchPointData {
    private final int slot;
    private final int state;
    private final int x;
    private final int y;

    public TouchPointData(int slot, int state, int x, int y) {
        this.slot = slot;
        this.state = state;
        this.x = x;
        this.y = y;
    }
}
