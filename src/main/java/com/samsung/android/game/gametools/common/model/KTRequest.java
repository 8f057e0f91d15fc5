/*
 * Abstract base for network requests: each subclass implements request and reports through
 * ResponseCallback, while this class holds the context, the request type and a Bundle of
 * parameters read with the KEY_ constants. Static helpers encrypt a username for sending by
 * padding to 16 bytes, AES-CBC encrypting, Base64-encoding, XORing with a random string of the
 * same length and Base64-encoding again. decryptUsername reverses the Base64, XOR and AES steps
 * and parses the result as JSON. getUsedData asks the URSP service for one app's data usage
 * between two dates.
 */
package com.samsung.android.game.gametools.common.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.IUrspManager;
import android.os.Bundle;
import android.os.IBinder;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.ServiceGetter;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONObject;

public abstract class KTRequest {
    public interface ResponseCallback {
        public void onResponseSucceed(int type, JSONObject response, Bundle param);
        public void onResponseFailed(int type, int resultCode, Bundle param);
        public void onResponseExtraResult(int type, String response);
        public void onResponseWithException(int type, Exception e, Bundle param);
    }

    public static final String OPERATOR_STRING = "KT";
    static final String HTTP_STRING = "https://";
    static final boolean ENABLE_TEST_SERVER = false;

    public static final int PROTOCOL_VERSION = 2;
    public static final String KEY_USER_IMSI = "user_imsi";
    public static final String KEY_USER_MSISDN = "user_msisdn";
    public static final String KEY_USER_ACCESS_TOKEN = "user_access_token";
    public static final String KEY_BODY_KEY = "body_key";
    public static final String KEY_BODY_IV = "body_iv";
    public static final String KEY_PACKAGE_NAMES = "package_names";
    public static final String KEY_USER_KEY = "user_key";
    public static final String KEY_USER_IV = "user_iv";
    public static final String KEY_APN_LIFE_TIME_FROM = "apn_life_time_from";
    public static final String KEY_APN_LIFE_TIME_TO = "apn_life_time_to";
    public static final String KEY_STATUS_QUERY_TIMES = "status_query_times";
    public static final String KEY_STATUS_QUERY_IP = "status_query_ip";
    public static final String URSP_USER_KEY = "getUsernameKey";
    public static final String URSP_USER_IV = "getUsernameIV";
    public static final String URSP_BODY_KEY = "getJsonBodyKey";
    public static final String URSP_BODY_IV = "getJsonBodyIV";
    public static final int URSP_RULE_FOC = 1;

    public static final int ENCRYPTED_ACTIVATION = 0;
    public static final int ENCRYPTED_STATUS_CHECK = 1;
    public static final int ENCRYPTED_DEACTIONVATION = 2;

    public static final int DNS_QUERY = 3;
    public static final int DNS_QUERY_ERROR_NO_ADDRESS = 0;
    public static final int DNS_QUERY_ERROR_THREAD_TIMEOUT = 1;

    private static final String TAG = KTRequest.class.getSimpleName();

    /**
     * Bound on the first getUsedData call and reused afterward; stays null while the service
     * binder is unavailable.
     */
    private IUrspManager mUrspManager = null;

    private final int mRequestType;

    /**
     * Subclasses read pContext and pData directly; encryptUsername needs pData to hold
     * KEY_USER_KEY and KEY_USER_IV.
     */
    protected Context pContext;
    protected Bundle pData;

    public KTRequest( Context context, int type, Bundle data ) {
        mRequestType = type;
        pData = data;
        pContext = context;
    }

