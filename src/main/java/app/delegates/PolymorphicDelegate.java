/*
 * Wraps one of several callbacks in a single object: an integer kind picks which behaviour runs,
 * and target is cast to whatever type that behaviour needs. As an RxJava Consumer, accept either
 * starts a BackgroundTask on a coroutine for a DeviceEnvironments target or forwards the value
 * into a FloatingPresenterModel's autoTouchProtection stream. The execute method logs a key and
 * value, then stores them through a LocalRepository target. The static inflateBinding builds a
 * layout, checks that each required child view is present, and wraps the root view.
 */
package app.delegates;





import app.device.LocalRepository;
import app.device.DeviceEnvironments;









import app.floatingmenu2.FloatingPresenterModel;


import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.samsung.android.game.dalrovel.ui.views.TouchProtectionDragView;



import androidx.viewbinding.ViewBindings;





import kotlin.jvm.internal.Intrinsics;









import app.log.GameLog;
import app.border.BackgroundTask;


/**
 * Combined implementation of several callbacks; {@code kind} selects the behaviour
 * and {@code target} holds the object it works on.
 */
public final class PolymorphicDelegate implements io.reactivex.rxjava3.functions.Consumer {
    /**
     * Chosen once at construction; accept runs the kind 8 branch only for exactly 8, and every
     * other value, including the 11 set by inflateBinding, falls to the default branch.
     */
    public final int kind;
    /**
     * Untyped on purpose: each caller casts it to the type its branch expects, so a target of the
     * wrong type fails with ClassCastException only when that branch runs, not here.
     */
    public Object target;

    public PolymorphicDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Inflates the layout and checks that every required child view is present.
     */
    public static PolymorphicDelegate inflateBinding(LayoutInflater layoutInflater) {
        // Passing a null parent with attachToRoot false returns the inflated root itself, which
        // later becomes the target.
        View view = layoutInflater.inflate(2131558491, null, false);
        // Holds the ID of the first child found missing; the exception message at the end reports
        // only that one.
        int missingId;
        // The labelled blocks act as a single jump-out-of-the-checks exit: every failed lookup
        // breaks out of block38 straight to the throw, skipping the success return.
        block38 : {
            block39 : {
                // The lookups run in a fixed order and the first null stops the scan. For example,
                // if the first ID and a later one are both absent, only the first is reported.
                // Found views are only null-checked, never kept.
                ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362006);
                if (constraintLayout == null) {
                    missingId = 2131362006;
                    break block38;
                }
                constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362008);
                if (constraintLayout == null) {
                    missingId = 2131362008;
                    break block38;
                }
                constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362073);
                if (constraintLayout == null) {
                    missingId = 2131362073;
                    break block38;
                }
                TouchProtectionDragView touchProtectionDragView = (TouchProtectionDragView)ViewBindings.findChildViewById(view, 2131362191);
                if (touchProtectionDragView == null) {
                    missingId = 2131362191;
                    break block38;
                }
                FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131362281);
                if (frameLayout == null) {
                    missingId = 2131362281;
                    break block38;
                }
                frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131362282);
                if (frameLayout == null) {
                    missingId = 2131362282;
                    break block38;
                }
                AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362388);
                if (appCompatImageView == null) {
                    missingId = 2131362388;
                    break block38;
                }
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362392);
                if (imageView == null) {
                    missingId = 2131362392;
                    break block38;
                }
                imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362397);
                if (imageView == null) {
                    missingId = 2131362397;
                    break block38;
                }
                appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131362417);
                if (appCompatImageView == null) {
                    missingId = 2131362417;
                    break block38;
                }
                imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362418);
                if (imageView == null) {
                    missingId = 2131362418;
                    break block38;
                }
                imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362421);
                if (imageView == null) {
                    missingId = 2131362421;
                    break block38;
                }
                SeekBar seekBar = (SeekBar)ViewBindings.findChildViewById(view, 2131362754);
                if (seekBar == null) {
                    missingId = 2131362754;
                    break block38;
                }
                seekBar = (SeekBar)ViewBindings.findChildViewById(view, 2131362755);
                if (seekBar == null) {
                    missingId = 2131362755;
                    break block38;
                }
                TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362973);
                if (textView == null) {
                    missingId = 2131362973;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131362974);
                if (textView == null) {
                    missingId = 2131362974;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131362985);
                if (textView == null) {
                    missingId = 2131362985;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131362986);
                if (textView == null) {
                    missingId = 2131362986;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131362989);
                if (textView == null) {
                    missingId = 2131362989;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131362990);
                if (textView == null) {
                    missingId = 2131362990;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131363018);
                if (textView == null) {
                    missingId = 2131363018;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131363068);
                if (textView == null) {
                    missingId = 2131363068;
                    break block38;
                }
                textView = (TextView)ViewBindings.findChildViewById(view, 2131363085);
                if (textView == null) {
                    missingId = 2131363085;
                    break block38;
                }
                if ((TextView)ViewBindings.findChildViewById(view, missingId = 2131363101) == null) break block39;
                // Reached only when all lookups succeed; the root is cast to ConstraintLayout, so
                // a root of another type throws ClassCastException instead of the missing-view
                // error.
                return new PolymorphicDelegate(11, (ConstraintLayout)view);
            }
            missingId = 2131363101;
        }
        // getResourceName turns the numeric ID into its resource name so the message identifies
        // the view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Requires target to be a LocalRepository; the log line is written before the store, so it
     * appears even if the cast or the write then fails.
     */
    public void execute(String action, int value) {
        GameLog.debugWithTag("CachingRoutineActionUseCaseImpl", "execute: " + action + ": " + value);
        ((LocalRepository)this.target).putSharedPrefsInt(action, value);
    }

    @Override
    public void accept(Object serializable) {
        // In both branches the incoming value must be an Integer: any other type throws
        // ClassCastException, and null is rejected by the Kotlin parameter check.
        switch (this.kind) {
            case 8: {
                Integer value = (Integer)serializable;
                Intrinsics.checkNotNullParameter(value, "value");
                // Starts the task on a new scope backed by the default dispatcher and returns at
                // once, so accept does not wait for the work. Because the scope is not kept, the
                // launched job cannot be cancelled from here.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundTask((DeviceEnvironments)this.target, value, null, 10));
                return;
            }
            // Requires target to be a FloatingPresenterModel. The value is logged first and then
            // offered to autoTouchProtection.
            default: {
                Integer value = (Integer)serializable;
                Intrinsics.checkNotNullParameter(value, "it");
                // tryEmit does not suspend; its boolean result is ignored, so a value the stream
                // refuses is dropped without notice.
                GameLog.debugWithTag("FloatingPresenterModel", "autoTouchProtection: subscribe: " + value);
                ((FloatingPresenterModel)this.target).autoTouchProtection.tryEmit(value);
                return;
            }
        }
    }
}
