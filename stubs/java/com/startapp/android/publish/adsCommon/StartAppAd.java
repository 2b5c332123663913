// Stand-in for the StartApp ads SDK's StartAppAd (ads service): no ad is ever loaded or shown.
// showAd reports adNotDisplayed, posted on the main looper as an ad service answers later;
// close() drops a report not yet delivered.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /** Loads nothing: there is no ad service. */
    public void loadAd(AdMode mode) {
    }

    /** Shows nothing and reports adNotDisplayed on the main looper. */
    public void showAd(final AdDisplayListener listener) {
        handler.post(() -> listener.adNotDisplayed(this));
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
    }
}
