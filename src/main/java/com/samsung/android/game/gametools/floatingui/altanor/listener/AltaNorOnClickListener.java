/*
 * Turns clicks in the config popup into numbered events on the shared AltaNorEventMgr. Known view
 * ids are checked first, each mapping to one event code. Any other view falls back to its String
 * tag: the four settings rows toggle the switch inside them. That toggle then goes through
 * whatever OnCheckedChangeListener the switch carries, rather than adding an event here.
 */
package com.samsung.android.game.gametools.floatingui.altanor.listener;

import android.view.View;
import android.widget.Switch;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;

/**
 * DalroVel Config 팝업창 관련한 OnClickListener
 */

public class AltaNorOnClickListener implements View.OnClickListener {

    final String TAG = getClass().getSimpleName();

    private AltaNorEventMgr mEventMgr;

    public AltaNorOnClickListener(AltaNorEventMgr eventMgr) {
        mEventMgr = eventMgr;
    }

    @Override
    public void onClick(View view) {

        // A null view is ignored without logging.
        if (view != null) {

            // Every exception in the dispatch, including a bad cast or a missing child view, is
            // logged here and not rethrown.
            try {
                int id = view.getId();

                TLog.i(TAG, "onClick : " + id);

                if (id == R.id.rl_root) {       // 최 상단 바탕화면 클릭

                    mEventMgr.addEvent(3105);

                } else if (id == R.id.iv_gamelauncher) {  // GameLauncher

                    mEventMgr.addEvent(3201);

                } else if (id == R.id.iv_settings) {  // DalroVel Setting
                    mEventMgr.addEvent(3202);
                }
                else if( id == R.id.iv_live){
                    mEventMgr.addEvent(3203);
                }
                else if (id == R.id.iv_plug) {  //추가기능
                    mEventMgr.addEvent(3204);
                }
                else if (id == R.id.rl_screen_touch_lock) {     // 화면 보호모드로 진입
                    mEventMgr.addEvent(3101);

                } else if (id == R.id.rl_screenshot) {        // 화면 캡쳐

                    mEventMgr.addEvent(3102);

                } else if (id == R.id.rl_record) {      // 녹화 실행

                    mEventMgr.addEvent(3103);

                } else if (id == R.id.tv_enable) {      // VoE Enable/Disable Text Click

                    mEventMgr.addEvent(3501);
                } else {

                    // Only views whose id matched none of the branches above reach the tag check.
                    Object tag = view.getTag();
                    if (tag != null) {
                        if (tag instanceof String) {
                            TLog.i(TAG, "onClick : " + tag);
                            switch ((String) tag) {

                                // These row tags lack the "sw" suffix that the switches' own tags
                                // carry. A click anywhere on a row therefore flips the row's
                                // switch instead of being handled twice.
                                case "tag_no_alert_main":
                                case "tag_recent_key_lock":
                                case "tag_back_key_lock":
                                case "tag_auto_brightness_lock":

                                    // 설정 > 하단 RadioButton > Switch 클릭
                                    Switch sw = (Switch) view.findViewById(R.id.sw_switch);
                                    // findViewById searches only this row's subtree. A row without
                                    // an R.id.sw_switch child ends in the catch block below.
                                    sw.toggle();

                                    break;

                            }
                        }
                    }
                }
            } catch (Exception e) {

                TLog.e(TAG, e);
            }
        }
    }
}
