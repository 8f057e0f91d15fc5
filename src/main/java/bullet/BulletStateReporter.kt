package bullet

import android.content.Context
import android.content.Intent
import com.samsung.android.game.dalrovel.solradex.service.bullet.BulletNotificationService

/**
 * Tells the bullet notification listener to start ("start") or stop ("stop") showing bullets.
 */
object BulletStateReporter {
    fun report(context: Context, action: String) {
        context.startService(Intent(action).setClass(context, BulletNotificationService::class.java))
    }
}
