package com.samsung.android.game.gametools.common.extenstions

import android.content.Context
import android.hardware.display.DisplayManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.Display

/** The subscriber id (IMSI) of the SIM that carries mobile data; throws without the phone-state permission. */
fun getDataSimSubscriberId(context: Context): String? =
    context.getSystemService(TelephonyManager::class.java)
        ?.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId())
        ?.subscriberId

/** The first display of the desktop (DeX) category, or null when none is connected. */
fun getDesktopDisplay(context: Context): Display? =
    context.getSystemService(DisplayManager::class.java)
        ?.getDisplays("com.samsung.android.hardware.display.category.DESKTOP")
        ?.firstOrNull()
