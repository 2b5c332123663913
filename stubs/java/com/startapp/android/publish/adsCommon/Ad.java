// Stand-in for the StartApp ads SDK's Ad: the ad handed to an AdDisplayListener; no ad content.
package com.startapp.android.publish.adsCommon;

public class Ad {

    Ad() {
    }
}
