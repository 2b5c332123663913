/*
 * Tests the items of Home's navigation drawer against the test content server: history, change
 * password, feedback, settings, logout and home. Each test signs in, opens Home with its
 * permissions granted and waits for its TV show list. It then selects an item through the drawer
 * menu and idles the main looper, so the chosen fragment sits in content_frame. Forms are filled
 * through their text fields and submitted with click, which also idles the looper. Most tests end
 * offline, where each action must bring up a new connection dialog, and one test destroys Home
 * while requests are pending to check that no reply shows anything.
 */
package app.moviebox.nsol.movieboxx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.Fragment.ChangePasswordFragment;
import app.moviebox.nsol.movieboxx.Fragment.FeedbackFragment;
import app.moviebox.nsol.movieboxx.Fragment.HistoryFragment;
import app.moviebox.nsol.movieboxx.Fragment.SettingFragment;
import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.activity.LoginActivity;
import app.moviebox.nsol.movieboxx.api.builder.APIClient;
import app.moviebox.nsol.movieboxx.api.service.ApiInterface;
import app.moviebox.nsol.movieboxx.player.JWPlayerViewExample;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;
import contentserver.ContentServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    @Test
    public void historyListsTheServersTitlesAndATapRecordsAndPlays() throws Exception {
        ContentServer.User user = signIn();
        HomeActivity home = openHome();
        select(home, R.id.nav_history);
        // With no history on the server, the screen only shows a toast.
        waitFor(() -> "No history yet".equals(ShadowToast.getTextOfLatestToast()));

        // execute sends each call synchronously, so both entries exist before the history item is
        // selected again.
        ApiInterface api = APIClient.getClient().create(ApiInterface.class);
        api.addHistory(user.id, "1001", "tv", "", "").execute();
        api.addHistory(user.id, "3", "movie", "", "").execute();
        select(home, R.id.nav_history);
        RecyclerView list = fragment(home, HistoryFragment.class).getView().findViewById(R.id.rv_history);
        waitFor(() -> list.getAdapter() != null);
        layOut(list);
        // The entry added first, "1001", sits at position 1, below the one added after it.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("The Long Night", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.title_movies));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Harbor Lights - Ep 1", text(row, R.id.title_movies));

        row.performClick();
        // Tapping a history row records it on the server again, with "1001" at the front of the
        // user's history, and then starts the player.
        waitFor(() -> server.history(user.id).get(0).get("movie_id").equals("1001"));
        settle();
        Intent player = nextStarted();
        assertEquals(JWPlayerViewExample.class.getName(), player.getComponent().getClassName());
        assertEquals("Harbor Lights - Ep 1", player.getStringExtra("movie_title"));
        assertEquals("tv", player.getStringExtra("type"));
        // The video and subtitle addresses point to the test server's media for "1001".
        assertEquals(server.baseUrl() + "media/video/e1001.mp4", player.getStringExtra("movie_url"));
        assertEquals(server.baseUrl() + "media/subtitle/e1001-en.vtt", player.getStringArrayListExtra("movie_subtitle_url").get(0));

        goOffline();
        // Offline, the same tap shows the connection dialog and starts no player.
        assertConnectionDialog(row::performClick);
        assertNull(nextStarted());
    }

    @Test
    public void changePasswordRefusesAMismatchShowsTheVerdictAndClearsOnSuccess() {
        ContentServer.User user = signIn();
        HomeActivity home = openHome();
        select(home, R.id.nav_Cpassword);
        View form = fragment(home, ChangePasswordFragment.class).getView();

        // The new and confirmed passwords differ, which the form refuses with a toast.
        fill(form, R.id.edt_old_password, "secret1", R.id.edt_new_password, "better1", R.id.edt_conf_password, "better2");
        click(form, R.id.btn_submit_changepassword);
        assertEquals("Enter Same password", ShadowToast.getTextOfLatestToast());

        // fill changes only the named fields, so the new password stays "better1" and now matches.
        // The server rejects the wrong old password and keeps the stored one, and the form keeps
        // its text.
        fill(form, R.id.edt_old_password, "wrong11", R.id.edt_conf_password, "better1");
        click(form, R.id.btn_submit_changepassword);
        waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong11", text(form, R.id.edt_old_password));
        assertEquals("secret1", user.password);

        // With the right old password, the server stores the new one and the form clears all three
        // fields.
        fill(form, R.id.edt_old_password, "secret1");
        click(form, R.id.btn_submit_changepassword);
        waitFor(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("better1", user.password);
        assertEquals("", text(form, R.id.edt_old_password) + text(form, R.id.edt_new_password) + text(form, R.id.edt_conf_password));

        goOffline();
        assertConnectionDialog(form.findViewById(R.id.btn_submit_changepassword)::performClick);
    }

    @Test
    public void feedbackRefusesABadEmailShowsTheServersMessageAndClearsOnSuccess() {
        ContentServer.User user = signIn();
        HomeActivity home = openHome();
        select(home, R.id.nav_feedback);
        View form = fragment(home, FeedbackFragment.class).getView();

        // This email is refused on the device with a toast.
        fill(form, R.id.edtSubjectFeedback, "Subtitles", R.id.edtEmailFeedback, "ann.example.com", R.id.edtMassageFeedback, "");
        click(form, R.id.btnSubmitFeedback);
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());

        // A valid email with an empty message reaches the server, whose rejection text is shown as
        // the toast. Nothing is stored, and the form keeps its text.
        fill(form, R.id.edtEmailFeedback, "ann@example.com");
        click(form, R.id.btnSubmitFeedback);
        waitFor(() -> "A valid email and a message are required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Subtitles", text(form, R.id.edtSubjectFeedback));
        assertTrue(server.feedback().isEmpty());

        // With a message present, the server stores all four fields with the user's id, and the
        // form clears.
        fill(form, R.id.edtMassageFeedback, "Please add Spanish subtitles");
        click(form, R.id.btnSubmitFeedback);
        waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = server.feedback().get(0);
        assertEquals(Arrays.asList(user.id, "Subtitles", "ann@example.com", "Please add Spanish subtitles"),
                Arrays.asList(sent.get("user_id"), sent.get("subject"), sent.get("email"), sent.get("message")));
        assertEquals("", text(form, R.id.edtSubjectFeedback) + text(form, R.id.edtEmailFeedback) + text(form, R.id.edtMassageFeedback));

        goOffline();
        assertConnectionDialog(form.findViewById(R.id.btnSubmitFeedback)::performClick);
    }

    @Test
    public void settingsShowTheProfileUpdateItAndUploadAPicture() throws Exception {
        ContentServer.User user = signIn();
        // The phone is put in preferences before Home opens, so the settings form shows it next to
        // the signed-in user's name and email.
        Movie4MePrefrence.setUserPhone("555-0100");
        HomeActivity home = openHome();
        select(home, R.id.nav_setting);
        View form = fragment(home, SettingFragment.class).getView();
        assertEquals("Ann Lee 555-0100 ann@example.com", text(form, R.id.edt_firstname_setting) + " "
                + text(form, R.id.edt_lastname_setting) + " " + text(form, R.id.edt_phone_setting) + " " + text(form, R.id.edt_email_setting));

        // An update changes both the server's user and the stored preferences.
        fill(form, R.id.edt_firstname_setting, "Anna", R.id.edt_lastname_setting, "Leigh", R.id.edt_phone_setting, "555-0199");
        click(form, R.id.btn_update_setting);
        waitFor(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Anna Leigh 555-0199", Movie4MePrefrence.getUserFirstName() + " " + Movie4MePrefrence.getUserLastName() + " " + Movie4MePrefrence.getUserPhone());
        assertEquals("Anna Leigh 555-0199", user.firstName + " " + user.lastName + " " + user.phone);

        // Tapping the picture starts a picker for images and waits for its result.
        click(form, R.id.img_setting);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Eight bytes are registered as the content behind a media URI, and that URI is returned
        // as the picker's result. The upload must send exactly these bytes, which the download
        // from the stored URL below checks.
        byte[] picture = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Waits for the server to hold a picture URL, then for the toast, before comparing the URL
        // with the one in preferences.
        waitFor(() -> !user.profilePic.isEmpty());
        waitFor(() -> "Profile picture updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(user.profilePic, Movie4MePrefrence.getUserProfilePic());
        try (InputStream in = new URL(user.profilePic).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        goOffline();
        assertConnectionDialog(form.findViewById(R.id.btn_update_setting)::performClick);
        assertConnectionDialog(form.findViewById(R.id.img_setting)::performClick);
        // Offline, tapping the picture shows the dialog instead of starting the picker.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void logoutSignsOutClearsTheDownloadsAndPreferencesAndOpensLogin() {
        ContentServer.User user = signIn();
        // The user is marked signed in on the server, so the test can see logout undo it.
        user.signedIn = true;
        DatabaseHandler database = new DatabaseHandler(app);
        // A stored download row that logout must delete.
        MovieDownload download = new MovieDownload();
        download.setMovieId("3");
        download.setDownloadId("0");
        database.addMovie(download);
        HomeActivity home = openHome();
        select(home, R.id.nav_logout);
        // Once Home finishes, the server has signed the user out, the downloads table is empty and
        // the stored user id is empty.
        waitFor(home::isFinishing);
        assertFalse(user.signedIn);
        assertEquals(0, database.getMovieCounts());
        assertEquals("", Movie4MePrefrence.getUserId());
        Intent loginIntent = nextStarted();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // The Login screen that Logout opened still reaches the server.
        LoginActivity login = start(LoginActivity.class, loginIntent);
        fill(login.getWindow().getDecorView(), R.id.edtEmailLogin, "ann@example.com", R.id.edtPasswordLogin, "secret1");
        login.findViewById(R.id.btnLogin).performClick();
        // Signing in again starts Home and marks the user signed in on the server.
        assertEquals(HomeActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(user.signedIn);
    }

    @Test
    public void homeInTheDrawerReopensHome() {
        signIn();
        HomeActivity home = openHome();
        select(home, R.id.nav_home);
        // Selecting Home finishes this Home and starts a fresh one.
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void everyDrawerItemOfflineShowsTheConnectionDialog() {
        ContentServer.User user = signIn();
        user.signedIn = true;
        HomeActivity home = openHome();
        goOffline();
        // All six drawer items are tried in turn, and each one must bring up its own new dialog.
        for (int item : new int[]{R.id.nav_home, R.id.nav_history, R.id.nav_Cpassword, R.id.nav_feedback, R.id.nav_setting, R.id.nav_logout}) {
            assertConnectionDialog(() -> select(home, item));
        }
        // Offline, no item shows a fragment, finishes Home, signs the user out or starts anything.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertFalse(home.isFinishing());
        assertTrue(user.signedIn);
        assertNull(nextStarted());
    }

    @Test
    public void leavingWhileAFormOrAHistoryTapIsPendingDropsItsReply() throws Exception {
        ContentServer.User user = signIn();
        ActivityController<HomeActivity> home = launchHome();
        select(home.get(), R.id.nav_Cpassword);
        View form = fragment(home.get(), ChangePasswordFragment.class).getView();
        fill(form, R.id.edt_old_password, "secret1", R.id.edt_new_password, "better1", R.id.edt_conf_password, "better1");
        // Each form is submitted and Home is destroyed before the reply can arrive. A fresh Home
        // is launched for the next form.
        leaveAfterClicking(home, form.findViewById(R.id.btn_submit_changepassword));

        home = launchHome();
        select(home.get(), R.id.nav_feedback);
        form = fragment(home.get(), FeedbackFragment.class).getView();
        fill(form, R.id.edtSubjectFeedback, "Subtitles", R.id.edtEmailFeedback, "ann@example.com", R.id.edtMassageFeedback, "Spanish");
        leaveAfterClicking(home, form.findViewById(R.id.btnSubmitFeedback));

        home = launchHome();
        select(home.get(), R.id.nav_setting);
        leaveAfterClicking(home, fragment(home.get(), SettingFragment.class).getView().findViewById(R.id.btn_update_setting));

        // One history entry gives the list a row to tap.
        APIClient.getClient().create(ApiInterface.class).addHistory(user.id, "3", "movie", "", "").execute();
        home = launchHome();
        select(home.get(), R.id.nav_history);
        RecyclerView list = fragment(home.get(), HistoryFragment.class).getView().findViewById(R.id.rv_history);
        waitFor(() -> list.getAdapter() != null);
        layOut(list);
        leaveAfterClicking(home, list.findViewHolderForAdapterPosition(0).itemView);
        // The history tap's late reply must not start the player either.
        assertNull(nextStarted());
    }

    /** Taps the view and closes Home before the request the tap sent can come back. */
    private static void leaveAfterClicking(ActivityController<HomeActivity> home, View view) {
        view.performClick();
        // Pause, stop and destroy run in the order a leaving activity goes through them.
        home.pause().stop().destroy();
        settle();
        // A toast from a reply that arrives after destroy would make this check fail.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Starts Home with its permissions granted, as on a device after the first run, and waits for its lists. */
    protected HomeActivity openHome() {
        return launchHome().get();
    }

    private ActivityController<HomeActivity> launchHome() {
        // The five permissions are granted on the shadow application before Home starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<HomeActivity> home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        RecyclerView shows = home.get().findViewById(R.id.rvTvshowHomeActivity);
        // Home counts as ready once its TV show list has an adapter.
        waitFor(() -> shows.getAdapter() != null);
        return home;
    }

    protected static void select(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Returns null when content_frame holds no fragment, and throws ClassCastException when it
        // holds another fragment type.
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    protected static void layOut(View view) {
        // Exact 1080 by 1920 specs give the list a real size, so it binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the view and lets ButterKnife take the next tap (it ignores a second one until the looper runs). */
    protected static void click(View form, int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the fields given as id, text pairs. */
    protected static void fill(View form, Object... idsAndTexts) {
        // Steps two at a time, with view ids in even slots and texts in odd slots. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) form.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Runs the action and checks that it brought up a new connection dialog. */
    protected void assertConnectionDialog(Runnable action) {
        // Comparing identity, not the message, tells a new dialog from one already showing, since
        // both would carry the same text.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, after);
        assertEquals(app.getString(R.string.no_internet), HomeTest.messageOf(after));
    }
}
