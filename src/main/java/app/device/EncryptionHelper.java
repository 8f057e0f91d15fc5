/*
 * Encrypts and decrypts strings with AES/CBC/PKCS7, using a key from PhotoFileUtil.getOrCreateKey
 * under the alias "GT_ENCRYPT_V2" and a shared 16-byte IV. encrypt outputs the marker text
 * followed by no-wrap Base64 ciphertext. decrypt checks for the marker, strips it, Base64-decodes
 * the rest and decrypts. The two methods are inverses only while that alias resolves to the same
 * key. The securePrefs lazy opens the "secure" SharedPreferences on first use; the static methods
 * do not use it.
 */
package app.device;

import android.content.Context;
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

import app.error.AppException;
import kotlin.LazyKt;
import app.intent.PhotoFileUtil;

public final class EncryptionHelper {
   /**
    * Sixteen bytes matches the AES block size that CBC needs. Both directions must use this same
    * IV, or the first decrypted block comes out garbled.
    */
   public static final IvParameterSpec ZERO_IV = new IvParameterSpec(new byte[16]);
   public final kotlin.Lazy securePrefs;

   public EncryptionHelper(Context context) {
      // PrefsProvider type 0 selects the "secure" preferences file, which is opened on the first
      // getValue().
      this.securePrefs = LazyKt.lazy(new PrefsProvider(context, 0));
   }

   public static final String decrypt(String encryptedString) throws AppException, UnsupportedEncodingException {
      String result;
      // A null input returns null instead of throwing; any non-null input must contain the marker.
      if (encryptedString != null) {
         if (!kotlin.text.StringsKt.contains(encryptedString, "GT_ENCRYPT_V2", false)) {
            throw new AppException("Decryption failed. Encryption header not founded");
         }

         try {
            // replace removes every occurrence of the marker, not only the leading one. Base64
            // flag 0 is DEFAULT, which accepts the no-wrap output of encrypt.
            byte[] encryptedBytes = Base64.decode(kotlin.text.StringsKt.replace(encryptedString, "GT_ENCRYPT_V2", "", false), 0);
            SecretKey key = PhotoFileUtil.getOrCreateKey("GT_ENCRYPT_V2");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key, ZERO_IV);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            Charset charset = Charset.forName("utf-8");
            result = new String(decryptedBytes, charset);
         } catch (Exception e) {
            throw new UnsupportedEncodingException("Decryption failed. Improper encryption data had been founded.");
         }
      } else {
         result = null;
      }

      return result;
   }

   public static final String encrypt(String plainText) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
      // Mode 1 is Cipher.ENCRYPT_MODE. The key alias must match the one in decrypt so the output
      // can be read back.
      cipher.init(1, PhotoFileUtil.getOrCreateKey("GT_ENCRYPT_V2"), ZERO_IV);
      Charset charset = Charset.forName("utf-8");
      // plainText must be non-null, because getBytes is called on it directly.
      byte[] bytes = plainText.getBytes(charset);
      byte[] encryptedBytes = cipher.doFinal(bytes);
      // Flag 2 is Base64.NO_WRAP, so the text has no line breaks. Example: a 5-byte UTF-8
      // plaintext pads to one 16-byte block, which encodes to 24 Base64 characters after the
      // marker.
      byte[] encodedBytes = Base64.encode(encryptedBytes, 2);
      Charset charset2 = StandardCharsets.UTF_8;
      String encryptedString = "GT_ENCRYPT_V2" + new String(encodedBytes, charset2);
      return encryptedString;
   }
}
