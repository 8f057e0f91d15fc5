/*
 * Static helpers for a game tools app, with no instance state apart from the timing mark. They
 * fall into groups: date and time strings in the yyyyMMddHHmmss shape; typed wrappers over the
 * default SharedPreferences; view sizing and teardown; file-name and file helpers; telephony calls
 * made through reflection; process and task lookups checked against the GameModeUtil game list;
 * launcher install state; and analytics logging. Every typed preference write funnels into
 * putSharedPreference, and the bubble flags and timestamps further down are keys in that same
 * default preferences file. Only timeCheckStart and timeCheckEnd depend on call order, through the
 * one static mark they share.
 */
package com.sec.game.gamecast.common.utility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.stub.StubUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lint's new-API warnings are silenced for every method here, so calls such as checkSelfPermission
 * or getAppTasks get no version check unless a method tests the version itself, as isScreenOn and
 * isSemCarModeOn do.
 */
@SuppressLint("NewApi")
public class CommonUtil {
    private static final String TAG = "CommonUtil";
    /**
     * Upper bound on the number of tasks that getTaskId asks getRunningTasks to return.
     */
    private static final int MAXIMUM_TASK = 9999;

    /**
     * Splits a count of seconds into hours, minutes and seconds joined by divideStr, with each
     * part zero-padded to two digits and the hour part left out when it is zero. For 3725 with ":"
     * the hour is 1, leaving 125 seconds, which gives 2 minutes and 5 seconds, so the result is
     * "01:02:05". For 125 it is "02:05". An hour count of 100 or more prints all of its digits.
     */
    public static String changeTimeIntToString(int time, String divideStr) {
        String ret = "";

        int hour = time / 3600;
        // time is reused from here on as the seconds left over after whole hours are removed.
        time = time % 3600;
        int minute = time / 60;
        int sec = time % 60;

        if (hour > 0) {
            ret += ((hour < 10) ? "0" : "");
            ret += String.valueOf(hour);
            ret += divideStr;
        }

        ret += ((minute < 10) ? "0" : "");
        ret += String.valueOf(minute);
        ret += divideStr;

        ret += ((sec < 10) ? "0" : "");
        ret += sec;

        return ret;
    }

    /**
     * Truncates to whole seconds and never wraps minutes into hours: 125,000 ms gives "02:05",
     * while 3,725,000 ms gives 3725 seconds and so "62:05".
     */
    public static String convertTimeFormat(int milliseconds) {
        int seconds = milliseconds / 1000;
        int min = seconds / 60;
        int sec = seconds % 60;
        String time = String.format("%02d:%02d", min, sec);
        return time;
    }

    /**
     * Builds lowercase hex with exactly two characters per byte; an empty array gives "".
     */
    public static String byteArrayToHexString(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) { // 문자열은 한 byte씩으로 표시하도록.
            // Masking with 0xff turns a negative byte into 0 to 255, and adding 0x100 forces
            // exactly three hex digits so substring(1) can drop the leading 1. For 0x0a: 10 + 256
            // = 266, which is "10a", giving "0a". For the byte -1: 255 + 256 = 511, which is
            // "1ff", giving "ff".
            result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    /**
     * Hashes the bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex characters
     * through byteArrayToHexString. It returns null only when the platform has no SHA-1 provider.
     */
    public static String toSHA1(byte[] encTarget) {
        MessageDigest mdEnc = null; // encryption algorithm

        try {
            mdEnc = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return ((mdEnc != null) ? byteArrayToHexString(mdEnc
                .digest(encTarget)) : null);
    }

    /**
     * Inserts slashes into the first eight characters, read as four, two and two digits:
     * "12345678..." becomes "1234/56/78", and anything after the eighth character is dropped. Null
     * is returned unchanged. A non-null string shorter than eight characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String getDateFormatDateString(String dateStr) {
        if (dateStr != null) {
            String ret = "";
            int index = 0;
            // index moves forward by the width of each piece, so each substring starts where the
            // previous one ended; the end offsets are absolute positions, not lengths.
            ret += (dateStr.substring(index, 4) + "/");
            index += 4;
            ret += (dateStr.substring(index, 6) + "/");
            index += 2;
            ret += (dateStr.substring(index, 8));

            dateStr = ret;
        }

        return dateStr;
    }

    /**
     * Reformats a yyyyMMddHHmmss-shaped string into its eight date digits, a space and a
     * colon-separated time: "12345678901234" becomes "12345678 90:12:34". It needs at least 14
     * characters; null is returned unchanged.
     */
    public static String getDateTimeFormatDateString(String dateStr) {
        if (dateStr != null) {
            String ret = "";
            int index = 0;
            ret += dateStr.substring(index, 4);
            index += 4;
            ret += dateStr.substring(index, 6);
            index += 2;
            ret += dateStr.substring(index, 8);
            index += 2;
            ret += " ";
            ret += dateStr.substring(index, 10);
            index += 2;
            ret += ":";
            ret += dateStr.substring(index, 12);
            index += 2;
            ret += ":";
            ret += dateStr.substring(index, 14);

            dateStr = ret;
        }

        return dateStr;
    }

    /**
     * Like getDateTimeFormatDateString, but with slashes in the date and no seconds:
     * "123456789012" becomes "1234/56/78 90:12". It needs 12 characters, and anything after them
     * is ignored.
     */
    public static String getDateTimeFormatDateStringEx(String dateStr) {
        if (dateStr != null) {
            String ret = "";
            int index = 0;
            ret += (dateStr.substring(index, 4)) + "/";
            index += 4;
            ret += dateStr.substring(index, 6) + "/";
            index += 2;
            ret += dateStr.substring(index, 8);
            index += 2;
            ret += " ";
            ret += dateStr.substring(index, 10);
            index += 2;
            ret += ":";
            ret += dateStr.substring(index, 12);

            dateStr = ret;
        }

        return dateStr;
    }

    /**
     * Takes characters 8 through 13, the HHmmss part, with no separators: "12345678901234" becomes
     * "901234". It needs 14 characters; null is returned unchanged.
     */
    public static String getTimeFormatDateString(String dateStr) {
        if (dateStr != null) {
            String ret = "";
            int index = 8;
            ret += dateStr.substring(index, 10);
            index += 2;
            ret += dateStr.substring(index, 12);
            index += 2;
            ret += dateStr.substring(index, 14);

            dateStr = ret;
        }

        return dateStr;
    }

    /**
     * Parses the yyyyMMddHHmmss string in the device locale and default time zone, and returns
     * true once the current time is no longer before it, so the exact instant already counts as
     * ended. A null or unparseable string also gives true, so callers treat bad data as ended.
     */
    public static boolean isEndTime(Context context, String dateStr) {
        boolean isEnd = true;

        if (dateStr != null) {
            Locale systemLocale = context.getResources()
                    .getConfiguration().locale;
            SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMddHHmmss",
                    systemLocale);
            Date date = null;
            try {
                date = date_format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                return isEnd;
            }

            long curTime = System.currentTimeMillis();
            long regTime = date.getTime();

            // Both calendars are built from plain millisecond values, so before() gives the same
            // answer as curTime < regTime.
            Calendar curTimeCalendar = Calendar.getInstance();
            curTimeCalendar.setTimeInMillis(curTime);

            Calendar regTimeCalendar = Calendar.getInstance();
            regTimeCalendar.setTimeInMillis(regTime);

            isEnd = (curTimeCalendar.before(regTimeCalendar) == true) ? false : true;
        }

        return isEnd;
    }

    /**
     * True only while the current time lies strictly between start and end; a time equal to either
     * bound counts as outside. A null or unparseable string on either side gives false, and an end
     * earlier than the start can never give true.
     */
    public static boolean isDoingTime(Context context, String startDate, String endDate) {
        boolean isDoing = false;

        if (startDate != null && endDate != null) {
            Locale systemLocale = context.getResources()
                    .getConfiguration().locale;
            SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMddHHmmss",
                    systemLocale);
            Date sdate = null;
            try {
                sdate = date_format.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return isDoing;
            }

            Date edate = null;
            try {
                edate = date_format.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return isDoing;
            }

            // One clock reading serves both comparisons, so the start and end checks see the same
            // instant.
            long curTime = System.currentTimeMillis();
            long startTime = sdate.getTime();
            long endTime = edate.getTime();

            Calendar curTimeCalendar = Calendar.getInstance();
            curTimeCalendar.setTimeInMillis(curTime);

            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTimeInMillis(startTime);

            Calendar endTimeCalendar = Calendar.getInstance();
            endTimeCalendar.setTimeInMillis(endTime);

            isDoing = (curTimeCalendar.after(startTimeCalendar) == true && curTimeCalendar
                    .before(endTimeCalendar) == true);
        }

        return isDoing;
    }

