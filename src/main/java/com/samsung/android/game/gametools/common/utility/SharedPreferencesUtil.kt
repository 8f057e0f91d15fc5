/*
 * Reads and writes typed values in one private SharedPreferences file, opened lazily and cached in
 * the object so that every method shares the same instance. Writers use apply(), which returns
 * before the data reaches disk. Each getter falls back to the caller's default when the key is
 * missing or reading throws. Lists and sets are both stored as JSON array strings, so
 * getStringArray and getStringSet can read each other's data.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.SharedPreferences

import com.samsung.android.game.gametools.common.logger.TLog

import org.json.JSONArray

object SharedPreferencesUtil {
    private val TAG: String by lazy { SharedPreferencesUtil::class.java.simpleName }

    private const val DEFAULT_SHARED_PREFERENCE_NAME = "com.samsung.android.game.dalrovel_preferences"

    private var defaultSharedPrefs: SharedPreferences? = null

    /**
     * Later contexts are ignored until clearDefaultSharedPreferences drops the cache and the next
     * call opens the file again.
     */
    private fun getSharedPrefs(context: Context): SharedPreferences {
        return defaultSharedPrefs ?: context.getSharedPreferences(
            DEFAULT_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).also { defaultSharedPrefs = it }
    }

    fun contains(context: Context, key: String): Boolean {
        return getSharedPrefs(context).contains(key)
    }

    fun remove(context: Context, key: String) {
        getSharedPrefs(context).edit().remove(key).apply()
    }

    fun clear(context: Context) {
        getSharedPrefs(context).edit().clear().apply()
    }


    /**
     * Calls the blocking commit() on an editor with no changes, unlike the apply() used by every
     * writer here.
     */
    fun commit(context: Context) {
        try {
            getSharedPrefs(context).edit().commit()
        } catch (e: Throwable) {
            TLog.e(e)
        }
    }

    fun clearDefaultSharedPreferences() {
        defaultSharedPrefs = null
    }

    fun putString(context: Context, key: String, value: String?) {
        getSharedPrefs(context).edit().putString(key, value).apply()
    }

    /**
     * A RuntimeException, for example a ClassCastException when the key holds a non-string value,
     * is logged and defaultRet is returned.
     */
    fun getString(context: Context, key: String, defaultRet: String?): String? {
        var ret: String? = defaultRet
        try {
            return getSharedPrefs(context).getString(key, defaultRet)
        } catch (e: RuntimeException) {
            TLog.e(TAG, e)
        }
        return ret
    }

    fun putStringArray(context: Context, key: String, values: ArrayList<String>) {
        // An empty list stores null, which removes the key, so a later read gives an empty list.
        if (values.isNotEmpty()) {
            val jsonArray = JSONArray()
            run {
                for (i in 0 until values.size) {
                    jsonArray.put(values[i])
                }
            }
            putString(context, key, jsonArray.toString())
        } else {
            putString(context, key, null)
        }
    }

    fun getStringArray(context: Context, key: String,
        defaultRet: ArrayList<String>): ArrayList<String>
    {
        val ret: ArrayList<String> = getStringArray(context, key)
        // A missing key, a stored empty array and unparsable JSON all return defaultRet.
        return if ((ret.isNotEmpty())) ret else defaultRet
    }

    fun getStringArray(context: Context, key: String): ArrayList<String> {
        val ret = ArrayList<String>()
        val strVal = getString(context, key, null)
        if (strVal != null) {
            try {
                // Malformed JSON makes the constructor throw before anything is added, so the
                // result stays empty; the stored text ["a","b"] reads back as a list of a and b.
                val jsonArray = JSONArray(strVal)
                for (i in 0 until jsonArray.length()) {
                    ret.add(jsonArray.optString(i))
                }
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }
        return ret
    }

    // stored as a JSON array string
    fun putStringSet(context: Context, key: String, values: Set<String>) {
        if (values.isNotEmpty()) {
            val jsonArray = JSONArray()
            // The set's iteration order decides the array order, so setOf("x","y") is stored as
            // ["x","y"].
            for (value in values) {
                jsonArray.put(value)
            }
            putString(context, key, jsonArray.toString())
        } else {
            putString(context, key, null)
        }
    }

    fun getStringSet(context: Context, key: String): Set<String> {
        // mutableSetOf keeps insertion order and drops duplicates, so a stored ["a","a","b"] reads
        // back as {a, b}.
        val ret: MutableSet<String> = mutableSetOf()
        val strVal = getString(context, key, null)
        if (strVal != null) {
            try {
                val jsonArray = JSONArray(strVal)
                for (i in 0 until jsonArray.length()) {
                    ret.add(jsonArray.optString(i))
                }
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }
        return ret
    }

    fun putInt(context: Context, key: String, value: Int) {
        getSharedPrefs(context).edit().putInt(key, value).apply()
    }

    /**
     * Follows the same fallback as getString: a missing key or a value of another type gives
     * defaultRet. getLong, getBoolean and getFloat follow the same pattern.
     */
    fun getInt(context: Context, key: String, defaultRet: Int): Int {
        var ret: Int = defaultRet
        try {
            return getSharedPrefs(context).getInt(key, defaultRet)
        } catch (e: RuntimeException) {
            TLog.e(TAG, e)
        }
        return ret
    }

    fun putLong(context: Context, key: String, value: Long) {
        getSharedPrefs(context).edit().putLong(key, value).apply()
    }

    fun getLong(context: Context, key: String, defaultRet: Long): Long {
        var ret: Long = defaultRet
        try {
            return getSharedPrefs(context).getLong(key, defaultRet)
        } catch (e: RuntimeException) {
            TLog.e(TAG, e)
        }
        return ret
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        getSharedPrefs(context).edit().putBoolean(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defaultRet: Boolean): Boolean {
        var ret: Boolean = defaultRet
        try {
            return getSharedPrefs(context).getBoolean(key, defaultRet)
        } catch (e: RuntimeException) {
            TLog.e(TAG, e)
        }
        return ret
    }

    fun putFloat(context: Context, key: String, value: Float) {
        getSharedPrefs(context).edit().putFloat(key, value).apply()
    }

    fun getFloat(context: Context, key: String, defaultRet: Float): Float {
        var ret: Float = defaultRet
        try {
            return getSharedPrefs(context).getFloat(key, defaultRet)
        } catch (e: RuntimeException) {
            TLog.e(TAG, e)
        }
        return ret
    }
}
