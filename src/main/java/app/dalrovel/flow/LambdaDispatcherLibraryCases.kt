// Library internals R8 merged into LambdaDispatcher (Compose, navigation, window extensions), moved out as they were: no current caller constructs these kinds (kept excluded).
package app.dalrovel.flow

import android.content.Context
import android.os.Bundle
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import app.database.MultiTypeHolder
import app.database.ViewAdapterHolder
import java.lang.reflect.Modifier
import z0.i0_2

class LambdaDispatcherLibraryCases(val kind: Int, val target: Any?) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    /**
     * Always selects kind 20 with i0 as target; w is not kept.
     */
    constructor(i0: i0_2, w: z0.w_2) : this(20, i0)

    override fun invoke(): Any? = when (kind) {
        4 -> {
            (target as G0.b_2).run {
                g = null

                Trace.beginSection("OnPositionedDispatch")
                // The finally block ends the trace section even when b throws, keeping begin and
                // end paired.
                try {
                    b()
                } finally {
                    Trace.endSection()
                }
            }
            Unit
        }
        9 -> (target as MultiTypeHolder).primary.let { (it as View).context.getSystemService("input_method") as InputMethodManager }

        10 -> (target as ViewAdapterHolder).store.let { BaseInputConnection((it as View), false) }
        11 -> (target as N1.D_2).let {
            N1.E_2(it.a, it.u)
        }

        12 -> (target as String).let {
            N1.w_2(it, null, null)
        }
        13 -> r.g_2((target as Context))

        14 -> (target as NavHostFragment).let { fragment ->
            val context = fragment.i()
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")

            // Every call builds a new controller.
            val navHostController = N1.D_2(context)

            // Move the lifecycle observer from the previous owner to the fragment
            if (fragment != navHostController.n) {
                val prevLifecycleOwner = navHostController.n
                val listener = navHostController.r

                // The listener leaves the old owner's lifecycle before joining the fragment's, so
                // only one owner holds it at a time.
                prevLifecycleOwner?.l()?.f(listener)

                navHostController.n = fragment
                fragment.a0.a(listener)
            }

            val viewModelStore = fragment.k()
            val currentViewModel = navHostController.o
            val creationExtras = K1.a_2.b
            val factory = N1.s_2.c

            val provider = A1.z_2(viewModelStore, factory, creationExtras)
            val modelClass = m2.f_2.p(N1.s_2::class.java)
            val canonicalName = modelClass.m()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

            // The lookup key matches the one ViewModelProvider uses by default, so the same stored
            // instance is found again.
            if (currentViewModel != provider.N(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)) {
                // Replacing the view model is refused once g has entries.
                if (!navHostController.g.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                val newProvider = A1.z_2(viewModelStore, factory, creationExtras)
                val newModelClass = m2.f_2.p(N1.s_2::class.java)
                val newCanonicalName = newModelClass.m()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                navHostController.o = newProvider.N(newModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + newCanonicalName) as N1.s_2
            }

            val navigatorProvider = navHostController.u
            navigatorProvider.a(P1.d_2(fragment.S(), fragment.h()))
            val fragmentId = fragment.I
            // Fall back to the default container id when the fragment has none
            val containerId = if (fragmentId == 0 || fragmentId == -1) 2131362588 else fragmentId
            navigatorProvider.a(P1.f_2(fragment.S(), fragment.h(), containerId))

            val savedStateRegistry = fragment.e0.m as O4.e
            val savedState = savedStateRegistry.e("android-support-nav:fragment:navControllerState")
            var startGraphId = 0
            // Saved state exists only on recreation; a first start skips this block.
            if (savedState != null) {
                // The class loader must be set before reading parcelables of app classes from this
                // bundle.
                savedState.classLoader = context.classLoader
                navHostController.d = savedState.getBundle("android-support-nav:controller:navigatorState")
                navHostController.e = savedState.getParcelableArray("android-support-nav:controller:backStack")
                val backStackStates = navHostController.m
                backStackStates.clear()
                val backStackDestIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                // Ids pair with dest ids by position; backStackIds shorter than backStackDestIds
                // makes indexing throw.
                if (backStackDestIds != null && backStackIds != null) {
                    var index = 0
                    for (destId in backStackDestIds) {
                        navHostController.l.put(destId, backStackIds[index])
                        index++
                    }
                }
                val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stateIds != null) {
                    for (id in stateIds) {
                        val states = savedState.getParcelableArray("android-support-nav:controller:backStackStates:" + id)
                        if (states != null) {
                            val entries = ArrayDeque<N1.k_2>(states.size)
                            val iterator = states.iterator()
                            while (iterator.hasNext()) {
                                val parcelable = iterator.next()
                                entries.addLast(parcelable as N1.k_2)
                            }
                            backStackStates.put(id, entries)
                        }
                    }
                }
                navHostController.f = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            // Registered after reading, so the consumed state is replaced by a fresh provider for
            // the next save.
            savedStateRegistry.J("android-support-nav:fragment:navControllerState", F1.K_2(2, navHostController))

            val graphIdState = savedStateRegistry.e("android-support-nav:fragment:graphId")
            if (graphIdState != null) {
                // A saved graph id overrides whatever the arguments hold.
                fragment.n0 = graphIdState.getInt("android-support-nav:fragment:graphId")
            }
            savedStateRegistry.J("android-support-nav:fragment:graphId", F1.K_2(3, fragment))

            val graphId = fragment.n0
            var startDestinationArgs: Bundle? = null
            val navInflater = navHostController.B
            // A non-zero graph id wins; arguments are read only when it is 0, and 0 there too
            // means no graph is set.
            if (graphId != 0) {
                navHostController.o((navInflater.value as N1.E_2).b(graphId), null)
            } else {
                val args = fragment.p
                if (args != null) {
                    startGraphId = args.getInt("android-support-nav:fragment:graphId")
                }
                if (args != null) {
                    startDestinationArgs = args.getBundle("android-support-nav:fragment:startDestinationArgs")
                }
                if (startGraphId != 0) {
                    navHostController.o((navInflater.value as N1.E_2).b(startGraphId), startDestinationArgs)
                }
            }

            navHostController
        }
        15 -> {
            (target as h0.m_2).k0()
            Unit
        }
        16 -> (target as P7.b_2).let { dispatch ->
            val clazz = dispatch.a.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            val method = clazz.getDeclaredMethod("getWindowExtensions")
            val windowExtenClazz = dispatch.a.loadClass("androidx.window.extensions.WindowExtensions")
            // True only if getWindowExtensions is public and returns WindowExtensions; a missing
            // class or method throws instead.
            method.returnType == windowExtenClazz && Modifier.isPublic(method.modifiers)
        }

        17 -> (target as z.X_2).run {
            // True only when both the current and the target state are PostExit.
            c() == y.n_2.PostExit && d.value == y.n_2.PostExit
        }
        18 -> {
            (target as y0.C_2).also {
                it.N.o.H = true
                it.N.p?.C = true
            }
            Unit
        }
        19 -> {
            @Suppress("UNCHECKED_CAST")
            (target as Function1<j0.z_2, Any?>).let { operation ->
                y0.b0_2.S.run {
                    operation.invoke(this)

                    // z is recomputed after the operation runs, so it reflects any changes the
                    // operation made.
                    this.z = this.t.a(v, x, w)
                }
            }
            Unit
        }
        20 -> {
            // Only the cast runs here; nothing else happens for this kind.
            target as i0_2
            Unit
        }
        21 -> {
            (target as kotlin.jvm.internal.Ref.ObjectRef<*>).element.let { resolver ->
                (resolver as Function0<*>).invoke()
            }
            Unit
        }
        else -> (target as z2.n_2).run {
            if (c != null) z2.m_2.a.a(b)
            else z2.A_2.c
        }
    }
}