    /**
     * Returns the epoch milliseconds of a yyyyMMddHHmmss string read in the default time zone.
     * When parsing fails it returns the current time, so a bad value looks like "now" rather than
     * an error.
     */
    public static long convertStringToMillis(Context context, String dateStr) {
        Locale systemLocale = context.getResources().getConfiguration().locale;
        SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMddHHmmss",
                systemLocale);
        long time;
        try {
            Date date = date_format.parse(dateStr);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return time;
    }

    /**
     * Turns a yyyyMMddHHmmss time into a Korean relative label: under 60 seconds "지금" (now), under
     * 60 minutes "N분 전" (N minutes ago), under 24 hours "N시간 전" (N hours ago), and otherwise the
     * date as yyyy.MM.dd in the device locale. Null input or an unparseable string returns null.
     */
    public static String getTimePastString(Context context, String dateStr) {
        if (dateStr != null) {
            Locale systemLocale = context.getResources()
                    .getConfiguration().locale;
            SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMddHHmmss",
                    systemLocale);
            Date date = null;
            try {
                date = date_format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }

            long curTime = System.currentTimeMillis();
            long regTime = date.getTime();

            String msg = null;
            // A time in the future gives a negative difference, so it falls into the "now" case.
            long diffTime = (curTime - regTime) / 1000;
            if (diffTime < 60) {
                msg = "지금";
            } else if ((diffTime /= 60) < 60) {
                msg = diffTime + "분 전";
            } else if ((diffTime /= 60) < 24) {
                msg = (diffTime) + "시간 전";
            } else {
                SimpleDateFormat day_format = new SimpleDateFormat("yyyy.MM.dd",
                        systemLocale);
                msg = day_format.format(date);
            }

            dateStr = msg;
        }

