/*
 * Saves two popup app packages through the LocalRepository taken from the application's generated
 * component. It then checks that the settings' lock state flow and the repository's popup app list
 * both hold them, each paired with its position in the saved list.
 */
package app.device

import app.component.AppComponent
import com.samsung.android.game.dalrovel.application.DalroVelApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalRepositoryTest {
    @Test
    fun savedPopupAppsAreStoredInListOrderAndShownInTheSettingsList() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as DalroVelApplication
        val repo = (app.generatedComponent() as AppComponent).singletons.localRepositoryProvider.get() as LocalRepository
        // Each pair is a package and its index in the saved list: b was saved first, so it gets 0,
        // and a gets 1.
        val expected = listOf(Pair("com.example.b", 0), Pair("com.example.a", 1))

        repo.saveAppList(arrayListOf("com.example.b", "com.example.a"))

        @Suppress("UNCHECKED_CAST")
        val shown = withTimeout(10_000) { (repo.getSettings().lockStateFlow as StateFlow<Any?>).first { it == expected } }
        assertEquals(expected, shown)
        // Room refuses queries on the main thread, so the read-back runs on the IO dispatcher as the program's do.
        assertEquals(expected, withContext(Dispatchers.IO) { repo.getPopupAppsList() })
    }
}
