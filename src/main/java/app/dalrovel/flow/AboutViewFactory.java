/*
 * Produces, when invoked as a Function0, one of two about-screen objects chosen by index. Index 0
 * gives an AlertDialog.Builder with a title and a positive button whose DialogButtonListener(0)
 * cancels the dialog. Any other index inflates a layout and binds it by hand into an
 * AboutDialogBinding. During that binding, each required child view is looked up by id, and the
 * first missing one raises a NullPointerException naming its resource. The caller gets an Object
 * and must cast it to the type that matches the index.
 */
package app.dalrovel.flow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AboutDialogBinding;
import app.database.DataHolder;
import app.database.MultiTypeHolder;
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity;

public final class AboutViewFactory implements kotlin.jvm.functions.Function0 {
    public final SettingAboutActivity activity;
    public final int index;

    public AboutViewFactory(SettingAboutActivity settingAboutActivity, int index) {
        this.index = index;
        this.activity = settingAboutActivity;
    }

    @Override
    public final Object invoke() {
        int factoryIndex = this.index;
        SettingAboutActivity settingAboutActivity = this.activity;
        switch (factoryIndex) {
            case 0:
                int aboutMode = SettingAboutActivity.DEFAULT_MODE;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingAboutActivity);
                builder.setTitle(settingAboutActivity.getString(2132017379));
                builder.setPositiveButton(settingAboutActivity.getString(2132017244), new DialogButtonListener(0));
                // The builder is returned without being created or shown, so the caller decides
                // when to display the dialog.
                return builder;
            default:
                int dialogMode = SettingAboutActivity.DEFAULT_MODE;
                // Inflated with no parent and no attachment, so the result is the layout's own
                // root; the next line requires that root to be a LinearLayout.
                View rootView = settingAboutActivity.getLayoutInflater().inflate(2131558689, null, false);
                LinearLayout rootLayout = (LinearLayout) rootView;
                // Id reported when a required view is missing
                int missingId = 2131362479;
                // If this first top-level child is absent, control falls through both ifs to the
                // final throw, which still names this id.
                View openSourceView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362479);
                if (openSourceView != null) {
                    LinearLayout openSourceLayout = (LinearLayout) openSourceView;
                    int missingChildId = 2131362942;
                    // The first child must contain this view itself; the same id is required again
                    // inside the second child further down.
                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(openSourceView, 2131362942)) == null) {
                        String resourceName = openSourceView.getResources().getResourceName(2131362942);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // Both constructor arguments are the same layout, the first child cast to
                    // LinearLayout.
                    DataHolder dataHolder = new DataHolder(openSourceLayout, openSourceLayout);
                    // missingId is moved to the second child before it is looked up, so a null
                    // result reaches the final throw naming this id instead of the first.
                    missingId = 2131362480;
                    View licenseView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362480);
                    if (licenseView != null) {
                        LinearLayout licenseLayout = (LinearLayout) licenseView;
                        // checkedId follows the id currently being checked among the first four
                        // lookups; each else branch copies it into missingChildId. For example, if
                        // the ProgressBar is absent, checkedId holds its id, the matching else
                        // copies it, and the exception names the ProgressBar.
                        int checkedId = 2131361918;
                        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131361918)) != null) {
                            checkedId = 2131361946;
                            if (((Button) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131361946)) != null) {
                                checkedId = 2131361953;
                                if (((Button) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131361953)) != null) {
                                    checkedId = 2131362686;
                                    if (((ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131362686)) != null) {
                                        // This check relies on missingChildId still holding its
                                        // starting id, which is the view also required in the
                                        // first child, so no assignment is needed before it.
                                        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131362942)) != null) {
                                            // From here missingChildId is set before each lookup,
                                            // so a failed TextView check falls straight to the
                                            // throw below with the right id already in place.
                                            missingChildId = 2131362971;
                                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131362971)) != null) {
                                                missingChildId = 2131363111;
                                                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131363111)) != null) {
                                                    missingChildId = 2131363112;
                                                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(licenseView, 2131363112)) != null) {
                                                        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(licenseLayout, 12, licenseLayout);
                                                        // Reached only when every required view in both
                                                        // children exists; the binding holds the root twice,
                                                        // plus the two holders.
                                                        return new AboutDialogBinding(rootLayout, rootLayout, dataHolder, multiTypeHolder);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        missingChildId = checkedId;
                                    }
                                } else {
                                    missingChildId = checkedId;
                                }
                            } else {
                                missingChildId = checkedId;
                            }
                        } else {
                            missingChildId = checkedId;
                        }
                        // Reached from any failed lookup inside the second child, with
                        // missingChildId naming the view that was absent.
                        String resourceName = licenseView.getResources().getResourceName(missingChildId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                // Reached when either top-level child is absent; missingId holds whichever of the
                // two was looked up last.
                String resourceName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
