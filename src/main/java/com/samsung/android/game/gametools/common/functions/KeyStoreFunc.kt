/*
 * Returns the AES key stored under an alias in the Android Keystore, creating it on the first
 * request. Later calls with the same alias return that stored key. Keys made here are for
 * encryption and decryption with CBC and PKCS7 padding.
 */
package com.samsung.android.game.gametools.common.functions

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

private const val AndroidKeyStore = "AndroidKeyStore"

fun getSecretKey(keyAlias: String): SecretKey {
    val keyStore = KeyStore.getInstance(AndroidKeyStore)
    // The Android Keystore must be loaded, here with no parameters, before aliases can be queried
    // or keys read.
    keyStore.load(null)
    return if (keyStore.containsAlias(keyAlias)) {
        // Reuse the key stored under this alias
        keyStore.getKey(keyAlias, null) as SecretKey
    } else {
        // if you reach here, then a new key will be generated
        generateSecretKey(keyAlias)
    }
}

private fun generateSecretKey(keyAlias: String): SecretKey {
    val keyGenerator =
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore)
    // The alias given to the builder is the alias the key is stored under, so the next
    // getSecretKey call finds it.
    keyGenerator.init(
        KeyGenParameterSpec.Builder(keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setRandomizedEncryptionRequired(false)
            .build(),
        SecureRandom.getInstanceStrong()
    )
    // The key is created inside the Android Keystore and kept under the alias.
    return keyGenerator.generateKey()
}
