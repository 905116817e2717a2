/*
 * Tests the static helpers in the tools package: colour math, view callbacks and margins,
 * right-to-left layout, the soft keyboard, Glide image loading and IdErrorItem wording. Each test
 * runs on a fresh AppCompat host from Screens.host(). Image loads are asynchronous, so the test
 * polls the main looper with Screens.waitFor until the Glide listener reports. It then reads the
 * requested size from the view's tag by reflection.
 */
package io.idco.idcorpv2.tools;

import static io.idco.idcorpv2.Screens.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.Screens;
import io.idco.idcorpv2.instances.IdErrorItem;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private AppCompatActivity activity;

    @Before
    public void host() {
        activity = Screens.host();
    }

    @Test
    public void colorsMixAndDarken() {
        // Worked example: the fraction weights the first colour and 1−fraction weights the second.
        // Alpha is 200·0.25 + 100·0.75 = 125, red is 0 + 75 = 75, green is 25 + 0 = 25, blue is 10
        // + 90 = 100.
        assertEquals(Color.argb(125, 75, 25, 100),
                IdColorHelper.mixTwoColors(Color.argb(200, 0, 100, 40), Color.argb(100, 100, 0, 120), 0.25f));
        // Each channel is scaled, so red 200·0.5 = 100, and the result is fully opaque even though
        // the input alpha was 50.
        assertEquals(Color.rgb(100, 0, 0), IdColorHelper.getDarkerColor(Color.argb(50, 200, 0, 0), 0.5f));
    }

    @Test
    public void viewHelpersRunOnceAfterLayoutOrDelayAndSetMargins() throws Exception {
        View view = new View(activity);
        activity.setContentView(view);
        int[] calls = new int[2];
        // The listener runs on the first global layout only; the second dispatch does not call it
        // again.
        IdViewHelper.addOnGlobalLayout(view, () -> calls[0]++);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, calls[0]);

        // The runnable fires at exactly 500 ms and not at 499 ms, and the exception it throws does
        // not escape idleMainLooper.
        IdViewHelper.postDelayed(view, () -> { calls[1]++; throw new IllegalStateException("dropped"); }, 500);
        ShadowLooper.idleMainLooper(499, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, calls[1]);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, calls[1]);

        EditText edit = new EditText(activity);
        IdViewHelper.setEditTextCursor(edit, R.drawable.idcorp_ic_call);
        // The cursor resource is read by reflection from TextView's private mCursorDrawableRes
        // field.
        Field cursor = android.widget.TextView.class.getDeclaredField("mCursorDrawableRes");
        cursor.setAccessible(true);
        assertEquals(R.drawable.idcorp_ic_call, cursor.getInt(edit));

        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(new View(activity)) {};
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
        // Position 0 with a count of 1 gives top = 20 + i(4) and bottom = 30 + i(4). Position 2 of
        // 3 gives top = i(4) with the same bottom, and passing true as the fourth argument makes
        // the bottom margin 0.
        IdViewHelper.updateMarginViewsExpand(holder, 0, false, 20, 30, 1);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        assertEquals(Arrays.asList(20 + IdDisplayHelper.i(4), 30 + IdDisplayHelper.i(4)), Arrays.asList(params.topMargin, params.bottomMargin));
        IdViewHelper.updateMarginViewsExpand(holder, 2, false, 20, 30, 3);
        assertEquals(Arrays.asList(IdDisplayHelper.i(4), 30 + IdDisplayHelper.i(4)), Arrays.asList(params.topMargin, params.bottomMargin));
        IdViewHelper.updateMarginViewsExpand(holder, 2, true, 20, 30, 3);
        assertEquals(0, params.bottomMargin);
    }

    @Test
    public void screenTurnsRightToLeftAndKeyboardShowsAndHides() {
        // The decor view is switched to right-to-left, and isRtl then reports true.
        IdLanguageHelper.checkAndChangeUi(activity);
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertTrue(IdLanguageHelper.isRtl(activity));

        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        IdSystemHelper.showOrHideKeyboard(edit, true);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        IdSystemHelper.showOrHideKeyboard(edit, false);
        // Hiding the keyboard when it is already hidden leaves it hidden and raises no error.
        IdSystemHelper.showOrHideKeyboard(edit, false);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void imagesLoadFromAUrlOrAFilePathAtTheAskedSize() throws Exception {
        ImageView iv = new ImageView(activity);
        // Laying out at 40x40 gives the view the width that the ratio-based load below uses.
        iv.layout(0, 0, 40, 40);
        List<Object> models = new ArrayList<>();
        RequestListener<Object> listener = new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                models.add(model);
                // Returning true tells Glide the event is handled; the listener only records the
                // model it was given.
                return true;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                models.add(model);
                return true;
            }
        };
        // Each load is waited for before the next starts, so the order of models matches the order
        // of calls. A path is handed to Glide as a File and a URL as its string.
        IdImageViewHelper.load(iv, "/no/such/image.png", IdImageViewHelper.HOLDER_PRODUCT, listener);
        waitFor(() -> models.size() == 1);
        IdImageViewHelper.load(iv, "http://127.0.0.1:" + Screens.PORT + "/none.png", IdImageViewHelper.HOLDER_PRODUCT, listener);
        waitFor(() -> models.size() == 2);
        assertEquals(new File("/no/such/image.png"), models.get(0));
        assertEquals("http://127.0.0.1:" + Screens.PORT + "/none.png", models.get(1));

        // Worked example: the width is taken from the view's 40 and the height is 40·0.5 = 20.
        // With an explicit width of 100, the height is 50.
        IdImageViewHelper.load(iv, "/no/such/image.png", 0.5, IdImageViewHelper.HOLDER_PRODUCT);
        assertEquals(Arrays.asList(40, 20), overrideSize(iv));
        IdImageViewHelper.load(iv, "/no/such/image.png", 0.5, 100, true, IdImageViewHelper.HOLDER_PRODUCT);
        assertEquals(Arrays.asList(100, 50), overrideSize(iv));
    }

    /** The width and height that the view's current Glide request loads at. */
    private static List<Integer> overrideSize(ImageView iv) throws Exception {
        // Glide keeps its request in the view's tag, so the requested size is read from the
        // request's private overrideWidth and overrideHeight fields.
        Object request = iv.getTag();
        Field width = request.getClass().getDeclaredField("overrideWidth");
        Field height = request.getClass().getDeclaredField("overrideHeight");
        width.setAccessible(true);
        height.setAccessible(true);
        return Arrays.asList(width.getInt(request), height.getInt(request));
    }

    @Test
    public void errorItemsAreWorded() {
        // A trailing star on the field name is dropped before the name goes into the message, as
        // "Email*" shows too.
        assertEquals("Name is empty", IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_INPUT_EMPTY, "Name*").getMessage());
        assertEquals("Too few characters in Name field",
                IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_INPUT_LOW_CHARACTER, "Name").getMessage());
        assertEquals("Too many characters in Name field",
                IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_INPUT_HIGH_CHARACTER, "Name").getMessage());
        assertEquals("Email is not valid", IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_INPUT_WRONG, "Email*").getMessage());
        // The custom type uses the given text as the whole message.
        assertEquals("as given", IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_INPUT_CUSTOM, "as given").getMessage());
        IdErrorItem offline = IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_NO_INTERNET, "");
        assertEquals("No internet connection", offline.getMessage());
        // Only the no-internet and server types allow a retry; the input types do not.
        assertTrue(offline.isCanTryAgain());
        IdErrorItem server = IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_SERVER, "");
        assertEquals("Could not connect to the server", server.getMessage());
        assertTrue(server.isCanTryAgain());
        assertFalse(IdErrorItem.createErrorByType(activity, IdErrorItem.TYPE_INPUT_EMPTY, "Name").isCanTryAgain());
        // An unknown type gives a null message rather than an exception.
        assertNull(IdErrorItem.createErrorByType(activity, 99, "Name").getMessage());
    }
}
