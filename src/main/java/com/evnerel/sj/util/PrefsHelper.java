/*
 * Typed wrapper over one private SharedPreferences file named by PREFS_NAME, shared through a
 * lazily created singleton. put and putAll choose the editor method from each value's runtime
 * class and commit. get chooses the reader from the default value's class, so the default decides
 * which type is read.
 */
package com.evnerel.sj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnerel.sj.BaseApp;

public class PrefsHelper {
    public static String PREFS_NAME = "com.example.app";
    private static PrefsHelper instance;
    private SharedPreferences preferences;
    private PrefsHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    /**
     * Created on first use from BaseApp.appContext, which must be non-null by then; changing
     * PREFS_NAME later does not affect an instance that already exists.
     */
    public static PrefsHelper getInstance(){
        if (instance == null) {
            instance = new PrefsHelper(BaseApp.appContext, PREFS_NAME);
        }
        return instance;
    }
    public <T> void put(String key, T value){
        putAll(new String[]{key}, new Object[]{value});
    }
    public <T> void putAll(String[] keys, T[] values){
        if(values == null || keys == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < values.length; i++) {
            Class<?> clazz = values[i].getClass();
            T value = values[i];
            // When keys is shorter than values, the extra values reuse the last key: keys {"a"}
            // with values {1, 2} writes 1 and then 2 under "a", leaving 2.
            String key = keys[i < keys.length ? i : keys.length - 1];
            // Values of types other than Integer, Boolean, Float, Long and String are skipped
            // without error.
            if(clazz == Integer.class || clazz == int.class){
                editor.putInt(key, (Integer)value);
            }else if(clazz == Boolean.class || clazz == boolean.class){
                editor.putBoolean(key, (Boolean)value);
            }else if(clazz == Float.class || clazz == float.class){
                editor.putFloat(key, (Float)value);
            }else if(clazz == Long.class || clazz == long.class){
                editor.putLong(key, (Long)value);
            }else if(clazz == String.class){
                editor.putString(key, (String)value);
            }
        }
        // commit writes synchronously and returns only after the values are stored.
        editor.commit();
    }
    public <T> T get(String key, T defaultValue){
        // A null default or a null key returns null without reading; an unsupported default type
        // also falls through to null.
        if(defaultValue == null || key == null) return null;
        Class<?> clazz = defaultValue.getClass();
        if(clazz == Integer.class || clazz == int.class){
            return (T)((Integer)preferences.getInt(key, (Integer)defaultValue));
        }else if(clazz == Boolean.class || clazz == boolean.class){
            return (T)((Boolean)preferences.getBoolean(key, (Boolean)defaultValue));
        }else if(clazz == Float.class || clazz == float.class){
            return (T)((Float)preferences.getFloat(key, (Float)defaultValue));
        }else if(clazz == Long.class || clazz == long.class){
            return (T)((Long)preferences.getLong(key, (Long)defaultValue));
        }else if(clazz == String.class){
            return (T)preferences.getString(key,(String)defaultValue);
        }
        return null;
    }
}
