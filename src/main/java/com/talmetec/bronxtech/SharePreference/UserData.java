/*
 * Keeps string values in the app-private preferences file named "data", with calls to store, read
 * or remove one key, or clear every key.
 */
package com.talmetec.bronxtech.SharePreference;

import android.content.Context;
import android.content.SharedPreferences;

public class UserData {

    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    public UserData(Context context) {
        sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // This single editor is shared by every write method below, and each write ends with
        // apply(), which updates the in-memory values at once and saves to disk in the background.
        editor = sp.edit();
    }

    public void setValue(String name, String value) {
        editor.putString(name, value);
        editor.apply();
    }

    public String getValue(String key) {
        // Gives null for a key that was never set or has since been removed.
        return sp.getString(key, null);
    }

    public void clearUserInfoData() {
        editor.clear();
        editor.apply();
    }

    public void removeKey(String key) {
        editor.remove(key);
        editor.apply();
    }
}
