/*
 * Turns on a priority-only Do Not Disturb state by registering an automatic zen rule, forcing it
 * active, and replacing the global notification policy with one that lets only alarms and media
 * through and hides visual effects. enable stores the context and finds or creates the rule id. It
 * then snapshots zen_mode, registers a zen_mode settings observer, activates the rule and, unless
 * a restore is already pending, saves the current policy as JSON before replacing it. While
 * enabled, the observer re-activates the rule whenever zen_mode drops to off. disable unregisters
 * the observer first, removes the rule and restores the saved policy. enable, disable and the
 * observer callback all lock the same object.
 */
package com.samsung.android.game.gametools.priority

import android.app.AutomaticZenRule
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.service.notification.Condition
import android.service.notification.ZenPolicy
import android.widget.Toast

import com.samsung.android.game.gametools.R
import com.samsung.android.game.gametools.common.extenstions.getNotificationManager
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.BackgroundHandler
import com.samsung.android.game.gametools.common.utility.GSON
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.common.utility.SettingsObserver
import com.samsung.android.game.gametools.common.utility.ToastUtil
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity

/**
 * Enable/disable DnD mode 'With Priority'.
 *
 * @see com.samsung.android.game.gametools.R.string.DREAM_GH_OPT_PRIORITY_MODE
 */
object DnDModeManager {
	private const val TAG = "DnDModeManager"
	private const val RULE_SUMMARY = "SolteZo Zen Rule"

	/**
	 * Last zen_mode state seen as on; the observer compares each new reading with it to detect an
	 * on to off change.
	 */
	@Volatile private var isZenModeEnabled = false
	/**
	 * Makes onChange a no-op after unregisterObserver and stops the observer from being registered
	 * twice.
	 */
	@Volatile private var isObserverRegistered = false

	/**
	 * Kept from enable because the observer callback receives no context but needs one to read
	 * settings and show a toast.
	 */
	@Volatile private var context: Context? = null

	@Volatile private var ruleOwner: ComponentName? = null
	@Volatile private var rule: AutomaticZenRule? = null
	@Volatile private var ruleId: String? = null
	/**
	 * Used both in the rule definition and in the Condition passed to setAutomaticZenRuleState.
	 */
	private val conditionId by lazy {
		Uri.Builder().scheme("scheme")//TODO: it is used for uri. Maybe it should be informative.
				.build()
	}

	private val policy by lazy {
		ZenPolicy.Builder().build()
	}

	/**
	 * Alarms and media may break through, conversations may not, and full-screen, ambient, list,
	 * peek, status bar, badge and light effects are suppressed.
	 */
	private val priorityModePolicy by lazy {
		NotificationManager.Policy(
				NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS or
						NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA,
				NotificationManager.Policy.PRIORITY_SENDERS_ANY,
				NotificationManager.Policy.PRIORITY_SENDERS_ANY,
				NotificationManager.Policy.SUPPRESSED_EFFECT_FULL_SCREEN_INTENT
						or NotificationManager.Policy.SUPPRESSED_EFFECT_AMBIENT
						or NotificationManager.Policy.SUPPRESSED_EFFECT_NOTIFICATION_LIST
						or NotificationManager.Policy.SUPPRESSED_EFFECT_PEEK
						or NotificationManager.Policy.SUPPRESSED_EFFECT_STATUS_BAR
						or NotificationManager.Policy.SUPPRESSED_EFFECT_BADGE
						or NotificationManager.Policy.SUPPRESSED_EFFECT_LIGHTS,
				NotificationManager.Policy.CONVERSATION_SENDERS_NONE)
	}

