/*
 * Value object for one mouse event, made of five ints: an id, x, y, a whell value and a
 * wheelbtn_action value. Two events are equal only when all five fields match and both objects are
 * exactly of class MouseEvent. hashCode combines the same five fields, so equal events hash alike.
 */
package com.zenverex.gtouch.device.bluetooth.model;

/**
 * @Description: 模拟器鼠标事件
 */
public class MouseEvent {
    private int id;

    private int x;

    private int y;

    private int whell;

    private int wheelbtn_action;

    /**
     * Leaves the other four fields at 0 and sets id to -1.
     */
    public MouseEvent() {
        super();
        id = -1;
    }

    public MouseEvent(int id, int x, int y, int whell, int wheelbtn_action) {
        super();
        this.id = id;
        this.x = x;
        this.y = y;
        this.whell = whell;
        this.wheelbtn_action = wheelbtn_action;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Because classes are compared with getClass, a subclass instance never equals a plain
        // MouseEvent.
        if (obj == null || getClass() != obj.getClass())
            return false;
        MouseEvent other = (MouseEvent) obj;
        if (id != other.id)
            return false;
        if (x != other.x)
            return false;
        if (y != other.y)
            return false;
        if (whell != other.whell)
            return false;
        return wheelbtn_action == other.wheelbtn_action;
    }

    public int getId() {
        return id;
    }

    public int getWheelbtn_action() {
        return wheelbtn_action;
    }

    public int getWhell() {
        return whell;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31 in declaration order. For example, id=1, x=2,
        // y=3, whell=0 and wheelbtn_action=0 give 1, 33, 1026, 31806, 985986, and int overflow
        // simply wraps.
        int result = id;
        result = 31 * result + x;
        result = 31 * result + y;
        result = 31 * result + whell;
        result = 31 * result + wheelbtn_action;
        return result;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWheelbtn_action(int wheelbtn_action) {
        this.wheelbtn_action = wheelbtn_action;
    }

    public void setWhell(int whell) {
        this.whell = whell;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
