// Stand-in for the Firebase Realtime Database client's @IgnoreExtraProperties: a marker on model
// classes; the stand-in client never maps snapshots onto classes, so nothing reads it.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
