package io.idco.idcorpv2.tools;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import io.idco.idcorpv2.R;

import java.lang.reflect.Field;

/**
 * Used to deal with views
 */
public class IdViewHelper {

    /**
     * When view added to screen
     */
    public interface IGlobalLayoutListener{
        void onAdded();
    }

    /**
     * Call code depends on when view added to the screen
     * @param v View we want listen about
     * @param listener When view added to screen
     */
    public static void addOnGlobalLayout(final View v, final IGlobalLayoutListener listener) {
        ViewTreeObserver vto = v.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // The observer is fetched again because the one captured at registration may
                    // no longer be alive by the time layout runs.
                    ViewTreeObserver obs = v.getViewTreeObserver();
                    // The listener runs before removal. If it throws, the removal is skipped and
                    // it runs again on the next layout pass.
                    if (listener!=null)listener.onAdded();
                    // Removing itself makes the callback fire only once, on the first layout after
                    // registration.
                    obs.removeOnGlobalLayoutListener(this);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When view post is finished
     */
    public interface IPostDelayedListener{
        void run();
    }

    /**
     * Call code depends on after delay time
     * @param v View we want listen on
     * @param listener What to do after time date finished
     * @param delayTime Time to wait for the code
     */
    public static void postDelayed(final View v, final IPostDelayedListener listener, final long delayTime){
        // A null view or listener does nothing.
        if (v==null || listener==null)return;
        try{
            // delayTime is in milliseconds. The runnable runs on the view's UI thread, and any
            // exception from the listener is printed and dropped.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.run();
                    }
                    catch (Exception e){e.printStackTrace();}
                }
            }, delayTime);
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Set cursor color of edit text
     * @param editText EditText view
     * @param drawableRes Id of drawable for the cursor
     */
    public static void setEditTextCursor(EditText editText, int drawableRes){
        try {
            // mCursorDrawableRes is a private field of TextView, set by reflection. If it is
            // absent on the running platform, the Throwable catch leaves the cursor unchanged.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, drawableRes);
        }
        catch (Throwable ignored) {}
    }

    /**
     * Set margins to section views
     */
    public static void updateMarginViewsExpand(RecyclerView.ViewHolder holder, int groupPos, boolean isOpen, int spaceValueBetweenHeader,int spaceValueAfterContent, int sectionsCount){
        int marginTop;
        int marginBottom;
        // Only the first group gets the header space on top. With a single section it is also the
        // last, so it gets the bottom space when closed.
        if (groupPos ==0){
            marginTop = spaceValueBetweenHeader+ IdDisplayHelper.i(4);
            marginBottom = sectionsCount==1&&!isOpen ? spaceValueAfterContent+IdDisplayHelper.i(4) : 0;
        }
        else if (groupPos==sectionsCount-1&&!isOpen){
            marginTop = IdDisplayHelper.i(4);
            marginBottom = spaceValueAfterContent+IdDisplayHelper.i(4);
        }
        else {
            marginTop = IdDisplayHelper.i(4);
            marginBottom = 0;
        }
        // The item must carry RecyclerView.LayoutParams, or the cast throws.
        RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Both margins are set on every call because view holders are reused for other positions.
        layoutParams.topMargin =marginTop;
        layoutParams.bottomMargin = marginBottom;
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Set colors for swipeRefreshLayout
     */
    public static void setupSwipeRefreshLayout(Context context, SwipeRefreshLayout swipeRefreshLayout){
        int[] rgb={
                ContextCompat.getColor(context, R.color.idcorp_mySecondaryColor),
                ContextCompat.getColor(context,R.color.idcorp_myPrimaryColor),
        };
        // The colors rotate in array order, secondary first.
        swipeRefreshLayout.setColorSchemeColors(rgb);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.idcorp_white);
    }


}
