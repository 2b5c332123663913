// Stand-in for Crashlytics (crash reporting service), a Fabric Kit: it records and reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
