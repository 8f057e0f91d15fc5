/*
 * Bundles many small jobs into one callable object. Each MultiTask holds a kind number and a
 * target, and invoke picks a branch by kind and runs it against that target. Most branches inflate
 * a layout from the target's inflater and look up each required child by ID in a fixed order. They
 * then either build the matching binding object or throw NullPointerException naming the first ID
 * not found. Other branches build a LiveData mediator for an update flag, fetch and parse a URL's
 * response body, probe the device's light sensors, read a secure setting, or check for a content
 * provider.
 */
package app.events

import android.hardware.Sensor
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MediatorLiveData
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.dalrovel.setting.ui.DreamOpenSourceLicenseActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingBlockDuringGameActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingHelpActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingLabsActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment
import com.samsung.android.game.dalrovel.ui.mainhome.BridaVioMainActivity
import app.tasks.DispatchTask
import app.tasks.PlugInStubSimpleTask
import app.log.GameLog
import app.device.DeviceConditionManager
import app.device.RemoteRepository
import app.update.TrackerExecutor
import app.update.UpdateChecker
import packages.PackageUtil
import app.navigationbar.ScreenRecordingHelper
import app.ui.style.ViewTreeStyler
import com.samsung.android.game.dalrovel.common.extenstions.layoutInflater
import com.samsung.android.game.dalrovel.common.extenstions.sensorManager
import app.state4.ValueProvider
import app.device.SecureSettingsScope
import sem.NestedScrollViewSem
import app.dalrovel.flow.ThreeFingersTapReorderDialog
import app.dalrovel.flow.ToolbarActivity
import app.dalrovel.flow.ObserverWrapper
import app.dalrovel.flow.MediatorUpdate
import app.border.CaseLambda
import app.base.ActivityHost
import app.databinding.ActivityHostBinding
import app.databinding.BridaVioMainBinding
import app.databinding.OpenSourceLicenseBinding
import app.databinding.SettingBlockDuringGameBinding
import app.databinding.SettingDefaultFrameRateBinding
import app.databinding.SettingSolteZoMainBinding
import app.databinding.SettingHelpBinding
import app.databinding.SettingLabsBinding
import app.binding.ThreeFingersDialogBinding
import app.databinding.ToolbarActivityBinding
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import kotlin.math.roundToInt

/**
 * Each kind casts target to its own type, so a target of the wrong type fails with
 * ClassCastException when invoked.
 */
