package app.capture

import androidx.core.app.NotificationCompat
import app.intent.PhotoFileUtil
import app.performance.settings.RunningAppState
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.constant.NOTIFICATION_CHANNEL_SILENT
import com.samsung.android.game.dalrovel.common.constant.SCREENSHOT_STORAGE_RELATIVE_PATH
import com.samsung.android.game.dalrovel.ui.service.ScreenshotInstantService
import com.samsung.android.game.dalrovel.ui.service.ScreenshotTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The screenshot service's lambdas: 0 builds its notification, 1 gives the album path and 2 the
 * file name (both named for the running game), 3 runs when the capture effect has ended.
 */
class ScreenshotCallback(private val service: ScreenshotInstantService, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val context = service.getContext()
        val albumName = (context.state.value as RunningAppState).label
        return when (kind) {
            0 -> NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_SILENT).setSmallIcon(R.drawable.dalrovel_noti)
            1 -> "$SCREENSHOT_STORAGE_RELATIVE_PATH/$albumName"
            2 -> PhotoFileUtil.buildFileName(service.getFormat(), context, albumName)
            else -> CoroutineScope(Dispatchers.Default).launch { ScreenshotTask(service, 2)() }
        }
    }
}
