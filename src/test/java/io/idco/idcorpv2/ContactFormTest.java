/*
 * Robolectric tests of the contact form page: field validation, the offline check, and how each
 * server answer or failure is shown. Setup lets the about request go through and takes it off the
 * server, so the count starts at 1 and takeRequest later returns the form post.
 */
package io.idco.idcorpv2;

import static io.idco.idcorpv2.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TextInputLayout;

import io.idco.idcorpv2.activities.IdAboutActivity;
import io.idco.idcorpv2.fragments.IdFormFragment;
import io.idco.idcorpv2.instances.IdCorp;
import io.idco.idcorpv2.tools.IdStringHelper;
import io.idco.idcorpv2.views.IdHEEditText;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {

    private final MockWebServer server = new MockWebServer();
    private IdAboutActivity activity;
    private IdFormFragment form;

    @Before
    public void start() throws Exception {
        server.start(PORT);
        server.enqueue(new MockResponse().setBody(AboutScreenTest.ABOUT));
        activity = startAbout(IdCorp.ID_FRANCO);
        form = page(activity, IdFormFragment.class);
        // Waits for the about request so it cannot be mistaken later for a form post.
        waitFor(() -> server.getRequestCount() == 1);
        server.takeRequest();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void invalidFieldsShowEveryErrorAndSendNothing() {
        // With every field empty, a single send shows all four errors, not just the first.
        send();
        assertEquals("Name is empty", error(R.id.HEEditText_form_name));
        assertEquals("Email is empty", error(R.id.HEEditText_form_email));
        assertEquals("Subject is empty", error(R.id.HEEditText_form_subject));
        assertEquals("Message is empty", error(R.id.HEEditText_form_message));

        fill("Sara", "not-an-email", "Hello", "A question");
        send();
        // A field that is now valid loses its earlier error on the next send.
        assertNull(error(R.id.HEEditText_form_name));
        assertEquals("Email is not valid", error(R.id.HEEditText_form_email));
        // No loading dialog and a request count still at 1 show that nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void offlineShowsTheNoInternetToast() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connection check fail before any request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        fill("Sara", "sara@mail.test", "Hello", "A question");
        send();
        assertEquals("No internet connection", toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void serverAnswersAreShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"thanks\"}"));
        fill("Sara", "sara@mail.test", "Hello", "A question");
        sendAndWait();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /site/api-contact HTTP/1.1", request.getRequestLine());
        // Form-encoded body with the fields name, email, subject and content. The at sign becomes
        // %40 and the space becomes %20.
        assertEquals("name=Sara&email=sara%40mail.test&subject=Hello&content=A%20question", request.getBody().readUtf8());
        assertEquals("Your message was sent", toast());
        // A status 1 reply clears the fields.
        assertEquals("", field(R.id.HEEditText_form_name).getText());
        assertEquals("", field(R.id.HEEditText_form_message).getText());

        server.enqueue(new MockResponse().setBody("{\"status\":0,\"message\":\"Try later\"}"));
        fill("Sara", "sara@mail.test", "Hello", "A question");
        sendAndWait();
        assertEquals("Try later", toast());
        // A status 0 reply keeps the fields and shows the server's message.
        assertEquals("Sara", field(R.id.HEEditText_form_name).getText());

        server.enqueue(new MockResponse().setBody("{\"status\":0,\"message\":\"\"}"));
        // The fields are still filled from the previous send, so this one needs no fill. An empty
        // message falls back to the generic failure text.
        sendAndWait();
        assertEquals("Your message could not be sent", toast());
    }

    @Test
    public void failuresShowTheirToasts() {
        fill("Sara", "sara@mail.test", "Hello", "A question");
        server.enqueue(new MockResponse().setResponseCode(500));
        sendAndWait();
        // The expected text goes through toPersianNumber, since the toast shows the code in
        // Persian digits.
        assertEquals(IdStringHelper.toPersianNumber("Server error, code 500"), toast());

        // The connection drops before any answer arrives, so onErrorApi gets a null response and
        // the connection toast shows.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        sendAndWait();
        assertEquals("Could not connect to the server", toast());
    }

    private IdHEEditText field(int id) {
        return form.getView().findViewById(id);
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) field(id).findViewById(R.id.idcorp_TextInputLayout_he)).getError();
        // An empty error counts as none, the same as a missing one.
        return error == null || error.length() == 0 ? null : error.toString();
    }

    private void fill(String name, String email, String subject, String message) {
        field(R.id.HEEditText_form_name).setText(name);
        field(R.id.HEEditText_form_email).setText(email);
        field(R.id.HEEditText_form_subject).setText(subject);
        field(R.id.HEEditText_form_message).setText(message);
    }

    private void send() {
        form.getView().findViewById(R.id.MyButton_form_send).performClick();
    }

    /** Sends and waits until the loading dialog that the send shows is hidden again. */
    private void sendAndWait() {
        send();
        // The loading dialog must already be showing right after the click, so the send opens it
        // before the reply comes back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
