package app.moviebox.nsol.movieboxx.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Patterns;

import app.moviebox.nsol.movieboxx.R;

/**
 * Dialogs, input checks and device details shared by the screens.
 */
public class Utility {

    /**
     * Minimum length of an accepted password.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Shows a dialog saying there is no internet connection. The context must be able to show a
     * window (an activity, or a view's context inside one).
     */
    public static void openInternetConnectionDialog(Context context) {
        appDialog(context, context.getString(R.string.no_internet));
    }

    /**
     * Shows the server's message in a dialog titled with the app's name.
     */
    public static void appDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * @return false for null, empty or anything that is not an email address
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * @return true when the password has at least six characters
     */
    public static boolean isValidPassword(String password) {
        return password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * @return the Wi-Fi MAC address, or an empty string when Wi-Fi gives none
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        return macAddress != null ? macAddress : "";
    }

    /**
     * @return the manifest's versionName, or an empty string when it can't be read
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
