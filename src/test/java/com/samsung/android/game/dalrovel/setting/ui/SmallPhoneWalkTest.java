/*
 * Walks the settings screens at a small-phone size. The forwarding activity's intent opens the
 * main screen, and walk checks each screen's visible controls, taps each clickable one, checks and
 * closes with Back any new window the tap opened, and follows any activity started inside the app,
 * with up to three taps from the start. checkControls collects visible texts and clickable views
 * and asserts that each has a size and lies on screen or inside a scrollable ancestor. For
 * clickable ones it sends a touch down at the view's centre and checks that the touch lands on
 * that view or one of its children.
 */
package com.samsung.android.game.dalrovel.setting.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The settings screens on a phone of 360 by 740 dp, walked by touch from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class SmallPhoneWalkTest {
    @Test
    public void everyControlFromTheStartHasRoomOnScreenAndTakesATouch() {
        Intent intent = new Intent("com.samsung.android.game.dalrovel.action.TOOLSSETTING");
        // The forwarder is used only for the intent it starts; it is not walked itself.
        Activity forwarder = Robolectric.buildActivity(SettingSolteZoDefaultActivity.class, intent).setup().get();
        // The sticky battery broadcast is in place before the main screen is built, so a
        // battery-level read during start-up finds level 50.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        // visible() attaches the window, so views are laid out and their sizes and screen
        // positions are real under native graphics.
        Activity main = Robolectric.buildActivity(SettingSolteZoMainActivity.class, shadowOf(forwarder).getNextStartedActivity()).setup().visible().get();
        walk(main, 1);
    }

    /** Checks the screen, then touches each of its controls and walks what that opens, up to three touches from the start. */
    private static void walk(Activity screen, int depth) {
        List<View> controls = checkControls(screen.getLocalClassName(), screen.getWindow().getDecorView());
        // A screen reached at depth 4 is still checked, but its controls are not tapped.
        if (depth > 3) {
            return;
        }
        for (View control : controls) {
            // A control can leave the window after an earlier tap on the same screen, so such
            // controls are skipped along with disabled or non-clickable ones.
            if (!control.isClickable() || !control.isEnabled() || !control.isAttachedToWindow()) {
                continue;
            }
            // The window list is copied before the tap, so windows the tap adds, such as dialogs,
            // can be told apart.
            List<View> before = new ArrayList<>(windows(screen));
            tap(control);
            for (View window : windows(screen)) {
                if (!before.contains(window)) {
                    checkControls(screen.getLocalClassName() + ", the window that " + describe(control) + " opens", window);
                    // Back down and up close the new window before the next control is tapped, so
                    // later touches reach this screen and not the dialog.
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    ShadowLooper.idleMainLooper();
                }
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Only starts inside this app are followed; an intent with no component or with
            // another package is left alone.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
                // The child screen is built from the intent's class and walked one level deeper,
                // then the loop carries on with this screen's next control.
                walk(Robolectric.buildActivity(activityClass(next), next).setup().visible().get(), depth + 1);
            }
        }
    }

    private static List<View> windows(Activity activity) {
        // The shadow window manager lists the root views of the windows added through it.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An intent naming a class that cannot be loaded fails the walk as an assertion error.
            throw new AssertionError(e);
        }
    }

    /** Every shown text and control of the window has a size, lies on the screen, and a touch at its centre reaches it. */
    private static List<View> checkControls(String screen, View root) {
        // Pending layout and posted work run first, so sizes and positions are current.
        ShadowLooper.idleMainLooper();
        int screenWidth = root.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = root.getResources().getDisplayMetrics().heightPixels;
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        for (View view : shown) {
            String name = screen + ": " + describe(view);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            // Fully on screen means left and top at 0 or more and right and bottom within the
            // display. On this 1080-pixel-wide screen (360 dp at xxhdpi's factor of 3), a
            // 200-pixel view at x = 900 ends at 1100 and fails unless a scrollable ancestor can
            // bring it in.
            assertTrue(name + " lies off the screen", scrolls(view) || at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= screenWidth && at[1] + view.getHeight() <= screenHeight);
            if (view.isClickable() && view.isEnabled()) {
                // Only a down is sent and then cancelled, so the touch target can be found without
                // triggering a click.
                touch(view, MotionEvent.ACTION_DOWN);
                View taker = touchTaker(root);
                touch(view, MotionEvent.ACTION_CANCEL);
                // Climbs from the deepest touch target toward the root. Reaching the view means
                // the touch went to it or to one of its children, so a child taking the touch does
                // not count as covering it.
                while (taker != null && taker != view) {
                    taker = taker.getParent() instanceof View ? (View) taker.getParent() : null;
                }
                assertTrue(name + " is covered: a touch at its centre does not reach it", taker == view);
            }
        }
        return shown;
    }

    /** Whether a list or scroll view that holds the view can bring it on screen. */
    private static boolean scrolls(View view) {
        // Every ancestor is checked, not just the direct parent, for room to scroll either way on
        // either axis; a container too short to scroll at all does not count.
        for (View holder = view; holder.getParent() instanceof View; holder = (View) holder.getParent()) {
            View parent = (View) holder.getParent();
            if (parent.canScrollVertically(1) || parent.canScrollVertically(-1) || parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** The view that took the touch in progress: each window group hands it to the child that took it. */
    private static View touchTaker(View root) {
        View taker = root;
        // mFirstTouchTarget is a ViewGroup's private record of the child that took the current
        // touch. Its child field is followed down until a view has no target, which gives the
        // deepest view that took the down.
        while (taker instanceof ViewGroup && ReflectionHelpers.getField(taker, "mFirstTouchTarget") != null) {
            taker = ReflectionHelpers.getField(ReflectionHelpers.getField(taker, "mFirstTouchTarget"), "child");
        }
        return taker;
    }

    private static void collect(View view, List<View> shown) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Clickable views are kept whatever they show, and text views only when their text is
        // non-empty.
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    private static String describe(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Ids of zero or less have no resource entry to look up, so only positive ids are named.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + id + text;
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        // Idling after the up lets the click handler and the work it posts run before windows and
        // started intents are read.
        ShadowLooper.idleMainLooper();
    }

    /** A touch at the view's centre, as the window hands it to its views. */
    private static void touch(View view, int action) {
        int[] at = new int[2];
        // Window coordinates rather than screen ones, because the event enters at the window's
        // root view.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The event goes to the root view, so it passes through the window's normal dispatch from
        // the top; meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}
