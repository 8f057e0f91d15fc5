/*
 * Builds timestamped file names for saved photos, and fetches or creates an AES key held in the
 * Android Keystore. The two functions are independent and share no state.
 */
package app.intent

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.log.LogUtil
import app.ui.style.getLocale
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Date
import java.util.TimeZone
import org.apache.commons.lang3.time.FastDateFormat
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * File names for saved photos and the Keystore key.
 */
object PhotoFileUtil{
@JvmStatic
fun buildFileName(fileType: Int, context: Context, albumName: String): String {
        // Only fileType 1 selects HEIC, and every other value falls back to JPEG.
        val isHeic = fileType == 1
        val ext = if (isHeic) ".heic" else ".jpg"
        val locale = getLocale(context)
        val zone = TimeZone.getDefault()
        // One shared formatter per pattern, time zone and locale. The name has one-second
        // resolution, so two calls within the same second give the same name.
        val time = FastDateFormat.getInstance("yyyy-MM-dd-HH-mm-ss", zone, locale).format(Date())
        // The album name is prepended with no separator of its own. The underscore, timestamp and
        // extension come from LogUtil.concat.
        return albumName + LogUtil.concat("_", time, ext)
    }
// Keep a single key in the Keystore
@JvmStatic
@Throws(
    IOException::class,
    InvalidAlgorithmParameterException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
    UnrecoverableKeyException::class,
    CertificateException::class
)
fun getOrCreateKey(keyAlias: String): SecretKey {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    // An AndroidKeyStore instance must be loaded, here with no parameters, before aliases can be
    // queried.
    keyStore.load(null)
    if (keyStore.containsAlias(keyAlias)) {
        // The cast throws ClassCastException if the alias holds a key that is not a SecretKey.
        return keyStore.getKey(keyAlias, null) as SecretKey
    }

    val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
    // CBC with PKCS7 padding. Because randomized encryption is not required, callers may supply
    // their own IV when encrypting.
    val spec = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .setRandomizedEncryptionRequired(false)
        .build()
    // getInstanceStrong throws NoSuchAlgorithmException when no strong random source is available,
    // which is one of the declared exceptions.
    keyGen.init(spec, SecureRandom.getInstanceStrong())
    return keyGen.generateKey()
}

}
