/*
 * Stores and reads app settings in one private SharedPreferences file named by FILE_NAME, and
 * every method opens that file anew from the given Context. put and get pick the typed accessor
 * from the runtime type of the value or of the default, so a key must be read with a default of
 * the same type it was written with. setObject and getObject instead keep any object as a Gson
 * JSON string. Each write is committed before the method returns, and clear removes every key in
 * the file.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 工具：保存登录的 secret、用户等
 */
public class SPUtils {
    /** 保存的文件名 */
    public static final String FILE_NAME = "share_data";

    /**
     * 按值的类型保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null included, is kept as its String.valueOf text, so a null value
            // is stored as the four letters "null".
            editor.putString(key, String.valueOf(object));
        }
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type, or a null default, gives null without reading the key.
        return null;
    }

    /**
     * 保存对象（JSON）
     */
    public static void setObject(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // A null object is written as a null string, which the framework treats as removing the
        // key, so getObject then returns null for it.
        editor.putString(key, object == null ? null : new Gson().toJson(object));
        editor.commit();
    }

    /**
     * 读取对象，没有时返回 null
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
