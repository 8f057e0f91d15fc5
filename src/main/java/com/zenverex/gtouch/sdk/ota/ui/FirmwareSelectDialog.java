/*
 * Shows one row per firmware version, formatted through the gtouch_firmware string, and reports a
 * tap or a cancel to the listener set afterwards.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;

import java.util.ArrayList;
import java.util.List;

/** Lists the versions of the last version response; tapping one hands it to the listener, closing without a pick
 * reports a cancel. A null list shows as empty. */
public class FirmwareSelectDialog extends Dialog {
    /**
     * Both callbacks receive the dialog itself, so the listener decides when to dismiss it; a tap
     * does not close it.
     */
    public interface SelectListener {
        void onSelected(Dialog dialog, GameSirersionsState.DataBean dataBean);

        void onCancel(Dialog dialog);
    }

    private SelectListener listener;

    public FirmwareSelectDialog(Context context, int themeResId, List<GameSirersionsState.DataBean> dataBeans) {
        super(context, themeResId);
        // Substituting an empty list keeps the loop and the click lookup working when no versions
        // were given.
        List<GameSirersionsState.DataBean> beans = dataBeans == null ? new ArrayList<>() : dataBeans;
        List<String> versions = new ArrayList<>();
        for (GameSirersionsState.DataBean dataBean : beans) {
            versions.add(context.getString(AppResources.string.gtouch_firmware, dataBean.getVer()));
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, versions));
        // Position indexes beans directly because versions was filled from beans in the same
        // order.
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onSelected(this, beans.get(position)));
        // Fires on back press or outside touch, not on dismiss(); the listener must be set before
        // either this or a tap happens.
        setOnCancelListener(dialog -> listener.onCancel(this));
        setContentView(listView);
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }
}