        return dateStr;
    }

    /**
     * Reads the long's decimal digits as a yyyyMMddHHmmss value, not as epoch milliseconds, and
     * formats that day as "EEE, MMM dd yyyy" in the device locale. The label becomes "Today" when
     * the current day formats the same way. A negative value gives "ETC", and digits that don't
     * parse give null.
     */
    public static String getDateFromPastLong(Context _context, long _pastDate) {
        String msg = null;
        if (_pastDate < 0) {
            msg = "ETC";
        } else {
            long curTime = System.currentTimeMillis();
            Locale systemLocale = _context.getResources().getConfiguration().locale;
            SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMddHHmmss",
                    systemLocale);

            Date date = null;
            try {
                date = date_format.parse(String.valueOf(_pastDate));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMM dd yyyy", systemLocale);
            msg = dayFormat.format(date);

            // Passing the long to format() makes SimpleDateFormat treat it as epoch milliseconds.
            // The check compares only the formatted day, so any time on the same calendar day
            // matches.
            if (dayFormat.format(curTime).equals(msg)) {
                msg = "Today";
            }
        }

        return msg;
    }

    /**
     * Formats epoch milliseconds as yyyy.MM.dd in the default time zone. The locale is pinned so
     * the digits don't follow the device language.
     */
    public static String getDateFromMillicec(long ms) {
        Date date = new Date();
        date.setTime(ms);
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA);
        String dateStr = date_format.format(date);

        return dateStr;
    }

    /**
     * Compact yyyyMMdd form of the same day, which matches the first eight characters that
     * getDateFormatDateString expects.
     */
    public static String getDateExFromMillicec(long ms) {
        Date date = new Date();
        date.setTime(ms);
        SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
        String dateStr = date_format.format(date);

        return dateStr;
    }

    /**
     * Converts bytes to mebibytes by dividing by 1024 twice, then formats with one decimal place
     * and locale grouping. 5,242,880 gives "5.0", and 1,610,612,736 gives "1,536.0" in an English
     * locale. "MB" is added only when append is true.
     */
    public static String getSizeFromByte(long size, boolean append) {

        double mb = size / 1024.0f / 1024.0;

        String result = String.format("%,.1f", mb);

        if (append) {
            result += ("MB");
        }

        return result;
    }

    /**
     * Truncates milliseconds to whole seconds and narrows to int, so 1,999 gives 1. A null Long
     * throws NullPointerException when it is unboxed.
     */
    public static int changeMillisecToSecInt(Long l) {
        int ret = 0;
        ret = (int) (l / 1000L);

        return ret;
    }

    /**
     * Returns the size in bytes. File.length itself returns 0 for a path that doesn't exist, and a
     * failure while building the File, such as a null path, is printed and also leaves 0.
     */
    public static long getFilelength(String path) {
        long length = 0;

        try {
            File file = new File(path);
            length = file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return length;
    }

    /**
     * Groups digits in threes using default-locale symbols: 1234567 gives "1,234,567" in an
     * English locale and 0 gives "0"; a negative number keeps its sign.
     */
    public static String getNumStrWithThousandFormat(int num) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    /**
     * Copies is to os in 1 KB chunks until read returns -1. Neither stream is flushed or closed
     * here, so the caller owns both. Any exception ends the copy without a report, leaving
     * whatever was already written.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        try {
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            while (true) {
                // read may return fewer than 1024 bytes, so each pass writes only count bytes.
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Fills a new array of the given length with a single read call and returns that array in
     * every case. When the read comes up short or throws, the unfilled tail stays zero, because
     * the enclosing handler also catches the IOException thrown here.
     */
    private static byte[] copyToByteArray(InputStream is, int length) {
        byte[] resultBytes = new byte[length];
        try {
            int count = is.read(resultBytes, 0, length);

            if (count == -1 || count != length) {
                throw new IOException();
            }
        } catch (Exception ex) {
        }
        return resultBytes;
    }

    /**
     * Removes every key in the app's default preferences, including the bubble flags and
     * timestamps kept below; apply writes to disk in the background.
     */
    public static void clearSharedPreference(Context _context) {
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Every typed put wrapper delegates to putSharedPreference, which picks the editor method from
     * the boxed value's runtime type.
     */
    public static void putSharedPreferenceString(Context _context, String _key, String _value) {
        putSharedPreference(_context, _key, _value);
    }

    /**
     * A missing key reads as null; the three-argument overload takes its own default.
     */
    public static String getSharedPreferenceString(Context _context, String _key) {
        return getSharedPreferenceString(_context, _key, null);
    }

    /**
     * A NullPointerException, such as one from a null context, is printed and the default is
     * returned. A key stored under another type makes SharedPreferences throw ClassCastException,
     * which is not caught here.
     */
    public static String getSharedPreferenceString(Context _context, String _key, String defaultRet) {
        try {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
            defaultRet = mSharedPrefs.getString(_key, defaultRet);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        return defaultRet;
    }

    public static void putSharedPreferenceInt(Context _context, String _key, int _value) {
        putSharedPreference(_context, _key, _value);
    }

    /**
     * A missing key reads as 0.
     */
    public static int getSharedPreferenceInt(Context _context, String _key) {
        return getSharedPreferenceInt(_context, _key, 0);
    }

    /**
     * Handles nulls and type mismatches the same way as the string getter.
     */
    public static int getSharedPreferenceInt(Context _context, String _key, int defaultRet) {
        try {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
            defaultRet = mSharedPrefs.getInt(_key, defaultRet);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        return defaultRet;
    }

    public static void putSharedPreferenceFloat(Context _context, String _key, float _value) {
        putSharedPreference(_context, _key, _value);
    }

    /**
     * A missing key reads as 0.0f.
     */
    public static float getSharedPreferenceFloat(Context _context, String _key) {
        return getSharedPreferenceFloat(_context, _key, 0.0f);
    }

    /**
     * Handles nulls and type mismatches the same way as the string getter.
     */
    public static float getSharedPreferenceFloat(Context _context, String _key, float defaultRet) {
        try {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
            defaultRet = mSharedPrefs.getFloat(_key, defaultRet);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        return defaultRet;
    }

    public static void putSharedPreferenceLong(Context _context, String _key, long _value) {
        putSharedPreference(_context, _key, _value);
    }

    /**
     * A missing key reads as 0L, which the timestamp helpers below rely on for "never".
     */
    public static long getSharedPreferenceLong(Context _context, String _key) {
        return getSharedPreferenceLong(_context, _key, 0L);
    }

    /**
     * Handles nulls and type mismatches the same way as the string getter.
     */
    public static long getSharedPreferenceLong(Context _context, String _key, long defaultRet) {
        try {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
            defaultRet = mSharedPrefs.getLong(_key, defaultRet);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        return defaultRet;
    }

    public static void putSharedPreferenceBoolean(Context _context, String _key, boolean _value) {
        putSharedPreference(_context, _key, _value);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getSharedPreferenceBoolean(Context _context, String _key) {
        return getSharedPreferenceBoolean(_context, _key, false);
    }

    /** Opens the terms screen from outside an activity (the floating tools). */
    public static void startTNCActivity(Context context) {
        // NEW_TASK is required to start an activity from a non-activity context, and SINGLE_TOP
        // reuses the terms screen when it is already on top instead of stacking another copy.
        Intent intent = new Intent(context, com.sec.game.gamecast.common.activity.DreamTNCActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The in-menu recommendation bubbles (launcher, settings) stop once the user closed both. */
    public static boolean isPossibleShowInnerBubble(Context context) {
        // True while at least one of the two flags is still unset. Both default to false, so the
        // bubbles show again on a fresh install or after clearSharedPreference.
        return !(isCloseInnerBubbleLauncher(context) && isCloseInnerBubbleSettings(context));
    }

    /**
     * Each bubble keeps its own boolean key, read with false as the default and written through
     * putSharedPreferenceBoolean.
     */
    public static boolean isCloseInnerBubbleLauncher(Context context) {
        return getSharedPreferenceBoolean(context, "inner_bubble_launcher_closed", false);
    }

    public static void setCloseInnerBubbleLauncher(Context context, boolean closed) {
        putSharedPreferenceBoolean(context, "inner_bubble_launcher_closed", closed);
    }

    public static boolean isCloseInnerBubbleSettings(Context context) {
        return getSharedPreferenceBoolean(context, "inner_bubble_settings_closed", false);
    }

    public static void setCloseInnerBubbleSettings(Context context, boolean closed) {
        putSharedPreferenceBoolean(context, "inner_bubble_settings_closed", closed);
    }

    /**
     * Handles nulls and type mismatches the same way as the string getter.
     */
    public static boolean getSharedPreferenceBoolean(Context _context, String _key, boolean defaultRet) {
        try {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
            defaultRet = mSharedPrefs.getBoolean(_key, defaultRet);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        return defaultRet;
    }

    /**
     * Writes one value with the editor method that matches its boxed type: Integer, String,
     * Boolean, Float or Long. A null context makes the call do nothing. A null value or any other
     * type fails every instanceof test and throws IllegalArgumentException.
     */
    @SuppressLint("CommitPrefEdits") private static void putSharedPreference(Context _context, String _key, Object _value) {
        if (_context != null) {
            SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
            SharedPreferences.Editor editor = mSharedPrefs.edit();

            if (_value instanceof Integer) {
                editor.putInt(_key, (Integer) _value);
            } else if (_value instanceof String) {
                editor.putString(_key, (String) _value);
            } else if (_value instanceof Boolean) {
                editor.putBoolean(_key, (Boolean) _value);
            } else if (_value instanceof Float) {
                editor.putFloat(_key, (Float) _value);
            } else if (_value instanceof Long) {
                editor.putLong(_key, (Long) _value);
            } else {
                throw new IllegalArgumentException("Not supported data type");
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after this sees the new value.
            editor.apply();
        }
    }


    /**
     * Stores the list as the text of one JSON array under the key. An empty list writes null,
     * which SharedPreferences treats as removing the key, so getStringArrayPref later returns an
     * empty list. A null list throws NullPointerException.
     */
    public static void setStringArrayPref(Context _context, String _key, ArrayList<String> _values) {
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        if (!_values.isEmpty()) {
            JSONArray jsonarr = new JSONArray();
            for (int i = 0; i < _values.size(); i++) {
                jsonarr.put(_values.get(i));
            }
            editor.putString(_key, jsonarr.toString());
        } else {
            editor.putString(_key, null);
        }
        editor.apply();
    }

    /**
     * Reads the JSON array text back into a new list. A missing key and malformed JSON both give
     * an empty list, because the JSONArray constructor fails before any element is added.
     */
    public static ArrayList<String> getStringArrayPref(Context _context, String _key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(_context);
        String json = prefs.getString(_key, null);
        ArrayList<String> strarr = new ArrayList<String>();
        if (json != null) {
            try {
                JSONArray jsonarr = new JSONArray(json);
                for (int i = 0; i < jsonarr.length(); i++) {
                    String optstr = jsonarr.optString(i);
                    strarr.add(optstr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return strarr;
    }

    /**
     * Grabs one frame at the requested time, capped at 10,000,000 microseconds (ten seconds). The
     * frame may be null. Errors from setDataSource reach the caller, and the finally block
     * releases the retriever in every case.
     */
    public static Bitmap getThumbnailAtTime(String path, long microsec) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            Long time = Math.min(microsec, 10000000L);
            // Option 0 is OPTION_PREVIOUS_SYNC, the nearest sync frame at or before the requested
            // time.
            return mediaMetadataRetriever.getFrameAtTime(time, 0);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the grid's layout height so that every row fits without scrolling; despite the name it
     * returns nothing. Only the first item is measured, so every item is assumed to have that
     * height.
     */
    public static void getGridViewSize(GridView myGridView) {

        ListAdapter myGridAdapter = myGridView.getAdapter();

        if (myGridAdapter == null) {
            return;
        }

        int totalHeight = 0;

        if (myGridAdapter.getCount() > 0) {
            View listItem = myGridAdapter.getView(0, null, myGridView);
            // measure(0, 0) passes UNSPECIFIED specs for width and height, so the item reports its
            // natural size.
            listItem.measure(0, 0);
            // rows = ceil(count / columns). With 7 items, 3 columns and 100 px items, ceil(2.33) =
            // 3 rows, giving 300 px.
            totalHeight = (int) (listItem.getMeasuredHeight() * Math.ceil((float) myGridAdapter.getCount() / myGridView.getNumColumns()));
        }

        ViewGroup.LayoutParams params = myGridView.getLayoutParams();

        // Adds spacing between rows but not above or below them: 3 rows with 10 px spacing give
        // 300 + 10 × 2 = 320.
        params.height = (int) (totalHeight + (myGridView.getVerticalSpacing() * (Math.ceil((float) myGridAdapter.getCount() / myGridView.getNumColumns()) - 1)));

        myGridView.setLayoutParams(params);

        TLog.i("height of listItem:" + String.valueOf(totalHeight));
    }

    /**
     * Sets the list's height to the sum of every item's measured height plus the dividers, so the
     * whole list shows at full length; it returns nothing. The adapter inflates every item view,
     * so the cost grows with the item count.
     */
    public static void getListViewSize(ListView myListView) {

        ListAdapter myListAdapter = myListView.getAdapter();

        if (myListAdapter == null) {
            return;
        }

        //set listAdapter in loop to get detail of item.
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = myListView.getLayoutParams();

        // Dividers sit only between items: heights 50, 60 and 70 with a 2 px divider give 180 + 2
        // × 2 = 184.
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));

        myListView.setLayoutParams(params);

        TLog.i("height of listItem:" + String.valueOf(totalHeight));
    }

    /**
     * mkdir creates only the last path element, so its parents must already exist. The result is
     * not checked, and the log line is written either way.
     */
    public static void makeDirectory(String dirPath) {
        File file = new File(dirPath);

        if (!file.exists()) {
            file.mkdir();
            TLog.u("CommonUtil", "makeDirectory : " + dirPath);
        } else {
            TLog.u("CommonUtil", "already exist : " + dirPath);
        }
    }

    /**
     * True when the path names an existing file or directory.
     */
    public static boolean isFileExist(String path) {
        File f = new File(path);
        if (f != null && f.exists())
            return true;

        return false;
    }

    /**
     * Resolves filename against directory; getProperNextFileName uses this overload to test each
     * candidate.
     */
    public static boolean isFileExist(File directory, String filename) {
        File f = new File(directory, filename);
        if (f != null && f.exists())
            return true;

        return false;
    }

    /**
     * Logs the path at error level and then deletes it. delete's result is ignored, and a
     * non-empty directory is not removed.
     */
    public static void deleteFile(String path) {
        File f = new File(path);
        if (f != null && f.exists()) {
            TLog.e("File Deleting... FileName : "+ path);
            f.delete();
        }
    }

    /**
     * Tears down a view tree depth-first, dropping the references each view holds to listeners,
     * drawables and tags. Each view is unbound before its children are visited, and the children
     * are released before their parent removes them.
     */
    public static void recursiveRecycle(View root) {
        if (root == null)
            return;

        unbindViewReferences(root);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                recursiveRecycle(group.getChildAt(i));
            }

            // AdapterView does not support removeAllViews and throws
            // UnsupportedOperationException, so adapter-backed groups keep their child views.
            if (!(root instanceof AdapterView)) {
                group.removeAllViews();
            }

            // WebView is a ViewGroup subclass, so it reaches this branch and is destroyed after
            // its children are released.
            if (root instanceof WebView) {
                ((WebView)root).destroyDrawingCache();
                ((WebView)root).destroy();
            }
        } else if (root instanceof ImageView) {
            ImageView imageView = (ImageView)root;
            // Clearing the drawable detaches the image from the view, so the view no longer keeps
            // it alive.
            imageView.setImageDrawable(null);
        } else if (root instanceof WebView) {
            ((WebView)root).destroyDrawingCache();
            ((WebView)root).destroy();
        }
    }

    /**
     * Each call sits in its own try, so a setter that throws doesn't stop the rest from running.
     */
    private static void unbindViewReferences(View view) {
        try { view.setOnClickListener(null); } catch (Exception e) {}
        try { view.setOnCreateContextMenuListener(null); } catch (Exception e) {}
        try { view.setOnFocusChangeListener(null); } catch (Exception e) {}
        try { view.setOnKeyListener(null); } catch (Exception e) {}
        try { view.setOnLongClickListener(null); } catch (Exception e) {}
        try { view.setOnClickListener(null); } catch (Exception e) {}
        try { view.setTouchDelegate(null); } catch (Exception e) {}

        Drawable d = view.getBackground();
        if (d != null) {
            // A drawable keeps a callback to its view; detaching it before the background is
            // removed stops the drawable from pointing back at the view.
            try { d.setCallback(null); } catch (Exception e) {}
        }

        try { view.setBackgroundDrawable(null); } catch (Exception e) {}
        try { view.setAnimation(null); } catch (Exception e) {}
        try { view.setContentDescription(null); } catch (Exception e) {}
        try { view.setTag(null); } catch (Exception e) {}
    }

    /**
     * Returns the app's external cache directory. When the platform returns null, it falls back to
     * the conventional Android/data/<package>/cache path under the external storage root. The
     * mkdirs result is not checked, so the directory returned may not exist.
     */
    public static File getExternalCacheDir(Context context) {
        File external_cache = context.getExternalCacheDir();
        if (external_cache == null) {
            final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            external_cache = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }
        if (!external_cache.exists()) {
            external_cache.mkdirs();
        }
        return external_cache;
    }



    /**
     * Parses yyyyMMddHHmmss in the default zone, adds that zone's offset at that instant, and
     * formats again in the same zone, so the net effect is to shift the wall-clock digits by the
     * offset. In a UTC+9 zone, an input ending in 120000 comes back ending in 210000, and later
     * hours roll into the next day. An unparseable string gives null.
     */
    public static String convertUTCtoLocalTime(String utc_time){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        Date dateUTCTime = null;
        Date localDate = null;
        String s = null;
        try {
            dateUTCTime = fmt.parse(utc_time);
            long UTCTime = dateUTCTime.getTime();
            TimeZone LocalTimeZone = TimeZone.getDefault();
            // getOffset includes any daylight-saving shift in effect at that instant.
            int offset = LocalTimeZone.getOffset( UTCTime);
            long localTime = UTCTime + offset;
            localDate = new Date();
            localDate.setTime(localTime);
            s = fmt.format(localDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Applies the same shift to a Date: its millis plus the default zone's offset at that instant,
     * formatted as yyyyMMddHHmmss. A null date throws NullPointerException.
     */
    public static String convertUTCtoLocalTime(Date utc_date){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        long UTCTime = utc_date.getTime();
        TimeZone LocalTimeZone = TimeZone.getDefault();
        int offset = LocalTimeZone.getOffset(UTCTime);
        long localTime = UTCTime + offset;
        Date localDate = new Date();
        localDate.setTime(localTime);
        return fmt.format(localDate);
    }

    /**
     * Current time in UTC to the minute, with a literal T and Z around the time; the digits follow
     * the default locale.
     */
    public static String getUTC() {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        df.setTimeZone(tz);

        String ret = df.format(new Date());

        TLog.d("(df.format(new Date())) :: " + ret);
        return ret;
    }

    /**
     * The caller supplies the pattern. An invalid pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException, which is not caught.
     */
    public static String getUTC(String format) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(tz);

        String ret = df.format(new Date());
        TLog.d("(df.format(new Date())) :: " + ret);
        return ret;
    }

    /**
     * Only null and "" count as empty; a string of spaces does not.
     */
    public static boolean isEmptyStr(String str) {
        boolean ret = (str == null || str.equals("")) ? true : false;
        return ret;
    }

    /**
     * Logs the id, affiliated task id, original activity and description of each task that
     * getAppTasks returns, which are the calling app's own tasks. It only produces debug output.
     */
    public static void traceAppTask(Context context) {

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        for (ActivityManager.AppTask appTask : appTasks) {
            TLog.d("appTaskInfo id :: "
                    + appTask.getTaskInfo().id);
            TLog.d("appTaskInfo affiliatedTaskId :: "
                    + appTask.getTaskInfo().affiliatedTaskId);
            TLog.d("appTaskInfo origActivity :: "
                    + appTask.getTaskInfo().origActivity);
            TLog.d("appTaskInfo description :: "
                    + appTask.getTaskInfo().description);
        }

    }


    /**
     * Asks the single-argument overload for the next name until "<name>.<extention>" is absent
     * from directory, then returns that name without its extension. If shot.png exists, "shot"
     * becomes "shot_01"; if shot_01.png also exists, it becomes "shot_02". The result is the first
     * free name in that sequence, starting from filename.
     */
    public static String getProperNextFileName(File directory, String filename, String extention){
        String result = filename;

        while(isFileExist(directory, result + "." + extention)){
            result = getProperNextFileName(result);
        }

        return result;
    }

    /**
     * Gives the next name in an "_NN" sequence. A name whose last underscore-separated part is a
     * two-digit number from 01 to 98 gets that number incremented and kept at two digits; every
     * other name gets "_01" appended.
     */
    public static String getProperNextFileName(String currentFileName) {
        String result = currentFileName;
        String[] splitedStrings = result.split("_");

        // Names shorter than four characters always get "_01": "ab" becomes "ab_01", and the next
        // call on the five-character "ab_01" increments it.
        if (currentFileName.length() < 4) {
            result = currentFileName + "_01";
        } else if (splitedStrings.length == 1) {
            result = currentFileName + "_01";
        } else if (splitedStrings[splitedStrings.length - 1].length() != 2) {
            result = currentFileName + "_01";
        } else {
            String frontString = splitedStrings[0];
            // Joins every part except the last with underscores, so "my_clip_07" keeps "my_clip"
            // as its front.
            for (int i = 1; i < splitedStrings.length - 1; i++) {
                frontString = frontString.concat("_").concat(splitedStrings[i]);
            }

            try {
                int lastInteger = Integer.parseInt(splitedStrings[splitedStrings.length - 1]);
                if (lastInteger > 0) {
                    // 1 to 8 keep the leading zero, so 8 gives "_09"; 9 to 98 already have two
                    // digits, so 9 gives "_10" and 98 gives "_99".
                    if (lastInteger < 9) {
                        result = frontString + "_0" + (lastInteger + 1);
                    } else if (lastInteger < 99) {
                        result = frontString + "_" + (lastInteger + 1);
                    } else {
                        // 99 cannot grow within two digits, so "x_99" becomes "x_99_01" and starts
                        // a new counter.
                        result = currentFileName + "_01";
                    }
                } else {
                    // A zero or negative two-character suffix is not incremented: "x_00" becomes
                    // "x_00_01" and "x_-1" becomes "x_-1_01".
                    result = currentFileName + "_01";

                }
            } catch (NumberFormatException ne) {
                // A non-numeric two-character suffix, as in "x_ab", gives "x_ab_01".
                result = currentFileName + "_01";
            }
        }

        return result;
    }

    /**
     * Cuts at the last dot: "a.tar.gz" gives "a.tar", ".hidden" gives "", and a name without a dot
     * is unchanged. The whole string is searched, so a dot in a directory part of a path also
     * counts: "dir.v2/file" gives "dir".
     */
    public static String getFilenameWithoutExtension(String _filename) {
        int index = _filename.lastIndexOf(".");
        return index != -1 ? _filename.substring(0, index) : _filename;
    }

    /**
     * True for ringing and off-hook alike, that is, any state other than CALL_STATE_IDLE.
     */
    public static boolean isPhoneCalling(Context context) {
        TelephonyManager tm =
                (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm.getCallState();
        if(state != TelephonyManager.CALL_STATE_IDLE){
            return true;
        }
        return false;
    }

    /**
     * Gets the hidden getITelephony method on the TelephonyManager's runtime class by reflection,
     * makes it accessible, and asks the returned telephony interface for isVideoCall.
     * getDeclaredMethod sees only methods declared on that exact class, not inherited ones. Any
     * failure along the way, such as a missing method, refused access or a null, is printed and
     * reported as false.
     */
    public static boolean isVideoCall(Context context) {
        boolean isVTCall = false;
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            try {
                Class<?> classTelephony = Class.forName(telephonyManager.getClass().getName());
                Method method = classTelephony.getDeclaredMethod("getITelephony");
                method.setAccessible(true);

                Object telephonyInterface = method.invoke(telephonyManager);
                Class<?> telephonyInterfaceClass =  Class.forName(telephonyInterface.getClass().getName());
                Method isVideoCall = telephonyInterfaceClass.getDeclaredMethod("isVideoCall");
                isVTCall = (Boolean) isVideoCall.invoke(telephonyInterface);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isVTCall;
    }

    /**
     * With MODIFY_PHONE_STATE granted, it calls answerRingingCall through the same reflective
     * route as isVideoCall, and failures are only printed. Without the permission, when the phone
     * is ringing, it runs the shell command "input keyevent" with the headset-hook key code to
     * simulate that key press.
     */
    public static void answerRingingCall(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (context.checkSelfPermission(Manifest.permission.MODIFY_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (telephonyManager != null) {
                try {
                    Class<?> classTelephony = Class.forName(telephonyManager.getClass().getName());
                    Method method = classTelephony.getDeclaredMethod("getITelephony");
                    method.setAccessible(true);

                    Object telephonyInterface = method.invoke(telephonyManager);
                    Class<?> telephonyInterfaceClass =  Class.forName(telephonyInterface.getClass().getName());
                    Method methodAnswerRingingCall = telephonyInterfaceClass.getDeclaredMethod("answerRingingCall");

                    methodAnswerRingingCall.invoke(telephonyInterface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            int state = telephonyManager.getCallState();
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                try {
                    Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Does something only when CALL_PHONE is granted: it calls endCall on the telephony interface
     * reached through the same reflection as isVideoCall, and failures are only printed.
     */
    public static void endCall(Context context) {
        if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    Class<?> classTelephony = Class.forName(telephonyManager.getClass().getName());
                    Method method = classTelephony.getDeclaredMethod("getITelephony");
                    method.setAccessible(true);

                    Object telephonyInterface = method.invoke(telephonyManager);
                    Class<?> telephonyInterfaceClass =  Class.forName(telephonyInterface.getClass().getName());
                    Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");

                    methodEndCall.invoke(telephonyInterface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses isInteractive when DeviceUtil.hasKitkatWatch() is true and the older isScreenOn
     * otherwise; both report whether the device is awake for interaction.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (DeviceUtil.hasKitkatWatch()) {
            return pm.isInteractive();
        } else {
            return pm.isScreenOn();
        }
    }

    /**
     * Asks the input method manager to show the keyboard for this EditText with no flags.
     */
    public static void showSoftKeyboard(Context context, EditText et) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * ["a", "b"] gives "a,b", and a null or empty list gives "". Elements are not escaped, so an
     * element that contains a comma can't be told apart after joining, and a null element appears
     * as "null".
     */
    public static String getCommaSeparatedStringFromStringList(List<String> list) {
        if (list == null) {
            return "";
        } else {

            StringBuilder sb = new StringBuilder();
            for (String string : list) {
                sb.append(string);
                sb.append(",");
            }
            // drop the trailing comma
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.toString();
        }
    }

    /**
     * For each package name, finds running processes whose name matches it exactly and skips this
     * app's own process, the system UI and "systemMemory". For every other match it asks
     * ActivityManager to kill that package's background processes and then sends a kill signal to
     * the pid. Processes named "<package>:<suffix>" don't match. A null process list ends the call
     * without logging.
     */
    public static void killBackgroundProcess(ActivityManager am, List<String> _packageNameList)   {
        List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
        if (runningAppList != null)
        {
            int cnt = 0;
            StringBuffer tempName = new StringBuffer();
            for (String _packageName : _packageNameList)
            {
                for (RunningAppProcessInfo rap : runningAppList)
                {
                    if (rap.processName.equals(_packageName))
                    {
                        if (rap.pid != android.os.Process.myPid()  && !rap.processName.equals("com.android.systemui") && !rap.processName.equals("systemMemory"))
                        {
                            am.killBackgroundProcesses(rap.processName);
                            cnt ++;
                            tempName.append(rap.processName);

                            // Process.killProcess reaches only processes the kernel lets this
                            // app's uid signal.
                            android.os.Process.killProcess(rap.pid);
                        }
                    }
                }
            }


            // The count is followed by the process names run together with no separator.
            Log.d(TAG, "Kill Process List Size : " + cnt + tempName.toString());
        }
    }

    /**
     * True when a process named exactly _packageName, apart from the excluded ones, also passes
     * ActivityManagerProxy's isRunningAppProcess check. A null list or any exception gives false.
     */
    public static boolean isRunningGame(List<ActivityManager.RunningAppProcessInfo> runningAppList, String _packageName)   {

        boolean isRunning = false;
        try {
            for (RunningAppProcessInfo rap : runningAppList) {
                if (rap.processName.equals(_packageName)) {
                    if (rap.pid != android.os.Process.myPid() && !rap.processName.equals("com.android.systemui") && !rap.processName.equals("systemMemory"))
                    {
                        if(isAppRunningApp(rap)) {
                            isRunning = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isRunning;
    }

    /**
     * Uses the same name match and exclusions as isRunningGame but without the proxy check, so any
     * matching process counts as running.
     */
    public static boolean isRunningGameEdge(List<ActivityManager.RunningAppProcessInfo> runningAppList, String _packageName)   {
        boolean isRunning = false;
        try {
            for (RunningAppProcessInfo rap : runningAppList) {
                if (rap.processName.equals(_packageName)) {
                    if (rap.pid != android.os.Process.myPid() && !rap.processName.equals("com.android.systemui") && !rap.processName.equals("systemMemory"))
                    {
                        isRunning = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    /**
     * Delegates to the ActivityManagerProxy singleton; this is the extra condition isRunningGame
     * needs beyond a name match.
     */
    private static boolean isAppRunningApp(RunningAppProcessInfo runningAppProcessInfo) {
        return ActivityManagerProxy.getInstance().isRunningAppProcess(runningAppProcessInfo);
    }

    /**
     * Reads the running processes once and tests each package in GameModeUtil's game list with
     * isRunningGame, stopping at the first hit. A null process list or a null game list gives
     * false.
     */
    public static boolean isRunningGameExist(Context context)
    {
        GameModeUtil gameModeUtil = GameModeUtil.getinstance(context);
        boolean isRunning = false;
        final ActivityManager am = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
        if (runningAppList != null) {
            List<String> gameList = gameModeUtil.getGameList();
            if (gameList != null) {
                for (String packageName : gameList) {
                    if(isRunningGame(runningAppList, packageName)) {
                        isRunning = true;
                        break;
                    }
                }
            }
        }
        return isRunning;
    }


    /**
     * Returns the pid of the first process named exactly _packageName. It returns 0 when there is
     * no match or the list is null, so 0 means not found.
     */
    public static int getPid(ActivityManager am, String _packageName)
    {
        int ret = 0;
        List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
        if (runningAppList != null) {
            for (RunningAppProcessInfo rap : runningAppList)  {
                if (rap.processName.equals(_packageName))  {
                    ret = rap.pid;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Returns the id of the first running task whose top activity's package equals package_name,
     * ignoring case, or -1 when none matches. It asks for up to MAXIMUM_TASK tasks.
     */
    public static int getTaskId(Context _context, String package_name) {
        final ActivityManager activityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(MAXIMUM_TASK);


        if (runningTaskInfos != null) {
            for (final ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.topActivity.getPackageName().equalsIgnoreCase( package_name)){
                    return runningTaskInfo.id;
                }
            }
        }
        return -1;
    }

    /**
     * A one-hour window is 60 × 60 × 1000 = 3,600,000 ms.
     */
    public static boolean isIn1Hour(long oldTime) {
        return isInTime(oldTime, 60 * 60 * 1000);
    }

    /**
     * 24 hours is 86,400,000 ms.
     */
    public static boolean isIn24Hour(long oldTime) {
        return isInTime(oldTime, 24 * 60 * 60 * 1000);
    }

    /**
     * 48 hours is 172,800,000 ms, computed in int arithmetic and then widened to long.
     */
    public static boolean isIn48Hour(long oldTime) {
        return isInTime(oldTime, 48 * 60 * 60 * 1000);
    }

    /**
     * 7 days is 604,800,000 ms, well below the int limit of 2,147,483,647. A window of 25 days
     * (2,160,000,000) would wrap in int arithmetic, so longer windows need a long literal.
     */
    public static boolean isIn7days(long oldTime) {
        return isInTime(oldTime, 7 * 24 * 60 * 60 * 1000);
    }

    /**
     * Returns 0 until setLastStubRemoveTime runs. isInTime(0, window) is false on any current
     * clock, so the first check reports that nothing was removed recently.
     */
    public static long lastStubRemoveTime(Context context) {
        return getSharedPreferenceLong(context, "pref_gamelauncher_last_remove_stub_time", 0L);
    }

    /**
     * Stores the current wall-clock time in milliseconds, for later isIn* checks.
     */
    public static void setLastStubRemoveTime(Context context) {
        putSharedPreferenceLong(context, "pref_gamelauncher_last_remove_stub_time", System.currentTimeMillis());
    }

    /**
     * Uses the same 0-means-never default as lastStubRemoveTime.
     */
    public static long lastSuccessfulRequestTimeOfUpdateCheck(Context context) {
        return getSharedPreferenceLong(context, "pref_setting_gamelauncher_last_successful_request_of_check_update", 0L);
    }

    /**
     * Called after a successful update-check request, so the next window check counts from now.
     */
    public static void setLastSuccessfulRequestTimeOfUpdateCheck(Context context) {
        putSharedPreferenceLong(context, "pref_setting_gamelauncher_last_successful_request_of_check_update", System.currentTimeMillis());
    }

    /**
     * The two guide bubbles have separate keys, set in order by setCloseBubbleGuide.
     */
    public static boolean isClose1stBubble(Context context) {
        return getSharedPreferenceBoolean(context, "close_1st_bubble", false);
    }

    public static void setClose1stBubble(Context context, boolean val) {
        putSharedPreferenceBoolean(context, "close_1st_bubble", val);
    }

    public static boolean isClose2ndBubble(Context context) {
        return getSharedPreferenceBoolean(context, "close_2nd_bubble", false);
    }

    public static void setClose2ndBubble(Context context, boolean val) {
        putSharedPreferenceBoolean(context, "close_2nd_bubble", val);
    }

    /**
     * Each call sets the first flag that is still unset: the first call closes bubble one, the
     * second closes bubble two, and later calls change nothing. The log line shows the flags as
     * they were before the change.
     */
    public static void setCloseBubbleGuide(Context context) {
        TLog.i("setCloseBubbleGuide: " + isClose1stBubble(context) + ", " + isClose2ndBubble(context));
        if (!isClose1stBubble(context)) {
            setClose1stBubble(context, true);
        } else if (!isClose2ndBubble(context)) {
            setClose2ndBubble(context, true);
        }
    }

    /**
     * Records whether the first handle has been moved; false until set.
     */
    public static boolean isMove1stHandle(Context context) {
        return getSharedPreferenceBoolean(context, "move_1st_handle", false);
    }

    public static void setMove1stHandle(Context context, boolean val) {
        putSharedPreferenceBoolean(context, "move_1st_handle", val);
    }

    /**
     * True when less than the second argument has passed since oldTime, with both measured in
     * milliseconds. With a window of 3,600,000, an oldTime exactly one hour back gives false,
     * since the comparison is strict. An oldTime in the future gives a negative difference and so
     * true.
     */
    public static boolean isInTime(long oldTime, long hours) {
        return System.currentTimeMillis() - oldTime < hours;
    }

    /**
     * Parses an int and formats it with default-locale grouping: "1234567" gives "1,234,567" in an
     * English locale. Null, decimals such as "1.5", or values beyond the int range such as
     * "3000000000" fail to parse, so the error is logged and "?" is returned.
     */
    public static String getFormattedNumber(String int_string) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        String result = "?";
        try {
            result = numberFormat.format(Integer.parseInt(int_string));
        } catch (Exception e) {
            TLog.e("Formatting error: " + e);
        }
        return result;
    }

    /**
     * A NameNotFoundException means the package is absent, so it gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                app_installed = true;
            } else {
                app_installed = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Checks only whether pkgName is in GameModeUtil's game list, using exact string equality;
     * PackageManager is never asked.
     */
    public static boolean isGameInstalled(Context context, String pkgName) {

        GameModeUtil gameModeUtil = GameModeUtil.getinstance(context);
        boolean isInstalled = false;
        List<String> packageList = gameModeUtil.getGameList();
        if (packageList != null) {
            for (String packageName : packageList) {
                if (packageName.equals(pkgName)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    /**
     * Formats the current time with the given pattern in the default locale and zone. An invalid
     * pattern is printed and gives null.
     */
    public static String getCurrentTimeStamp(String dateFormat){
        String currentTimeStamp = null;
        try{
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            currentTimeStamp = formatter.format(new Date());
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return currentTimeStamp;
    }

    /**
     * Only the presence of the marker file matters; its contents are never read.
     */
    public static boolean isServerTest() {
        File testFile = new File("/data/local/tmp/gl_server_test");
        return testFile.exists();
    }

    /**
     * True only when the system setting equals 1; an absent setting reads as 0 and gives false.
     */
    public static boolean isKidsMode(Context context) {
        int isKids = Settings.System.getInt(context.getContentResolver(),
                "kids_home_mode", 0);
        return (isKids == 1);
    }

    /**
     * Reads "car_mode_on" from Settings.System up to LOLLIPOP_MR1 and from Settings.Secure after
     * that. getInt without a default throws SettingNotFoundException when the setting is absent;
     * that is caught and reported as false, as is any value other than 1.
     */
    public static boolean isSemCarModeOn(Context context) {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (Settings.System.getInt(context.getContentResolver(), "car_mode_on") == 1) {
                    TLog.u("Sem car mode is on");
                    return true;
                }
            } else {
                if (Settings.Secure.getInt(context.getContentResolver(), "car_mode_on") == 1) {
                    TLog.u("Sem car mode is on");
                    return true;
                }
            }
        } catch (Exception ex) {
            TLog.u("Sem car mode not existed");
        }

        return false;
    }

    /**
     * When isMembersInstalled is false, returns a VIEW intent for the web support page built by
     * makeMuseUri. Otherwise it returns a custom-scheme VIEW intent for the support app, carrying
     * fixed extras that name the launcher package, the app, a FAQ page and the "ask" feedback
     * type.
     */
    public static Intent getContactUsIntent(Context context, String targetUrl) {
        Intent intent;
        if (!isMembersInstalled(context)) {
            Uri uri = makeMuseUri(context, targetUrl);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));
            intent.putExtra("packageName", "com.samsung.android.game.gamehome");
            intent.putExtra("appId", "YOUR_VOC_APP_ID");
            intent.putExtra("appName", "Game Launcher");
            intent.putExtra("faqUrl", "https://help.content.samsung.com/faq/searchFaq.do");
            intent.putExtra("feedbackType", "ask");
            intent.putExtra("preloadBody", "");
        }
        return intent;
    }

    /**
     * Same as getContactUsIntent, except that the support-app URI adds an actionType=community
     * query.
     */
    public static Intent getCommunityIntent(Context context, String targetUrl) {
        Intent intent;
        if (!isMembersInstalled(context)) {
            Uri uri = makeMuseUri(context, targetUrl);
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs?actionType=community"));
            intent.putExtra("packageName", "com.samsung.android.game.gamehome");
            intent.putExtra("appId", "YOUR_VOC_APP_ID");
            intent.putExtra("appName", "Game Launcher");
            intent.putExtra("faqUrl", "https://help.content.samsung.com/faq/searchFaq.do");
            intent.putExtra("feedbackType", "ask");
            intent.putExtra("preloadBody", "");
        }
        return intent;
    }

    /**
     * Builds an https support URL whose query carries the service code, device country and
     * language, targetUrl, a channel code, the model name, the app version code and the SDK
     * version; Uri.Builder percent-encodes each value. The account name is added only when an
     * account is signed in and targetUrl exactly equals the ticket-list path.
     */
    public static Uri makeMuseUri(Context context, String targetUrl) {
        Uri uri;
        android.net.Uri.Builder ub = new android.net.Uri.Builder();
        String languageCode = DeviceUtil.getMuseSystemLanguage();
        String currentCountryCode = DeviceUtil.getMuseSystemCountry(context);
        ub.scheme("https").authority("help.content.samsung.com");
        ub.appendPath("csweb").appendPath("auth").appendPath("gosupport.do")
                .appendQueryParameter("serviceCd", "glauncher")
                .appendQueryParameter("_common_country", currentCountryCode)
                .appendQueryParameter("_common_lang", languageCode)
                .appendQueryParameter("targetUrl", targetUrl)
                .appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("dvcModelCd", DeviceInfo.getModelName())
                .appendQueryParameter("odcVersion", StubUtil.getVersionCode())
                .appendQueryParameter("dvcOSVersion", StubUtil.getSdkVer());
        if (DeviceUtil.isSamsungAccountLogin(context) && targetUrl.equals("/ticket/searchTicketList.do")){
            String SAName = DeviceUtil.getSamsungAccountName(context);
            ub.appendQueryParameter("saccountID", SAName);
        }
        uri = Uri.parse(ub.build().toString());
        return uri;
    }

    /**
     * Tests for a launch intent, so a support app that is installed but disabled or has no
     * launcher entry reads as not installed.
     */
    public static boolean isMembersInstalled(Context context){
        PackageManager manager = context.getPackageManager();
        return manager.getLaunchIntentForPackage("com.samsung.android.voc") != null;
    }

    /**
     * DEFAULT and ENABLED give true. DISABLED, DISABLED_USER, DISABLED_UNTIL_USED and -1 (not
     * installed or null context) all give false, the last two through the default branch.
     */
    public static boolean isGameLauncherEnabled(Context mContext) {
        boolean ret = false;
        int result = CommonUtil.isApplicationEnabledInt(mContext);
        switch(result) {
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
                ret = false;
                break;
            case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                ret = false;
                break;
            case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
                ret = true;
                break;
            case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
                ret = true;
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }

    /**
     * Returns -1 when the context is null or the launcher package is not installed. Otherwise it
     * returns PackageManager's enabled state: DEFAULT 0, ENABLED 1, DISABLED 2, DISABLED_USER 3 or
     * DISABLED_UNTIL_USED 4.
     */
    public static int isApplicationEnabledInt(Context mContext) {
        int ret = -1;
        if ( (mContext != null) && isAppInstalled(mContext, "com.samsung.android.game.gamehome")) {
            ret = mContext.getPackageManager().getApplicationEnabledSetting("com.samsung.android.game.gamehome");
        }
        return ret;
    }

    /**
     * The game launcher's state as its callers switch on it: 0 not installed, 2 disabled (by the
     * system or the user), 3 enabled.
     */
    public static int getGameLauncherAppStatus(Context context) {
        int state = isApplicationEnabledInt(context);
        if (state == -1) {
            return 0;
        }
        // DEFAULT or ENABLED gives 3, and every other installed state, such as DISABLED_USER,
        // gives 2.
        return isGameLauncherEnabled(context) ? 3 : 2;
    }

    /** The game home is the game launcher: the same states as getGameLauncherAppStatus. */
    public static int getGameHomeAppStatus(Context context) {
        return getGameLauncherAppStatus(context);
    }

    /** Opens the game launcher in a new task; nothing happens when it has no launch entry. */
    public static void launchGameLauncher(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.game.gamehome");
        if (intent != null) {
            // NEW_TASK lets a non-activity context, such as a service, start the launcher.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Stops the game's package and starts it again from its launch entry. */
    public static void restartPackage(Context context, String packageName) {
        // The package is force-stopped through ActivityManagerSem before the launch. When the
        // package has no launch entry, it stays stopped.
        sem.ActivityManagerSem.semForceStopPackage(context.getSystemService(ActivityManager.class), packageName);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A single static start mark shared by every caller, so overlapping measurements overwrite
     * each other's start. Before timeCheckStart runs it is 0, and timeCheckEnd then returns the
     * current epoch time.
     */
    private static long mTimeChecker = 0;

    public static void timeCheckStart() {
        mTimeChecker = System.currentTimeMillis();
    }

    public static long timeCheckEnd() {
        return System.currentTimeMillis() - mTimeChecker;
    }

    /**
     * Sends a screen-view log through the analytics SDK singleton. A null argument is logged as an
     * error, but the send is still attempted. Any exception from the SDK is printed and swallowed,
     * so analytics never breaks the caller.
     */
    public static void sendSALog(String screen) {
        if (screen == null) {
            TLog.e("SA_ insert null Log");
        }
        try {
            sendSamsungAnalyticsPageLog(screen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event log carrying a screen and an event name, with the same null logging and exception
     * handling.
     */
    public static void sendSALog(String screen, String event) {
        if (screen == null || event == null) {
            TLog.e("SA_ insert null Log");
        }
        try {
            sendSamsungAnalyticsLog(screen, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a detail string to the event log.
     */
    public static void sendSALog(String screen, String event, String detail) {
        if (screen == null || event == null || detail == null) {
            TLog.e("SA_ insert null Log");
        }
        try {
            sendSamsungAnalyticsDetailLog(screen, event, detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a numeric value but no detail; only screen and event are checked for null.
     */
    public static void sendSALog(String screen, String event, long value) {
        if (screen == null || event == null) {
            TLog.e("SA_ insert null Log");
        }
        try {
            sendSamsungAnalyticsValueLog(screen, event, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends screen, event, detail and value together in one event.
     */
    public static void sendSALog(String screen, String event, String detail, long value) {
        if (screen == null || event == null || detail == null) {
            TLog.e("SA_ insert null Log");
        }
        try {
            sendSamsungAnalyticsDetailValueLog(screen, event, detail, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen views use ScreenViewBuilder, while every other overload builds an EventBuilder.
     */
    private static void sendSamsungAnalyticsPageLog(String screen){
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.ScreenViewBuilder().setScreenView(screen).build());
    }

    private static void sendSamsungAnalyticsLog(String screen, String event){
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder().setScreenView(screen).setEventName(event).build());
    }

    private static void sendSamsungAnalyticsDetailLog(String screen, String event, String detail){
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder().setScreenView(screen).setEventName(event).setEventDetail(detail).build());
    }

    private static void sendSamsungAnalyticsValueLog(String screen, String event, long value){
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder().setScreenView(screen).setEventName(event).setEventValue(value).build());
    }

    private static void sendSamsungAnalyticsDetailValueLog(String screen, String event, String detail, long value){
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder().setScreenView(screen).setEventName(event).setEventDetail(detail).setEventValue(value).build());
    }


    /**
     * createNewFile makes the file when it is missing, and FileOutputStream then truncates any
     * existing content, so an old image is replaced. Lossy formats use quality from 0 to 100,
     * while PNG ignores it. compress's boolean result is not checked, failures are only printed,
     * and the finally block closes the stream.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String fullPath, Bitmap.CompressFormat format, int quality) {
        File file = new File(fullPath);
        OutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * True when the launcher package carries FLAG_SYSTEM, meaning it was installed as part of the
     * system image; a package that is not installed gives false.
     */
    public static boolean isGameLauncherPreloadVersion(Context mContext) {
        boolean ret = false;
        PackageManager pm = mContext.getPackageManager();
        PackageInfo appInfo = null;
        try {
            appInfo = pm.getPackageInfo("com.samsung.android.game.gamehome", PackageManager.GET_META_DATA);
            if ((appInfo.applicationInfo.flags &  ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Resolves activities for an intent limited to packageName, takes the first one's icon id, and
     * loads it from that package's own resources at the display density with no theme. Any
     * failure, including an empty resolve list, gives null.
     */
    public static Drawable getOriginalIcon(Context context, String packageName) {
        Drawable drawable = null;
        try {
            PackageManager pm = context.getPackageManager();
            Resources resources = pm.getResourcesForApplication(packageName);
            Intent intent = new Intent();
            intent.setPackage(packageName);
            List<ResolveInfo> lrInfo = pm.queryIntentActivities(intent, 0);
            ResolveInfo resolveInfo = lrInfo.get(0);
            int iconID = resolveInfo.getIconResource();
            drawable = resources.getDrawableForDensity(iconID,
                    resources.getDisplayMetrics().densityDpi, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Logs each extra as key, value and class name at debug level; a null intent or one without
     * extras logs nothing.
     */
    public static void printAllExtras(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                TLog.d(TAG, String.format("%s %s (%s)", key, String.valueOf(value), value == null ? "null" : value.getClass().getName()));
            }
        }
    }

    /**
     * True when the current configuration lays out right to left.
     */
    public static boolean isRTL(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int direction = config.getLayoutDirection();
        return (direction == View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * When the default locale's string starts with "ar", replaces each digit with the Arabic-Indic
     * digit of the same value (U+0660 plus the value): "12:05" becomes U+0661, U+0662, ":",
     * U+0660, U+0665. Other locales get the string unchanged.
     */
    public static String translateToArabicNumerals(String sourceStr){
        String result = new String();
        String currentLanguage = Locale.getDefault().toString();

        if (currentLanguage.startsWith("ar")) {
            int len = sourceStr.length();
            StringBuilder destStr = new StringBuilder(len);
            final char zeroChar = '\u0660';

            for(int i = 0; i < len; i++) {
                char westernNumeral = sourceStr.charAt(i);
                // isDigit accepts digits from any script and getNumericValue gives 0 to 9 for
                // them, so Arabic-Indic digits already in the input map to themselves.
                if(Character.isDigit(westernNumeral)) {
                    int numberIdx = Character.getNumericValue(sourceStr.charAt(i));
                    char ch = (char) (zeroChar + numberIdx);
                    destStr.append(ch);
                } else {
                    destStr.append(sourceStr.charAt(i));
                }
            }

            result = destStr.toString();
        } else {
            result = sourceStr;
        }
        return result;
    }
}
