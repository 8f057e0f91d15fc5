package app.tasks

import android.content.Intent
import app.intent.IntentUtils
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

/**
 * The Help screen's deferred clicks: kind 26 opens contact us, any other kind (27) the FAQ page
 * of the support site. Nothing starts when no app can open the page.
 */
class ControllerTask(val kind: Int, val controller: PreferenceController<*>) : Runnable {
    override fun run() {
        val context = controller.context
        val intent = if (kind == 26) {
            IntentUtils.createContactUsIntent(context)
        } else {
            Intent(Intent.ACTION_VIEW, IntentUtils.buildSupportUrl(context, "/csweb/faq/searchFaq.do"))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