	/**
	 * Callbacks run on the background handler's looper, not on the main thread.
	 */
	private val observer = object : ContentObserver(Handler(BackgroundHandler.get().looper)) {
		override fun onChange(selfChange: Boolean) {
			synchronized(this@DnDModeManager) {
				try {
					if(!isObserverRegistered) return
					val context = this@DnDModeManager.context ?: return

					val zenModeEnabled = getZenModeEnabled(context)
					if (this@DnDModeManager.isZenModeEnabled) {
						if (!zenModeEnabled) {//zen mode : on -> off
							TLog.u(TAG, "onChange : true -> false")
							// Zen mode was on and is now off, so the rule is switched back on at
							// once and a toast explains why.
							if (activateDND(context, rule, ruleId)) {//zen mode should be DND mode because it was ON before
								TLog.d(TAG, "Toast : Can't turn off Do not disturb while Priority mode is on.")
								ToastUtil.toast(context,
										context.getString(R.string.DREAM_GH_BODY_CANT_TURN_OFF_DO_NOT_DISTURB_WHILE_PRIORITY_MODE_IS_ON),
										Toast.LENGTH_SHORT)
							}
						}
					} else {
						if (zenModeEnabled) {//other zen mode  -> dnd mode
							TLog.u(TAG, "onChange : false -> true")
						}
					}
					// Stored on every callback, so an off to on change is only logged.
					this@DnDModeManager.isZenModeEnabled = zenModeEnabled
				} catch (e: Throwable) {
					TLog.e(e)
				}
			}
		}
	}

	@Synchronized
	fun enable(context: Context) {
		TLog.u(TAG, "enable")

		this.context = context

		val notificationManager : NotificationManager = context.getNotificationManager() ?: return

		// Creates the rule object if needed and adds it when no rules are returned; otherwise it
		// reuses the first returned rule's id.
		updateAutomaticZenRuleId(context)//add rule

		// If no rule or id could be obtained, no observer is registered and the policy is left
		// unchanged.
		if (rule != null && ruleId != null) {
			val isZenModeEnabled = getZenModeEnabled(context)
			TLog.u(TAG, "zen mode before register : $isZenModeEnabled")
			// Taken before the observer is registered, so the first callback compares against the
			// real prior state.
			this.isZenModeEnabled = isZenModeEnabled

			registerObserver(context)

			if (activateDND(context, rule, ruleId)) {
				// Backs up only when no restore is pending, so a repeated enable does not
				// overwrite the saved policy with priorityModePolicy.
				if (!SettingData.isNeedRestoreDnDNotificationPolicy(context)) backupNotificationPolicy(context, notificationManager.notificationPolicy)

				notificationManager.notificationPolicy = priorityModePolicy
			}
		}
	}

	@Synchronized
	fun disable(context: Context) {
		TLog.u(TAG, "disable")
		try {
			val notificationManager : NotificationManager = context.getNotificationManager() ?: return

			// Cleared, and the observer removed, before the rule is removed, so the zen_mode
			// change that follows is not answered by re-activating the rule.
			isZenModeEnabled = false
			unregisterObserver(context)

			// Finds a rule left from an earlier enable even when ruleId is null; if none is
			// returned, this call adds one, which is removed just below.
			updateAutomaticZenRuleId(context)//find rule

			ruleId?.let {
				notificationManager.removeAutomaticZenRule(it) //remove rule
				TLog.u(TAG, "removeAutomaticZenRule: $it")

				rule = null
				ruleId = null
			}

			// The flag is cleared after restoring, so a later enable takes a fresh backup.
			loadNotificationPolicyBackUp(context)?.let {
				notificationManager.notificationPolicy = it
				SettingData.setNeedRestoreDnDNotificationPolicy(context, false)
			}
		} catch (e: Throwable) {
			TLog.e(e)
		}
	}

	fun isPermissionGranted(context: Context): Boolean {
		val notificationManager : NotificationManager = context.getNotificationManager() ?: return false
		return notificationManager.isNotificationPolicyAccessGranted
	}

