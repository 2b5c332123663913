/*
 * Keeps the app's C2D_MESSAGE permission name as a constant that code can reference.
 */
package app.moviebox.nsol.movieboxx;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.moviebox.nsol.movieboxx.permission.C2D_MESSAGE";
    }
}
