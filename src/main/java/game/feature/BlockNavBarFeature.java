/*
 * Blocks the navigation bar soft keys during play. Availability and enabled state both start
 * false, and this class never writes them. An ActionKeys job (variant 0) launched on the feature's
 * own named scope is started at construction. When the feature is available, enabling disables
 * status-bar keys with a flag value chosen by the system setting game_no_interruption. It then
 * posts an ongoing navigation-lock notification once and pushes BlockNavigationBar(true).
 * Disabling re-enables all keys, cancels the notification if it was shown and pushes false. The
 * notifier's shown flag pairs each post with its cancel.
 */
package game.feature;

import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.device.LocalRepository;
import app.device.RemoteRepository;
import app.device.SystemSettingsScope;

import app.navigationbar.BlockNavigationBar;
import app.navigationbar.NavigationBarIconHelper;
import app.navigationbar.NotificationHelper;
import app.navigationbar.StatusBarHelper;

import app.log.GameLog;

import androidx.core.app.NotificationCompat;

import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import app.tasks.NotificationBuilder;



import kotlin.jvm.internal.Intrinsics;

import android.app.NotificationManager;
import android.content.Context;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Feature for blocking navigation bar during gameplay
public final class BlockNavBarFeature extends BaseFeature {
	
	public final String featureKey = "game_feature_block_navigation_bar";
	public final boolean supported = true;
	public final GuiFeatures settings;
	public final DeviceEnvironments featureInfo;
	public final StatusBarHelper statusBarController;
	public final NavigationBarIconHelper navigationEventSink;
	public final NotificationHelper navigationNotifier;
	public final MutableStateFlow availableState;
	public final MutableStateFlow enabledState;
	/**
	 * One stored scope shared by every ActionKeys launch. It has no Job element, so CoroutineScope
	 * adds a default Job to it.
	 */
	public final CoroutineScope scope;
	
