/*
 * Looks up gamepad and streaming-app package names in a policy content provider, reading rows of
 * category, item, data1 and data2 through one shared URI and projection. Each public method first
 * checks SCPM.isAvailable, then walks the whole cursor and filters rows by category or by vendor
 * and product IDs, ignoring case. Any thrown error is logged, and the method falls back to an
 * empty or default result, so callers never see an exception.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.net.Uri
import com.samsung.android.game.gametools.common.extenstions.equalsIgnoreCase
import com.samsung.android.game.gametools.common.logger.TLog

class XCloudSCPM(val context: Context) {
    private val authority = "com.samsung.android.sm.policy"
    private val scpmName by lazy { "cloudgamepadinfo" }
    private val categoryGalaxyStore by lazy { "gamepadinfo" }
    private val categoryAlternative by lazy { "alternative" }

    private val authorityUri by lazy { Uri.parse("content://$authority") }
    private val policyTable by lazy { "policy_item/$scpmName" }
    private val policyUri by lazy { Uri.withAppendedPath(authorityUri, policyTable) }
    private val policyProjection by lazy { arrayOf("category", "item", "data1", "data2") }

    /**
     * These positions follow the order of policyProjection: 0 is category, 1 is item (the package
     * name), 2 is data1 (the vendor ID) and 3 is data2 (the product ID). Reordering the projection
     * means changing these too.
     */
    private var categoryIndex = 0
    private val packageNameIndex = 1
    private val vidIndex = 2
    private val pidIndex = 3

    /**
     * Returns the item of the first row whose data1 and data2 match vid and pid and whose category
     * is gamepadinfo, all compared ignoring case. For example, vid "abc" matches a stored "ABC".
     * An unavailable provider, a null cursor, no match or an error all give an empty string.
     */
    fun getXCloudPackageName(vid: String, pid: String): String {
        try {
            if (!SCPM.isAvailable(context)) {
                return ""
            }

            context.contentResolver.query(policyUri, policyProjection, null, null, null)
                ?.use { cursor ->
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            if (vid.equalsIgnoreCase(cursor.getString(vidIndex)) &&
                                pid.equalsIgnoreCase(cursor.getString(pidIndex)) &&
                                categoryGalaxyStore.equalsIgnoreCase(cursor.getString(categoryIndex))
                            ) {
                                // Returning from inside use still closes the cursor.
                                return cursor.getString(packageNameIndex)
                            }
                        }
                    }
                }
        } catch (e: Throwable) {
            TLog.e(e)
        }

        return ""
    }

    /**
     * Collects the item of every row in the alternative category, then appends the two fixed
     * package names. With no provider, the list holds just those two. Duplicates are kept because
     * this is a list.
     */
    fun getXCloudAlternatives(): List<String> {
        val packageNames = mutableListOf<String>()
        try {
            if (SCPM.isAvailable(context)) {
                context.contentResolver.query(policyUri, policyProjection, null, null, null)
                    ?.use { cursor ->
                        if (cursor.count > 0) {
                            while (cursor.moveToNext()) {
                                val category = cursor.getString(categoryIndex)
                                if (categoryAlternative.equalsIgnoreCase(category)) {
                                    packageNames.add(cursor.getString(packageNameIndex))
                                }
                            }
                        }
                    }
            }
        } catch (e: Throwable) {
            TLog.e(e)
            // On error, the rows gathered so far are returned without the two fixed names.
            return packageNames
        }

        packageNames.add(PACKAGE_NAME_XCLOUD_CTA)
        packageNames.add(PACKAGE_NAME_XCLOUD_BETA)

        return packageNames
    }

    /**
     * Starts from the two fixed names and adds the item of every row, whatever its category. The
     * set drops repeats, so a row listing a fixed name adds nothing.
     */
    fun getAllXCloudPackageNames(): Set<String> {
        val packageNames = mutableSetOf<String>()

        packageNames.add(PACKAGE_NAME_XCLOUD_CTA)
        packageNames.add(PACKAGE_NAME_XCLOUD_BETA)

        try {
            if (!SCPM.isAvailable(context)) {
                return packageNames
            }

            context.contentResolver.query(policyUri, policyProjection, null, null, null)
                ?.use { cursor ->
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            packageNames.add(cursor.getString(packageNameIndex))
                        }
                    }
                }
        } catch (e: Throwable) {
            TLog.e(e)
        }

        return packageNames
    }

    companion object {
        private const val PACKAGE_NAME_XCLOUD_CTA = "com.microsoft.xcloud.cta"
        private const val PACKAGE_NAME_XCLOUD_BETA = "com.gamepass.beta.internal"
    }
}
