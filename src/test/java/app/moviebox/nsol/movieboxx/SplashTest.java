package app.moviebox.nsol.movieboxx;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;

import app.moviebox.nsol.movieboxx.activity.DownloadActivity;
import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.activity.LoginActivity;
import app.moviebox.nsol.movieboxx.activity.SplashScreenActivity;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @After
    public void clearFirebaseUrl() {
        // System properties last for the whole JVM, so this keeps later tests from reading this
        // server's URL.
        System.clearProperty("FIREBASE_DATABASE_URL");
    }

    /** Runs the splash past its 3 s and returns the class of the screen it opened. */
    private String launch() {
        System.setProperty("FIREBASE_DATABASE_URL", server.baseUrl());
        // Emptying the stored URL first makes the wait below prove that this launch wrote it.
        Movie4MePrefrence.setBaseUrl("");
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        waitFor(() -> server.baseUrl().equals(Movie4MePrefrence.getBaseurl()));
        // Moving the looper clock 4 s ahead runs the splash's 3 s delayed step without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        Intent next = nextStarted();
        return next.getComponent().getClassName();
    }

    @Test
    public void storesTheBaseUrlAndOpensLoginWithoutUser() {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void signedInUserGoesHomeOnlineAndToDownloadsOffline() {
        signIn();
        assertEquals(HomeActivity.class.getName(), launch());
        // The second launch keeps the same signed-in user, so going offline is the only change.
        goOffline();
        assertEquals(DownloadActivity.class.getName(), launch());
    }
}