	public BlockNavBarFeature(final DalroVelContext context, final GuiFeatures settings, final DeviceEnvironments featureInfo, final LocalRepository prefs, final RemoteRepository routines, final StatusBarHelper statusBarController, final NavigationBarIconHelper navigationEventSink, final NotificationHelper navigationNotifier) {
		super(context, prefs, routines);
		this.settings = settings;
		this.featureInfo = featureInfo;
		this.statusBarController = statusBarController;
		this.navigationEventSink = navigationEventSink;
		this.navigationNotifier = navigationNotifier;
		
		scope = CoroutineScopeKt.CoroutineScope(
			Dispatchers.getDefault().plus(new CoroutineName("BlockNavBarFeature"))
		);
		
		availableState = StateFlowKt.MutableStateFlow(false);
		enabledState = StateFlowKt.MutableStateFlow(false);

		// Until something sets availableState, it stays false: focus in returns false and enable
		// requests do nothing beyond logging.
		BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionKeys(this, null, 0));
	}
	
	@Override
	public String logStatus() {
		return featureKey;
	}
	
	@Override
	public StateFlow getAvailableState() {
		return availableState;
	}
	
	@Override
	public StateFlow getEnabledState() {
		return enabledState;
	}
	
	@Override
	public boolean isSticky() {
		return false;
	}
	
	@Override
	public boolean isSupported() {
		return supported;
	}
	
	@Override
	public boolean onGameFocusIn() {
		GameLog.debugWithTag("BlockNavBarFeature", "onGameFocusIn: checking preferences");
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		// Only reports availability. It does not enable the block; enabling needs an explicit
		// onTrigger call.
		return isAvailable;
	}
	
	@Override
	public boolean onGameFocusOut() {
		final MutableStateFlow enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("BlockNavBarFeature", "onGameFocusOut: current enabled: " + current);
		
		final Boolean isAvailable = (Boolean)availableState.getValue();
		if (!isAvailable) return false;
		
		final Boolean isEnable = (Boolean)enabledState.getValue();
		if (isEnable) {
			// Uses USER_ACTION, so a focus out also launches ActionKeys variants 3 and 4 in
			// onTrigger.
			onTrigger(TriggerSource.USER_ACTION, false);
		}
		
		return true;
	}
	
	@Override
	public boolean onTrigger(final TriggerSource context, final boolean enable) {
		final MutableStateFlow enabledState = this.enabledState;
		final Object current = enabledState.getValue();
		GameLog.debugWithTag("BlockNavBarFeature", "onTrigger: context=" + context + ", enable=" + enable + ", current enabled: " + current);
		
		final CoroutineScope scope = this.scope;
		
		if (enable) {
			// Enable navigation bar block
			Object isAvailable = availableState.getValue();
			Object isEnabled = enabledState.getValue();
			GameLog.debugWithTag("BlockNavBarFeature", "onTrigger: isAvailable: " + isAvailable + ": isEnabled: " + isEnabled);

			Boolean available = (Boolean)availableState.getValue();
			// When unavailable, the enable branch skips all work and falls through to return true.
			if (available) {
				// Hide the soft keys, and also block notification alerts when game_no_interruption is "1"
				boolean shouldDisableNotification = Intrinsics.areEqual(statusBarController.prefs.getSettingsDb().getSetting(SystemSettingsScope.INSTANCE, "game_no_interruption"), "1");
				final int disableValue;
				if (shouldDisableNotification) {
					GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "disableSoftKeys: FLAG_HIDE_KEY or DISABLE_NOTIFICATION_ALERTS");
					disableValue = 23330816;
				} else {
					GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "disableSoftKeys: FLAG_HIDE_KEY");
					disableValue = 23068672;
				}

				// The chosen value is logged in binary below, so the flags actually sent can be
				// checked.
				statusBarController.disable(disableValue);
				GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "disableSoftKeys: disable flag: " + Integer.toBinaryString(disableValue));
				
				// Show the navigation lock notification once
				final Context notifierContext = navigationNotifier.context;
				// shown keeps repeated enables from posting the notification again. It
				// is set even when no NotificationManager exists, so a later enable will not
				// retry.
				if (!navigationNotifier.shown) {
					final NotificationBuilder factory = new NotificationBuilder(notifierContext, false);
					final NotificationCompat.Builder builder = factory.getBuilder();
					factory.applyDefaultStyle();
					final String title = notifierContext.getString(2132017348);
					factory.setTitle(title);
					builder.setContentIntent(factory.createPendingIntent("CLICK_NOTIFICATION_NAVIGATION_LOCK"));
					builder.setShowWhen(false);
					builder.setAutoCancel(false);
					builder.setOngoing(true);
					final NotificationManager manager = ContextExtsSystemServiceKt.getNotificationManager(notifierContext);
					if (manager != null) {
						// The same id is passed to cancel in the disable branch, so the two must
						// stay equal.
						manager.notify(2131362615, factory.build());
					}
					GameLog.infoWithTagDirect("NotificationHelper", "showNavigationLockNotification:");
					navigationNotifier.shown = true;
				}
				// Pushed on every enable, even when the notification was already showing.
				navigationEventSink.launchUpdate(new BlockNavigationBar(true));
				
				// Only user actions launch variants 1 and 2, and they return early with true.
				if (context == TriggerSource.USER_ACTION) {
					BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionKeys(this, null, 1));
					BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionKeys(this, null, 2));
					return true;
				}
			}
		} else {
			// Disable navigation bar block
			GameLog.debugWithTag("BlockNavBarFeature", "onTrigger: disabling navigation bar block");

			// The disable branch does not check availability, so enableAll and the cancel run even
			// when the feature is unavailable.
			statusBarController.enableAll();
			
			// Hide the navigation lock notification if shown
			if (navigationNotifier.shown) {
				final NotificationManager manager = ContextExtsSystemServiceKt.getNotificationManager(navigationNotifier.context);
				if (manager != null) {
					manager.cancel(2131362615);
				}
				GameLog.infoWithTagDirect("NotificationHelper", "hideNavigationLockNotification:");
				// Cleared so that the next enable posts the notification again.
				navigationNotifier.shown = false;
			}
			navigationEventSink.launchUpdate(new BlockNavigationBar(false));
			
			// onGameFocusOut passes USER_ACTION, so variants 3 and 4 also run on focus out.
			if (context == TriggerSource.USER_ACTION) {
				BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionKeys(this, null, 3));
				BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionKeys(this, null, 4));
			}
		}
		
		return true;
	}
}
