/*
 * Covers the sign-in screen's requests. A good sign-in stores the profile and opens home, and a
 * reply that arrives after the screen is destroyed is dropped. Refusals show the server's text,
 * the forgot-password dialog checks its input and then shows the server's answer exactly once, and
 * offline every action shows the connection dialog. login starts a fresh screen, fills both fields
 * and clicks the button. alertAfterClick clicks a view and insists that a new, showing alert
 * dialog resulted.
 */
package app.moviebox.nsol.movieboxx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.moviebox.nsol.movieboxx.activity.HomeActivity;
import app.moviebox.nsol.movieboxx.activity.LoginActivity;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Each call starts a new LoginActivity, so the second sign-in in refusalsShowTheServersMessage
     * runs on a fresh screen.
     */
    private LoginActivity login(String email, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtEmailLogin)).setText(email);
        ((EditText) login.findViewById(R.id.edtPasswordLogin)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Clicks the view and returns the alert dialog it opened. */
    protected static AlertDialog alertAfterClick(View view) {
        // The dialog that was latest before the click is kept so assertNotSame can prove the click
        // opened a new one. Otherwise a dialog left from an earlier click would pass.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view.performClick();
        // Idling runs the work queued on the main looper, so a dialog posted by the click is shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void signInStoresTheProfileAndOpensHome() {
        server.addUser("Ann", "Lee", "ann@example.com", "secret1");
        login("ann@example.com", "secret1");
        // The user id stays empty until the sign-in reply has been stored, which makes it the
        // signal that the reply was handled.
        waitFor(() -> !Movie4MePrefrence.getUserId().isEmpty());
        assertEquals("ann@example.com", Movie4MePrefrence.getUserEmail());
        assertEquals("Lee", Movie4MePrefrence.getUserLastName());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.userByEmail("ann@example.com").signedIn);
        assertEquals("Android", server.userByEmail("ann@example.com").deviceType);
        // No stored preference value equals the password, so the password itself is not kept on
        // the device.
        assertFalse(app.getSharedPreferences("m4mPreference", 0).getAll().containsValue("secret1"));
    }

    @Test
    public void leavingWhileTheSignInIsPendingDropsItsReply() {
        server.addUser("Ann", "Lee", "ann@example.com", "secret1");
        ActivityController<LoginActivity> screen = launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) screen.get().findViewById(R.id.edtEmailLogin)).setText("ann@example.com");
        ((EditText) screen.get().findViewById(R.id.edtPasswordLogin)).setText("secret1");
        screen.get().findViewById(R.id.btnLogin).performClick();
        // The screen is destroyed before the sign-in reply can be handled.
        screen.pause().stop().destroy();
        settle();
        // The user id is still empty and no activity was started, so the late reply changed
        // nothing.
        assertEquals("", Movie4MePrefrence.getUserId());
        assertNull(nextStarted());
    }

    @Test
    public void refusalsShowTheServersMessage() {
        server.addUser("Ann", "Lee", "ann@example.com", "secret1");
        login("ann@example.com", "wrong12");
        // The wrong password gets the server's refusal as a toast rather than a dialog.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());

        server.setBlockedIps(Collections.singleton("127.0.0.1"));
        login("ann@example.com", "secret1");
        // The wait ends when the latest alert dialog is no longer a progress dialog, meaning the
        // refusal has replaced it.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Access from your IP address 127.0.0.1 is blocked", messageOf(ShadowAlertDialog.getLatestAlertDialog()));
        // Every progress dialog shown along the way must be closed once the refusal is shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        assertFalse(server.userByEmail("ann@example.com").signedIn);
        assertEquals("", Movie4MePrefrence.getUserId());
        assertNull(nextStarted());
    }

    @Test
    public void forgotPasswordRefusesABadEmailThenShowsTheServersMessageOnce() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tvForgot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edtEmailForgotPassword);
        // The test expects this address to be refused on screen with a toast, and the dialog to
        // stay open.
        email.setText("ann@example");
        dialog.findViewById(R.id.btnSubmitForgotPassword).performClick();
        assertEquals("Field Not Empty OR Enter Valid Email", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        email.setText("bob@example.com");
        dialog.findViewById(R.id.btnSubmitForgotPassword).performClick();
        // A valid address closes the dialog at once, before the server answers.
        assertFalse(dialog.isShowing());
        // The validation toast was the first, so a count of 2 means the server's answer arrived.
        // Settling and checking that the count is still 2 proves the answer was shown only once.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No account found for this email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineEveryActionShowsTheConnectionDialog() {
        server.addUser("Ann", "Lee", "ann@example.com", "secret1");
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tvForgot).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.edtEmailForgotPassword)).setText("ann@example.com");
        // Going offline only after the dialog has opened lets the dialog itself open while
        // connected.
        goOffline();
        String noInternet = app.getString(R.string.no_internet);
        // The submit button shows the connection dialog, and the forgot-password dialog stays open
        // behind it.
        assertEquals(noInternet, messageOf(alertAfterClick(forgot.findViewById(R.id.btnSubmitForgotPassword))));
        assertTrue(forgot.isShowing());

        ((EditText) login.findViewById(R.id.edtEmailLogin)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.edtPasswordLogin)).setText("secret1");
        assertEquals(noInternet, messageOf(alertAfterClick(login.findViewById(R.id.btnLogin))));
        // The forgot and register links are also refused while offline, each with its own new
        // dialog.
        assertEquals(noInternet, messageOf(alertAfterClick(login.findViewById(R.id.tvForgot))));
        assertEquals(noInternet, messageOf(alertAfterClick(login.findViewById(R.id.tvRegister))));
        settle();
        assertNull(nextStarted());
        assertFalse(server.userByEmail("ann@example.com").signedIn);
        // No toast appeared at all, so no request failed its way to an error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
