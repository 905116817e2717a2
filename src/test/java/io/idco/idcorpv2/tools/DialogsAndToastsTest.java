/*
 * Tests IdLoadingDialog and IdToastHelper on a bare AppCompat host from Screens.host(). The dialog
 * tests read the dialog on screen through ShadowDialog.getLatestDialog. The toast tests read
 * through ShadowToast and Screens.toast(), which returns the text of the toast's custom TextView.
 */
package io.idco.idcorpv2.tools;

import static io.idco.idcorpv2.Screens.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.Screens;
import io.idco.idcorpv2.dialogs.IdLoadingDialog;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndToastsTest {

    private AppCompatActivity activity;

    @Before
    public void host() {
        // Runs before every test, so each test gets a fresh host activity.
        activity = Screens.host();
    }

    @Test
    public void loadingDialogShowsItsTextAndIgnoresBackAndOutsideTaps() {
        IdLoadingDialog loading = new IdLoadingDialog(activity, R.string.idcorp_loading_sendContact);
        loading.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sending your message…",
                ((TextView) dialog.findViewById(R.id.idcorp_MyTextView_dialog_loading_description)).getText().toString());
        // The dialog window is stretched to the full width.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);

        // A dialog that is not cancelable ignores both Back and a tap on its root, so only hide()
        // closes it.
        dialog.onBackPressed();
        dialog.findViewById(R.id.View_dialog_root).performClick();
        assertTrue(dialog.isShowing());
        loading.hide();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelableDialogClosesOnAnOutsideTapOnly() {
        IdLoadingDialog loading = new IdLoadingDialog(activity, R.string.idcorp_loading_sendContact);
        loading.setCancelable(true);
        loading.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A tap on the container, inside the content, keeps the dialog open; a tap on the root,
        // outside it, closes a cancelable dialog.
        dialog.findViewById(R.id.idcorp_View_dialog_container).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.View_dialog_root).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newestToastReplacesTheLastAndServiceErrorsAreWorded() {
        IdToastHelper.showS(activity, "first 1");
        Toast first = ShadowToast.getLatestToast();
        IdToastHelper.showL(activity, R.string.idcorp_warning_sendContact_successful);
        // Showing a new toast cancels the earlier one, so at most one toast is on screen.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("Your message was sent", toast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(Toast.LENGTH_SHORT, first.getDuration());
        // The digit in the text comes back converted to ۱.
        assertEquals("first ۱", ((TextView) first.getView()).getText().toString());

        // A null response gives the connection message; an error response gives its HTTP code,
        // with the digits converted.
        IdToastHelper.showWebServiceError(activity, null);
        assertEquals("Could not connect to the server", toast());
        IdToastHelper.showWebServiceError(activity, Response.error(404, ResponseBody.create(MediaType.get("text/plain"), "")));
        assertEquals("Server error, code ۴۰۴", toast());
    }
}
