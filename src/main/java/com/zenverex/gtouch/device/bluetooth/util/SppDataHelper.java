/*
 * Turns raw gamepad reports into key down/up events, stick and trigger axis events, and touchpad
 * and mouse callbacks for every registered listener. parseGamepadData is the entry point: it
 * copies eight axis values into an AxisEvent, then either diffs the key array through
 * updateKeyStates or hands a touch array to parseTouchData, which picks a protocol by the array's
 * length. updateKeyStates compares each key index with the last value stored for that gamepad and
 * emits only changes, through dispatchKeyEvent and toAndroidKeyCode. All state is static and
 * shared by every gamepad, and the touch fields carry over from one report to the next without
 * locks, so reports have to be fed in order.
 */
package com.zenverex.gtouch.device.bluetooth.util;

import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenverex.gtouch.device.bluetooth.entity.TouchData;
import com.zenverex.gtouch.device.bluetooth.manager.G5TouchBtnsManager;
import com.zenverex.gtouch.device.bluetooth.manager.G5TouchBtnsManager.G5BtnID;
import com.zenverex.gtouch.device.bluetooth.model.AxisEvent;
import com.zenverex.gtouch.device.bluetooth.model.TouchEvent;
import com.zenverex.gtouch.device.utils.DeviceLog;
import com.zenverex.sdk.bluetooth.le.Gamesir;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class SppDataHelper {
    private static final String logTag = "SppDataHelper";
    /**
     * Written only by updateKeyStates, at slot (gamepadIndex - 1) % 3, so gamepad 4 lands in slot
     * 0 and only slots 0 to 2 are ever set; a gamepadIndex of 0 gives index -1 and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] groupStates = {0,0,0,0};
    /**
     * Holds, per gamepad index, the last value seen at each key array index; SparseIntArray
     * returns 0 for a missing index, so an unseen key counts as released.
     */
    private static SparseArray<SparseIntArray> keyStates = new SparseArray<SparseIntArray>();
    /**
     * -1 means no touchpad zone is active; otherwise it holds the zone id from
     * Gamesir.touchpadTouchPoint, which stays set after release for nail zones until their replay
     * has run.
     */
    private static int touchpad_key = -1;
    /**
     * Set by the first contact of a four-element report and cleared by an all-zero position, so it
     * separates down, move and release reports.
     */
    private static boolean touchpad_down = false;
    /**
     * Uptime in milliseconds of the newest sample queued in nailQueue; on release every queued
     * sample's age is measured against it.
     */
    private static long lastTouchTime = 0;
    /**
     * Last position sent as a move (source 2); it is reset to zero on release so that a new touch
     * at the same spot still reports a move.
     */
    private static int lastTouchX = 0;
    private static int lastTouchY = 0;
    /**
     * Each notify loop runs over a snapshot of this copy-on-write list, so a listener may add or
     * remove listeners during a callback without a ConcurrentModificationException.
     */
    public static List<SppDataListener> listeners = new CopyOnWriteArrayList<SppDataListener>(); 
    /**
     * Maps a key array index to the Android key code put into the KeyEvent; any index not listed
     * (0, 17 to 20, 37 to 100, 190, negatives and anything above 206) falls through to 96, and
     * some indexes share a code, for example 16 and 121 both give 3.
     */
    public static int toAndroidKeyCode(int key) {
        switch (key) {
            case 1:
                return 97;
            case 2:
                return 99;
            case 3:
                return 100;
            case 4:
                return 102;
            case 5:
                return 103;
            case 6:
                return 104;
            case 7:
                return 105;
            case 8:
                return 109;
            case 9:
                return 108;
            case 10:
                return 19;
            case 11:
                return 20;
            case 12:
                return 21;
            case 13:
                return 22;
            case 14:
                return 106;
            case 15:
                return 107;
            case 16:
                return 3;
            case 21:
                return 188;
            case 22:
                return 189;
            case 23:
                return 190;
            case 24:
                return 191;
            case 25:
                return 192;
            case 26:
                return 193;
            case 27:
                return 194;
            case 28:
                return 195;
            case 29:
                return 196;
            case 30:
                return 197;
            case 31:
                return 198;
            case 32:
                return 199;
            case 33:
                return 200;
            case 34:
                return 201;
            case 35:
                return 202;
            case 36:
                return 203;
            case 101:
                return 111;
            case 102:
                return 131;
            case 103:
                return 132;
            case 104:
                return 133;
            case 105:
                return 134;
            case 106:
                return 135;
            case 107:
                return 136;
            case 108:
                return 137;
            case 109:
                return 138;
            case 110:
                return 139;
            case 111:
                return 140;
            case 112:
                return 141;
            case 113:
                return 142;
            case 114:
                return 120;
            case 115:
                return 116;
            case 116:
                return 121;
            case 117:
                return 68;
            case 118:
                return 69;
            case 119:
                return 67;
            case 120:
                return 124;
            case 121:
                return 3;
            case 122:
                return 92;
            case 123:
                return 143;
            case 124:
                return 154;
            case 125:
                return 155;
            case 126:
                return 156;
            case 127:
                return 157;
            case 128:
                return 48;
            case 129:
                return 53;
            case 130:
                return 49;
            case 131:
                return 37;
            case 132:
                return 43;
            case 133:
                return 44;
            case 134:
                return 71;
            case 135:
                return 72;
            case 136:
                return 112;
            case 137:
                return 123;
            case 138:
                return 93;
            case 139:
                return 115;
            case 140:
                return 36;
            case 141:
                return 38;
            case 142:
                return 39;
            case 143:
                return 40;
            case 144:
                return 73;
            case 145:
                return 74;
            case 146:
                return 75;
            case 147:
                return 66;
            case 148:
                return 50;
            case 149:
                return 30;
            case 150:
                return 42;
            case 151:
                return 55;
            case 152:
                return 56;
            case 153:
                return 76;
            case 154:
                return 382;
            case 155:
                return 381;
            case 156:
                return 380;
            case 157:
                return 379;
            case 158:
                return 158;
            case 159:
                return 401;
            case 160:
                return 122;
            case 161:
                return 13;
            case 162:
                return 14;
            case 163:
                return 15;
            case 164:
                return 153;
            case 165:
                return 7;
            case 166:
                return 273;
            case 167:
                return 61;
            case 168:
                return 57;
            case 169:
                return 113;
            case 170:
                return 62;
            case 171:
                return 8;
            case 172:
                return 9;
            case 173:
                return 10;
            case 174:
                return 11;
            case 175:
                return 51;
            case 176:
                return 47;
            case 177:
                return 29;
            case 178:
                return 32;
            case 179:
                return 59;
            case 180:
                return 70;
            case 181:
                return 41;
            case 182:
                return 45;
            case 183:
                return 35;
            case 184:
                return 33;
            case 185:
                return 12;
            case 186:
                return 52;
            case 187:
                return 46;
            case 188:
                return 31;
            case 189:
                return 54;
            case 191:
                return 34;
            case 192:
                return 145;
            case 193:
                return 146;
            case 194:
                return 147;
            case 195:
                return 148;
            case 196:
                return 149;
            case 197:
                return 150;
            case 198:
                return 1001;
            case 199:
                return 1002;
            case 200:
                return 1003;
            case 201:
                return 1004;
            case 202:
                return 1005;
            case 203:
                return 1006;
            case 204:
                return 1007;
            case 205:
                return 1008;
            case 206:
                return 171;
            default:
                return 96;
        }
    }

    /**
     * Empty body, so the calls from the three-element mouse path have no effect.
     */
    public static void onReserved(int position,int virtual){
    	
    }
    public static void onReservedE(int position){
    	
    }
    public static void onReservedD(int position){
    	
    }
    /**
     * 添加监听
     * 
     * @param listener
     */
    public static boolean addListener(SppDataListener listener) {
        // A null listener is rejected with false and is never stored.
        if (listener == null) {
            return false;
        }
        // The lock makes contains and add one step, so two threads can't register the same
        // listener twice; a listener that is already present falls through to false.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
                return true;
            }
        }
        return false;
    }

    /**
     * 删除监听
     * 
     * @param listener
     */
    public static void removeListener(SppDataListener listener) {
        if (listener == null) {
            return;
        }
        // The same lock as in addListener keeps removal from overlapping a check-then-add.
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Reached through dispatchKeyEvent; if a listener throws, the exception leaves the loop and
     * later listeners miss this event.
     */
    public static void notifyKeyUp(int gamepadindex, android.view.KeyEvent event) {
        DeviceLog.i(logTag, "onGamesirKeyUp: listener.Size=" + listeners.size());
        for (SppDataListener listener : listeners) {
            listener.onGamesirKeyUp(gamepadindex, event);
        }
    }

    public static void notifyGamesir3D(int gamepadIndex, AxisEvent axisEvent) {
        DeviceLog.i(logTag, "onGamesir3D: listener.Size=" + listeners.size());
        for (SppDataListener listener : listeners) {
            listener.onGamesir3D(gamepadIndex, axisEvent);
        }
    }

    /**
     * Source codes used by parseTouchData: 0 for first contact, 2 for a move to a new position, 1
     * for release.
     */
    public static void notifyTouchPad(int gamepadIndex, int x, int y, int source) {
        DeviceLog.i(logTag, "onGameSirTouchPad: listener.Size=" + listeners.size());
        for (SppDataListener listener : listeners) {
            listener.onGamesirTouchPad(gamepadIndex, x, y, source);
        }
    }

    /**
     * Axis3D needs at least eight entries, in this order: left X, left Y, right Z, right RZ, L2,
     * R2, hat X, hat Y; with no touch data the key changes go out before the axis event, while
     * with touch data parseTouchData sets the order and may write into Key_code.
     */
    public static void parseGamepadData(int[] Key_code, float[] Axis3D, int[] Touch_data,
            int Gamepadindex,String handle_model) {
        DeviceLog.d(logTag, "receiver gamepadindex:" + Gamepadindex + ",x" + Axis3D[0] + ";y" + Axis3D[1]);
        AxisEvent axisEvent = new AxisEvent();
        axisEvent.setLeft3DX(Axis3D[0]);
        axisEvent.setLeft3DY(Axis3D[1]);
        axisEvent.setRight3DZ(Axis3D[2]);
        axisEvent.setRight3DRZ(Axis3D[3]);
        axisEvent.setL2(Axis3D[4]);
        axisEvent.setR2(Axis3D[5]);
        axisEvent.setHatX(Axis3D[6]);
        axisEvent.setHatY(Axis3D[7]);
        // resolveHandleModel ignores handle_model and always returns the default model.
        axisEvent.setHandleModel(resolveHandleModel(handle_model));
        // The converted index goes into both the axis event and the key state table, so listeners
        // get one index for the same pad.
        axisEvent.setGamepadIndex(KeyCodeMapper.toGamepadIndex(Gamepadindex));
        if (Touch_data != null) {
            DeviceLog.d(logTag,"Touch_data != null > parserGamesirTouchEvent");
            parseTouchData(Touch_data, Key_code, KeyCodeMapper.toGamepadIndex(Gamepadindex), axisEvent);
        } else {
            DeviceLog.d(logTag,"Touch_data == null > parserGamesirKeyEvent(Key_code)");
            updateKeyStates(Key_code, KeyCodeMapper.toGamepadIndex(Gamepadindex));
            DeviceLog.d(logTag,"axisEvent != null > onGamesir3D");
            notifyGamesir3D(axisEvent.getGamepadIndex(), axisEvent);
        }
    }

    /**
     * Supplies per-zone settings (needs-down, nail flag, nail time and count) for the four-element
     * touchpad path; it may be replaced or set to null, because that path builds a new one when it
     * finds null.
     */
    private static G5TouchBtnsManager touchBtnsManager = new G5TouchBtnsManager();

    public static void setTouchBtnsManager(G5TouchBtnsManager touchBtnsManager) {
        SppDataHelper.touchBtnsManager = touchBtnsManager;
    }

    /**
     * Holds recent translated positions of a nail zone with their uptime, oldest first, capped at
     * the zone's nail count; the empty anonymous subclass behaves like a plain
     * LinkedBlockingQueue.
     */
    private static LinkedBlockingQueue<TouchData> nailQueue = new LinkedBlockingQueue<TouchData>() {
    };

    /**
     * Reverses the drained queue, so the release replay sends the newest kept sample first and the
     * oldest last.
     */
    private static Stack<TouchData> nailStack = new Stack<TouchData>();

    private static long lastNailTime = -1;

    /**
     * Tracks whether each finger of the six-element protocol is already down, so a repeated press
     * report becomes a move (2) instead of a second down (0).
     */
    private static boolean firstPointDown = false;

    private static boolean secondPointDown = false;
    private static boolean unusedFlag = false;
    private static int unusedIndex = -1;
    private static int unusedCount = -1;

    /**
     * 解析触摸事件
     */
    private static void parseTouchData(int[] Touch_data, int[] Key_code_,
                                       int Gamepadindex, AxisEvent axisEvent) {

        // Six-element layout: [action, x, y, secondFlag, x2, y2], where action 1 means pressed and
        // 0 means released.
        if (Touch_data.length == 6) {
            TouchEvent touchEvent = new TouchEvent();
            int action = Touch_data[0];
            int x = Touch_data[1];
            int y = Touch_data[2];
            boolean second = Touch_data[3] == 1;
            int second_x = Touch_data[4];
            int second_y = Touch_data[5];
            // An all-zero release returns before the trailing notify, so no axis event is sent for
            // it, and both point-down flags keep whatever value they had.
            if (action == 0 && x == 0 && y == 0) {
                return;
            } else {
                // Point actions follow MotionEvent: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is
                // ACTION_MOVE.
                if (action == 1) {
                    if (firstPointDown) {
                        touchEvent.addPoint(2, x, y);
                    } else {
                        firstPointDown = true;
                        touchEvent.addPoint(0, x, y);
                    }
                    if (second) {
                        int second_ac = 0;
                        if (secondPointDown) {
                            second_ac = 2;
                        } else {
                            secondPointDown = true;
                            second_ac = 0;
                        }
                        touchEvent.addPoint(second_ac, second_x, second_y);
                    }
                } else if(action == 0) {
                    // A release lifts the first point and, if it was down, the second one too,
                    // using the second coordinates from this same report.
                    firstPointDown = false;
                    touchEvent.addPoint(1, x, y);
                    if (secondPointDown) {
                        secondPointDown = false;
                        touchEvent.addPoint(1, second_x, second_y);
                    }
                }
            }

            // The right stick follows the first point: its standard coordinate divided by 256 and
            // clamped to [-1, 1], so 128 gives 0.5, 300 gives 1.17 and is clamped to 1, and -400
            // gives -1.
            if (touchEvent.getPointAction(0) == MotionEvent.ACTION_UP) {
                axisEvent.setRight3DZ(0);
                axisEvent.setRight3DRZ(0);
            } else {
                axisEvent.setRight3DZ(Math.abs((touchEvent.getPointStandardX(0) / 256.0f)) > 1 ? ((touchEvent
                        .getPointStandardX(0) / 256.0f) > 0 ? 1 : -1)
                        : (touchEvent.getPointStandardX(0) / 256.0f));
                axisEvent.setRight3DRZ(Math.abs((touchEvent.getPointStandardY(0) / 256.0f)) > 1 ? ((touchEvent
                        .getPointStandardY(0) / 256.0f) > 0 ? 1 : -1)
                        : (touchEvent.getPointStandardY(0) / 256.0f));
            }

            // Diagnostic logging only; these expressions don't change axisEvent.
            DeviceLog.v(
                    "dvc",
                    "dvctouch:"
                            + (Math.abs((touchEvent.getPointStandardX(0) / 256.0f)) > ((touchEvent
                            .getPointStandardX(0) / 256.0f) > 0 ? 1
                            : -1) ? 1 : (touchEvent.getPointStandardX(0) / 256.0f)));
            DeviceLog.v("dvc", "dvctouch:"
                    + (Math.abs((touchEvent.getPointStandardY(0) / 256.0f)) > ((touchEvent
                    .getPointStandardY(0) / 256.0f) > 0 ? 1 : -1) ? 1
                    : (touchEvent.getPointStandardY(0) / 256.0f)));
            DeviceLog.v("dvc", "dvctouch:" + touchEvent.toString());
        } else if (Touch_data.length == 3) {
            if (Touch_data[1] != 0 || Touch_data[2] != 0) {
                onReservedE(1);
            }
            if (Touch_data[0] != 0) {
                onReservedE(2);
            }
            // Key changes are dispatched before the mouse data, and the mouse callback fires only
            // when at least one of the three values is non-zero.
            updateKeyStates(Key_code_, Gamepadindex);
            if (Touch_data[1] != 0 || Touch_data[2] != 0 || Touch_data[0] != 0) {
                notifyGamesirMouseData(Gamepadindex,
                        Touch_data[1], Touch_data[2], Touch_data[0],
                        Key_code_[166]);
            }
            onReserved(1,1000);
            if (Touch_data[0] != 0) {
                onReserved(2,200);
            }
        } else if (Touch_data.length == 4) {
            boolean isLast;
            if (touchBtnsManager == null) {
                touchBtnsManager = new G5TouchBtnsManager();
            }
            // First contact: the zone under the point decides what happens, and the condition
            // reduces to both coordinates being non-zero and (zone doesn't need down or flag is
            // 1).
            if (!touchpad_down) {
                int touchpad_key_ = Gamesir.touchpadTouchPoint(Touch_data[1],
                        Touch_data[2]);
                isLast = touchBtnsManager.isNeedDown(G5BtnID
                        .valueOf(touchpad_key_));
                // 如果没按下，只有两可能性一种触摸状态down，一种auto状态down
                if (Touch_data[1] != 0
                        && Touch_data[2] != 0
                        && (!isLast || (isLast && Touch_data[3] == 1))) {
                    // The zone is recorded, Gamesir gets the pressed index (zone + 1) and the
                    // first point, and the zone's settings are applied before anything is sent.
                    touchpad_key = touchpad_key_;
                    touchpad_down = true;
                    DeviceLog.i(logTag, "touchpad_down = " + touchpad_down
                            + ";  touchpad_key" + touchpad_key);
                    DeviceLog.i(logTag, "触摸第一个点");
                    Gamesir.setNowPressedButtonIndex(touchpad_key + 1);
                    Gamesir.setFirstPoint(Touch_data[1], Touch_data[2]);
                    touchBtnsManager.apply(G5BtnID
                            .valueOf(touchpad_key));

                    // Both nail buffers are cleared, so a later replay holds only samples from
                    // this touch.
                    nailQueue.clear();
                    nailStack.clear();

                    notifyTouchPad(Gamepadindex, Touch_data[1], Touch_data[2], 0);
                }
                // 如果已经按了
            } else {
                // While held, a move is reported only when both coordinates are non-zero and the
                // position differs from the last one sent; the non-short-circuit & and | give the
                // same result here as && and ||.
                if ((Touch_data[1] != 0 & Touch_data[2] != 0)
                        && (lastTouchX != Touch_data[1] | lastTouchY != Touch_data[2])) {
                    lastTouchX = Touch_data[1];
                    lastTouchY = Touch_data[2];
                    notifyTouchPad(Gamepadindex, Touch_data[1], Touch_data[2], 2);
                }
            }
            // 如果手指松开了，已经得到需要的状态
            if (Touch_data[1] == 0 && Touch_data[2] == 0) {// 判断是否处于松开触屏Stat
                DeviceLog.i(logTag, "触摸弹起");
                if (touchpad_down) {
                    lastTouchX = 0;
                    lastTouchY = 0;
                    notifyTouchPad(Gamepadindex, Touch_data[1], Touch_data[2], 1);
                }
                touchpad_down = false;
                Gamesir.resetIgnoredStatus();
                Gamesir.resetNowPressedStatus();
                // A nail zone keeps touchpad_key so that the replay below can still find it; any
                // other zone is cleared here.
                if (!touchBtnsManager.isIsnail(G5BtnID
                        .valueOf(touchpad_key))) {
                    touchpad_key = -1;
                }
                lastNailTime = -1;
            }
            // With no active zone, the raw point is translated with zone -1, the axis event goes
            // out before the keys, and the early return skips the trailing notify, so only one
            // axis event is sent.
            if (touchpad_key == -1) {
                if (Touch_data[1] != 0 || Touch_data[2] != 0) {
                    float xy[] = Gamesir.translatePoint(Touch_data[1],
                            Touch_data[2], -1);
                    axisEvent.setRight3DZ(xy[0]);
                    axisEvent.setRight3DRZ(xy[1]);
                } else {
                    axisEvent.setRight3DZ(0);
                    axisEvent.setRight3DRZ(0);
                }
                notifyGamesir3D(axisEvent.getGamepadIndex(), axisEvent);
                updateKeyStates(Key_code_, Gamepadindex);
                return;
            }
            DeviceLog.i(logTag, "touchpad_key:" + touchpad_key + "Touch_data[0]:"
                    + Touch_data[0]);
            // 判断是否是指甲，指甲的话队列出队
            isLast = touchBtnsManager.isIsnail(G5BtnID
                    .valueOf(touchpad_key));
            if (isLast) {
                if (!touchpad_down) {
                    int nailtime = touchBtnsManager.getNailtime(G5BtnID
                            .valueOf(touchpad_key));
                    DeviceLog.i(logTag, "isLast()&&!touchpad_down");
                    // take is reached only after isEmpty returned false, so it does not wait while
                    // this thread is the only one reading the queue.
                    for (int i = 0; !nailQueue.isEmpty(); i++) {
                        DeviceLog.i(logTag, "getLastNum i=" + i);
                        try {
                            TouchData data = nailQueue.take();
                            DeviceLog.i(logTag, "data[0]:" + data.x + " data[1]:"
                                    + data.y);
                            DeviceLog.i(logTag, "time:"
                                    + (lastTouchTime - data.time));
                            if ((lastTouchTime - data.time) < nailtime) {
                                nailStack.push(data);
                                DeviceLog.i(logTag, "push ok");
                            }
                        } catch (InterruptedException e) {
                            DeviceLog.i(logTag, "InterruptedException:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    // Each kept sample becomes its own axis event on the shared axisEvent object,
                    // newest first.
                    for (int i = 0; !nailStack.isEmpty(); i++) {
                        TouchData data = nailStack.pop();
                        DeviceLog.i(logTag, "data[0]:" + data.x + " data[1]:"
                                + data.y);
                        axisEvent.setRight3DZ(data.x);
                        axisEvent.setRight3DRZ(data.y);
                        notifyGamesir3D(axisEvent.getGamepadIndex(), axisEvent);
                    }
                    // The zone's key slot is cleared and the zone reset, so the updateKeyStates
                    // call below sends the key-up in the same pass.
                    Key_code_[mapTouchpadIndex(touchpad_key)] = 0;
                    touchpad_key = -1;
                    touchpad_down = false;
                } else {
                    // While the nail zone is held, its key reads as pressed exactly when the point
                    // is non-zero.
                    int x = 0;
                    if (Touch_data[1] != 0 || Touch_data[2] != 0) {
                        x = 1;
                    }
                    DeviceLog.i(logTag, "Key_code[touchpad_key] = Touch_data[0];x="
                            + x);
                    Key_code_[mapTouchpadIndex(touchpad_key)] = x;
                }
            } else {
                // A non-nail zone's key reads as pressed exactly when the point is non-zero, and
                // on release it falls to 0 in this same report.
                int x = 0;
                if (Touch_data[1] != 0 || Touch_data[2] != 0) {
                    x = 1;
                }
                DeviceLog.i(logTag, "Key_code[touchpad_key] = Touch_data[0];x="
                        + x);
                Key_code_[mapTouchpadIndex(touchpad_key)] = x;
            }

            // Keys are diffed after the zone's key slot has been written, so a zone press or
            // release becomes a key event in this report.
            updateKeyStates(Key_code_, Gamepadindex);

            // The right stick follows the finger only once it has left Gamesir's ignored area;
            // before that the stick is held at zero.
            if (touchpad_down && Gamesir.isMoveOutIgnoredArea(Touch_data[1],
                    Touch_data[2])) {
                DeviceLog.i(logTag, "开始触摸");
                if (touchpad_key != -1) {
                    float xy[] = Gamesir.translatePoint(Touch_data[1],
                            Touch_data[2], touchpad_key);
                    if (touchBtnsManager.isIsnail(G5BtnID
                            .valueOf(touchpad_key))) {
                        int nailcount = touchBtnsManager
                                .getNailcount(G5BtnID
                                        .valueOf(touchpad_key));
                        // Keeps the queue at most nailcount long by dropping the oldest sample
                        // first: with nailcount 3 and 3 queued, one is taken and the new one
                        // added, leaving 3.
                        if (nailQueue.size() >= nailcount) {
                            try {
                                nailQueue.take();
                                DeviceLog.i(logTag, "出列");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        lastTouchTime = SystemClock.uptimeMillis();
                        nailQueue.add(new TouchData(xy[0], xy[1],
                                lastTouchTime));
                        DeviceLog.i(logTag, "now_time" + lastTouchTime + "xy[0]="
                                + xy[0] + "xy[1]=" + xy[1]);
                    }
                    axisEvent.setRight3DZ(xy[0]);
                    axisEvent.setRight3DRZ(xy[1]);
                }
            } else {
                axisEvent.setRight3DZ(0);
                axisEvent.setRight3DRZ(0);
            }
        }
        // parseGamepadData always passes a new event, so every report that reaches this point
        // sends one more axis event, with the right stick zeroed when Touch_data[1] and [2] are
        // both zero; in the three-element path those are the mouse x and y.
        if (axisEvent != null) {
            if (Touch_data[1] == 0 && Touch_data[2] == 0) {
                axisEvent.setRight3DZ(0);
                axisEvent.setRight3DRZ(0);
            }
            notifyGamesir3D(axisEvent.getGamepadIndex(), axisEvent);
        }
    }

    private static int resolveHandleModel(String handle_model) {
        return DeviceCapability.defaultHandleModel;
    }

    /**
     * A key counts as pressed only when its value is exactly 1 (0, 2 or -1 all mean released), and
     * only changes are dispatched: stored [0,1,0] with input [1,1,0] sends one ACTION_DOWN for
     * index 0, which has code 96.
     */
    public static void updateKeyStates(int[] Key_code, int gamepadIndex) {
        // A gamepad seen for the first time gets an empty table, so an all-zero first report sends
        // nothing.
        if (keyStates.get(gamepadIndex) == null) {
            SparseIntArray array = new SparseIntArray();
            keyStates.put(gamepadIndex, array);
        }
        if (groupStates[(gamepadIndex - 1) % 3] == 0) {
            groupStates[(gamepadIndex - 1) % 3] = 1;
        }
        for (int i = 0; i < Key_code.length; i++) {
            if (Key_code[i] == 1) {
                if (keyStates.get(gamepadIndex).get(i) != 1) {
                    dispatchKeyEvent(KeyEvent.ACTION_DOWN,
                            toAndroidKeyCode(i), gamepadIndex);
                    keyStates.get(gamepadIndex).put(i, 1);
                }
            } else {
                if (keyStates.get(gamepadIndex).get(i) != 0) {
                    dispatchKeyEvent(KeyEvent.ACTION_UP,
                            toAndroidKeyCode(i), gamepadIndex);
                    keyStates.get(gamepadIndex).put(i, 0);
                }
            }
        }
    }

    /**
     * Any action other than ACTION_DOWN is sent to listeners as a key-up.
     */
    public static void dispatchKeyEvent(int ACTION, int keyCode, int index) {
        KeyEvent event = new KeyEvent(ACTION, keyCode);
        if (ACTION == KeyEvent.ACTION_DOWN) {
            DeviceLog.i(logTag, "onGameSirKeyDown");
            notifyKeyDown(index, event);
        } else {
            DeviceLog.i(logTag, "onGameSirKeyUp");
            notifyKeyUp(index, event);
        }
    }

    public static void notifyKeyDown(int gamepadindex, android.view.KeyEvent event) {
        DeviceLog.i(logTag, "onGamesirKeyDown: listener.Size=" + listeners.size());
        for (SppDataListener listener : listeners) {
            listener.onGamesirKeyDown(gamepadindex, event);
        }
    }

    /**
     * leftRight carries the value from key array index 166 in the three-element touch path.
     */
    public static void notifyGamesirMouseData(int gamepadIndex, int x, int y,
            int mouseMode, int leftRight) {
        DeviceLog.i(logTag, "onGamesirMouseData: listener.Size=" + listeners.size());
        for (SppDataListener listener : listeners) {
            listener.onGamesirMouseData(gamepadIndex, x, y, mouseMode, leftRight);
        }
    }

    public static void notifyMouseModeChange(int mode) {
        DeviceLog.i(logTag, "OnMouseModeChange: listener.Size=" + listeners.size());
        for (SppDataListener listener : listeners) {
            listener.onMouseModeChange(mode);
        }
    }

    public static void notifyMouseData(int gamepadIndex, int left, int width, int height) {
        DeviceLog.i(logTag, "onMouseData: listener.Size=" + listeners.size());
        for (SppDataListener listener : listeners) {
            listener.onMouseData(gamepadIndex, left, width, height);
        }
    }

    /**
     * Zones E1 to E6 are shifted by 33 into their own key array slots, so a zone id of 10 in that
     * group would write index 43; every other zone id is used unchanged as the index.
     */
    private static int mapTouchpadIndex(int touchpad_) {
        switch (G5BtnID.valueOf(touchpad_)) {
            case TouchpadTouchE1:
            case TouchpadTouchE2:
            case TouchpadTouchE3:
            case TouchpadTouchE4:
            case TouchpadTouchE5:
            case TouchpadTouchE6:
                return touchpad_ + 33;
        }
        return touchpad_;
    }

    /**
     * Callbacks run on whichever thread calls the parse or notify methods, one listener after
     * another in registration order.
     */
    public interface SppDataListener {

        void onMouseData(int gamepadIndex, int left, int width, int height);

        void onMouseModeChange(int mode);

        void onGamesirMouseData(int gamepadIndex, int x, int y, int mouseMode,
                int leftRight);

        void onGamesirKeyDown(int gamepadindex, android.view.KeyEvent event);

        void onGamesirKeyUp(int gamepadindex, android.view.KeyEvent event);

        void onGamesirTouchPad(int gamepadIndex, int x, int y, int type);

        void onGamesir3D(int gamepadIndex, AxisEvent axisEvent);

    }

}