    /**
     * Returns {encoded username, random string}, or null on any failure. For example, a 20-byte
     * username is zero-padded to 32 bytes, PKCS5 padding makes 48 bytes of cipher text, and Base64
     * makes 64 bytes, so a 64-character random string is generated and XORed in. The random string
     * is the value the other side needs to undo the XOR, as decryptUsername does with its password
     * argument.
     */
    protected String[] encryptUsername(String userName) {
        byte[] encLoginId, xOrLoginId, encXOrLoginId;
        String randomString, encXorString;
        String[] usernames = null;
        try {
            do {
                byte[] paddingUsername = paddingBased16byte(userName);
                if (paddingUsername == null) {
                    TLog.e(TAG, "padding username is null");
                    break;
                }
                String randomKey = pData.getString(KEY_USER_KEY);
                String randomIV = pData.getString(KEY_USER_IV);
                // The key and IV strings are used as raw UTF-8 bytes, so their byte lengths must
                // suit AES: 16, 24 or 32 for the key and 16 for the IV, or encodeByAes returns
                // null.
                encLoginId = encodeByAes(paddingUsername, randomKey.getBytes("UTF-8"), randomIV.getBytes("UTF-8"));
                if (encLoginId == null) {
                    TLog.e(TAG, "encodedUsername is null");
                    break;
                }
                encLoginId = Base64.encodeBase64(encLoginId);
                randomString = NetworkUtil.generateRandomPassword(encLoginId.length);
                // createXorData returns null unless the random string's UTF-8 bytes match the
                // Base64 length exactly.
                xOrLoginId = createXorData(encLoginId, randomString.getBytes("UTF-8"));
                if (xOrLoginId == null) {
                    TLog.e(TAG, "password xor failed");
                    break;
                }
                encXOrLoginId = Base64.encodeBase64(xOrLoginId);
                encXorString = new String(encXOrLoginId, StandardCharsets.UTF_8);
                usernames = new String[] { encXorString, randomString };
            } while (false);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return usernames;
    }

    /**
     * Appends zero bytes up to the next multiple of 16: 20 bytes become 32, 32 stay 32, and an
     * empty string stays empty. Returns null only when getBytes throws, such as for a null string.
     */
    public static byte[]
    paddingBased16byte(String plainStr) {
        byte[] newPlain = null;
        do {
            int lengthOfPlain;
            try {
                newPlain = plainStr.getBytes("UTF-8");
                lengthOfPlain = newPlain.length;
            } catch (Exception e) {
                TLog.e(TAG, e);
                break;
            }
            if( (lengthOfPlain % 16) != 0 ) {
                byte[] tmpByte = null;
                int      tempsize = (lengthOfPlain/16 + 1) * 16;
                tmpByte = new byte [tempsize];
                int i = 0;
                for (i=0;i<lengthOfPlain; i++) {
                    tmpByte[i] = newPlain[i];    //copy
                }
                for( i=lengthOfPlain; i<tempsize; i++ ) {
                    tmpByte[i] = 0;
                }
                newPlain = tmpByte;
            }
        } while(false);
        return newPlain;
    }

    /**
     * AES in CBC mode with PKCS5 padding, which always adds 1 to 16 bytes, so 32 input bytes give
     * 48. Returns null when the key or IV is rejected or encryption fails.
     */
    public static byte[]
    encodeByAes(byte[] byteData, byte[] Key, byte[] IvVector) {
        byte[] encrypted = null;
        try
        {
            //1. make key
            SecretKey key = new SecretKeySpec(Key, "AES");

            //2. init vector
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IvVector);

            // 3. encrypt
            Cipher clsChiper = Cipher.getInstance("AES/CBC/PKCS5Padding");

            clsChiper.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);

            encrypted = clsChiper.doFinal(byteData);

        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return encrypted;    //return encrypted byte[]
    }

    /**
     * Byte-wise XOR of two arrays of equal length, where differing lengths give null; XORing the
     * result with src2 again gives back src1.
     */
    public static byte[] createXorData(byte[] src1, byte[] src2) {
        byte[] result = null;
        do {
            if (src1.length != src2.length) {
                TLog.e(TAG, "datas length is not same");
                break;
            }
            result = new byte[src1.length];
            for (int i = 0; i < result.length; ++i) {
                result[i] = (byte) (src1[i] ^ src2[i]);
            }
        } while(false);
        return result;
    }

    /**
     * Base64-decodes, XORs with the password's UTF-8 bytes, Base64-decodes again, then AES-CBC
     * decrypts and parses the text as a JSON object. Returns null if any step fails.
     */
    public static JSONObject decryptUsername(String parameter, String password, String keyStr, String ivStr) {
        JSONObject json = null;
        try {
            byte[] usernameBytes;
            usernameBytes = android.util.Base64.decode(parameter, android.util.Base64.DEFAULT);
            usernameBytes = android.util.Base64.decode(createXorData(usernameBytes, password.getBytes("UTF-8")),
                    android.util.Base64.DEFAULT);
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            mCipher.init(
                    Cipher.DECRYPT_MODE,
                    new SecretKeySpec(keyStr.getBytes(), "AES"),
                    new IvParameterSpec(ivStr.getBytes())
            );
            usernameBytes = mCipher.doFinal(usernameBytes);
            json = new JSONObject(new String(usernameBytes, StandardCharsets.UTF_8));
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return json;
    }

    public int getType() {
        return mRequestType;
    }

    /**
     * Returns the usage the URSP service reports for the app's uid under rule URSP_RULE_FOC
     * between the two dates. It returns 0 on any Exception or Error, including a missing package,
     * an unparsable date or an unavailable service.
     */
    public long getUsedData(String subscriberID, String APNLifeTimeFrom, String APNLifeTimeTo, String applicationPackageName) {
        long usedData = 0;
        try {
            if(mUrspManager == null) {
                IBinder binder = ServiceGetter.getInstance().getUrspService();
                if(binder != null) {
                    mUrspManager = IUrspManager.Stub.asInterface(binder);
                }
            }
            PackageManager pm = this.pContext.getPackageManager();
            // MATCH_UNINSTALLED_PACKAGES also finds packages that were uninstalled with their data
            // kept, so their uid can still be looked up.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(applicationPackageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            // Both bounds are parsed with the day-only pattern yyyyMMdd in the default time zone,
            // then passed as epoch milliseconds.
            FastDateFormat dateFormat = FastDateFormat.getInstance("yyyyMMdd");
            Date fromDate = dateFormat.parse(APNLifeTimeFrom);
            Date toDate = dateFormat.parse(APNLifeTimeTo);
            usedData = (mUrspManager.getIntervalUsageForUrsp(URSP_RULE_FOC, subscriberID, applicationInfo.uid,
                    fromDate.getTime(), toDate.getTime()));
        } catch(Exception | Error e) {
            TLog.e(TAG, e);
        }
        return usedData;
    }

    /**
     * Subclasses send the request and report the outcome through callback.
     */
    public abstract void request(KTRequest.ResponseCallback callback);
}