public class MultiTask(
    public val kind: Int,
    public val target: Any?
) : Function0<Any?> {
    /**
     * Runs the chosen branch fresh on every call and caches nothing, so each call inflates a new
     * view or opens a new connection. The result type depends on kind: a DispatchTask, a binding,
     * a MediatorLiveData, a parsed response or null, the target itself, or a Boolean.
     */
    public override operator fun invoke(): Any? {
        // Layout branches inflate with a null parent and attach set to false, so the root comes
        // back unattached and the caller decides where it goes.
        return when (kind) {
            // Kind 0 does no work now; it wraps the ValueProvider target in a new DispatchTask
            // with first argument 1 and returns that task.
            0 -> DispatchTask(1, target as ValueProvider)
            2 -> {
                val activity = target as DreamOpenSourceLicenseActivity
                GameLog.debugWithTag("DreamOpenSourceLicenseActivity", "mainLayout: inflate:")
                val view = activity.layoutInflater.inflate(2131558435, null, false)
                // missingId always holds the ID about to be looked up. When a lookup yields null,
                // break leaves the loop with that ID still set, and the throw after the loop names
                // it. Example: the ConstraintLayout is found but the TextView is not, so the
                // message carries the resource name of 2131362991.
                var missingId = 2131362009
                // do-while(false) runs its body once; it exists so that break can jump straight to
                // the shared throw below.
                do {
                    val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
                    // The root is cast only after the first lookup succeeds, and the same
                    // NestedScrollView fills two slots of the binding.
                    val scrollView = view as NestedScrollView
                    missingId = 2131362991
                    val textView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
                    val binding = OpenSourceLicenseBinding(scrollView, layout, scrollView, textView)
                    // Corners are styled before the binding is returned, so the caller receives a
                    // view that is already rounded.
                    ViewTreeStyler.applyRoundedCorners(scrollView, activity, 15)
                    return binding
                } while (false)
                // Reached only through a break; getResourceName turns the stored numeric ID into
                // its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val activity = target as ToolbarActivity
                val view = activity.layoutInflater.inflate(2131558696, null, false)
                // The same stepwise lookup as kind 2, here over nine children that must all exist
                // before the binding is built.
                var missingId = 2131361891
                do {
                    val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: break
                    missingId = 2131361927
                    val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, missingId) ?: break
                    missingId = 2131362148
                    val collapsingToolbarLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) ?: break
                    missingId = 2131362171
                    val contentFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break
                    missingId = 2131362177
                    val coordinatorLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId) ?: break
                    missingId = 2131362194
                    val dividerButtonLayout = ViewBindings.findChildViewById<DividerButtonLayout>(view, missingId) ?: break
                    missingId = 2131362305
                    val floatingBottomLayout = ViewBindings.findChildViewById<FloatingBottomLayout>(view, missingId) ?: break
                    missingId = 2131362326
                    val floatingToolbarLayout = ViewBindings.findChildViewById<FloatingToolbarLayout>(view, missingId) ?: break
                    missingId = 2131362936
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: break
                    val binding = ToolbarActivityBinding(
                        view as LinearLayout, appBarLayout, bottomNavigation, collapsingToolbarLayout, contentFrame,
                        coordinatorLayout, dividerButtonLayout, floatingBottomLayout, floatingToolbarLayout, toolbar
                    )
                    // The activity keeps direct references to six of the children. The bottom
                    // navigation, coordinator and floating toolbar views are reachable only
                    // through the returned binding. These fields are set only on success, so after
                    // a throw the activity's fields keep whatever they held before.
                    activity.appBarLayout = appBarLayout
                    activity.collapsingToolbarLayout = collapsingToolbarLayout
                    activity.toolbar = toolbar
                    activity.floatingBottomLayout = floatingBottomLayout
                    activity.dividerButtonLayout = dividerButtonLayout
                    activity.contentFrame = contentFrame
                    return binding
                } while (false)
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> {
                val activity = target as SettingBlockDuringGameActivity
                val view = activity.layoutInflater.inflate(2131558692, null, false)
                // With a single required child the loop is not needed, and the Elvis throw reports
                // that ID directly.
                val layout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362514)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362514))
                // The root must be a LinearLayout; any other root type fails here with
                // ClassCastException, after the child check has passed.
                SettingBlockDuringGameBinding(view as LinearLayout, layout)
            }
            5 -> {
                val activity = target as SettingDefaultFrameRateActivity
                val view = activity.layoutInflater.inflate(2131558426, null, false)
                var missingId = 2131362514
                do {
                    val container = ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) ?: break
                    missingId = 2131362731
                    val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: break
                    val scrollView = view as NestedScrollView
                    val binding = SettingDefaultFrameRateBinding(scrollView, container, divider, scrollView)
                    // getDimension gives pixels as a Float. roundToInt takes it to the nearest
                    // whole pixel, with halves going up, so 12.5 becomes 13 and 12.4 becomes 12.
                    // That one value is passed for both padding arguments.
                    val padding = activity.resources.getDimension(2131165205).roundToInt()
                    NestedScrollViewSem.seslSetScrollbarVerticalPadding(scrollView, padding, padding)
                    return binding
                } while (false)
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val activity = target as SettingSolteZoMainActivity
                val view = activity.layoutInflater.inflate(2131558693, null, false)
                // The container is only checked for presence; the binding keeps just the root
                // ConstraintLayout.
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362514) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362514))
                }
                SettingSolteZoMainBinding(view as ConstraintLayout)
            }
            7 -> {
                val activity = target as SettingHelpActivity
                val view = activity.layoutInflater.inflate(2131558694, null, false)
                // The same single-child pattern as kind 4, with its own layout and required ID.
                val layout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362353)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362353))
                SettingHelpBinding(view as LinearLayout, layout)
            }
            8 -> {
                val activity = target as SettingLabsActivity
                val view = activity.layoutInflater.inflate(2131558695, null, false)
                val layout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362474)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362474))
                SettingLabsBinding(view as LinearLayout, layout)
            }
            9 -> {
                val fragment = target as SettingMainPreferenceFragment
                val mediator = MediatorLiveData<Boolean>()
                // The starting value is computed once from the two flows' current values. It is
                // true only when closeUpdateCardFlow holds true and the latest version code
                // exceeds the installed one. Example: flag true, latest 120, installed 110 gives
                // true; installed 120 gives false. Both values must be non-null here, or the casts
                // throw.
                mediator.value = fragment.getPerformanceViewModel().closeUpdateCardFlow.value as Boolean &&
                    (fragment.getPerformanceViewModel().versionCodeFlow.value as Number).toLong() > PackageUtil.getVersionCode(fragment.requireContext())
                val updateExist = fragment.getPerformanceViewModel().closeUpdateCardFlow
                // Under MediatorLiveData's rules, the sources are observed only while the mediator
                // itself has an active observer. Until then, the starting value set above is what
                // readers see.
                mediator.addSource(updateExist, ObserverWrapper(MediatorUpdate(mediator, 0), 1))
                val latestVersionCode = fragment.getPerformanceViewModel().versionCodeFlow
                // The version-code observer also receives the fragment, unlike the flag observer
                // registered just above.
                mediator.addSource(latestVersionCode, ObserverWrapper(CaseLambda(mediator, 7, fragment), 1))
                // Logs the starting value computed above, before either source has delivered a
                // change through its observer.
                GameLog.debugWithTag("SettingMainPreferenceFragment", "init: isUpdateExist: " + mediator.value)
                mediator
            }
            10 -> {
                // The inflater comes from the dialog's context rather than from an activity.
                val view = (target as ThreeFingersTapReorderDialog).context.layoutInflater
                    .inflate(2131558506, null, false)
                var missingId = 2131361988
                do {
                    // Two ConstraintLayouts and, further down, an AppCompatTextView must exist but
                    // are not passed to the binding; if any is missing, the method still throws.
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
                    missingId = 2131362131
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
                    missingId = 2131363030
                    val firstText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
                    missingId = 2131363031
                    val secondText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
                    missingId = 2131363032
                    val thirdText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
                    missingId = 2131363033
                    val fourthText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
                    missingId = 2131363090
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: break
                    missingId = 2131363129
                    val lineView = ViewBindings.findChildViewById<View>(view, missingId) ?: break
                    // The binding receives the root, the four numbered texts in lookup order, and
                    // the line view.
                    return ThreeFingersDialogBinding(
                        view as ConstraintLayout, firstText, secondText, thirdText, fourthText, lineView
                    )
                } while (false)
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            11 -> {
                val view = (target as ActivityHost).layoutInflater.inflate(2131558464, null, false)
                // Fourteen children are looked up in order and all must exist. Only seven of them
                // go into the binding along with the root; the rest are checked only for presence.
                var missingId = 2131361891
                do {
                    val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: break
                    missingId = 2131361927
                    ViewBindings.findChildViewById<BottomNavigationView>(view, missingId) ?: break
                    missingId = 2131361929
                    val topView = ViewBindings.findChildViewById<View>(view, missingId) ?: break
                    missingId = 2131361983
                    ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) ?: break
                    missingId = 2131362153
                    val collapsingToolbarLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) ?: break
                    missingId = 2131362164
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
                    missingId = 2131362172
                    ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break
                    missingId = 2131362178
                    ViewBindings.findChildViewById<CoordinatorLayout>(view, missingId) ?: break
                    missingId = 2131362194
                    ViewBindings.findChildViewById<DividerButtonLayout>(view, missingId) ?: break
                    missingId = 2131362305
                    val floatingBottomLayout = ViewBindings.findChildViewById<FloatingBottomLayout>(view, missingId) ?: break
                    missingId = 2131362326
                    val floatingToolbarLayout = ViewBindings.findChildViewById<FloatingToolbarLayout>(view, missingId) ?: break
                    missingId = 2131362937
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: break
                    missingId = 2131362943
                    val bottomView = ViewBindings.findChildViewById<View>(view, missingId) ?: break
                    missingId = 2131363122
                    ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break
                    return ActivityHostBinding(
                        view as LinearLayout, appBarLayout, topView, collapsingToolbarLayout,
                        floatingBottomLayout, floatingToolbarLayout, toolbar, bottomView
                    )
                } while (false)
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            13 -> {
                // A null url skips the request entirely, and the branch returns null.
                val urlString = (target as PlugInStubSimpleTask).url as String?
                var result: Any? = null
                if (urlString != null) {
                    var connection: HttpURLConnection? = null
                    try {
                        GameLog.debugWithTag("PlugInStubSimpleTask", urlString)
                        // If the string is not a valid URL, the constructor throws before
                        // connection is assigned, so the finally block sees null and skips
                        // disconnect.
                        val url = URL(urlString)
                        connection = url.openConnection() as HttpURLConnection
                        // Read and connect timeouts are both 5000 milliseconds, so a stalled
                        // server ends in SocketTimeoutException after at most five seconds per
                        // phase.
                        connection.readTimeout = 5000
                        connection.connectTimeout = 5000
                        // The parsed body becomes the result only if fetching and parsing both
                        // finish; any exception leaves result null.
                        result = PlugInStubSimpleTask.parse(UpdateChecker.fetchResponseBody(url, connection))
                    } catch (e: UnknownHostException) {
                        GameLog.errorWithTag("PlugInStubSimpleTask", "UnknownHostException")
                    } catch (e: SocketTimeoutException) {
                        GameLog.errorWithTag("PlugInStubSimpleTask", "SocketTimeoutException")
                    } catch (e: IOException) {
                        GameLog.errorWithTag("PlugInStubSimpleTask", e.message.toString())
                    } catch (e: Exception) {
                        GameLog.errorWithThrowable("PlugInStubSimpleTask", e)
                    } finally {
                        // Runs on success and on failure alike, so an opened connection is
                        // released either way.
                        connection?.disconnect()
                    }
                }
                result
            }
            14 -> {
                // Same fetch-and-parse shape as kind 13, but every Exception shares one handler
                // that logs the throwable, and no timeouts are set on the connection here.
                val urlString = (target as TrackerExecutor).url as String?
                var result: Any? = null
                if (urlString != null) {
                    var connection: HttpURLConnection? = null
                    try {
                        GameLog.debugWithTag("StubSimpleTask", urlString)
                        val url = URL(urlString)
                        connection = url.openConnection() as HttpURLConnection
                        result = TrackerExecutor.parse(UpdateChecker.fetchResponseBody(url, connection))
                    } catch (e: Exception) {
                        GameLog.errorWithThrowable("StubSimpleTask", e)
                    } finally {
                        connection?.disconnect()
                    }
                }
                result
            }
            15 -> {
                val activity = target as BridaVioMainActivity
                val view = activity.layoutInflater.inflate(2131558428, null, false)
                // Checks a FrameLayout, the image button and a Toolbar in that order; only the
                // button is kept in the binding, beside the root.
                var missingId = 2131362329
                do {
                    ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break
                    missingId = 2131362459
                    val button = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: break
                    missingId = 2131362938
                    ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: break
                    return BridaVioMainBinding(view as ConstraintLayout, button)
                } while (false)
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Kind 16 returns its target unchanged, so invoke acts as a constant supplier.
            16 -> target
            19 -> {
                val manager = target as DeviceConditionManager
                var cameraLightType: Int? = null
                var hasLightSensor = false
                var hasCameraLightSensor = false
                // The outer catch takes any Throwable. A failure while listing sensors therefore
                // keeps the flags as set so far, and the branch still returns a Boolean.
                try {
                    try {
                        // The camera light type is read by reflection from a public field of
                        // Sensor, and get(null) reads it as a static field. If the field is absent
                        // or its value is not an Int, cameraLightType stays null, and only the
                        // standard light sensor can count.
                        val field = Sensor::class.java.getField("SEM_TYPE_CAMERA_LIGHT")
                        field.isAccessible = true
                        field.isAccessible = true
                        val value = field.get(null)
                        if (value is Int) {
                            cameraLightType = value
                        }
                    } catch (e: Exception) {
                        GameLog.warnWithTag("DeviceConditionManager", "failed to get SEM_TYPE_CAMERA_LIGHT_FIELD")
                    }
                    // The list is typed nullable and checked, so a null list leaves both flags
                    // false.
                    val sensorList: List<Sensor>? = manager.context.sensorManager.getSensorList(-1)
                    if (sensorList != null) {
                        for (sensor in sensorList) {
                            // A sensor of TYPE_LIGHT is counted in the first branch and never
                            // reaches the camera light check. Example: a device with only a sensor
                            // of the reflected camera light type ends with hasLightSensor false
                            // and hasCameraLightSensor true, so the result is true.
                            if (sensor.type == Sensor.TYPE_LIGHT) {
                                hasLightSensor = true
                            } else if (cameraLightType != null && sensor.type == cameraLightType) {
                                hasCameraLightSensor = true
                            }
                        }
                    }
                } catch (e: Throwable) {
                    GameLog.logThrowable(e)
                }
                // True when either kind of light sensor was found; false when neither was, or when
                // the list could not be read at all.
                hasLightSensor || hasCameraLightSensor
            }
            20 -> {
                val repository = target as RemoteRepository
                // Only a stored value equal to the exact string "1" yields true; any other value
                // gives false.
                repository.settingsDb.getSetting(SecureSettingsScope.INSTANCE, "shopdemo") == "1"
            }
            // ScreenRecordingHelper.isSupported, its only user: the screen recorder's status provider is on this device.
            25 -> (target as ScreenRecordingHelper).owner.packageManager
                .resolveContentProvider("com.samsung.android.app.screenrecorder.provider", 0) != null
            // The library-copy kinds (1, 12, 17, 21-24, 26-28 and the rest) are in MultiTaskLibraryCases.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
