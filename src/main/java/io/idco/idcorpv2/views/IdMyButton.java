/*
 * A button that takes its background shape and text settings from XML and rewrites every text it
 * is given through text mode, an optional star and Persian digits. Each constructor reads the
 * attributes and then calls initializeViews, which sets the font, re-runs setText on the current
 * text, re-applies padding and builds the background. setText and setPadding are overridden, so
 * the superclass constructor already calls them while the fields here still hold Java defaults
 * (null, false, 0). MyShapeDrawable holds the colors, radii and flags that
 * IdDrawableHelper.createButtonDrawable turns into the background.
 */
package io.idco.idcorpv2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.tools.Font;
import io.idco.idcorpv2.tools.IdDrawableHelper;
import io.idco.idcorpv2.tools.IdStringHelper;

public class IdMyButton extends AppCompatButton {

    // attr
    private MyShapeDrawable shapeDrawable;
    /**
     * Field initializers run only after the superclass constructor returns, so overridden methods
     * called from inside it see null and false here.
     */
    private String fontName = "";
    private boolean haveStar = false;
    private boolean isPersian;
    private int textMode;

    public IdMyButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setAttributeFromXml(context, attributeSet);
        initializeViews();
    }


    public IdMyButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setAttributeFromXml(context, attributeSet);
        initializeViews();
    }

    private void setAttributeFromXml(Context context, AttributeSet attributeSet) {

        // get from xml
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.IdMyButton, 0, 0);
        try {
            shapeDrawable = MyShapeDrawable.createFromTypedArray(context, typedArray);
        } finally {
            typedArray.recycle();
        }

        // get from xml
        typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.IdMyTextView, 0, 0);
        try {
            fontName = typedArray.getString(R.styleable.IdMyTextView_fontName);
            haveStar = typedArray.getBoolean(R.styleable.IdMyTextView_haveStar, false);
            textMode = typedArray.getInt(R.styleable.IdMyTextView_textMode, 0);
            // Persian digits are on unless the attribute turns them off.
            isPersian = typedArray.getBoolean(R.styleable.IdMyTextView_isPersian, true);
        } finally {
            typedArray.recycle();
        }

    }

    private void initializeViews() {

        // set font
        setTypeface(Font.getFont(getContext(), fontName));

        // The superclass constructor sets the XML text before the attributes above are read, so
        // the conversion is applied here again using the loaded settings. setText converts it,
        // so the raw text is passed; converting here too would add a second star.
        setText(getText().toString());

        // re-apply padding so the font's extra bottom padding is added
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());

        // Runs last, after font, text and padding are in place.
        setupShape();

    }

    private void setupShape() {

        // A mainColor of 0, the value when the attribute is absent, keeps the button's default
        // background.
        if (shapeDrawable.getMainColor() == 0)
            return;

        // set shape of button
        setBackground(IdDrawableHelper.createButtonDrawable(getContext(), shapeDrawable));
    }

    // region Getter & Setter ------------------------------------------

    public MyShapeDrawable getShapeDrawable() {
        return shapeDrawable;
    }

    public void setShapeDrawable(MyShapeDrawable shapeDrawable) {
        // Only stores the shape; the background is rebuilt only by setupShape, which only
        // initializeViews calls.
        this.shapeDrawable = shapeDrawable;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // A null text is shown as empty text and skips the conversion.
        if (text == null) {
            super.setText("", type);
            return;
        }

        // The order is text mode, then the optional star, then Persian digits when isPersian is
        // set.
        String str = IdStringHelper.getTextByMode(text.toString(), textMode);
        if (haveStar) str = IdStringHelper.getStarredText(str);
        if (isPersian) str = IdStringHelper.toPersianNumber(str);
        super.setText(str, type);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every call adds the font's extra bottom padding on top of the bottom value passed in.
        bottom += Font.getPaddingExtra(getContext(), fontName);
        super.setPadding(left, top, right, bottom);
    }

    // endregion Getter & Setter


    public static class MyShapeDrawable {

        // main attributes
        private int backgroundColor, mainColor, rippleColor;
        /**
         * radius comes from the attribute or the library's default dimension; each corner radius
         * is 0 when its attribute is absent.
         */
        private float radius, topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
        private boolean hasStroke;
        private boolean isTransparent;

        // region Getter & Setter ------------------------------------------

        public int getMainColor() {
            return mainColor;
        }

        public void setMainColor(int mainColor) {
            this.mainColor = mainColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public int getRippleColor() {
            return rippleColor;
        }

        public void setRippleColor(int rippleColor) {
            this.rippleColor = rippleColor;
        }

        public boolean isHasStroke() {
            return hasStroke;
        }

        public void setHasStroke(boolean hasStroke) {
            this.hasStroke = hasStroke;
        }

        public boolean isTransparent() {
            return isTransparent;
        }

        public void setTransparent(boolean transparent) {
            isTransparent = transparent;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getTopLeftRadius() {
            return topLeftRadius;
        }

        public void setTopLeftRadius(float topLeftRadius) {
            this.topLeftRadius = topLeftRadius;
        }

        public float getTopRightRadius() {
            return topRightRadius;
        }

        public void setTopRightRadius(float topRightRadius) {
            this.topRightRadius = topRightRadius;
        }

        public float getBottomLeftRadius() {
            return bottomLeftRadius;
        }

        public void setBottomLeftRadius(float bottomLeftRadius) {
            this.bottomLeftRadius = bottomLeftRadius;
        }

        public float getBottomRightRadius() {
            return bottomRightRadius;
        }

        public void setBottomRightRadius(float bottomRightRadius) {
            this.bottomRightRadius = bottomRightRadius;
        }


        // endregion Getter & Setter


        public static MyShapeDrawable createFromTypedArray(Context context, TypedArray a) {

            // The array must come from the IdMyButton styleable. Colors are 0 when absent, except
            // the ripple, which falls back to a library color resource.
            MyShapeDrawable myShapeDrawable = new MyShapeDrawable();

            myShapeDrawable.setMainColor(a.getColor(R.styleable.IdMyButton_mainColor, 0));
            myShapeDrawable.setBackgroundColor(a.getColor(R.styleable.IdMyButton_backgroundColor, 0));
            myShapeDrawable.setRippleColor(a.getColor(R.styleable.IdMyButton_rippleColor, ContextCompat.getColor(context, R.color.idcorp_control_xdark)));
            myShapeDrawable.setHasStroke(a.getBoolean(R.styleable.IdMyButton_hasStroke, false));
            myShapeDrawable.setTransparent(a.getBoolean(R.styleable.IdMyButton_isTransparent, false));
            myShapeDrawable.setRadius(a.getDimension(R.styleable.IdMyButton_radius, context.getResources().getDimension(R.dimen.idcorp_buttonRadius)));
            myShapeDrawable.setTopLeftRadius(a.getDimension(R.styleable.IdMyButton_radius_topLeft, 0));
            myShapeDrawable.setTopRightRadius(a.getDimension(R.styleable.IdMyButton_radius_topRight, 0));
            myShapeDrawable.setBottomLeftRadius(a.getDimension(R.styleable.IdMyButton_radius_bottomLeft, 0));
            myShapeDrawable.setBottomRightRadius(a.getDimension(R.styleable.IdMyButton_radius_bottomRight, 0));

            return myShapeDrawable;
        }

    }
}
