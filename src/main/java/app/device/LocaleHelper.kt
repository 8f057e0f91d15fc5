package app.device

import android.content.Context
import java.util.Locale

/**
 * Gives the locale the app's texts follow: the first locale of the context's configuration.
 * One instance is kept by the singleton component.
 */
class LocaleHelper {
    companion object {
        @JvmStatic
        fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
    }
}
