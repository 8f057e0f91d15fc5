/*
 * Popup layout with a spinner for picking which other plan a button is associated with. show()
 * opens the dialog and then rebuilds the list: an empty entry, then every configured plan name
 * except the current plan, with the stored association preselected. OK saves the spinner choice
 * through ConfigUtil and closes. Cancel and the back key close without saving. setBtn and
 * setListener must be called first, because loadPlans reads btn and hideDialog calls the listener
 * without a null check.
 */
package com.zenverex.gtouch.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.config.ConfigManager;
import com.zenverex.gtouch.ui.config.JSONConfigEntry;
import com.zenverex.gtouch.ui.em.ButtonProvider;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gwlibrary.utils.ZenveRexUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogAssociate extends RelativeLayout {
	Dialog dialog = null;
	private DialogInterface.OnDismissListener dismissListener;
	Spinner spinner;
	private PlanAdapter adapter;
	private List<String> plans = new ArrayList<>();
	private ButtonProvider btn;
	public DialogAssociate(Context context) {
		super(context);
		initViews();
	}

	/**
	 * This constructor and the next one skip initViews, so spinner and adapter stay null. Only the
	 * Context constructor builds a usable instance.
	 */
	public DialogAssociate(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialogAssociate(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public static void performSaveSelection(DialogAssociate associate) {
		associate.saveSelection();
	}

	private void saveSelection() {
		// Choosing the leading empty entry saves an empty plan name.
		ConfigUtil.setAssociatedPlan(btn, (String)spinner.getSelectedItem());
		hideDialog();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(AppResources.layout.gtouch_dialog_btns_associate_plan, this, true);
		findViewById(AppResources.id.btn_config_share_input_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				hideDialog();
			}
		});
		findViewById(AppResources.id.btn_config_share_input_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				performSaveSelection(DialogAssociate.this);
			}
		});
		spinner = (Spinner)findViewById(AppResources.id.sp_associate_plans);
		adapter = new PlanAdapter(getContext(), AppResources.layout.gtouch_item_share_class, plans);
		spinner.setAdapter(adapter);
	}
	private void loadPlans() {
		plans.clear();
		// The leading blank entry stands for having no associated plan.
		plans.add("");
		for(JSONConfigEntry.PlansBean planConfig : ConfigManager.getInstance().getConfig().getPlans()) {
			plans.add(planConfig.getName());
		}
		// remove(Object) drops only the first entry equal to the current plan's name, so the
		// current plan is not offered unless its name appears twice.
		plans.remove(ConfigManager.getInstance().getCurrentPlan().getName());
		adapter.notifyDataSetChanged();
		String associated = ConfigUtil.getAssociatedPlan(btn);
		// If no entry equals the stored association, the spinner keeps whatever it selected
		// before.
		for (int i = 0; i < plans.size(); i++) {
			if(plans.get(i).equals(associated)) {
				spinner.setSelection(i);
				break;
			}
		}

	}
	public void setListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	public void hideDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Runs even when the dialog was not showing. A null listener throws here.
		dismissListener.onDismiss(null);
	}

	public void show() {
		if (null != dialog && dialog.isShowing()) {
			return;
		}

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;

		if (null == dialog) {
			dialog = new PopupDialog(getContext(), this.getRootView(), lp);
			ZenveRexUtils.hideNavigationBar(dialog.getWindow().getDecorView());
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (KeyEvent.KEYCODE_BACK == keyCode) {
						hideDialog();
					}
					return false;
				}
			});
		}

		dialog.show();
		// Runs after every show, so plan changes made since the last show appear in the list.
		loadPlans();
	}


	public void setBtn(ButtonProvider mbtn) {
		btn = mbtn;
		
	}
}
