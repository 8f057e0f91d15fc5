/*
 * Wraps one SharedPreferences file chosen by open(), with typed getters and setters plus get and
 * put. put stores any Serializable object as a Base64 string of its Java serialization, and get
 * reverses this. open must be called before any other method, because the prefrence field stays
 * null until then; calling open again switches the same helper to another file. Every write
 * commits synchronously.
 */
package com.zenverex.gwlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 轻量级存储的封装
 */
public class SharePrefrenceHelper {
    public static String SP_ENTRY = "Entry";
    private Context context;
    private SharedPreferences prefrence;

    public SharePrefrenceHelper(Context context) {
        // Keeping the application context stops the helper from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public Object get(String name) {
        try {
            String personBase64 = getString(name);
            // A missing key reads back as "", so an absent entry returns null here.
            if (TextUtils.isEmpty(personBase64)) {
                return null;
            }
            byte[] base64Bytes = Base64.decode(personBase64, Base64.NO_WRAP);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object result = ois.readObject();
            ois.close();
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    public boolean getBoolean(String key) {
        // Defaults of false, 0 and "" make an absent key look the same as a stored default value.
        return prefrence.getBoolean(key, false);
    }

    public float getFloat(String key) {
        return prefrence.getFloat(key, 0f);
    }

    public int getInt(String key) {
        return prefrence.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefrence.getLong(key, 0);
    }

    public String getString(String name) {
        return prefrence.getString(name, "");
    }

    public SharePrefrenceHelper open(String name) {
        prefrence = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        return this;
    }

    public void put(String name, Object datas) {
        // Null is ignored, so put cannot clear an entry; remove does that. A serialization failure
        // is swallowed and nothing is written.
        if (datas != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(datas);
                oos.flush();
                oos.close();
                // NO_WRAP keeps the encoded string on one line, matching the flag used to decode
                // it in get.
                String personBase64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                putString(name, personBase64);
            } catch (Throwable ignore) {

            }
        }
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefrence.edit();
        // Unboxing a null value here throws NullPointerException, and the other boxed setters
        // behave the same way.
        editor.putBoolean(key, value);
        // commit writes synchronously and returns a success flag that this method does not check.
        editor.commit();
    }

    public void putFloat(String key, Float value) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putInt(String key, Integer value) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = prefrence.edit();
        editor.remove(key);
        editor.commit();
    }

}
