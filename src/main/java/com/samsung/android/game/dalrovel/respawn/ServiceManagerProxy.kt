package com.samsung.android.game.dalrovel.respawn

/**
 * Reflection on a hidden system manager class; the one kind the code uses (0) is android.app.ActivityTaskManager, whose
 * task-stack listener calls the respawn timer makes. One instance is kept in [instance].
 */
class ServiceManagerProxy(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val managerClass: Class<*> = Class.forName("android.app.ActivityTaskManager")

    fun invokeStaticMethod(name: String): Any? = managerClass.getMethod(name).invoke(null)

    fun invokeMethod(target: Any?, name: String, parameterTypes: Array<Class<*>>, args: Array<Any?>): Any? =
        managerClass.getMethod(name, *parameterTypes).invoke(target, *args)

    companion object {
        @JvmStatic
        var instance: ServiceManagerProxy? = null
    }
}
