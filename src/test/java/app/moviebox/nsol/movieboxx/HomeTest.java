/*
 * Exercises the home screen's start-up under Robolectric for a signed-in user: on success it fills
 * the movie and show lists and the server records the device, while an offline start, a blocked
 * IP, a too-low app version or a different device each end in a dialog with the lists left unset.
 * Tests get their user, server and screen from the AppTest helpers. They then check the dialogs
 * Robolectric recorded and what the ContentServer instance stored. nextDialog lets a test skip
 * progress dialogs and earlier dialogs and wait for the next message dialog.
 */
package app.moviebox.nsol.movieboxx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.util.Utility;
import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void startUpChecksTheDeviceAndShowsThreeMoviesAndThreeShows() {
        // The returned user's id is the key under which the server's device map is read at the
        // end.
        ContentServer.User user = signIn();
        HomeActivity home = start(HomeActivity.class);
        RecyclerView movies = home.findViewById(R.id.rvMovieHomeActivity);
        RecyclerView shows = home.findViewById(R.id.rvTvshowHomeActivity);
        // Both adapters are set only once their replies arrive, so the count checks must wait for
        // both rather than for either.
        waitFor(() -> movies.getAdapter() != null && shows.getAdapter() != null);
        assertEquals(3, movies.getAdapter().getItemCount());
        assertEquals(3, shows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnYearHomeActivity).getVisibility());
        // Comparing with Utility.getMacAddress ties the address the server stored for this user to
        // the device the activity runs on.
        assertEquals(Utility.getMacAddress(home), server.devices().get(user.id));
    }

    @Test
    public void startedOfflineItShowsTheConnectionDialogAndBackCloses() {
        goOffline();
        // launch hands back the controller rather than the activity, so the test can run pause,
        // stop and destroy itself at the end.
        ActivityController<HomeActivity> home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        assertEquals(app.getString(R.string.no_internet), messageOf(ShadowAlertDialog.getLatestAlertDialog()));
        home.get().onBackPressed();
        assertTrue(home.get().isFinishing());
        // The activity was built through the controller, so it is also torn down through it to end
        // its lifecycle.
        home.pause().stop().destroy();
    }

    @Test
    public void leavingWhileARequestIsPendingDropsItsReply() {
        signIn();
        ActivityController<HomeActivity> home = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        RecyclerView movies = home.get().findViewById(R.id.rvMovieHomeActivity);
        waitFor(() -> movies.getAdapter() != null);
        // Clicking the first movie row starts a request. The dialog captured right after is
        // whatever is latest at that moment.
        row(movies, 0).performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Destroying the screen before any reply is handled is the case under test.
        home.pause().stop().destroy();
        settle();
        // The same instance still being latest shows that the reply, delivered by settle, opened
        // no new dialog on the destroyed screen.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedIpShowsTheServersMessage() {
        signIn();
        server.setBlockedIps(Collections.singletonList("127.0.0.1"));
        HomeActivity home = start(HomeActivity.class);
        assertEquals("Access from your IP address 127.0.0.1 is blocked", messageOf(nextDialog(null)));
        // A null adapter shows the refusal stopped the lists from loading, not just that a dialog
        // appeared on top.
        assertNull(((RecyclerView) home.findViewById(R.id.rvMovieHomeActivity)).getAdapter());
    }

    @Test
    public void refusedVersionShowsTheUpdateDialogLeadingToTheStore() {
        signIn();
        // The server now demands version 9.0, and the refusal message quotes that number back.
        server.setMinVersion("9.0");
        HomeActivity home = start(HomeActivity.class);
        AlertDialog dialog = nextDialog(null);
        assertEquals("A new version (9.0) is available. Please update the app to continue.", messageOf(dialog));
        assertNull(((RecyclerView) home.findViewById(R.id.rvMovieHomeActivity)).getAdapter());
        while (nextStarted() != null) {
            // the storage permission request
        }
        // The positive button is expected to start a view intent on the store's market URL for
        // this app's own package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void refusedDeviceOffersAMessageToTheAdmin() {
        // Giving the signed-in user a MAC address other than this device's makes the server refuse
        // the device.
        signIn().macAddress = "0a:0b:0c:0d:0e:0f";
        HomeActivity home = start(HomeActivity.class);
        AlertDialog refusal = nextDialog(null);
        assertTrue(messageOf(refusal).startsWith("This account is registered on another device."));
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());

        // Submitting with the message box empty must show a toast and keep the form open without
        // sending anything.
        form.findViewById(R.id.btnSubmitForgotPassword).performClick();
        assertEquals("Field Not Empty OR Enter Some Message", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.edtEmailForgotPassword)).setText("Please allow my new phone");
        form.findViewById(R.id.btnSubmitForgotPassword).performClick();
        // Passing the refusal dialog makes nextDialog ignore it, since it stays the latest dialog
        // until the confirmation is shown.
        assertEquals("Your message has been sent to the admin", messageOf(nextDialog(refusal)));
        Map<String, String> sent = server.adminMessages().get(0);
        assertEquals("Please allow my new phone", sent.get("message"));
        assertEquals(Utility.getMacAddress(home), sent.get("mac_address"));
        // The server records the sender's IP as the loopback address the requests come from.
        assertEquals("127.0.0.1", sent.get("ip_address"));
        assertNull(((RecyclerView) home.findViewById(R.id.rvMovieHomeActivity)).getAdapter());
    }

    /** Waits for a message dialog, not a progress one, shown after the given one. */
    protected static AlertDialog nextDialog(AlertDialog previous) {
        // With previous null, any dialog other than a progress dialog ends the wait. A progress
        // dialog shown during a request is skipped until a message dialog replaces it as the
        // latest.
        waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest != previous && !(latest instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

}
