/*
 * Wraps named SharedPreferences files, keeping one cached AppPrefs per file name. getDefault,
 * getNonDeleting and forName return the cached object, or call open, which loads the file from the
 * application context, creates its two editors and registers it in the static map. Reads go
 * straight to the underlying preferences. Every write method stages one change on an editor and
 * commits it synchronously, returning commit's success flag. Instance methods are synchronized on
 * the AppPrefs object, so calls on one file run one at a time.
 */
package com.ixlevio.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlevio.common.application.LocoApplication;

import java.util.HashMap;

public class AppPrefs {

    private static final String DEFAULT_NAME = "MyPrefs";
    private static final String NON_DELETING_NAME = "MyPrefsForNonDeletingPrefs";
    /**
     * Cache keyed by preference file name; open adds each new entry and nothing here removes one,
     * so later lookups for a name reuse the same object.
     */
    private static HashMap<String, AppPrefs> instances = new HashMap<>();
    private SharedPreferences            prefs;
    private SharedPreferences.Editor     editor;
    private SharedPreferences.Editor     editorOther;

    private AppPrefs() {
        super();
    }


    public static AppPrefs getDefault() {
        if (instances.containsKey(DEFAULT_NAME)) {
            return instances.get(DEFAULT_NAME);
        } else {
            return open(LocoApplication.getInstance().getApplicationContext(), DEFAULT_NAME);
        }
    }

    /**
     * Unlike the other two lookups, this returns null instead of failing when no application
     * instance exists yet and the file has not been opened before.
     */
    public static AppPrefs getNonDeleting() {
        if (instances.containsKey(NON_DELETING_NAME)) {
            return instances.get(NON_DELETING_NAME);
        } else {
            if (LocoApplication.getInstance() != null) {
                return open(LocoApplication.getInstance().getApplicationContext(), NON_DELETING_NAME);
            } else
                return null;
        }
    }

    public static AppPrefs forName(String name) {
        if (instances.containsKey(name)) {
            return instances.get(name);
        } else {
            return open(LocoApplication.getInstance().getApplicationContext(), name);
        }
    }

    private static AppPrefs open(Context context, String name) {
        AppPrefs appPrefs = new AppPrefs();
        appPrefs.prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        appPrefs.editor = appPrefs.prefs.edit();
        // Both editors come from the same preferences, and a commit on one writes only the changes
        // staged on that editor, so the Alt writers commit apart from the main ones.
        appPrefs.editorOther = appPrefs.prefs.edit();
        instances.put(name, appPrefs);
        return appPrefs;
    }


    public synchronized Boolean getBoolean(String key, boolean defValues) {
        return prefs.getBoolean(key, defValues);
    }

    /**
     * The Boolean default is unboxed for the call, so passing null throws NullPointerException;
     * putBooleanAlt unboxes its value the same way.
     */
    public synchronized Boolean getBooleanOr(String key, Boolean defValues) {
        return prefs.getBoolean(key, defValues);
    }

    public synchronized String getStringOr(String key, String defValues) {
        return prefs.getString(key, defValues);
    }

    public synchronized String getString(String key, String defValues) {
        return prefs.getString(key, defValues);
    }

    public synchronized int getInt(String key, int defValues) {
        return prefs.getInt(key, defValues);
    }

    public synchronized int getIntOr(String key, int defValues) {
        return prefs.getInt(key, defValues);
    }


    public synchronized long getLong(String key, long defValues) {
        return prefs.getLong(key, defValues);
    }


    /**
     * The commit runs on the calling thread and returns false if the write to storage failed.
     */
    public synchronized boolean putString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    public synchronized boolean putStringAlt(String key, String value) {
        editorOther.putString(key, value);
        return editorOther.commit();
    }

    public synchronized boolean remove(String key) {
        editor.remove(key);
        return editor.commit();
    }


    public synchronized boolean putInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    public synchronized boolean putIntAlt(String key, int value) {
        editorOther.putInt(key, value);
        return editorOther.commit();
    }


    public synchronized boolean putLong(String key, long value) {
        editor.putLong(key, value);
        return editor.commit();
    }

    public synchronized boolean putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public synchronized boolean putBooleanAlt(String key, Boolean value) {
        editorOther.putBoolean(key, value);
        return editorOther.commit();
    }


    public synchronized boolean contains(String key) {
        return prefs.contains(key);
    }


    /**
     * Appends the username stored in the default file to the given key, e.g. "token" with username
     * "u1" becomes "tokenu1"; with no username stored the key comes back unchanged.
     */
    public String keyForUser(String s) {
        return s + getDefault().getString("username", "");
    }


    //Removes all data from these prefs
    public synchronized void clear() {
        // Only the main editor is cleared, and the commit result is ignored, so a failed clear is
        // not reported to the caller.
        editor.clear();
        editor.commit();
    }
}
