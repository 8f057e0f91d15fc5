/*
 * Keeps an ordered list of subscribers and hands each published event to every one of them,
 * passing itself as the source. Adding, removing and counting lock on the instance, and publish
 * copies the list under that lock before calling out.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.gametools.common.logger.TLog

open class Publisher {
    private val subscribers = ArrayList<Subscriber>()

    fun getSubscribers(): String {
        val subs = ArrayList<String>()
        try {
            for (subscriber in subscribers) {
                subs.add(subscriber::class.java.simpleName)
            }
        } catch (e: Throwable) {
            TLog.e(e)
        }
        return subs.toString()
    }

    @Synchronized
    fun getSubscriberCount(): Int = subscribers.size

    @Synchronized
    open fun addSubscriber(subscriber: Subscriber) {
        if (subscriber == null) {
            throw NullPointerException()
        }
        // A subscriber already present is not added again, so it gets each event only once.
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber)
    }

    @Synchronized
    open fun removeSubscriber(subscriber: Subscriber): Boolean {
        return subscribers.remove(subscriber)
    }

    open fun publish(eventObject: Any) {
        // Because the loop runs over this copy, subscribers may add or remove subscribers while
        // being called without disturbing the loop.
        val list: Array<Subscriber> = synchronized(this) { subscribers.toTypedArray() }
        for (i in list.indices) {
            list[i].subscribe(this, eventObject)
        }
    }
}
