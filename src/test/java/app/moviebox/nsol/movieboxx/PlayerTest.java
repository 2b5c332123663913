/*
 * Drives JWPlayerViewExample through a 30-minute movie. The first test covers loading with a
 * downloaded English caption, playing with the screen kept on, a single pause near the 600000 ms
 * mark, and the cast button appearing. It then checks landscape fullscreen and Back, and saving
 * the position and length both on the server and in DatabaseHandler, so a reopened player resumes
 * from there. The second test covers a finished movie, which is saved at its full length and
 * starts over next time. open builds each player from the same start intent, and idle advances the
 * main looper's clock.
 */
package app.moviebox.nsol.movieboxx;

import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MoviesWatchedOnline;
import app.moviebox.nsol.movieboxx.player.JWPlayerViewExample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerTest extends AppTest {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, the length the tests expect the player to save as the movie's
     * total size.
     */
    private static final long LENGTH = 30 * 60 * 1000;

    @Test
    public void playerLoadsPlaysPausesForAdsAndSavesThePositionOnBack() throws Exception {
        signIn();
        ActivityController<JWPlayerViewExample> first = open();
        JWPlayerViewExample player = first.get();
        JWPlayerView view = player.findViewById(R.id.jwplayer);
        assertEquals("Iron Harbor", ((TextView) player.findViewById(R.id.tv_screen_name_player)).getText().toString());
        PlaylistItem item = view.getPlaylistItem();
        assertEquals(server.baseUrl() + "media/video/m1.mp4", item.getFile());
        Caption caption = item.getCaptions().get(0);
        assertEquals("English", caption.getLabel());
        // The caption points at a local copy in the app's external files dir. That copy is
        // downloaded in the background, so the test waits for the file before reading it.
        File subtitle = new File(player.getExternalFilesDir(null), "m1-en.vtt");
        assertEquals(subtitle.getPath(), caption.getFile());
        waitFor(subtitle::exists);
        assertTrue(new String(Files.readAllBytes(subtitle.toPath()), StandardCharsets.UTF_8).contains("Iron Harbor (English)"));

        // Two seconds of looper time let the player load and reach PLAYING.
        idle(2000);
        assertEquals(PlayerState.PLAYING, view.getState());
        assertTrue(keepsScreenOn(player));
        assertEquals(View.GONE, player.findViewById(R.id.img_chrome_cast).getVisibility());

        // A one-element array lets the listener lambda change the count.
        int[] pauses = new int[1];
        view.addOnPauseListener(oldState -> pauses[0]++);
        // 599950 ms lies 50 ms before the 600000 ms mark, so the 100 ms idle crosses it. The test
        // expects exactly one pause event and playback to be running again afterwards.
        view.seek(599950);
        idle(100);
        assertEquals(1, pauses[0]);
        assertEquals(PlayerState.PLAYING, view.getState());

        // After a further second the cast button has become visible.
        idle(1000);
        View cast = player.findViewById(R.id.img_chrome_cast);
        assertEquals(View.VISIBLE, cast.getVisibility());
        cast.performClick();
        assertEquals("Please make sure your Chrome cast device is connected in same Wifi network.", ShadowToast.getTextOfLatestToast());

        // Landscape goes fullscreen without the toolbar; Back leaves fullscreen and brings it back.
        Toolbar toolbar = player.findViewById(R.id.toolbar_player);
        // The current configuration is copied, so only the orientation changes when the
        // configuration change is sent.
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        first.configurationChange(landscape);
        assertEquals(View.GONE, toolbar.getVisibility());
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(view.getFullscreen());
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        // After seeking to 700000 ms and pausing, the keep-screen-on flag must be cleared.
        view.seek(700000);
        view.pause();
        assertFalse(keepsScreenOn(player));
        // Back reports the close to the server and saves position 700000 and the total length in
        // the local database.
        player.onBackPressed();
        waitFor(() -> !server.closes().isEmpty());
        assertEquals("1", server.closes().get(0).get("movie_id"));
        assertEquals("movie", server.closes().get(0).get("type"));
        MoviesWatchedOnline saved = new DatabaseHandler(app).getMovieWatchedOnlineByMovieId("1");
        assertEquals("700000", saved.getMovieResumeFrom());
        assertEquals(String.valueOf(LENGTH), saved.getMovieTotalSeekSize());
        first.pause().stop().destroy();

        // The reopened player is expected to resume from the saved 700000 ms, so after 5 s its
        // position is at least that.
        JWPlayerView again = open().get().findViewById(R.id.jwplayer);
        idle(5000);
        assertTrue(again.getPosition() >= 700000);
    }

    @Test
    public void aFinishedMovieStartsOverAndBackKeepsItsLength() {
        signIn();
        ActivityController<JWPlayerViewExample> first = open();
        JWPlayerView view = first.get().findViewById(R.id.jwplayer);
        idle(2000);
        // LENGTH − 50 = 1,799,950 ms, so the 200 ms idle runs past the end and the player reaches
        // COMPLETE.
        view.seek(LENGTH - 50);
        idle(200);
        assertEquals(PlayerState.COMPLETE, view.getState());
        DatabaseHandler db = new DatabaseHandler(app);
        // On completion, both the resume point and the total size are saved as the full length.
        assertEquals(String.valueOf(LENGTH), db.getMovieWatchedOnlineByMovieId("1").getMovieResumeFrom());
        assertEquals(String.valueOf(LENGTH), db.getMovieWatchedOnlineByMovieId("1").getMovieTotalSeekSize());
        first.pause().stop().destroy();

        JWPlayerViewExample player = open().get();
        JWPlayerView again = player.findViewById(R.id.jwplayer);
        idle(5000);
        long position = again.getPosition();
        // Because the saved resume point equals the length, the reopened player starts over: after
        // 5 s it is under 10 s in.
        assertTrue(position < 10000);
        player.onBackPressed();
        // Back then saves the actual position, while the total size keeps the length recorded
        // earlier.
        assertEquals(String.valueOf(position), db.getMovieWatchedOnlineByMovieId("1").getMovieResumeFrom());
        assertEquals(String.valueOf(LENGTH), db.getMovieWatchedOnlineByMovieId("1").getMovieTotalSeekSize());
    }

    private ActivityController<JWPlayerViewExample> open() {
        ActivityController<JWPlayerViewExample> controller = Robolectric.buildActivity(JWPlayerViewExample.class,
                JWPlayerViewExample.start(app, "1", "Iron Harbor", server.baseUrl() + "media/video/m1.mp4",
                        new ArrayList<>(Collections.singletonList("English")),
                        new ArrayList<>(Collections.singletonList(server.baseUrl() + "media/subtitle/m1-en.vtt")), "movie"));
        // setup runs the activity through create, start and resume, so the player exists and
        // begins loading once the method returns.
        controller.setup();
        return controller;
    }

    private static void idle(long millis) {
        // idleFor advances the looper's clock by the given time and runs the tasks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean keepsScreenOn(JWPlayerViewExample player) {
        // The flag is tested as a single bit of the window's layout flags.
        return (player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
