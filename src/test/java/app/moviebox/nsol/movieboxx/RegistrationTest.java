/*
 * Covers the registration form. A valid sign-up with a chosen language creates the user and
 * returns to login. Bad input is refused on screen before any request is made. The server's
 * refusals and an HTTP error show their messages, and offline the connection dialog is shown.
 * register fills all five fields of a single form instance per test, clicks register and runs the
 * main looper, so several attempts can be made on the same screen.
 */
package app.moviebox.nsol.movieboxx;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.moviebox.nsol.movieboxx.activity.LoginActivity;
import app.moviebox.nsol.movieboxx.activity.RegistrationActivity;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;
import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTest {

    /**
     * JUnit creates a new test instance for each test, so the form is null at the start of every
     * test until register or a test starts it.
     */
    private RegistrationActivity form;

    /**
     * Every field is overwritten on each call, so one attempt's input never carries into the next.
     */
    private void register(String first, String last, String email, String password, String confirm) {
        if (form == null) {
            form = start(RegistrationActivity.class);
        }
        ((EditText) form.findViewById(R.id.edtFirstname)).setText(first);
        ((EditText) form.findViewById(R.id.edtLastname)).setText(last);
        ((EditText) form.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edtPassword)).setText(password);
        ((EditText) form.findViewById(R.id.edtConfPassword)).setText(confirm);
        form.findViewById(R.id.btnRegister).performClick();
        // Idling runs work posted by the click, so any toast or dialog it shows is recorded before
        // the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersWithTheChosenLanguageAndReturnsToLogin() {
        // The form is started here rather than in register, so the language can be chosen before
        // register reuses the same screen.
        form = start(RegistrationActivity.class);
        Spinner languages = form.findViewById(R.id.spnLangauge);
        // The language list loads in the background, and four entries mean it has fully arrived.
        waitFor(() -> languages.getCount() == 4);
        assertEquals("Spanish", languages.getItemAtPosition(2));
        // Position 2 holds Spanish, which the server must then store as the user's language.
        languages.setSelection(2);
        settle();
        register("Bob", "Ray", "bob@example.com", "secret1", "secret1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Registration successful, please sign in", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        ContentServer.User user = server.userByEmail("bob@example.com");
        assertEquals("secret1", user.password);
        assertEquals("Ray", user.lastName);
        assertEquals("Spanish", user.language);
        assertEquals("Android", user.deviceType);
    }

    @Test
    public void checksAreRefusedOnScreenWithoutCallingTheServer() {
        // Each attempt breaks one rule and expects its own toast. The address without a domain
        // suffix is refused, as is the 4-character password "sec1" where the 7-character "secret1"
        // passes. An empty first name and a mismatched confirmation are refused too.
        register("Bob", "Ray", "bob@example", "secret1", "secret1");
        assertEquals("Enter Valid Email", ShadowToast.getTextOfLatestToast());
        register("Bob", "Ray", "bob@example.com", "sec1", "sec1");
        assertEquals("Enter Valid Password", ShadowToast.getTextOfLatestToast());
        register("", "Ray", "bob@example.com", "secret1", "secret1");
        assertEquals("All Field Fill", ShadowToast.getTextOfLatestToast());
        register("Bob", "Ray", "bob@example.com", "secret1", "secret2");
        assertEquals("Enter Same Password", ShadowToast.getTextOfLatestToast());
        settle();
        // After settling, no user exists and no alert dialog was ever shown, so none of the four
        // attempts reached the server.
        assertTrue(server.users().isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusalsShowTheServersMessage() {
        server.addUser("Ann", "Lee", "ann@example.com", "secret1");
        register("Ann", "Other", "ann@example.com", "other12", "other12");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
        // The existing user's password is unchanged, so the duplicate did not overwrite the
        // account.
        assertEquals("secret1", server.userByEmail("ann@example.com").password);

        server.setBlockedIps(Collections.singleton("127.0.0.1"));
        register("Bob", "Ray", "bob@example.com", "secret1", "secret1");
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The blocked-IP refusal comes as an alert dialog rather than a toast, and no account is
        // created for Bob.
        assertEquals("Access from your IP address 127.0.0.1 is blocked", shadowOf(dialog).getMessage().toString());
        assertNull(server.userByEmail("bob@example.com"));
    }

    @Test
    public void anHttpErrorHidesTheProgressAndSaysSomethingWentWrong() {
        // Pointing the base URL at a "gone/" path makes the registration request end in an HTTP
        // error.
        Movie4MePrefrence.setBaseUrl(server.baseUrl() + "gone/");
        register("Bob", "Ray", "bob@example.com", "secret1", "secret1");
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // After the error toast, the progress dialog, which is still the latest alert dialog, must
        // be closed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void offlineShowsTheConnectionDialog() {
        goOffline();
        register("Bob", "Ray", "bob@example.com", "secret1", "secret1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Offline, the click shows the connection dialog at once, without any request.
        assertEquals(app.getString(R.string.no_internet), shadowOf(dialog).getMessage().toString());
        settle();
        assertTrue(server.users().isEmpty());
        // Zero toasts together with no users means neither a success nor an error message was
        // produced.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
