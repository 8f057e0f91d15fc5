package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.game.dalrovel.R

// View bindings of the in-game menu tree's submenus (solradex.altanor.menu): each
// holds the views its menu finds; the menus find and check the views themselves.

/** layout_common_submenu: the title row with its back arrow, a divider, and the contents frame. */
class SubMenuLayoutBinding(
    val root: RelativeLayout,
    val divider: View,
    val flContainer: FrameLayout,
    val ivBackMtrl: ImageView,
    val tvSubmenuTitle: TextView
)

/** submenu_switch_row: a row with a title (tv_title) and a switch (sw_switch). */
class SwitchRowBinding(val root: RelativeLayout) {
    companion object {
        fun bind(view: View) = SwitchRowBinding(view as RelativeLayout)
    }
}

// The other rows of the submenus are the same switch row under their ids.
typealias BlockRowBinding = SwitchRowBinding
typealias AutoControlsRowBinding = SwitchRowBinding
typealias RowBinding = SwitchRowBinding

class BlockNotificationsBinding(val root: LinearLayout, val rlSwitch: SwitchRowBinding)

class GestureBlockBinding(val root: LinearLayout, val switchRow: SwitchRowBinding)

class AutoControlsBinding(val root: LinearLayout, val rlSwitch: SwitchRowBinding, val tvDescription: TextView)

class PerformanceMonitorBinding(
    val root: LinearLayout,
    val rlAppInterruptions: RowBinding,
    val rlAutoControls: AutoControlsRowBinding
)

class InterruptionItemBinding(
    val root: ConstraintLayout,
    val ivAppInterruptionsListIcon: ImageView,
    val tvAppInterruptionsCount: TextView,
    val tvAppInterruptionsDateAndTime: TextView,
    val tvAppInterruptionsName: TextView
)

class CommonSubmenuWithAppinfoIconBinding(val root: RelativeLayout, val flContainer: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): CommonSubmenuWithAppinfoIconBinding {
            val root = inflater.inflate(R.layout.common_submenu_with_appinfo_icon, null, false) as RelativeLayout
            return CommonSubmenuWithAppinfoIconBinding(root, root.findViewById(R.id.fl_container))
        }
    }
}

/** submenu_performance_monitor: the list of one app's interruptions. */
class SubmenuPerformanceMonitorBinding(val root: LinearLayout, val lvAppInterruptionsSuspectsDetailList: ListView) {
    companion object {
        fun inflate(inflater: LayoutInflater): SubmenuPerformanceMonitorBinding {
            val root = inflater.inflate(R.layout.submenu_performance_monitor, null, false) as LinearLayout
            return SubmenuPerformanceMonitorBinding(root, root.findViewById(R.id.lv_app_interruptions_suspects_detail_list))
        }
    }
}

class ListItemAppInterruptionsDetailBinding(
    val root: LinearLayout,
    val tvAppInterruptionsListDateAndTime: TextView,
    val tvAppInterruptionsListVersion: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ListItemAppInterruptionsDetailBinding {
            val root = inflater.inflate(R.layout.list_item_app_interruptions_detail, null, false) as LinearLayout
            return ListItemAppInterruptionsDetailBinding(
                root,
                root.findViewById(R.id.tv_app_interruptions_list_date_and_time),
                root.findViewById(R.id.tv_app_interruptions_list_version)
            )
        }
    }
}
