package com.samsung.android.game.dalrovel.respawn

/**
 * Reflection on a hidden system manager class, chosen by kind: 0 is android.app.ActivityTaskManager, whose task-stack
 * listener calls the respawn timer makes; 4 is android.view.WindowManagerGlobal, whose getWindowManagerService() the
 * screen capture of ScreenRecordService uses. Each caller keeps its own instance ([instance], [windowManagerInstance]).
 */
class ServiceManagerProxy(kind: Int) {
    private val managerClass: Class<*> =
        Class.forName(if (kind == 4) "android.view.WindowManagerGlobal" else "android.app.ActivityTaskManager")

    fun invokeStaticMethod(name: String): Any? = managerClass.getMethod(name).invoke(null)

    fun invokeMethod(target: Any?, name: String, parameterTypes: Array<Class<*>>, args: Array<Any?>): Any? =
        managerClass.getMethod(name, *parameterTypes).invoke(target, *args)

    companion object {
        @JvmStatic
        var instance: ServiceManagerProxy? = null

        @JvmStatic
        var windowManagerInstance: ServiceManagerProxy? = null
    }
}
