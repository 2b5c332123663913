// Stand-in for Fabric's Kit: what Fabric.with is given (Crashlytics); the stand-in starts nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
