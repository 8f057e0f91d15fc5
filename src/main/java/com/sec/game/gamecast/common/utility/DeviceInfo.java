/*
 * Derives the mobile country code (MCC) and mobile network code (MNC) from the SIM operator string
 * that TelephonyManager reports, and returns a cleaned-up model name. Both code helpers split the
 * operator at the third character: the first three characters become the MCC and the rest become
 * the MNC. When the phone type is none and there is no SIM operator, _getMCC falls back to system
 * properties read through reflection. _getMCC returns an empty string when it finds nothing, while
 * _getMNC returns "00" instead. Nothing is cached, so every call queries the telephony service
 * again.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sec.game.gamecast.common.logger.TLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DeviceInfo
{
    private static final String TAG = "SGAL::DeviceInfo";

    private static final String DEFAULT_MNC = "00";

    public static final String CSC_FILE_PATH = "/system/csc/sales_code.dat";

    private static final String DEFAULT_CSC = "WIFI";

    public static final int INIT_VALUE = 0;

    public static final String STR_TRUE = "true";

    public static final String STR_FAKE_CSC_FILE = "fake_csc.test";

    /**
     * Returns the first three characters of the SIM operator, so "12345" gives "123". The result
     * is empty when there is no telephony service, or when a device that has a phone type reports
     * no usable operator.
     */
    public static String _getMCC(Context mContext)
    {
        String mcc = "";

        TelephonyManager telMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (telMgr == null)
        {
            TLog.e("NetworkConfig::_getMCC::telMgr is null.");
        }
        else
        {
            String networkOperator = telMgr.getSimOperator();
            // An operator shorter than three characters is treated as absent, so both branches
            // below take a substring only from a string of at least three characters.
            if (networkOperator != null && networkOperator.length() >= 3)
            {
            }
            else
            {
                networkOperator = "";
            }

            int phoneType = telMgr.getPhoneType();
            switch (phoneType)
            {
                // A device with no phone radio and no SIM operator is the only case that reads
                // system properties.
                case TelephonyManager.PHONE_TYPE_NONE:
                    if (TextUtils.isEmpty(networkOperator))
                    {
                        // No SIM operator: fall back to the virtual MCC of devices without a modem
                        try
                        {
                            // SystemProperties is a hidden platform class, so its static get(key,
                            // default) is reached through reflection; invoke ignores its first
                            // argument for static methods.
                            Class klass = Class.forName("android.os.SystemProperties");
                            Method methodGet = klass.getDeclaredMethod("get", new Class[] {String.class, String.class});
                            String noCp = (String) methodGet.invoke(klass, "ro.product.noCP", "Unknown");

                            if (STR_TRUE.equalsIgnoreCase(noCp))
                            {
                                String virtualMcc = (String) methodGet.invoke(klass, "ro.virtual.value.mcc", "Unknown");
                                // "Unknown" is the default passed to get, so a match means the
                                // property was unset, and the MCC stays empty.
                                if (!"Unknown".equals(virtualMcc))
                                {
                                    TLog.i("NetworkConfig::_getMCC::virtual mcc is " + virtualMcc);
                                    mcc = virtualMcc;
                                }
                                else
                                {
                                    TLog.w("NetworkConfig::_getMCC::virtual mcc is unknown.");
                                }
                            }
                            else
                            {
                                TLog.w("NetworkConfig::_getMCC::noCp is false");
                            }
                        }
                        catch (ClassNotFoundException e)
                        {
                            // Any reflection failure is only printed, and the MCC stays empty.
                            e.printStackTrace();
                        }
                        catch (NoSuchMethodException e)
                        {
                            e.printStackTrace();
                        }
                        catch (InvocationTargetException e)
                        {
                            e.printStackTrace();
                        }
                        catch (IllegalAccessException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        try
                        {
                            mcc = networkOperator.substring(0, 3);
                        }
                        catch (IndexOutOfBoundsException ex)
                        {
                            TLog.e("NetworkConfig::_getMCC::IndexOutOfBoundsException 1");
                        }
                    }
                    break;

                default:
                    if (!TextUtils.isEmpty(networkOperator))
                    {
                        try
                        {
                            mcc = networkOperator.substring(0, 3);
                        }
                        catch (IndexOutOfBoundsException ex)
                        {
                            TLog.e("NetworkConfig::_getMCC::IndexOutOfBoundsException 2");
                        }
                    }
                    break;
            }
        }

        if (null == mcc)
            mcc = "";

        return mcc;
    }

    /**
     * Returns everything after the third character of the SIM operator, so "12345" gives "45". An
     * empty result is replaced by DEFAULT_MNC.
     */
    public static String _getMNC(Context mContext)
    {
        String mnc = "";

        TelephonyManager telMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (telMgr == null)
        {
            TLog.e("NetworkConfig::_getMNC::telMgr is null");
            mnc = DEFAULT_MNC;
        }
        else
        {
            String networkOperator = telMgr.getSimOperator();

            if (networkOperator != null && networkOperator.length() != 0)
            {
                try
                {
                    // A three-character operator yields "". A one- or two-character operator makes
                    // substring throw. In both cases mnc stays empty and becomes "00" below.
                    mnc = networkOperator.substring(3);
                }
                catch (IndexOutOfBoundsException ex)
                {
                    TLog.e("NetworkConfig::_getMNC::IndexOutOfBoundsException");
                }
            }

            if (null == mnc)
                mnc = DEFAULT_MNC;
            else if (mnc.isEmpty())
                mnc = DEFAULT_MNC;
        }

        return mnc;
    }

    /**
     * Returns Build.MODEL with the first occurrence of the literal below removed, wherever it
     * appears. replaceFirst takes a regex, but this literal has no special characters. The model
     * "OMAP_SS" is returned unchanged.
     */
    public static String getModelName()
    {
        String model = Build.MODEL;
        if (false == "OMAP_SS".equals(model))
            model = model.replaceFirst("SAMSUNG-", "");

        return model;
    }
}
