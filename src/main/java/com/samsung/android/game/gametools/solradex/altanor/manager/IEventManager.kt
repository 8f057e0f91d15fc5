/*
 * Contract for the event hub: it exposes the shared context, handler, service, views and status,
 * and it accepts request IDs, runnables and subscribers. GuideManager, for example, subscribes a
 * guide and queues an ID on click, and NavigationLockManager sets status.isNaviLock.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import android.os.Handler
import com.samsung.android.game.gametools.common.utility.Subscriber
import com.samsung.android.game.gametools.solradex.altanor.AbstractDalroVel
import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView
import com.samsung.android.game.gametools.floatingui.toolkit.LockScreenManager
import com.samsung.android.game.gametools.solradex.altanor.model.AppInfo
import com.samsung.android.game.gametools.solradex.altanor.model.AltaNorStatus

interface IEventManager {
    val context: Context
    val handler: Handler
    val altaNor: AbstractDalroVel
    val mainView:IMainView
    val appInfo:AppInfo
    val status: AltaNorStatus
    val lockScreenManager: LockScreenManager

    fun addEvent(requestID: Int)
    fun postOnUI(requestID: Int, runnable: Runnable)
    fun postOnUIDelayed(requestID: Int, runnable: Runnable, mill: Long)
    fun postOnBackground(requestID: Int, runnable: Runnable)
    fun postOnBackgroundDelayed(requestID:Int, runnable: Runnable, mill:Long)
    fun postOnBackgroundParallel(requestID:Int, runnable: Runnable)
    fun addSubscriber(subscriber: Subscriber)
    /**
     * Returns a Boolean; GuideManager ignores this value.
     */
    fun removeSubscriber(subscriber: Subscriber):Boolean
    fun publish(eventObject: Any)

    fun refreshNavigationBarIcons(show: Boolean)
}
