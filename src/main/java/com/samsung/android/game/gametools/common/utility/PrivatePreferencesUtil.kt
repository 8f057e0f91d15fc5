package com.samsung.android.game.gametools.common.utility

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.samsung.android.game.gametools.common.functions.getSecretKey
import com.samsung.android.game.gametools.common.logger.TLog
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Stores strings in the "secure" preferences file as the header followed by Base64 ciphertext;
 * encrypt and decrypt must share transformation, key alias and IV.
 */
object PrivatePreferencesUtil {

    private val TAG: String by lazy {
        PrivatePreferencesUtil::class.java.simpleName
    }

    private val UTF8: String by lazy {
        "utf-8"
    }

    private val TRANSFORMATION: String by lazy {
        "AES/CBC/PKCS7PADDING"
    }

    private val ENCRYPTION_HEADER: String by lazy {
        "GT_ENCRYPT_V2"
    }

    private val SECURE_PREFERENCE_NAME: String by lazy {
        "secure"
    }

    private val ivParameterSpec: IvParameterSpec by lazy {
        // To make it simple...just a 16 byte long IV of predefined values.
        IvParameterSpec(ByteArray(16))
    }

    /**
     * Thrown by decrypt when a stored value lacks the header; getSecureString catches it, removes
     * the key and returns null.
     */
    class EncryptionHeaderNotFoundedException(reason: String) : Exception(reason)

    /**
     * Set on first use and reused afterwards, whatever Context later calls pass.
     */
    private var secureSharedPrefs: SharedPreferences? = null

    /**
     *  Put plain string value to SharedPreferences as encrypted form with pre-defined key.<br>
     *  The key aliased to 'ENCRYPTION_HEADER' constant value for encryption and decryption.<br>
     *  The encrypted value consists of an encryption header('ENCRYPTION_HEADER') and base64 string.<br>
     *  NOTE: Given value must be null or simple plain string which is not encrypted.
     *
     * @param context : To access the shared preferences.
     * @param key : To access to the encrypted value.
     * @param value : Plain string object to be inserted
     *
     */
    fun putSecureString(context: Context, key: String, value: String?) {
        try {
            // A null value encrypts to null, and putting null removes the key; on any failure
            // nothing is written.
            putString(context, key, encrypt(value))
        } catch (e: Exception) {
            TLog.e(TAG, e)
        }
    }

    /**
     *  Get decrypted string value from SharedPreferences as plain string form with pre-defined key.<br>
     *  The key aliased to 'ENCRYPTION_HEADER' constant value for decryption.<br>
     *  The returned values are null or a plain string which is decrypted from encrypted value.<br>
     *
     * @param context : To access the shared preferences.
     * @param key : To access to the encrypted value.
     *
     * @return : Plain string value.
     */
    fun getSecureString(context: Context, key: String, defaultRet: String?): String? {
        // defaultRet also goes through decrypt, so only null or an encrypted default survives; a
        // plain default lands in the catch.
        return try {
            decrypt(getString(context, key, defaultRet))
        } catch (e: Exception) {
            TLog.e(TAG, e.toString())
            // Any decryption failure deletes the entry, so the next read sees it absent.
            remove(context, key)
            null
        }
    }

    /**
     *  Check if the key is included from shared preferences or not.
     *
     * @param context : To access the shared preferences.
     * @param key : To access to the encrypted value.
     *
     * @return : True if the key is included from shared preferences's key set.
     */
    fun contains(context: Context, key: String) : Boolean {
        return getSharedPrefs(context).contains(key)
    }

    /**
     *  Remove value with key from shared preferences.
     *
     * @param context : To access the shared preferences.
     * @param key : To access to the encrypted value.
     *
     */
    fun remove(context: Context, key: String) {
        getSharedPrefs(context).edit().remove(key).apply()
    }

    fun clear(context: Context) {
        getSharedPrefs(context).edit().clear().apply()
    }

    /**
     * Internal part starting from here.
     */
    private fun getSharedPrefs(context: Context): SharedPreferences {
        if (secureSharedPrefs == null) {
            secureSharedPrefs = context.getSharedPreferences(SECURE_PREFERENCE_NAME, Context.MODE_PRIVATE)
        }

        // Non-null because the check above assigns it.
        return secureSharedPrefs!!
    }

    private fun putString(context: Context, key: String, value: String?) {
        getSharedPrefs(context).edit().putString(key, value).apply()
    }



    private fun getString(context: Context, key: String, defaultValue: String?): String? {
        var value = defaultValue
        try {
            // Reading a key stored with another type throws, and the caught exception leaves
            // defaultValue in place.
            value = getSharedPrefs(context).getString(key, defaultValue)
            } catch (e: RuntimeException){
            TLog.e(TAG, e)
        }
        return value
    }

    private fun encrypt(value: String?): String? {
        if (value != null) {
            val cipherEnc = Cipher.getInstance(TRANSFORMATION)
            cipherEnc.init(Cipher.ENCRYPT_MODE, getSecretKey(ENCRYPTION_HEADER), ivParameterSpec)

            // Example: a 5-byte UTF-8 value pads to one 16-byte block, giving 24 Base64 characters
            // after the header.
            return "$ENCRYPTION_HEADER${String(Base64.encode(cipherEnc.doFinal(value.toByteArray(charset(UTF8))),
                    Base64.NO_WRAP), StandardCharsets.UTF_8)}"
        }

        return null
    }

    private fun decrypt(value: String?): String? {
        if (value is String) {
            // Base64 has no '_', so the header cannot occur inside the payload; contains and
            // replace therefore only match the added header.
            if (value.contains(ENCRYPTION_HEADER)) {
                try {
                    // DEFAULT decoding also accepts the NO_WRAP output written by encrypt.
                    val arrayEnc = Base64.decode(value.replace(ENCRYPTION_HEADER, ""), Base64.DEFAULT)

                    val secretKey: SecretKey = getSecretKey(ENCRYPTION_HEADER)
                    val cipherDec = Cipher.getInstance(TRANSFORMATION)
                    cipherDec.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)

                    val byteDecrypted = cipherDec.doFinal(arrayEnc)
                    return String(byteDecrypted, Charset.forName(UTF8))
                } catch (err: Exception) {
                    // Bad Base64, a different key or bad padding all surface as this single
                    // exception type.
                    throw UnsupportedEncodingException("Decryption failed. Improper encryption data had been founded.")
                }

            } else {
                throw EncryptionHeaderNotFoundedException("Decryption failed. Encryption header not founded")
            }
        }

        return null
    }
}
