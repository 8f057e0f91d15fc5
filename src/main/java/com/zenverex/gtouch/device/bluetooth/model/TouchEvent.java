/*
 * Collects one or more touch points, each with an action, a float x and y, and an id equal to its
 * position in the list. Points are added with addPoint or with the single-point constructor, and
 * the getters look them up by that id. The standard coordinate getters shift the raw values by
 * fixed offsets taken from MAXVALUEX and MAXVALUEY.
 */
package com.zenverex.gtouch.device.bluetooth.model;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 模拟器触屏事件
 */
public class TouchEvent {
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;
    private List<TouchBody> list = new ArrayList<TouchBody>();
    private static final int MAXVALUEX = 2048;
    private static final int MAXVALUEY = 1024;

    public TouchEvent() {
        super();
        list = new ArrayList<TouchBody>();
    }

    public TouchEvent(int action, float x, float y) {
        super();
        list = new ArrayList<TouchBody>();
        TouchBody body = new TouchBody();
        body.action = action;
        body.x = x;
        body.y = y;
        body.id = 0;
        list.add(body);
    }

    /**
     * Using list.size() as the id keeps each id equal to its list index, which the getters depend
     * on.
     */
    public void addPoint(int action, float x, float y) {
        TouchBody body = new TouchBody();
        body.action = action;
        body.x = x;
        body.y = y;
        body.id = list.size();
        list.add(body);
    }

    /**
     * There is no range check here, so an id outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public int getPointAction(int id) {
        TouchBody body = list.get(id);
        return body.action;
    }

    public int getPointNum() {
        return list.size();
    }

    /**
     * Ids past the end return 0, but a negative id still reaches List.get and throws. For example,
     * x=1500 gives 1500-1024=476.
     */
    public float getPointStandardX(int id) {
        if (id > this.getPointNum() - 1)
            return 0;
        TouchBody body = list.get(id);
        return body.x - MAXVALUEY;
    }

    public float getPointStandardY(int id) {
        if (id > this.getPointNum() - 1)
            return 0;
        TouchBody body = list.get(id);
        // MAXVALUEX / 4 is integer division, 2048/4 = 512, so y=600 gives 88.
        return body.y - MAXVALUEX / 4;
    }

    public float getPointX(int id) {
        if (id > this.getPointNum() - 1)
            return 0;
        TouchBody body = list.get(id);
        return body.x;
    }

    public float getPointY(int id) {
        if (id > this.getPointNum() - 1)
            return 0;
        TouchBody body = list.get(id);
        return body.y;
    }

    @Override
    public String toString() {
        String str = "";
        for (TouchBody body : list) {
            str += "PointId = " + body.id;
            str += "\tAction = " + body.action;
            str += "\tX = " + body.x;
            str += "\tY = " + body.y;
            str += "\n";
        }
        return str;
    }

    public class TouchBody {
        public int id = 0;
        public float x = 0;
        public float y = 0;
        public int action = 0;

        /**
         * The private constructor limits creation of points to TouchEvent's own code.
         */
        private TouchBody() {}
    }
}
