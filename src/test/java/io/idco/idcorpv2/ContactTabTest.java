package io.idco.idcorpv2;

import static io.idco.idcorpv2.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import io.idco.idcorpv2.activities.IdAboutActivity;
import io.idco.idcorpv2.fragments.IdContactFragment;
import io.idco.idcorpv2.instances.IdCorp;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {

    /**
     * A new server is made for each test instance, and each test queues exactly one response in
     * start().
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // A fixed port is used because the module is pointed at Screens.PORT, not at a port the
        // server would pick for itself.
        server.start(PORT);
        // the fetch fails, so the tab keeps what it first showed
        server.enqueue(new MockResponse().setResponseCode(404));
    }

    @After
    public void stop() throws Exception {
        // Shutting down frees the fixed port so that the next test's start() can bind it again.
        server.shutdown();
    }

    @Test
    public void cachedRowsStartTheirIntentsOnTap() {
        // commit() writes at once, so the cached JSON is already stored when startAbout builds the
        // activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("IDCO_v2", Context.MODE_PRIVATE)
                .edit().putString("jsonResponse", AboutScreenTest.ABOUT).commit();
        IdAboutActivity activity = startAbout(IdCorp.ID_MESGHAL);
        waitFor(() -> toast() != null);
        RecyclerView rv = (RecyclerView) page(activity, IdContactFragment.class).getView();
        // rows() measures and lays out the list at 1080x5000, which creates the child views that
        // the getChildAt calls below rely on.
        assertEquals(6, rows(page(activity, IdContactFragment.class)).size());

        // The row order on screen is site, phone, mail, Telegram, Facebook, Instagram, and each
        // pair is the intent action and its data string.
        String[][] expected = {
                {Intent.ACTION_VIEW, "https://web.test/"},
                {Intent.ACTION_DIAL, "tel:0215550100"},
                {Intent.ACTION_SENDTO, "mailto:hi@web.test"},
                {Intent.ACTION_VIEW, "https://t.me/web_tg"},
                {Intent.ACTION_VIEW, "fb://page/42"},
                {Intent.ACTION_VIEW, "https://www.instagram.com/web_insta"}};
        for (int i = 0; i < expected.length; i++) {
            rv.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent from the queue, so reading it right after
            // each click pairs row i with expected[i].
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(intent.getAction(), intent.getDataString()));
        }
    }

    @Test
    public void defaultRowsShowWithoutCacheAndFacebookFallsBackToItsWebPage() {
        // Nothing is written to the preferences here, so the tab shows its built-in rows.
        IdAboutActivity activity = startAbout(IdCorp.ID_MESGHAL);
        waitFor(() -> toast() != null);
        assertEquals(Arrays.asList("http://studio.example/", "۰۰۰۰۰۰۰۰۰۰۰", "info@studio.example", "example_studio",
                "ExampleStudio", "examplestudio"), rows(page(activity, IdContactFragment.class)));

        // no app takes fb://, a browser takes the page of the name
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStudio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.test";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        ((RecyclerView) page(activity, IdContactFragment.class).getView()).getChildAt(4).performClick();
        // Only the data URI is compared, because the browser's package is not part of what the
        // fallback is expected to set.
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
