/*
 * Wraps a private SharedPreferences file named bank_detailes with typed getters and setters for
 * three boolean flags, a user id, a more-apps string and arbitrary string entries. Each setter
 * opens a fresh editor and calls commit, which writes synchronously before the setter returns; the
 * boolean commit result is ignored.
 */
package com.alderia.muslims.photoeditor.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyPreference {
    Context context;
    SharedPreferences myPrefs;
    SharedPreferences.Editor prefEditor;

    public MyPreference(Context context) {
        this.context = context;
        this.myPrefs = context.getSharedPreferences("bank_detailes", Context.MODE_PRIVATE);
    }

    /**
     * Removes every key, so the three flags read as true again and the strings as empty.
     */
    public void clearPrefs() {
        prefEditor = myPrefs.edit();
        prefEditor.clear();
        prefEditor.commit();
    }

    public void setISFirstTime(boolean isFirstTime) {
        prefEditor = myPrefs.edit();
        prefEditor.putBoolean("isFirstTime", isFirstTime);
        prefEditor.commit();
    }

    public boolean getISFirstTime() {
        return myPrefs.getBoolean("isFirstTime", true);
    }

    public void setISRatedApp(boolean isRatedApp) {
        prefEditor = myPrefs.edit();
        prefEditor.putBoolean("isRatedApp", isRatedApp);
        prefEditor.commit();
    }

    public boolean getISRatedApp() {
        // Defaults to true, as the other two flags do, so a flag that was never set reads true.
        return myPrefs.getBoolean("isRatedApp", true);
    }


    public void setISFirstTimeDialog(boolean isFirstTimeDialog) {
        prefEditor = myPrefs.edit();
        prefEditor.putBoolean("isFirstTimeDialog", isFirstTimeDialog);
        prefEditor.commit();
    }

    public boolean getISFirstTimeDialog() {
        return myPrefs.getBoolean("isFirstTimeDialog", true);
    }


    public void setUserId(String userId) {
        prefEditor = myPrefs.edit();
        prefEditor.putString("userid", userId);
        prefEditor.commit();
    }

    public String getUserId() {
        return myPrefs.getString("userid", "");
    }

    public void setData(String key, String value) {
        prefEditor = myPrefs.edit();
        // Generic entries get a "key" prefix, so setData("userid", v) writes keyuserid and cannot
        // overwrite the fixed userid entry.
        prefEditor.putString("key" + key, value);
        prefEditor.commit();
    }

    public String getData(String key) {
        return myPrefs.getString("key" + key, "");
    }

    public void setMoreAppRes(String res) {
        prefEditor = myPrefs.edit();
        prefEditor.putString("moreapps", res);
        prefEditor.commit();
    }

    public String getMoreAppRes() {
        return myPrefs.getString("moreapps", "");
    }


}