	private fun updateAutomaticZenRuleId(context: Context) {
		val notificationManager : NotificationManager = context.getNotificationManager() ?: return

		if (ruleOwner == null) {
			ruleOwner = ComponentName(context, SettingSolteZoMainActivity::class.java)
		}

		if (rule == null) {
			rule = AutomaticZenRule(
					"${context.getString(R.string.DREAM_GH_OPT_PRIORITY_MODE)}",
					ruleOwner,
					ruleOwner,
					conditionId,
					policy,
					NotificationManager.INTERRUPTION_FILTER_PRIORITY,
					true)
		}

		//Check if rule already exists.
		val rules = notificationManager.automaticZenRules

		// automaticZenRules holds only the calling app's rules, keyed by id.
		ruleId = when (rules.size == 0) {
			//No rule registered.
			true -> {
				TLog.u(TAG, "add new AutomaticZenRule")
				notificationManager.addAutomaticZenRule(rule)
			}

			//Rule already exists.
			false -> {
				//TODO: find appropriate one from rule map.
				rules.asSequence().firstOrNull()?.let { rule ->
					val ruleId = rule.key ?: return@let null
					TLog.u(TAG, "ruleId already exists : $ruleId")
					ruleId
				}
			}
		}

		TLog.u(TAG, "updateAutomaticZenRuleId : $ruleId")
	}

	/**
	 * Returns true only when rule, id and notification manager are all present. The rule is pushed
	 * with updateAutomaticZenRule, then switched on with a STATE_TRUE condition.
	 */
	private fun activateDND(context: Context, rule: AutomaticZenRule?, ruleId: String?): Boolean {

		//Check : rule was registered successfully?
		if (rule == null || ruleId == null) {
			return false
		}

		TLog.u(TAG, "activateDND : $ruleId")

		val notificationManager : NotificationManager = context.getNotificationManager() ?: return false

		//activate rule
		notificationManager.updateAutomaticZenRule(ruleId, rule)

		// Set the state to TRUE to activate this rule
		notificationManager.setAutomaticZenRuleState(ruleId, Condition(
				conditionId, RULE_SUMMARY, Condition.STATE_TRUE))

		return true
	}

	private fun backupNotificationPolicy(context: Context, policy: NotificationManager.Policy?) {
		policy ?: return
		try {
			GSON.instance.toJson(policy).also {
				SettingData.setDnDNotificationPolicyBackUp(context, it)
				TLog.u(TAG, "backupNotificationPolicy : $it")
			}
		} catch (e: Throwable) {
			TLog.e(e)
		}
		// Set even when serialisation threw; loadNotificationPolicyBackUp then returns null
		// because no JSON was stored.
		SettingData.setNeedRestoreDnDNotificationPolicy(context, true)
	}

	/**
	 * Returns null when no restore is pending, no JSON is stored, or parsing throws; a parse
	 * failure also clears the flag, so the same backup is not tried again.
	 */
	private fun loadNotificationPolicyBackUp(context: Context): NotificationManager.Policy? {
		if (!SettingData.isNeedRestoreDnDNotificationPolicy(context)) return null
		val json = SettingData.getDnDNotificationPolicyBackUp(context)
		json ?: run {
			TLog.u(TAG, "have not been restored.")
			return null
		}
		return try {
			TLog.u(TAG, "loadNotificationPolicyBackUp : $json")
			GSON.instance.fromJson(json, NotificationManager.Policy::class.java)
		} catch (e: Throwable) {
			TLog.e(e)
			SettingData.setNeedRestoreDnDNotificationPolicy(context, false)
			null
		}
	}

	private fun registerObserver(context: Context) {
		if (isObserverRegistered) return
		TLog.u(TAG, "registerObserver")
		SettingsObserver.Global.register(context, "zen_mode", observer)
		isObserverRegistered = true
	}

	private fun unregisterObserver(context: Context) {
		if (!isObserverRegistered) return
		TLog.u(TAG, "unregisterObserver")
		SettingsObserver.unregister(context, observer)
		isObserverRegistered = false
	}

	/**
	 * A missing setting reads as 0, which counts as off.
	 */
	private fun getZenModeEnabled(context: Context): Boolean {
		//value 0 means DnD mode(zen mode) is OFF.
		return Settings.Global.getInt(context.contentResolver, "zen_mode", 0) != 0
	}
}
