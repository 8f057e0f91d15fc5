/*
 * Builds, on demand, one of two objects for the games settings screen, chosen by index. Index 0
 * inflates the games list layout, binds its five required child views and configures the list; any
 * other value creates the AppsAdapter backed by the activity's view model. Index 0 also forces the
 * activity's secondaryBinding Lazy and sets its value as the list's adapter. An absent child view
 * stops construction with a NullPointerException that names that view's resource.
 */
package app.dalrovel.flow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GamesListBinding;
import app.list.AppsAdapter;
import app.settings.SettingCustomizationsGamesViewModel;
import app.ui.style.ViewTreeStyler;

import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class GamesSettingInitializer implements Function0 {
    /**
     * 0 yields a GamesListBinding and every other value yields an AppsAdapter, so the caller must
     * cast the result to match the index it chose.
     */
    public final int index;
    public final SettingCustomizationsGamesActivity activity;

    public GamesSettingInitializer(SettingCustomizationsGamesActivity settingCustomizationsGamesActivity, int index) {
        this.index = index;
        this.activity = settingCustomizationsGamesActivity;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int mode = this.index;
        final SettingCustomizationsGamesActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int defaultMode = SettingCustomizationsGamesActivity.DEFAULT_MODE;
                View inflate = activity.getLayoutInflater().inflate(2131558503, null, false);
                // missingId is updated just before each lookup, so when a lookup returns null it
                // still holds the ID that failed. For example, if the top view is found but the
                // RecyclerView is not, the message names the RecyclerView's resource.
                int missingId = 2131362731;
                View topView = ViewBindings.findChildViewById(inflate, 2131362731);
                if (topView != null) {
                    missingId = 2131362738;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362738);
                    if (recyclerView != null) {
                        missingId = 2131362764;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, 2131362764);
                        if (nestedScrollView != null) {
                            missingId = 2131362765;
                            NestedScrollView nestedScrollView2 = (NestedScrollView) ViewBindings.findChildViewById(inflate, 2131362765);
                            if (nestedScrollView2 != null) {
                                missingId = 2131363043;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131363043);
                                if (textView != null) {
                                    // The cast assumes the inflated layout's root is a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException.
                                    final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    final GamesListBinding binding = new GamesListBinding(constraintLayout, topView, recyclerView, nestedScrollView, nestedScrollView2, textView);
                                    // The dimension is read in pixels as a float and rounded to
                                    // the nearest int, then passed as both padding arguments.
                                    final int scrollbarPadding = MathKt.roundToInt(activity.getResources().getDimension(2131165205));
                                    sem.NestedScrollViewSem.seslSetScrollbarVerticalPadding(nestedScrollView, scrollbarPadding, scrollbarPadding);
                                    ViewTreeStyler.applyRoundedCorners(recyclerView, activity, 15);
                                    // Reading the Lazy here creates its value if it does not exist
                                    // yet, so the adapter is in place by the time the binding is
                                    // returned.
                                    recyclerView.setAdapter(activity.secondaryBinding.getValue());
                                    // Orientation 1 is LinearLayoutManager.VERTICAL, and false
                                    // keeps items in normal, non-reversed order.
                                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
                                    linearLayoutManager.setOrientation(1);
                                    recyclerView.setLayoutManager(linearLayoutManager);
                                    return binding;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            default: {
                int defaultMode = SettingCustomizationsGamesActivity.DEFAULT_MODE;
                Context applicationContext = activity.getApplicationContext();
                // Throws if the application context is null, before the adapter is built.
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                obj = new AppsAdapter(applicationContext, activity, activity.viewModel.getValue());
                break;
            }
        }
        return obj;
    }
}
