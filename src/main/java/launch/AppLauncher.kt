package launch

import android.content.Context
import android.content.Intent

/** Starts other apps' activities. */
object AppLauncher {
    /** Opens the launch activity of the package; a new task is asked for when newTask is true. */
    fun launchPackageActivity(context: Context, packageName: String, newTask: Boolean) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
