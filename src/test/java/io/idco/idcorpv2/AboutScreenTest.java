/*
 * Robolectric tests that start the about screen against a MockWebServer and check what the tabs
 * show, what gets cached and what a card tap opens. Each test enqueues the about answer or an
 * error before startAbout. It then polls with waitFor, because the reply is delivered
 * asynchronously through the io and main schedulers.
 */
package io.idco.idcorpv2;

import static io.idco.idcorpv2.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.idco.idcorpv2.activities.IdAboutActivity;
import io.idco.idcorpv2.fragments.IdContactFragment;
import io.idco.idcorpv2.fragments.IdProductFragment;
import io.idco.idcorpv2.instances.IdCorp;
import io.idco.idcorpv2.tools.IdDisplayHelper;
import io.idco.idcorpv2.tools.IdStringHelper;
import io.idco.idcorpv2.views.IdMyTabLayout;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    /**
     * Two services, the second with an empty url, plus digits in a description and in the phone
     * number so the Persian digit conversion shows in the rows.
     */
    static final String ABOUT = "{\"contact\":{\"web\":\"https://web.test/\",\"call\":\"0215550100\",\"email\":\"hi@web.test\","
            + "\"fb_id\":\"42\",\"fb_name\":\"WebTest\",\"instagram\":\"web_insta\",\"telegram\":\"web_tg\"},"
            + "\"services\":[{\"title\":\"Maps\",\"desc\":\"Find 2 ways\",\"image\":\"\",\"url\":\"https://maps.test/\"},"
            + "{\"title\":\"Notes\",\"desc\":\"Write\",\"image\":\"\",\"url\":\"\"}]}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // Started on the fixed PORT from Screens before each test and shut down after it, so the
        // next test can bind that port again.
        server.start(PORT);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void answerFillsTheTabsAndIsCached() throws Exception {
        server.enqueue(new MockResponse().setBody(ABOUT));
        IdAboutActivity activity = startAbout(IdCorp.ID_KATIBE);
        IdProductFragment products = page(activity, IdProductFragment.class);
        waitFor(() -> rows(products).size() == 2);

        // The about request carries IdCorp.ID_KATIBE's id, which is expected here as 2.
        assertEquals("/about?id=2", server.takeRequest().getPath());
        // Rows read as title and description joined by a bar, and the 2 in the description is
        // shown as a Persian digit.
        assertEquals(Arrays.asList("Maps | Find ۲ ways", "Notes | Write"), rows(products));
        // Contact rows in order: web, phone with Persian digits, email, then the three social ids
        // as given.
        assertEquals(Arrays.asList("https://web.test/", "۰۲۱۵۵۵۰۱۰۰", "hi@web.test", "web_tg", "WebTest", "web_insta"),
                rows(page(activity, IdContactFragment.class)));
        // The same file and key that IdAboutActivity writes and IdProductFragment reads.
        String cached = activity.getSharedPreferences("IDCO_v2", Context.MODE_PRIVATE).getString("jsonResponse", "");
        assertTrue(cached.contains("\"fb_id\":\"42\"") && cached.contains("\"title\":\"Notes\""));

        // the selected tab's title is bold, the others are not
        IdMyTabLayout tabs = activity.findViewById(R.id.TabLayout_about);
        assertEquals(3, tabs.getTabCount());
        // Tab 0 is selected at start, so only its title is bold.
        assertEquals(Typeface.BOLD, tabTitle(tabs, 0).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, tabTitle(tabs, 1).getTypeface().getStyle());
    }

    @Test
    public void httpErrorShowsToastAndKeepsTheContent() {
        server.enqueue(new MockResponse().setResponseCode(500));
        // A failure writes no cache, so the six contact rows and the empty product list come from
        // the pages' startup fill.
        IdAboutActivity activity = startAbout(IdCorp.ID_FRANCO);
        waitFor(() -> toast() != null);

        assertEquals(IdStringHelper.toPersianNumber("Server error, code 500"), toast());
        assertEquals(6, rows(page(activity, IdContactFragment.class)).size());
        assertEquals(0, rows(page(activity, IdProductFragment.class)).size());
    }

    @Test
    public void cardsFormTwoColumnsAndATapOpensTheUrlUnlessEmpty() {
        server.enqueue(new MockResponse().setBody(ABOUT));
        IdAboutActivity activity = startAbout(IdCorp.ID_KATIBE);
        IdProductFragment products = page(activity, IdProductFragment.class);
        waitFor(() -> rows(products).size() == 2);
        RecyclerView rv = (RecyclerView) products.getView();
        // Equal tops show that the two cards share one grid row.
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(1).getTop());
        Rect first = new Rect(), second = new Rect();
        // The offsets depend on the column: the left card gets 4dp on its left and 8dp on its
        // right, the right card gets the mirror, and both get 8dp top and bottom.
        rv.getItemDecorationAt(0).getItemOffsets(first, rv.getChildAt(0), rv, null);
        rv.getItemDecorationAt(0).getItemOffsets(second, rv.getChildAt(1), rv, null);
        assertEquals(new Rect(IdDisplayHelper.i(4), IdDisplayHelper.i(8), IdDisplayHelper.i(8), IdDisplayHelper.i(8)), first);
        assertEquals(new Rect(IdDisplayHelper.i(8), IdDisplayHelper.i(8), IdDisplayHelper.i(4), IdDisplayHelper.i(8)), second);

        rv.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://maps.test/", opened.getDataString());

        // The second service has an empty url, so tapping it starts nothing.
        rv.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static TextView tabTitle(IdMyTabLayout tabs, int i) {
        // Child 0 of the tab layout is the strip of tab views, and the title is the first TextView
        // inside tab i.
        android.view.ViewGroup tab = (android.view.ViewGroup) ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(i);
        for (int j = 0; j < tab.getChildCount(); j++)
            if (tab.getChildAt(j) instanceof TextView) return (TextView) tab.getChildAt(j);
        throw new AssertionError("no title");
    }
}
