// Library internals R8 merged into DataHolder, moved out as they were: no current caller constructs these kinds (kept excluded).
package app.database

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

class DataHolderLibraryCases(val primary: Any?, var secondary: Any?) :
    t.R0_2,
    T7.A_2,
    Z.d_2,
    H6.a_2,
    w8.e {

    companion object {
        // Writes each name as a quoted, escaped JSON string and collects the resulting byte strings.
        @JvmStatic
        fun toJsonArray(vararg strings: String): DataHolder {
            try {
                val byteStrings = arrayOfNulls<Z8.c_2>(strings.size)
                val buffer = Z8.a_2()
                for (index in strings.indices) {
                    val value = strings[index]
                    val replacements = M2.b_2.o
                    // 34 is the double-quote character that opens and closes each string.
                    buffer.x(34)
                    val length = value.length
                    var last = 0
                    for (position in 0 until length) {
                        val character = value[position]
                        val replacement: String
                        if (character < '\u0080') {
                            // A null table entry means the ASCII character is copied unchanged.
                            replacement = replacements[character.code] ?: continue
                        } else if (character == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (character != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // Unescaped runs are copied in one call, from the end of the previous
                        // escape up to this character.
                        if (last < position) {
                            buffer.A(value, last, position)
                        }
                        buffer.A(replacement, 0, replacement.length)
                        last = position + 1
                    }
                    if (last < length) {
                        buffer.A(value, last, length)
                    }
                    buffer.x(34)
                    buffer.f()
                    // Reading back the buffered bytes is treated as unable to fail, so any
                    // EOFException becomes an AssertionError.
                    val bytes = try {
                        buffer.i(buffer.l)
                    } catch (e: EOFException) {
                        throw AssertionError(e)
                    }
                    byteStrings[index] = Z8.c_2(bytes)
                }
                // The vararg array is copied so later writes by the caller cannot change the
                // stored names.
                val names = strings.clone()
                val options = Z8.f_2.f(byteStrings)
                return DataHolder(names, options)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun addConstants(file: g4.f_2, constant: j4.a_2) {
            // Nested arrays are flattened depth-first, so only their leaf elements reach `file.a`,
            // in element order, and the array itself is never added.
            if (constant is j4.c_2) {
                val list = constant.k
                val length = list.l.size
                for (index in 0 until length) {
                    addConstants(file, list.e(index) as j4.a_2)
                }
                return
            }
            file.a(constant)
        }

        @JvmStatic
        fun countNodeType(constant: j4.a_2): Int {
            if (constant is j4.e) {
                return 0
            }
            if (constant is j4.s_2) {
                return 2
            }
            if (constant is j4.f_2) {
                return 3
            }
            if (constant is j4.j) {
                return 4
            }
            if (constant is j4.o_2) {
                return 6
            }
            if (constant is j4.i_2) {
                return 16
            }
            if (constant is j4.g_2) {
                return 17
            }
            if (constant is j4.t_2) {
                return 23
            }
            if (constant is j4.u_2) {
                return 24
            }
            if (constant is j4.h_2) {
                return 25
            }
            if (constant is j4.q_2) {
                return 26
            }
            if (constant is j4.c_2) {
                return 28
            }
            if (constant is j4.k_2) {
                return 30
            }
            if (constant !is j4.d_2) {
                throw RuntimeException("Shouldn't happen")
            }
            return 31
        }

        @JvmStatic
        fun computeFeatureCount(list: List<*>): A8.L_2 = if (list.isEmpty()) A8.L_2.m else A8.L_2(list)

        private fun initialPrimary(kind: Int): Any = when (kind) {
            5 -> x8.d_2(10)
            6 -> LinkedHashMap<Any?, Any?>()
            16 -> com.bumptech.glide.util.LruCache<Any, Any>(1000L)
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }

        private fun initialSecondary(kind: Int): Any = when (kind) {
            5 -> T1.G0_2(16)
            6 -> LinkedHashMap<Any?, Any?>()
            16 -> o3.c_2.a(10, x8.d_2(21))
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }

    fun computeCachedHash(key: com.bumptech.glide.load.Key): String {
        var s: String?
        synchronized(primary as com.bumptech.glide.util.LruCache<*, *>) {
            s = (primary as com.bumptech.glide.util.LruCache<Any, Any>).get(key) as String?
        }
        if (s == null) {
            val container = (secondary as g1.g_2).c() as V2.g_2
            try {
                key.updateDiskCacheKey(container.k)
                val bytes = container.k.digest()
                val chars = n3.m_2.b
                // The hex buffer is shared, so it is filled and copied into a String under its
                // lock. A byte 0xAB uses hexChars[10] and then hexChars[11].
                synchronized(chars) {
                    for (index in bytes.indices) {
                        val value = bytes[index]
                        val position = index * 2
                        val hexChars = n3.m_2.a
                        chars[position] = hexChars[(value.toInt() and 0xff) ushr 4]
                        chars[position + 1] = hexChars[value.toInt() and 0xf]
                    }
                    s = String(chars)
                }
            } finally {
                (secondary as g1.g_2).b(container)
            }
        }
        synchronized(primary as com.bumptech.glide.util.LruCache<*, *>) {
            (primary as com.bumptech.glide.util.LruCache<Any, Any>).put(key, s)
            return s!!
        }
    }

    fun getSavedStateProvider(): h2.d_2? {
        val registry = primary as j2.a_2
        synchronized(registry.c) {
            for (entry in registry.d.entries) {
                val key = entry.key as String
                val value = entry.value as h2.d_2?
                if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider" && value != null) {
                    return value
                }
            }
            return null
        }
    }

    fun insertLog(log: f6.a_2) {
        val writableDatabase = (primary as j6.a_2).writableDatabase
        val values = ContentValues()
        values.put("timestamp", log.b)
        values.put("data", log.c)
        values.put("logtype", T2.j.c(log.d))
        writableDatabase.insert("logs_v2", null, values)
    }

    fun isViewWithinBounds(view: View): Boolean {
        val flags = secondary as T1.H0_2
        val callback = primary as T1.I0_2
        val parentStart = callback.i()
        val parentEnd = callback.c()
        val childStart = callback.g(view)
        val childEnd = callback.k(view)
        flags.b = parentStart
        flags.c = parentEnd
        flags.d = childStart
        flags.e = childEnd
        flags.a = 24579
        return flags.a()
    }

    @Throws(IOException::class)
    fun lock() {
        val path = primary as String
        // A second call while the channel is held does nothing.
        if ((secondary as FileChannel?) == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                secondary = channel
                // The channel is stored before locking so the catch can close it if the lock
                // fails. FileOutputStream truncates the file, and lock() blocks until the lock is
                // granted.
                channel?.lock()
            } catch (e: Throwable) {
                (secondary as FileChannel?)?.close()
                secondary = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    fun registerSavedStateProvider(key: String, provider: h2.d_2) {
        val registry = primary as j2.a_2
        synchronized(registry.c) {
            // The check and the put share the lock, so two registrations with the same key cannot
            // both succeed.
            if (registry.d.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            registry.d.put(key, provider)
        }
    }

    fun runOnNextRecreation() {
        if (!(primary as j2.a_2).h) {
            throw IllegalStateException("Can not perform this action after onSaveInstanceState")
        }
        secondary = (secondary as h2.a_2?) ?: h2.a_2(this)
        // The default constructor is verified before the class name is queued, so a class that
        // cannot be recreated is never recorded.
        try {
            androidx.lifecycle.k_2::class.java.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class " + androidx.lifecycle.k_2::class.java.simpleName +
                    " must have default constructor in order to be automatically recreated",
                e,
            )
        }
        val provider = secondary as h2.a_2?
        if (provider != null) {
            val name = androidx.lifecycle.k_2::class.java.name
            (provider.b as LinkedHashSet<String>).add(name)
        }
    }

    fun queryLogs(query: String): LinkedBlockingQueue<f6.a_2> {
        val logs = secondary as LinkedBlockingQueue<f6.a_2>
        // The same queue instance is reused and cleared, so a previous result is emptied by the
        // next query.
        logs.clear()
        val cursor = (primary as j6.a_2).readableDatabase.rawQuery(query, null)
        while (cursor.moveToNext()) {
            val log = f6.a_2()
            log.a = cursor.getString(cursor.getColumnIndex("_id"))
            log.c = cursor.getString(cursor.getColumnIndex("data"))
            log.b = cursor.getLong(cursor.getColumnIndex("timestamp"))
            // Any logtype other than "dvc", including null, maps to 2.
            log.d = if (cursor.getString(cursor.getColumnIndex("logtype")) == "dvc") 1 else 2
            logs.add(log)
        }
        cursor.close()
        return logs
    }

    // Encodes an array value: a ULEB128 size followed by each element's type byte and payload.
    fun writeMessage(array: j4.c_2, annotate: Boolean) {
        val out = secondary as l4.b_2
        val annotates = annotate && out.d()
        val list = array.k
        val length = list.l.size
        if (annotates) {
            out.b("  size: " + SharedUtils.toHex(length))
        }
        out.m(length)
        for (index in 0 until length) {
            val constant = list.e(index) as j4.a_2
            if (annotates) {
                out.b(
                    StringBuilder("  [").append(Integer.toHexString(index)).append("] ")
                        .append(if (countNodeType(constant) == 30) "null" else constant.f() + " " + constant.a())
                        .toString(),
                )
            }
            val file = primary as g4.f_2
            val type = countNodeType(constant)
            when (type) {
                0, 2, 4, 6 -> {
                    var value = (constant as j4.n_2).i()
                    // Minimal signed length: the sign is XORed away so leading sign bits don't
                    // count, and 72 = 64 + 7 rounds up to whole bytes. 0 and -1 take 1 byte, 127
                    // takes 1 byte, and 128 takes 2 bytes (0x80 0x00) so its sign bit stays clear.
                    var size = (72 - java.lang.Long.numberOfLeadingZeros((value shr 63) xor value)) shr 3
                    // Header byte: the type tag sits in the low 5 bits and size-1 in the top 3.
                    // For type 4 with size 2 that is 4 | 32 = 0x24, so every tag must stay at or
                    // below 31.
                    out.i(type or ((size - 1) shl 5))
                    while (size > 0) {
                        // Bytes are written least significant first. The arithmetic shift is
                        // harmless because only `size` bytes are emitted.
                        out.i(value.toInt().toByte().toInt())
                        value = value shr 8
                        size--
                    }
                }
                3 -> writeUnsignedField(type, (constant as j4.n_2).i())
                // The 32-bit value is moved into the high half so the trailing-zero trimming in
                // writeLongField applies to it.
                16 -> writeLongField(type, (constant as j4.i_2).k.toLong() shl 32)
                17 -> writeLongField(type, (constant as j4.g_2).k)
                23 -> writeUnsignedField(type, file.e.l(constant as j4.t_2).toLong())
                24 -> writeUnsignedField(type, file.f.m(constant as j4.u_2).toLong())
                25 -> writeUnsignedField(type, file.h.l(constant as j4.h_2).toLong())
                26 -> writeUnsignedField(type, file.i.l(constant as j4.q_2).toLong())
                27 -> throw ClassCastException()
                // A nested array repeats the tag and size encoding, but is never annotated even
                // when the outer one is.
                28 -> {
                    out.i(type)
                    writeMessage(constant as j4.c_2, false)
                }
                29 -> {
                    out.i(type)
                    throw ClassCastException()
                }
                30 -> out.i(type)
                // The value travels in the header's top 3 bits, so no payload bytes follow.
                31 -> out.i(((constant as j4.d_2).k shl 5) or type)
                else -> throw RuntimeException("Shouldn't happen")
            }
        }
        if (annotates) {
            out.e()
        }
    }

    // Writes only the significant high-order bytes; trailing zero bytes are dropped.
    fun writeLongField(type: Int, value: Long) {
        val out = secondary as l4.b_2
        // Trailing zero bits are what get trimmed, so a value of 0 still rounds up to one byte.
        var bits = 64 - java.lang.Long.numberOfTrailingZeros(value)
        if (bits == 0) {
            bits = 1
        }
        bits += 7
        var size = bits shr 3
        // Drops the all-zero low bytes. For 0x3F80000000000000 there are 55 trailing zeros, so
        // size = 2 and shifted = 0x3F80, written as 0x80 and then 0x3F.
        var shifted = value shr (64 - size * 8)
        out.i(type or ((size - 1) shl 5))
        while (size > 0) {
            out.i(shifted.toInt().toByte().toInt())
            shifted = shifted shr 8
            size--
        }
    }

    // Writes the value as little-endian bytes without leading zero bytes.
    fun writeUnsignedField(type: Int, value: Long) {
        val out = secondary as l4.b_2
        var remaining = value
        // A value of 0 is 1 byte, 255 is 1 byte, and 256 is 2 bytes (0x00 0x01). A negative value
        // has no leading zeros and always takes 8 bytes.
        var bits = 64 - java.lang.Long.numberOfLeadingZeros(remaining)
        if (bits == 0) {
            bits = 1
        }
        bits += 7
        var size = bits shr 3
        out.i(type or ((size - 1) shl 5))
        while (size > 0) {
            out.i(remaining.toInt().toByte().toInt())
            remaining = remaining shr 8
            size--
        }
    }

    override fun a(key: Z.a_2, value: Any?): Any? = (primary as Function2<Any?, Any?, Any?>).invoke(key, value)

    fun consumeRestoredState(key: String): Bundle? {
        val registry = primary as j2.a_2
        if (!registry.g) {
            throw IllegalStateException(
                "You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state",
            )
        }
        val restored = registry.f ?: return null
        // Each key can be consumed once: it is removed after the read, and a second call returns
        // null.
        val bundle = if (restored.containsKey(key)) c4.a_2.s(restored, key) else null
        restored.remove(key)
        // Once every key has been consumed the bundle is dropped, so later calls return null right
        // away.
        if (restored.isEmpty) {
            registry.f = null
        }
        return bundle
    }

    override fun g(): Int = 0

    fun notifyFragmentPreAttached(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        // The parent fragment's manager is notified first, always with recursive set to true.
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentPreAttached(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentPreCreated(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val fragmentManager = primary as androidx.fragment.app.FragmentManager
        val hostContext = fragmentManager.w.p
        val parent = fragmentManager.y
        if (parent != null) {
            parent.n().o.notifyFragmentPreCreated(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentActivityCreated(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentActivityCreated(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentStarted(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentStarted(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun l(classId: j8.b_2): w8.d_2? {
        val finder = primary as K2.c_2
        val components = secondary as c8.e
        // No class was found, so the result is null.
        val kotlinClass = Z8.k_2.r(finder, classId, g8.e.g) ?: return null
        Q7.c_2.a(kotlinClass.a).equals(classId)
        return components.g(kotlinClass)
    }

    fun notifyFragmentResumed(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentResumed(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentPaused(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentPaused(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentStopped(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val fragmentManager = primary as androidx.fragment.app.FragmentManager
        val hostContext = fragmentManager.w.p
        val parent = fragmentManager.y
        if (parent != null) {
            parent.n().o.notifyFragmentStopped(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentSaveState(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentSaveState(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentViewDestroyed(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentViewDestroyed(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentSavedState(f: androidx.fragment.app.Fragment, bundle: Bundle?, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentSavedState(f, bundle, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun run() {
        val data = primary as MutableMap<Any?, Any?>?
        val sender = secondary as K4.d_2
        val enabled = K4.d_2.b(sender)
        val config = sender.d as Z5.a_2
        val context = sender.e_2 as Context
        if (!enabled) {
            return
        }
        // Below this value, sending needs agreement from `config`, and "pd" and "ps" are removed
        // before sending.
        if (710000000 > x7.a_2.o(context)) {
            if (!(config.c as K2.d_2).j0()) {
                m6.c_2.a("user do not agree")
                return
            }
            data!!.remove("pd")
            data.remove("ps")
        }
        if (data != null && !data.isEmpty()) {
            if (B7.C_2.c < 2) {
                if (TextUtils.isEmpty(null)) {
                    m6.c_2.a("did is empty")
                    return
                }
            }
            if ("pp" == data["t"]) {
                data.remove("t")
                val sharedPreferences = context.getSharedPreferences(m6.e.f("SAProperties"), 0)
                for (entry in data.entries) {
                    // An empty value deletes the stored property instead of writing an empty
                    // string.
                    if (TextUtils.isEmpty(entry.value as CharSequence?)) {
                        sharedPreferences.edit().remove(entry.key as String).apply()
                        continue
                    }
                    sharedPreferences.edit().putString(entry.key as String, entry.value as String).apply()
                }
                m6.g_2.l(context, config)
                return
            }
            if ("ev" == data["t"]) {
                val eventType = data["et"] as String?
                if (eventType != null && (eventType == "10" || eventType == "11")) {
                    val guid = context.getSharedPreferences(m6.e.f("SAProperties"), 0).getString("guid", "")
                    if (!TextUtils.isEmpty(guid)) {
                        val customDimensions = data["cd"] as String?
                        val map: MutableMap<String, String?>
                        if (TextUtils.isEmpty(customDimensions)) {
                            map = HashMap()
                        } else {
                            val parsed = HashMap<String, String?>()
                            // Entries are separated by \u0004, key and value by \u0005.
                            for (entry in customDimensions!!.split("\u0004").dropLastWhile { it.isEmpty() }) {
                                val parts = entry.split("\u0005").dropLastWhile { it.isEmpty() }
                                if (parts.size > 1) {
                                    parsed[parts[0]] = parts[1]
                                }
                            }
                            map = parsed
                        }
                        // The stored guid replaces any "guid" already present in the custom
                        // dimensions.
                        map["guid"] = guid
                        data["cd"] = m6.g_2.h(d6.a_2.i(map), 2)
                    }
                }
            }
            SharedUtils.obtainSender(sender.c as Application, B7.C_2.c, config).j(data)
            return
        }
        m6.c_2.a("Failure to send Logs : No data")
    }

    override fun s() {}

    fun notifyFragmentDetached(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentDetached(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentDestroyed(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentDestroyed(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentViewCreated(f: androidx.fragment.app.Fragment, view: View, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentViewCreated(f, view, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun notifyFragmentPreDetached(f: androidx.fragment.app.Fragment, recursive: Boolean) {
        val parent = (primary as androidx.fragment.app.FragmentManager).y
        if (parent != null) {
            parent.n().o.notifyFragmentPreDetached(f, true)
        }
        val iterator = (secondary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    // Returns the first child matching the preferred flags, otherwise the last one matching the acceptable flags.
    fun findViewInRange(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val flags = secondary as T1.H0_2
        val callback = primary as T1.I0_2
        val parentStart = callback.i()
        val parentEnd = callback.c()
        // toIndex is exclusive, and equal indices return null. "Last" acceptable means last in
        // iteration direction.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.h(index)
            val childStart = callback.g(child)
            val childEnd = callback.k(child)
            flags.b = parentStart
            flags.c = parentEnd
            flags.d = childStart
            flags.e = childEnd
            // A zero flag value skips that test.
            if (preferredFlags != 0) {
                flags.a = preferredFlags
                if (flags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags
                if (flags.a()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    fun recordMethodSignature(name: String, variant: String, block: Function1<Any?, Any?>) {
        val signatures = (secondary as S6.c_2).a
        val builder = b8.o_2(this, name, variant)
        block.invoke(builder)
        val className = primary as String
        val parameters = builder.b
        val parameterTypes = ArrayList<String>(parameters.size)
        for (parameter in parameters) {
            parameterTypes.add((parameter as Pair<*, *>).first as String)
        }
        val returnType = builder.c.k as String
        val descriptor = StringBuilder().append(name).append('(')
            .append(parameterTypes.joinToString("", transform = c8.q_2.k))
            .append(')').append(if (returnType.length > 1) "L$returnType;" else returnType).toString()
        val signature = "$className.$descriptor"
        val returnQualifiers = builder.c.l as b8.q_2
        val parameterQualifiers = ArrayList<b8.q_2>(parameters.size)
        for (parameter in parameters) {
            parameterQualifiers.add((parameter as Pair<*, *>).second as b8.q_2)
        }
        // A signature recorded again replaces the earlier entry.
        signatures.put(signature, b8.m_2(returnQualifiers, parameterQualifiers, builder.a))
    }

    constructor(fragmentManager: androidx.fragment.app.FragmentManager) : this(fragmentManager, CopyOnWriteArrayList<Any?>())

    constructor(registry: j2.a_2) : this(registry, null)

    constructor(context: Context) : this(j6.a_2(context, "SamsungAnalytics.db", null, 1), LinkedBlockingQueue<Any>()) {
        (primary as SQLiteOpenHelper).writableDatabase
            .execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)")
        (primary as SQLiteOpenHelper).writableDatabase.delete("logs_v2", "timestamp <= 5", null)
    }

    constructor(root: ConstraintLayout, composeView: ComposeView, scrollView: NestedScrollView) : this(root, composeView)

    /**
     * The lock file is the key plus ".lck". The channel stays null until lock() is called.
     */
    constructor(key: String) : this("$key.lck", null)

    constructor(file: g4.f_2?, out: l4.b_2?) : this(
        (file ?: throw NullPointerException("file == null")) as Any,
        out as Any?,
    )

    constructor(states: Map<*, *>) : this(states, null) {
        // Set after delegation because the value needs `this`.
        secondary = z8.k_2("Java nullability annotation states").c(A8.f_2(10, this))
    }

    /**
     * The flags start at 0, and each bounds test sets them before use.
     */
    constructor(callback: T1.I0_2) : this(callback, T1.H0_2().also { it.a = 0 })

    constructor(sender: K4.d_2, data: Map<*, *>) : this(data, sender)

    /**
     * positions needs at least as many entries as colors, and extra entries are ignored. Elements
     * that are not Int or Float throw.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) : this(
        IntArray(colors.size) { colors[it] as Int },
        FloatArray(colors.size) { positions[it] as Float },
    )

    /**
     * Two stops, at the start and the end.
     */
    constructor(startColor: Int, endColor: Int) : this(intArrayOf(startColor, endColor), floatArrayOf(0.0f, 1.0f))

    constructor(editText: EditText) : this(editText, C1.i_2(editText)) {
        editText.addTextChangedListener(secondary as C1.i_2)
        // Double-checked so the shared factory is built once across threads.
        if (C1.a_2.b == null) {
            synchronized(C1.a_2.a) {
                if (C1.a_2.b == null) {
                    val factory = C1.a_2()
                    try {
                        C1.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            C1.a_2::class.java.classLoader,
                        )
                    } catch (e: Throwable) {
                        // A missing watcher class is ignored.
                    }
                    // The factory is installed even when the class lookup failed.
                    C1.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(C1.a_2.b)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) : this(
        intArrayOf(startColor, centerColor, endColor),
        floatArrayOf(0.0f, 0.5f, 1.0f),
    )

    constructor(builder: S6.c_2, className: String) : this(className, builder)
}
