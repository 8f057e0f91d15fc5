package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView

/** View binding of adb_pairing_tutorial_activity: the views the tutorial screen uses. */
class TutorialBinding(
    val root: NestedScrollView,
    val terminalTutorialText: TextView,
    val btnBack: ImageView,
    val developerOptions: Button,
    val developerOptionsOpen: Button,
    val developerOptionsOpen2: Button,
    val llDeveloperOptions: LinearLayout,
    val llNotification: LinearLayout,
    val llWirelessDebugging: LinearLayout,
    val miui: LinearLayout,
    val notificationOptions: Button,
    val samsuing: TextView
)
