/*
 * Records touches on the view as a line-based text script, draws every recorded pointer position
 * as red dots, and replays a script on a background thread by feeding its coordinates back into
 * the same trails. Recording goes through dispatchTouchEvent to appendEvent, which writes the
 * script, and trackPointers, which fills the trails; playback goes from startPlayback to
 * GesturePlaybackThread, which appends trail points and sleeps on each time line. The trails list
 * is shared by the UI and playback threads and guarded by synchronizing on it. gestureLog and
 * recording are static, so all instances share one script.
 */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.em.ButtonProvider;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gwlibrary.log.LogUtil;
import com.zenverex.gwlibrary.utils.HLToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class GestureView extends FrameLayout {

    private static final String TAG = "GestureView";
    /**
     * Set true once the first event is appended; cleared by init, reset and saveGesture.
     */
    public static boolean recording = false;
    /**
     * Script text: a Screen line first, then time lines holding milliseconds between events and
     * Action lines holding action code, x, y and pointer id.
     */
    static String gestureLog = "";
    private static float circleRadius;
    private final Paint whitePaint = new Paint();
    private final Paint redPaint = new Paint();
    private final Paint trailPaint = new Paint();
    private final Paint bluePaint = new Paint();
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * One trail per pointer id, indexed by id: setupPaints adds ten and trackPointers grows the
     * list for larger ids.
     */
    private final ArrayList<PointerTrail> pointers = new ArrayList<>();
    private final Paint textPaint = new Paint();
    private int lastPointerId = 0;
    private boolean debugLog = false;
    long currentTime = 0L;
    /**
     * Time of the previous event; 0 means the next event writes no time line.
     */
    long lastTime = 0L;
    /**
     * Last written position of each pointer still down, used by the 10 px move filter and for
     * closing UP lines at the event cap.
     */
    Map<Integer, PointF> activePointers = new HashMap<>();
    /**
     * Counts Action lines written, including closing UP lines.
     */
    int eventCount = 0;
    private Context context;
    private int lineHeight;
    /**
     * True while the playback thread runs; touches are then consumed without being recorded.
     */
    private boolean playing = false;
    private ArrayList<MotionEvent> motionEvents;
    private int maxPointerCount;
    private int pointerCount;
    private boolean pointerDown;
    private ButtonProvider button;
    private ViewConfiguration viewConfig = null;
    GesturePlaybackThread playbackThread = null;

    public GestureView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Resets the shared recording state; setBtn calls it again.
     */
    private void init() {
        this.setFocusable(true);

        gestureLog = "";
        currentTime = 0L;
        lastTime = 0L;
        eventCount = 0;
        GestureView.recording = false;

        setupPaints();
    }

    private void setupPaints() {
        GestureView.circleRadius = getContext().getResources().getDimension(AppResources.dimen.pointer_gesture_view_circle_radius);
        this.viewConfig = ViewConfiguration.get(context);
        this.setFocusable(true);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(10 * this.getResources().getDisplayMetrics().density);
        this.textPaint.setARGB(255, 0, 0, 0);
        this.whitePaint.setAntiAlias(false);
        this.whitePaint.setARGB(128, 255, 255, 255);
        this.redPaint.setAntiAlias(false);
        this.redPaint.setARGB(192, 255, 0, 0);
        this.trailPaint.setAntiAlias(true);
        this.trailPaint.setARGB(255, 255, 255, 255);
        this.bluePaint.setAntiAlias(false);
        this.bluePaint.setARGB(255, 0, 0, 192);
        // Each call to setupPaints adds another ten trails to the list.
        for (int i = 0; i < 10; i++) {
            PointerTrail ps = new PointerTrail();
            ps.velocityTracker = VelocityTracker.obtain();
            this.pointers.add(ps);
        }
        this.clearPointers();
    }

    public void reset() {
        gestureLog = "";
        currentTime = 0L;
        lastTime = 0L;
        eventCount = 0;
        activePointers.clear();

        recording = false;
        playing = false;

        // Saves the now empty log for the button, replacing what was stored.
        ConfigUtil.saveGesture(button, gestureLog);
        stopPlayback();
        clearPointers();
    }

    /**
     * playing is set true only once the new thread starts running.
     */
    public void startPlayback(String script) {
        clearPointers();
        playing = false;
        playbackThread = new GesturePlaybackThread(script);
        playbackThread.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!playing) {

            LogUtil.o("GestureView "
                    + " flags:" + event.getFlags()
                    + " action:" + event.getAction()
                    + "\npointerCount:" + event.getPointerCount()
                    + " allPointCount:" + eventCount);

            // Caps the script near 40 Action lines. The limit is 40 minus the pointer count, one
            // less again when the action's low bit is set, as for UP and pointer down. Two
            // pointers moving give a limit of 38: eventCount 38 passes, 39 is refused. On refusal
            // each pointer still down gets a closing UP line so the script ends with every pointer
            // lifted, and the event itself is dropped.
            if (eventCount > 40 - event.getPointerCount() + (((event.getAction() & 1) == 1) ? -1 : 0)) {
                HLToast.makeText(getContext(), AppResources.string.gtouch_gesture_oop, 3000).show();

                for (Iterator<Map.Entry<Integer, PointF>> it = activePointers.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, PointF> item = it.next();

                    // Locale.CHINA formats %f with a period, which Float.parseFloat in playback
                    // can read back.
                    gestureLog += String.format(Locale.CHINA, "Action:%d,%f,%f,%d\n",
                            MotionEvent.ACTION_UP,
                            item.getValue().x,
                            item.getValue().y,
                            item.getKey()
                    );
                    eventCount++;

                }
                activePointers.clear();

                return true;
            }
            appendEvent(event);

            trackPointers(event);

        }
        // Every event is consumed, during playback too, so the view keeps receiving the whole
        // gesture.
        return true;
    }

    private void appendEvent(MotionEvent event) {

        // Only the first event writes the Screen line, ordered by the view's shape: a 1080x2400
        // screen in a wider-than-tall view gives Screen:2400,1080.
        if (gestureLog.length() == 0) {
            int longSide = Math.max(ConfigUtil.getScreenWidth(), ConfigUtil.getScreenHeight());
            int shortSide = Math.min(ConfigUtil.getScreenWidth(), ConfigUtil.getScreenHeight());

            if (getWidth() > getHeight()) {
                gestureLog += String.format(Locale.CHINA, "Screen:%d,%d\n",
                        longSide,
                        shortSide
                );
            } else {
                gestureLog += String.format(Locale.CHINA, "Screen:%d,%d\n",
                        shortSide,
                        longSide
                );
            }

        }

        gestureLog += describeTimeDelta(event);

        gestureLog += describeEvent(event);

        GestureView.recording = true;

    }

    /**
     * The first call only stores the time and returns an empty string; events at t and t+16 ms
     * then give time:16.
     */
    private String describeTimeDelta(MotionEvent event) {
        currentTime = (new Date(System.currentTimeMillis())).getTime();
        String s = "";
        if (lastTime != 0L) {
            s += "time:" + (currentTime - lastTime) + "\n";
            lastTime = currentTime;
        } else {
            lastTime = (new Date(System.currentTimeMillis())).getTime();
        }
        return s;
    }

    private String describeEvent(MotionEvent event) {
        String s = "";
        for (int i = 0; i < event.getPointerCount(); i++) {

            int pointerId = event.getPointerId(i);
            float x = event.getX(i);
            float y = event.getY(i);

            int action = event.getAction();
            // A cancel is written as UP. Every other action above MOVE, pointer index bits
            // included, is written as DOWN when its low bit is set and as UP otherwise. A pointer
            // UP is written only for the pointer that lifted.
            if (action > MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    action = MotionEvent.ACTION_UP;
                } else if ((event.getAction() & 1) == 1) {
                    action = MotionEvent.ACTION_DOWN;
                } else if ((event.getAction() & 1) == 0) {
                    if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                            && i != event.getActionIndex()) {
                        continue;
                    }
                    action = MotionEvent.ACTION_UP;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // A pointer whose last historical sample equals its current position has not moved
                // in this batch and is skipped.
                if (event.getHistorySize() > 0) {
                    float lastX = event.getHistoricalX(i, event.getHistorySize() - 1);
                    float lastY = event.getHistoricalY(i, event.getHistorySize() - 1);

                    if (lastX == x && lastY == y) {
                        continue;
                    }
                }
            }

            // DOWN stores the position, a written MOVE replaces it and UP removes it.
            if (action == MotionEvent.ACTION_DOWN) {

                activePointers.put(pointerId, new PointF(x, y));

            } else if (action == MotionEvent.ACTION_MOVE) {

                if (activePointers.containsKey(pointerId)) {
                    PointF origin = activePointers.get(pointerId);

                    // A move within 10 px on both axes of the last written position is dropped:
                    // from (100,100), (105,108) is skipped and (112,100) is written and becomes
                    // the new reference.
                    if (Math.abs(origin.x - x) < 10 && Math.abs(origin.y - y) < 10) {
                        continue;
                    }

                    activePointers.remove(pointerId);
                }

                activePointers.put(pointerId, new PointF(x, y));

            } else if (action == MotionEvent.ACTION_UP) {

                if (activePointers.containsKey(pointerId)) {
                    activePointers.remove(pointerId);
                }

            }

            // Only lines actually written are counted, so skipped pointers do not use up the cap.
            eventCount++;

            s += String.format(Locale.CHINA, "Action:%d,%f,%f,%d\n",
                    action,
                    x,
                    y,
                    pointerId
            );
        }
        return s;
    }

    public void saveGesture() {
        ConfigUtil.saveGesture(button, gestureLog);
        GestureView.recording = false;
    }

    /**
     * Stops any running playback and waits 100 ms on the calling thread before starting again.
     * lastTime is reset so the next recorded event starts a new time base. With an empty log the
     * gesture saved for the button becomes the log and is played.
     */
    public void replay() {
        stopPlayback();
        clearPointers();

        try {
            Thread.sleep(100L);
        } catch (InterruptedException ex) {

        }

        this.lastTime = 0L;

        if (gestureLog.length() == 0) {
            gestureLog = ConfigUtil.getGesture(button);
            startPlayback(ConfigUtil.getGesture(button));
        } else {
            startPlayback(gestureLog);
        }
    }

    public void stopPlayback() {
        stopThread();
    }

    /**
     * The thread checks the flag only before each script line, so a sleep in progress finishes
     * first.
     */
    public void stopThread() {
        if (playbackThread != null) {
            playbackThread.stopRequested = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Locked because the playback thread appends to the same lists.
        synchronized (pointers) {
            getWidth();
            int ascent = fontMetrics.ascent;
            final int count = pointers.size();
            for (int i = 0; i < count; i++) {
                final PointerTrail ps = pointers.get(i);
                {
                    // Set to opaque red each frame; every stored point is drawn as a pixel and a
                    // filled circle of circleRadius.
                    this.trailPaint.setARGB(255, 255, 0, 0);
                    for (int j = 0; j < PointerTrail.getXHistory(ps).size(); j++) {
                        float ax = PointerTrail.getXHistory(ps).get(j);
                        float ay = PointerTrail.getYHistory(ps).get(j);
                        canvas.drawPoint(ax, ay, this.trailPaint);
                        canvas.drawCircle(ax, ay, circleRadius, this.trailPaint);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.textPaint.getFontMetricsInt(this.fontMetrics);
        // ascent is negative, so -ascent + descent is the text height; 2 px are added as spacing.
        this.lineHeight = 2 + (-fontMetrics.ascent + fontMetrics.descent);
    }

    /**
     * Empties every trail, gives each a new velocity tracker and marks it up, so drawing and
     * playback start blank.
     */
    public void clearPointers() {
        synchronized (pointers) {
            final int count = this.pointers.size();
            for (int i = 0; i < count; i++) {
                PointerTrail ps = this.pointers.get(i);
                PointerTrail.getXHistory(ps).clear();
                PointerTrail.getYHistory(ps).clear();
                PointerTrail.setVelocityTracker(ps, VelocityTracker.obtain());
                PointerTrail.setDown(ps, false);
            }
        }
        this.maxPointerCount = 0;
        invalidate();
    }

    public void trackPointers(MotionEvent event) {

        synchronized (pointers) {
            final int action = event.getAction();
            int count = pointers.size();
            this.lastPointerId = event.getPointerId(0);
            // For a pointer down the index comes from the action bits; the list grows so get(id)
            // is valid, so size 10 and id 12 add three trails.
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int id = event.getPointerId(index);
                for (int i = count; i <= id; i++) {
                    final PointerTrail ps = new PointerTrail();
                    PointerTrail.setVelocityTracker(ps, VelocityTracker.obtain()) ;
                    pointers.add(ps);
                }
                final PointerTrail ps = pointers.get(id);
                PointerTrail.setVelocityTracker(ps, VelocityTracker.obtain());
                PointerTrail.setDown(ps, true);
                if (debugLog)
                    LogUtil.i(TAG, "Pointer " + (id + 1) + ": DOWN");
            }
            count = event.getPointerCount();
            // pointerCount drops to 0 after UP or CANCEL; maxPointerCount keeps the highest count
            // since the last clearPointers.
            this.pointerDown = (action != MotionEvent.ACTION_UP
                    && action != MotionEvent.ACTION_CANCEL);
            this.pointerCount = this.pointerDown ? count : 0;
            if (this.maxPointerCount < this.pointerCount)
                this.maxPointerCount = this.pointerCount;

            for (int i = 0; i < count; i++) {
                final int id = event.getPointerId(i);
                final PointerTrail ps = pointers.get(id);
                PointerTrail.getVelocityTracker(ps).addMovement(event);
                // Units of 1 give velocity in pixels per millisecond.
                PointerTrail.getVelocityTracker(ps).computeCurrentVelocity(1);
                final int historySize = event.getHistorySize();
                // Historical samples go in before the current one so the trail keeps event order.
                for (int j = 0; j < historySize; j++) {
                    if (debugLog)
                        LogUtil.i(TAG, "Pointer " + (id + 1) + ": ("
                                + event.getHistoricalX(i, j) + ", "
                                + event.getHistoricalY(i, j)
                                + ") Prs=" + event.getHistoricalPressure(i, j)
                                + " Size=" + event.getHistoricalSize(i, j));

                    PointerTrail.getXHistory(ps).add(event.getHistoricalX(i, j));
                    PointerTrail.getYHistory(ps).add(event.getHistoricalY(i, j));
                }
                if (debugLog)
                    LogUtil.i(TAG, "Pointer " + (id + 1) + ": ("
                            + event.getX(i) + ", " + event.getY(i)
                            + ") Prs=" + event.getPressure(i)
                            + " Size=" + event.getSize(i));

                PointerTrail.getXHistory(ps).add(event.getX(i));
                PointerTrail.getYHistory(ps).add(event.getY(i));
                PointerTrail.setX(ps, (int) event.getX(i));
                PointerTrail.setY(ps, (int) event.getY(i));
                PointerTrail.setPressure(ps, event.getPressure(i));
                PointerTrail.setSize(ps, event.getSize(i));
                // Width is divided by 3 as an integer before scaling: width 1080 gives 360, and
                // size 0.1 gives radius 36.
                PointerTrail.setRadius(ps, (int) (PointerTrail.getSize(ps) * (this.getWidth() / 3)));
            }
            invalidate();
        }
    }

    /**
     * Resets the shared recording state before binding the button that saveGesture, reset and
     * replay use.
     */
    public void setBtn(ButtonProvider btn) {
        init();
        this.button = btn;
    }

    /**
     * Per-pointer drawing state; the static accessors are how the outer class and playback thread
     * reach it.
     */
    private static class PointerTrail {
        private final ArrayList<Float> xHistory = new ArrayList<Float>();
        private final ArrayList<Float> yHistory = new ArrayList<Float>();
        private VelocityTracker velocityTracker;
        private int x;
        private int y;
        private float pressure;
        private float size;
        private int radius;
        private boolean down;

        static ArrayList<Float> getXHistory(PointerTrail ps) {
            return ps.xHistory;
        }

        static ArrayList<Float> getYHistory(PointerTrail ps) {
            return ps.yHistory;
        }

        static VelocityTracker getVelocityTracker(PointerTrail ps) {
            return ps.velocityTracker;
        }

        static void setVelocityTracker(PointerTrail ps, VelocityTracker velocityTracker) {
            ps.velocityTracker = velocityTracker;
        }

        static void setDown(PointerTrail ps, boolean down) {
            ps.down = down;
        }

        static void setX(PointerTrail ps, int x) {
            ps.x = x;
        }

        static void setY(PointerTrail ps, int y) {
            ps.y = y;
        }

        static void setPressure(PointerTrail ps, float pressure) {
            ps.pressure = pressure;
        }

        static void setSize(PointerTrail ps, float size) {
            ps.size = size;
        }

        static float getSize(PointerTrail ps) {
            return ps.size;
        }

        static void setRadius(PointerTrail ps, int radius) {
            ps.radius = radius;
        }
    }

    public class GesturePlaybackThread extends Thread {
        String script;

        public boolean stopRequested = false;

        public GesturePlaybackThread(String script) {
            this.script = script;
        }

        @Override
        public void run() {
            playing = true;
            // Lines without a colon are skipped and Screen lines only trigger a redraw. For Action
            // lines the action code in field 0 is ignored and fields 1 to 3 give x, y and pointer
            // id, so every recorded point is drawn whatever its action.
            String[] commands = script.split("\n");
            for (String gesture : commands) {
                if (stopRequested) {
                    return;
                }
                if (gesture.contains(":")) {
                    String action = gesture.split(":")[0];
                    String data = gesture.split(":")[1];
                    if (action.equals("Action")) {

                        float x = Float.parseFloat(data.split(",")[1]);
                        float y = Float.parseFloat(data.split(",")[2]);
                        int id = Integer.parseInt(data.split(",")[3]);

                        synchronized (pointers) {
                            PointerTrail.getXHistory(pointers.get(id)).add(x);
                            PointerTrail.getYHistory(pointers.get(id)).add(y);
                        }

                    } else if (action.equals("time")) {
                        try {
                            // Sleeps for the recorded gap; a value that fails to parse is logged
                            // and skipped.
                            Thread.sleep(Long.parseLong(data));
                        } catch (NumberFormatException | InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // postInvalidate is used because this runs off the UI thread.
                    postInvalidate();
                }
            }
            // Cleared only when the script runs to its end.
            playing = false;

        }
    }
}
