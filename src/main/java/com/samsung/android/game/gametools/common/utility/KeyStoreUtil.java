/*
 * Returns an AES key kept in the Android Keystore under a caller-chosen alias, and creates the key
 * on first use. The same alias yields the same key on later calls, because the key lives in the
 * keystore rather than in this process.
 */
package com.samsung.android.game.gametools.common.utility;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import androidx.annotation.NonNull;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeyStoreUtil {

    private static final String AndroidKeyStore = "AndroidKeyStore";

    public static SecretKey getSecretKey(@NonNull String keyAlias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(AndroidKeyStore);
        // Before the keystore can be accessed, it must be loaded.
        keyStore.load(null);
        if (keyStore.containsAlias(keyAlias)) {
            return (SecretKey) keyStore.getKey(keyAlias, null);
        } else {
            return generateSecretKey(keyAlias);
        }
    }

    /**
     * The key may be used only to encrypt and decrypt, in CBC mode with PKCS#7 padding. Its
     * generation draws on the platform's strong SecureRandom.
     */
    private static SecretKey generateSecretKey(@NonNull String keyAlias) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore);
        keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false)
                .build(), SecureRandom.getInstanceStrong());
        return keyGenerator.generateKey();
    }
}
