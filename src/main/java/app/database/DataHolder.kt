/*
 * Serves several unrelated roles on one object, chosen by the constructor. One role is a
 * thread-safe string-to-id assigner. Another is a handler registry that wakes threads waiting on a
 * tag. Others are a Room DAO for floating menu items and a seek-bar listener. Each method casts
 * primary and secondary to the types its role needs, so calling a method on an object built for
 * another role throws ClassCastException.
 */
package app.database

import androidx.appcompat.widget.SeslSeekBar
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.iterate.ResultHandler
import database.EntityAdapter
import android.util.Log
import android.widget.EditText
import app.binding.CustomizeEachGameBinding
import app.settings.SetResolutionCustomizedValueIntent
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import util.pair.IntBooleanPair
import com.samsung.android.game.dalrovel.data.db.SolteZoDatabase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class DataHolder(val primary: Any?, var secondary: Any?) : com.samsung.android.game.dalrovel.ui.views.OnEnabledChangeListener,
    SeslSeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Kind 17 builds the handler registry; any other kind builds the id map that getOrAssignId
         * uses.
         */
        private fun initialPrimary(kind: Int): Any = when (kind) {
            17 -> MapHolder(17)
            else -> ConcurrentHashMap<String, Int>()
        }

        /**
         * The counter starts at 0, so the first new key gets id 0.
         */
        private fun initialSecondary(kind: Int): Any = when (kind) {
            17 -> MapHolder(17)
            else -> AtomicInteger(0)
        }
    }

    fun setActionHandler(tag: String, actionHandler: IntBooleanPair) {
        Log.d("RoutineSdkImpl", "setActionHandler - tag=$tag, actionHandler=$actionHandler")
        // Only works after construction with kind 17: the holder's primary maps tags to handlers
        // and its secondary maps tags to lock objects.
        val handlers = secondary as MapHolder
        (handlers.primary as HashMap<String, IntBooleanPair>)[tag] = actionHandler
        // The handler is stored before notifying, so a woken waiter can read it; a tag with no
        // lock entry is just stored.
        val lock = (handlers.secondary as ConcurrentHashMap<String, Any>)[tag]
        if (lock != null) {
            val notifyMessage = "notify: tag=$tag, notifyAll"
            Log.i("Routine@Sdk[3.1.12]: " + "HandlerProvider", notifyMessage)
            // notifyAll needs the lock's monitor, which this block holds.
            synchronized(lock) {
                try {
                    (lock as java.lang.Object).notifyAll()
                } catch (e: IllegalMonitorStateException) {
                    val errorMessage = "notify: tag=$tag, IllegalMonitorStateException"
                    Log.e("Routine@Sdk[3.1.12]: " + "HandlerProvider", errorMessage, e)
                }
            }
        }
    }

    fun getOrAssignId(key: String): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        // Lock-free fast path for keys that already have an id.
        val existing = ids[key]
        if (existing != null) {
            return existing
        }
        // Rechecking under the lock stops two racing threads from each taking a counter value for
        // one new key; e.g. "a" gets 0, "b" gets 1, "a" again returns 0.
        return synchronized(ids) {
            val current = ids[key]
            if (current != null) {
                current
            } else {
                val id = (secondary as AtomicInteger).getAndIncrement()
                ids.putIfAbsent(key, id)
                id
            }
        }
    }

    constructor(database: SolteZoDatabase) : this(database, EntityAdapter(1))

    /** As the floating_menu_items DAO of SolteZoDatabase: primary is the database, secondary the insert adapter. */
    val db: RoomDatabase get() = primary as RoomDatabase

    fun insert(entity: FloatingMenuItemEntity) {
        // Room's performBlocking runs this write in a transaction; getAll and getNextIndex run
        // read-only without one.
        performBlocking(db, false, true) { connection -> (secondary as EntityAdapter).insert(connection, entity) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<FloatingMenuItemEntity> = performBlocking(db, true, false, ResultHandler(13)) as List<FloatingMenuItemEntity>

    fun deleteAll() {
        performBlocking(db, false, true, ResultHandler(12))
    }

    fun getNextIndex(): Int = performBlocking(db, true, false, ResultHandler(14)) as Int

    constructor(kind: Int) : this(initialPrimary(kind), initialSecondary(kind))

    constructor(editText: EditText) : this(editText, EmojiEditTextHelper(editText))

    /** CustomizeEachGameActivity's screen-resolution bar: primary is its binding, secondary the activity. */
    override fun onStopTrackingTouch(bar: SeslSeekBar) {
        // Fires once when the touch ends, so the view model gets only the final progress.
        val activity = secondary as CustomizeEachGameActivity
        activity.viewModel.handleIntent(SetResolutionCustomizedValueIntent(bar.progress))
    }

    override fun onStartTrackingTouch(bar: SeslSeekBar) {}

    override fun onProgressChanged(bar: SeslSeekBar, progress: Int, fromUser: Boolean) {
        // Runs on every progress step, keeping the label and accessibility description equal.
        val view = (primary as CustomizeEachGameBinding).customResolutionValue
        view.text = ContextUtils.formatPercentByLocale(secondary as CustomizeEachGameActivity, progress)
        bar.stateDescription = view.text
    }
}

