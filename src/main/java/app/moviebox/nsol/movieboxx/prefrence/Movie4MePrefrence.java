/*
 * Stores the signed-in user's profile fields, a device id and the server base URL in one private
 * SharedPreferences file, through static setters and getters. Every accessor first fetches the
 * preferences and a fresh editor again, using the context saved by onCreate, so onCreate must run
 * before any other method. Each setter commits synchronously. Each getter falls back to an empty
 * string, except the base URL, which has a built-in default. logout wipes the whole file but keeps
 * the base URL.
 */
package app.moviebox.nsol.movieboxx.prefrence;

import android.content.Context;
import android.content.SharedPreferences;

public class Movie4MePrefrence {

    /**
     * Shared by all the static methods and replaced on every getPreferences call, so the editor
     * always belongs to the most recently fetched preferences.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mSharedPreferencesEditor;
    /**
     * Set only by onCreate and null until then; every accessor dereferences it through
     * getPreferences.
     */
    private static Context mApplicationContext;


    /**
     * Opens the file under a fixed name in private mode and takes a new editor each time, which is
     * why each setter calls this before putString.
     */
    private static void getPreferences(){
        mSharedPreferences = mApplicationContext.getSharedPreferences("m4mPreference", Context.MODE_PRIVATE);
        mSharedPreferencesEditor = mSharedPreferences.edit();
    }

    /**
     * Removes every key using the editor from the last getPreferences call; logout relies on
     * getBaseurl having just refreshed that editor.
     */
    private static void clear() {
        mSharedPreferencesEditor.clear();
        mSharedPreferencesEditor.commit();
    }

    public static void setUserId(String userId){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("user_id",userId);
        mSharedPreferencesEditor.commit();
    }

    public static String getUserId(){
        Movie4MePrefrence.getPreferences();
        // Returns an empty string when no id has been stored, as after logout.
        return mSharedPreferences.getString("user_id","");
    }

    public static void setUserEmail(String userEmail){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("user_email",userEmail);
        mSharedPreferencesEditor.commit();
    }

    public static String getUserEmail(){
        Movie4MePrefrence.getPreferences();
        return mSharedPreferences.getString("user_email","");
    }

    public static void setUserFirstName(String userfirstname){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("user_first_name",userfirstname);
        mSharedPreferencesEditor.commit();
    }

    public static String getUserFirstName(){
        Movie4MePrefrence.getPreferences();
        return mSharedPreferences.getString("user_first_name","");
    }

    public static void setUserLastName(String userlastname){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("user_last_name",userlastname);
        mSharedPreferencesEditor.commit();
    }

    public static String getUserLastName(){
        Movie4MePrefrence.getPreferences();
        return mSharedPreferences.getString("user_last_name","");
    }

    public static void setUserPhone(String userPhone){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("user_phone",userPhone  );
        mSharedPreferencesEditor.commit();
    }

    public static String getUserPhone(){
        Movie4MePrefrence.getPreferences();
        return mSharedPreferences.getString("user_phone","");
    }

    public static void setUserProfilePic(String pic){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("user_profile_pic",pic);
        mSharedPreferencesEditor.commit();
    }

    public static String getUserProfilePic(){
        Movie4MePrefrence.getPreferences();
        return mSharedPreferences.getString("user_profile_pic","");
    }

    public static void setPassword(String password){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("password",password);
        mSharedPreferencesEditor.commit();
    }

    /**
     * The base URL is read before the wipe so it survives. If none was ever set, the default is
     * read and then written back explicitly.
     */
    public static void logout() {
        String baseUrl = getBaseurl();
        Movie4MePrefrence.clear();
        setBaseUrl(baseUrl);
    }

    /**
     * Saves the context that every accessor uses; call it once before any getter or setter.
     */
    public static void onCreate(Context applicationContext) {
        mApplicationContext=applicationContext;
    }

    public static void setDeviceId(String deviceId){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("device_id",deviceId);
        mSharedPreferencesEditor.commit();
    }

    public static String getDeviceId(){
        Movie4MePrefrence.getPreferences();
        return mSharedPreferences.getString("device_id","");
    }

    public static void setBaseUrl(String baseUrl){
        Movie4MePrefrence.getPreferences();
        mSharedPreferencesEditor.putString("base_url",baseUrl);
        mSharedPreferencesEditor.commit();
    }

    public static String getBaseurl(){
        Movie4MePrefrence.getPreferences();
        // Falls back to a built-in address when no URL has been saved, so a fresh install still
        // has a server to talk to.
        return mSharedPreferences.getString("base_url","http://streamhost.example/admin/");
    }
}
