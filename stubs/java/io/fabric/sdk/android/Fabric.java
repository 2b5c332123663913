// Stand-in for Fabric's entry point (crash reporting service): with(...) starts no kit and
// records nothing; nothing is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
