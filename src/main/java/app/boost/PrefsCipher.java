/*
 * Stores strings in a private SharedPreferences file in encrypted form. encrypt runs the
 * configured cipher with a key fetched or created under keyAlias and returns the alias followed by
 * the Base64 ciphertext; decrypt checks for that prefix, strips it and reverses the steps.
 * putSecureString and getSecureString wrap this around one SharedPreferences instance cached in a
 * static field. All algorithm settings come from lazily built ConfigSupplier values, read on first
 * use.
 */
package app.boost;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.error.AppException;
import app.intent.PhotoFileUtil;
import app.log.GameLog;

public abstract class PrefsCipher {
    public static final Lazy logTag = LazyKt.lazy(new ConfigSupplier(20));
    public static final Lazy charsetName = LazyKt.lazy(new ConfigSupplier(21));
    public static final Lazy cipherTransformation = LazyKt.lazy(new ConfigSupplier(22));
    public static final Lazy keyAlias = LazyKt.lazy(new ConfigSupplier(23));
    public static final Lazy prefsFileName = LazyKt.lazy(new ConfigSupplier(24));
    public static final Lazy ivSpec = LazyKt.lazy(new ConfigSupplier(25));
    /**
     * Set on the first getPrefs call and reused afterwards, whatever context later callers pass.
     */
    public static SharedPreferences prefs;

    /**
     * Null in gives null out. A value without the alias prefix throws AppException; any later
     * failure, in Base64 decoding, the key lookup or the cipher, becomes
     * UnsupportedEncodingException. Mode 2 is Cipher.DECRYPT_MODE.
     */
    public static String decrypt(String str) throws AppException, UnsupportedEncodingException {
        if (str != null) {
            Lazy lazy = keyAlias;
            // Encrypted values carry the key alias as a header
            if (!kotlin.text.StringsKt.startsWith(str, (String) lazy.getValue(), false)) {
                throw new AppException("Decryption failed. Encryption header not founded");
            }
            try {
                // replace removes every occurrence of the alias, not only the leading one, before
                // Base64 decoding.
                byte[] decode = Base64.decode(kotlin.text.StringsKt.replace(str, (String) lazy.getValue(), "", false), 0);
                SecretKey orCreateKey = PhotoFileUtil.getOrCreateKey((String) lazy.getValue());
                Cipher instance = Cipher.getInstance((String) cipherTransformation.getValue());
                instance.init(2, orCreateKey, (IvParameterSpec) ivSpec.getValue());
                byte[] doFinal = instance.doFinal(decode);
                Charset forName = Charset.forName((String) charsetName.getValue());
                return new String(doFinal, forName);
            } catch (Exception e) {
                throw new UnsupportedEncodingException("Decryption failed. Improper encryption data had been founded.");
            }
        }
        return null;
    }

    /**
     * Null in gives null out. Unlike decrypt, exceptions reach the caller unchanged. Mode 1 is
     * Cipher.ENCRYPT_MODE, and the key and IV settings match decrypt, so the two round-trip.
     */
    public static String encrypt(String str) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (str != null) {
            Cipher instance = Cipher.getInstance((String) cipherTransformation.getValue());
            Lazy lazy = keyAlias;
            instance.init(1, PhotoFileUtil.getOrCreateKey((String) lazy.getValue()), (IvParameterSpec) ivSpec.getValue());
            String str2 = (String) lazy.getValue();
            Charset forName = Charset.forName((String) charsetName.getValue());
            byte[] bytes = str.getBytes(forName);
            byte[] doFinal = instance.doFinal(bytes);
            byte[] encode = Base64.encode(doFinal, 2);
            Charset charset = StandardCharsets.UTF_8;
            return str2 + new String(encode, charset);
        }
        return null;
    }

    /**
     * A missing key returns null without touching storage. Any decrypt failure is logged, the
     * stored entry is removed and null is returned, so a corrupt value reads as absent from then
     * on.
     */
    public static String getSecureString(Context context, String str) {
        Lazy lazy = logTag;
        try {
            String str3;
            try {
                str3 = getPrefs(context).getString(str, null);
            } catch (RuntimeException e) {
                GameLog.errorWithThrowable((String) lazy.getValue(), e);
                str3 = null;
            }
            return decrypt(str3);
        } catch (Exception e2) {
            GameLog.errorWithTag((String) lazy.getValue(), e2.toString());
            getPrefs(context).edit().remove(str).apply();
            return null;
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            SharedPreferences sharedPreferences2 = context.getSharedPreferences((String) prefsFileName.getValue(), 0);
            prefs = sharedPreferences2;
            return sharedPreferences2;
        }
        return sharedPreferences;
    }

    /**
     * If encryption throws, only a log entry results and the stored value stays as it was. A null
     * value encrypts to null, and putString with null removes the key.
     */
    public static void putSecureString(Context context, String str, String str2) {
        try {
            String encrypt = encrypt(str2);
            getPrefs(context).edit().putString(str, encrypt).apply();
        } catch (Exception e) {
            GameLog.errorWithThrowable((String) logTag.getValue(), e);
        }
    }
}
