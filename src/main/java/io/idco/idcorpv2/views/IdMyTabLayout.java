/*
 * Makes every tab an equal share of the measured width by setting the superclass's private minimum
 * tab width through reflection after each measure pass, then rebuilding the tab views. The
 * two-argument setupWithViewPager gives the tab text at a chosen position a bold typeface and the
 * others an ultra-light one. Unless the XML flag is set, it keeps those fonts in step with page
 * selection. After 250 ms it scrolls to and selects that tab. Only the XML constructors read the
 * flag; the one-argument constructor leaves it false.
 */
package io.idco.idcorpv2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.tools.Font;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * An extension of {@link android.support.design.widget.TabLayout} with some addition.
 * We try to make the width of each tab equal.
 */
public class IdMyTabLayout extends TabLayout {

    /**
     * When true, no page listener is added, so fonts change only in the initial setupWithViewPager
     * call.
     */
    private boolean isCustomize;

    public IdMyTabLayout(Context context) {
        super(context);
    }

    public IdMyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributeFromXml(context, attrs);
    }

    public IdMyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributeFromXml(context, attrs);
    }

    /**
     * Set attribute value from XML
     */
    private void setAttributeFromXml(Context context, AttributeSet attrs) {
        // A missing attribute yields false.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IdMyTabLayout, 0, 0);
        try {
            // boolean attribute
            isCustomize = a.getBoolean(R.styleable.IdMyTabLayout_tablayout_isCustomize, false);

        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super so getMeasuredWidth holds the new width; 1080 px with 4 tabs gives a
        // 270 px minimum each.
        updateTabWidths();
    }

    private void updateTabWidths() {
        try {
            // Prevents division by zero when there are no tabs.
            if (getTabCount() == 0) {
                return;
            }
            // Set requested min tab width to equal width / tab count
            Field field = TabLayout.class.getDeclaredField("mRequestedTabMinWidth");
            field.setAccessible(true);
            // The int cast truncates, so 1000 px over 3 tabs gives 333 px.
            field.set(this, (int) ((float) getMeasuredWidth() / getTabCount()));
            // Call updateTabViews
            Method m = this.getClass().getSuperclass().getDeclaredMethod("updateTabViews", boolean.class);
            m.setAccessible(true);
            // Any reflection failure is caught and printed, leaving the widths super.onMeasure
            // produced.
            m.invoke(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupWithViewPager(@Nullable final ViewPager viewPager, final int pos) {
        // Super runs first even for a null pager, so the tabs are rebuilt before the early return.
        super.setupWithViewPager(viewPager);
        if (viewPager == null) {
            return;
        }

        if (!isCustomize) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    changeTabFont(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // Applies fonts immediately rather than waiting for a page selection event.
        changeTabFont(pos);
        viewPager.setCurrentItem(pos);

        // The delay lets the tab strip lay out so getRight is meaningful; an out-of-range pos or
        // null tab is caught and printed.
        this.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    int right = ((ViewGroup) getChildAt(0)).getChildAt(pos).getRight();
                    scrollTo(right, 0);
                    getTabAt(pos).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 250);
    }

    private void changeTabFont(int pos) {
        // Child 0 is taken as the tab strip and each of its children as a ViewGroup for one tab.
        ViewGroup vg = (ViewGroup) getChildAt(0);

        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);

            int tabChildrenCount = vgTab.getChildCount();

            Typeface tf;
            // A pos outside the tab range leaves every tab ultra-light.
            if (j == pos) {
                tf = Font.mainBold(getContext());
            } else {
                tf = Font.mainUltraLight(getContext());
            }

            for (int i = 0; i < tabChildrenCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(tf);
                }
            }
        }
    }
}
