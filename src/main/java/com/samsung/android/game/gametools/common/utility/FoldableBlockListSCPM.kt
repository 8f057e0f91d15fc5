/*
 * Reads a policy content provider and returns the values in the category column of every row whose
 * data1 is "displayCompat" and whose data2 is "b". An empty set comes back when SCPM reports the
 * provider unavailable, when the query returns null, or when any error is thrown.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.net.Uri
import com.samsung.android.game.gametools.common.logger.TLog

class FoldableBlockListSCPM(val context: Context) {
    private val authority = "com.samsung.android.sm.policy"
    private val scpmName by lazy { "FoldablePackagePolicy" }

    private val authorityUri by lazy { Uri.parse("content://$authority") }
    private val policyTable by lazy { "policy_item/$scpmName" }
    private val policyUri by lazy { Uri.withAppendedPath(authorityUri, policyTable) }

    private val policyProjection by lazy {
        arrayOf(
            "category",
            "data1",
            "data2"
        )
    }

    /**
     * Positions in policyProjection: 0 is category, 1 is data1 and 2 is data2.
     */
    private val policyIndex = 1
    private val valueIndex = 2
    private var packageNameIndex = 0

    fun getPopUpViewBlockListPackageNames(): MutableSet<String> {
        val blockList = mutableSetOf<String>()
        try {
            if (!SCPM.isAvailable(context)) {
                return blockList
            }

            val cursor = context.contentResolver.query(policyUri, policyProjection, null, null, null) ?: return blockList

            cursor.use {
                if (it.count > 0) {
                    while (it.moveToNext()) {
                        // A name found on several matching rows is kept only once, since the
                        // result is a set.
                        if (it.getString(policyIndex) == POLICY_DISPLAY_COMPAT && it.getString(valueIndex) == VALUE_BLOCK_LIST) {
                            blockList.add(it.getString(packageNameIndex))
                        }
                    }
                }
            }

        } catch (t: Throwable) {
            TLog.e(t)
        }

        return blockList
    }

    companion object {
        private const val POLICY_DISPLAY_COMPAT = "displayCompat"
        private const val VALUE_BLOCK_LIST = "b"
    }
}
