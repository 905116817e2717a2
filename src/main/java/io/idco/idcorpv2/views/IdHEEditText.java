/*
 * A compound input field that inflates its own layout (an input box with a floating hint, an edit
 * text, an icon, a divider and an error bar) and configures it from XML attributes. Each
 * constructor reads the attributes into fields before inflating, and onFinishInflate then finds
 * the child views and applies font, input type, hint, style, listeners and watchers. With
 * autoFormat or persianFormat set, a text watcher rewrites every edit and moves the cursor back
 * into place. allowCallWatcher lets the watcher skip the change it makes itself, and lastTextSize
 * tells it how much the text grew. Focus changes recolor the icon and adjust padding, and
 * showError/hideError switch the error text and bar on and off.
 */
package io.idco.idcorpv2.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.instances.IdErrorItem;
import io.idco.idcorpv2.tools.Font;
import io.idco.idcorpv2.tools.IdAttrHelper;
import io.idco.idcorpv2.tools.IdDisplayHelper;
import io.idco.idcorpv2.tools.IdDrawableHelper;
import io.idco.idcorpv2.tools.IdLanguageHelper;
import io.idco.idcorpv2.tools.IdLogHelper;
import io.idco.idcorpv2.tools.IdStringHelper;
import io.idco.idcorpv2.tools.IdSystemHelper;
import io.idco.idcorpv2.tools.IdViewHelper;

import java.lang.reflect.Field;

public class IdHEEditText extends LinearLayout {

    private static final String TAG = IdHEEditText.class.getSimpleName();

    /**
     * Told about focus changes of the inner edit text; when it is null, nobody is told.
     */
    private IHEEditTextListener listener;

    // attr
    private int image;
    /**
     * Icon tints for the unfocused and focused states, and also the password toggle tints; each is
     * 0 when its attribute is absent.
     */
    private int defaultColor, selectedColor;
    /**
     * The XML value replaces this initial value and is null when the attribute is absent;
     * onFinishInflate stores the converted form.
     */
    private String hint = "";
    private int textColor;
    /**
     * Raw attribute code; getInputType maps it to platform flags.
     */
    private int inputType;
    private String fontName = "";
    private boolean haveStar = false;
    private boolean autoFormat;
    private boolean persianFormat;
    private int textMode;
    /**
     * Passed to IdStringHelper.formatCurrencyEmpty by the currency watcher; it is 1 when the
     * attribute is absent.
     */
    private int decSize;
    private boolean bigStyle;

    /**
     * False only inside setTextNotCallWatcher, so the watchers ignore the text change they cause
     * themselves.
     */
    private boolean allowCallWatcher = true;
    /**
     * Length of the text after the last watcher pass; the next pass compares against it to find
     * how much the text grew.
     */
    private int lastTextSize = 0;
    /**
     * heightWithoutError is overwritten with the measured height on every onMeasure pass.
     */
    private int heightWithoutError = 0, marginBottomImage;
    /**
     * The tinted icon last given to iv.
     */
    private Drawable normalDrawable;


    /**
     * These child references are assigned in onFinishInflate and stay null until it runs.
     */
    private LinearLayout ll_root;
    private TextInputEditText et;
    private ImageView iv;
    private TextInputLayout ti;
    private View v_divider, v_error;


    /**
     * Attributes are read before inflating, so the fields are ready when onFinishInflate applies
     * them.
     */
    public IdHEEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributeFromXml(context, attrs);
        initializeViews();
    }

    public IdHEEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributeFromXml(context, attrs);
        initializeViews();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, which is why the lint
     * check is suppressed.
     */
    @SuppressLint("NewApi")
    public IdHEEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setAttributeFromXml(context, attrs);
        initializeViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        heightWithoutError = getMeasuredHeight();
    }

    private void initializeViews() {

        setOrientation(VERTICAL);

        // keep the layout left-to-right in rtl locales
        if (IdLanguageHelper.isRtl(getContext()))
            setLayoutDirection(LAYOUT_DIRECTION_LTR);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // Because a root is given, the inflated views are attached as children of this
        // LinearLayout, and findViewById in onFinishInflate can reach them.
        inflater.inflate(R.layout.idcorp_he_edittext, this);

    }

    private void setAttributeFromXml(Context context, AttributeSet attributeSet) {

        // get from xml
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.IdHEEditText, 0, 0);
        try {
            // An image of 0 means no icon; onFinishInflate then hides iv and stops there.
            image = typedArray.getResourceId(R.styleable.IdHEEditText_he_edittext_image, 0);
            defaultColor = typedArray.getColor(R.styleable.IdHEEditText_he_edittext_defaultColor, 0);
            selectedColor = typedArray.getColor(R.styleable.IdHEEditText_he_edittext_selectedColor, 0);
            hint = typedArray.getString(R.styleable.IdHEEditText_he_edittext_hint);
            textColor = typedArray.getColor(R.styleable.IdHEEditText_he_edittext_textColor, 0);
            inputType = typedArray.getInt(R.styleable.IdHEEditText_he_edittext_inputType, 0);
            autoFormat = typedArray.getBoolean(R.styleable.IdHEEditText_he_edittext_autoFormat, false);
            persianFormat = typedArray.getBoolean(R.styleable.IdHEEditText_he_edittext_persianFormat, false);
            decSize = typedArray.getInt(R.styleable.IdHEEditText_he_edittext_decSize, 1);
        } finally {
            typedArray.recycle();
        }

        // get from xml
        typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.IdMyTextView, 0, 0);
        try {
            fontName = typedArray.getString(R.styleable.IdMyTextView_fontName);
            haveStar = typedArray.getBoolean(R.styleable.IdMyTextView_haveStar, false);
            textMode = typedArray.getInt(R.styleable.IdMyTextView_textMode, 0);
            bigStyle = typedArray.getBoolean(R.styleable.IdMyTextView_bigStyle, false);
        } finally {
            typedArray.recycle();
        }


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ll_root = findViewById(R.id.idcorp_LinearLayout_he_edittext_root);
        et = findViewById(R.id.idcorp_TextInputEditText_he_edittext);
        iv = findViewById(R.id.idcorp_ImageView_he_edittext);
        ti = findViewById(R.id.idcorp_TextInputLayout_he);
        v_divider = findViewById(R.id.idcorp_View_he_edittext_divider);
        v_error = findViewById(R.id.idcorp_View_he_edittext_error);

        // set font
        et.setTypeface(Font.getFont(getContext(), fontName));
        ti.setTypeface(Font.getFont(getContext(), fontName));

        // set text color
        et.setTextColor(textColor);

        // set inputType
        et.setInputType(getInputType());

        // set hint
        hint = getConvertedText(hint);
        ti.setHint(hint);

        // make it big
        if (bigStyle) {
            et.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.idcorp_transparent));
            ll_root.setGravity(Gravity.CENTER_VERTICAL);
            setMinimumHeight(IdDisplayHelper.i(48));
        } else v_divider.setVisibility(View.GONE);

        // change padding on change focus
        et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {

                // listener
                if (listener != null)
                    listener.onFocusChanged(isFocus);

                // change color of image
                if (image != 0) {
                    int color = isFocus ? selectedColor : defaultColor;
                    normalDrawable = IdDrawableHelper.changeColorDrawableVector(getContext(), image, color);
                    iv.setImageDrawable(normalDrawable);
                }

                // update padding of edit text on change focus
                updatePaddingEditText(isFocus);
            }
        });

        // first update padding for edit text
        updatePaddingEditText(false);

        // auto format to currency
        if (autoFormat) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Skips the callback caused by this watcher's own setTextNotCallWatcher call.
                    if (!allowCallWatcher) return;

                    String temp = charSequence == null ? "" : charSequence.toString();
                    // Digits are turned into English first so the currency formatter can read
                    // them, and are turned back into Persian below.
                    temp = IdStringHelper.toEnglishNumber(temp);
                    temp = IdStringHelper.formatCurrencyEmpty(temp, decSize);

                    // c is the net change in length since the last pass and includes any
                    // separators the formatter added or removed.
                    int c = temp.length() - lastTextSize;
                    setTextNotCallWatcher(IdStringHelper.toPersianNumber(temp));
                    // An insertion (before == 0) puts the cursor at start + c; a replacement or
                    // deletion uses start + c + 1. The result is clamped to the text length.
                    int selection = before == 0 ? start + c : start + c + 1;
                    if (selection > temp.length()) selection = temp.length();
                    setSelection(selection);
                    // Recorded for the next pass; clear() resets it to 0.
                    lastTextSize = temp.length();

                    IdLogHelper.d(TAG, "start : " + start + " selection : " + selection + " , before : " + before+" , count : "+count+" , c : "+c);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        // auto format to persian
        else if (persianFormat) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (!allowCallWatcher) return;

                    String temp = charSequence == null ? "" : charSequence.toString();
                    // Only digits are converted here, so the length normally matches the typed
                    // text.
                    temp = IdStringHelper.toPersianNumber(temp);

                    int c = temp.length() - lastTextSize;
                    setTextNotCallWatcher(temp);
                    // Example: with lastTextSize 2, typing at the end gives start 2, before 0 and
                    // length 3, so c is 1 and the cursor goes to 3. Deleting the last of three
                    // characters gives start 2, before 1 and length 2, so c is -1 and the cursor
                    // goes to 2 + (-1) + 1 = 2.
                    int selection = before == 0 ? start + c : start + c + 1;
                    if (selection > temp.length()) selection = temp.length();
                    setSelection(selection);
                    lastTextSize = temp.length();

                    IdLogHelper.d(TAG, "start : " + start + " selection : " + selection + " , before : " + before+" , count : "+count+" , c : "+c);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }


        // image
        if (image == 0) {
            iv.setVisibility(View.GONE);
            return;
        }
        normalDrawable = IdDrawableHelper.changeColorDrawableVector(getContext(), image, defaultColor);
        iv.setImageDrawable(normalDrawable);

        // click to focus to edittext
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ti.requestFocus();
                IdSystemHelper.showOrHideKeyboard(et, true);
            }
        });

    }

    // change padding based on big style
    @SuppressLint("RestrictedApi")
    private void updatePaddingEditText(boolean isFocus) {
        // Only big style changes padding. An empty, unfocused field gets top 0 and bottom 8; any
        // other case gets top 8 and bottom 0, both passed through IdDisplayHelper.i.
        if (bigStyle) {
            ti.setPadding(
                    IdDisplayHelper.i(8),
                    IdDisplayHelper.i(!isFocus && IdStringHelper.isEmpty(getText()) ? 0 : 8),
                    0,
                    IdDisplayHelper.i(!isFocus && IdStringHelper.isEmpty(getText()) ? 8 : 0));
        }
    }

    // convert text based on text mode
    private String getConvertedText(String input) {
        // The order is text mode, then the optional star, then Persian digits.
        String text = IdStringHelper.getTextByMode(input, textMode);
        if (haveStar)
            text = IdStringHelper.getStarredText(text);
        text = IdStringHelper.toPersianNumber(text);
        return text;
    }

    // show icon for password and text
    public void showPassword(boolean show) {
        // A ColorStateList uses the first state that matches, so pressed is listed first to take
        // selectedColor over defaultColor.
        int[][] states = new int[][]{
                new int[]{ android.R.attr.state_pressed}, // pressed
                new int[]{ android.R.attr.state_enabled}  // enabled
        };
        int[] colors = new int[]{
                selectedColor,
                defaultColor,
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        ti.setPasswordVisibilityToggleTintList(colorStateList);
        ti.setPasswordVisibilityToggleEnabled(show);
    }

    public void setListener(IHEEditTextListener listener) {
        this.listener = listener;
    }

    private int getInputType(){
        // Maps the inputType attribute (IdAttrHelper.HEEDITTEXT_INPUT_TYPE_*) to platform input
        // flags; any other value gives plain text.
        switch (inputType) {
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_DEFAULT: return InputType.TYPE_CLASS_TEXT;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_EMAIL: return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_PASSWORD: return InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_PHONE: return InputType.TYPE_CLASS_PHONE;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_NUMBER_DECIMAL: return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_MULTI_LINE: return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_NUMBER_FLOAT: return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_WEBSITE: return InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
            case IdAttrHelper.HEEDITTEXT_INPUT_TYPE_PERSON_NAME: return InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_CLASS_TEXT;
            default: return InputType.TYPE_CLASS_TEXT;
        }
    }

    public TextInputEditText getEditText() {
        return et;
    }

    /**
     * The message comes from IdErrorItem for the given type. The error view is a private field of
     * TextInputLayout reached by reflection; if that lookup or cast fails, the exception is
     * printed and the error keeps its default color and font.
     */
    public void showError(int typeError, String error){
        ti.setError(IdErrorItem.createErrorByType(getContext(), typeError, error).getMessage());
        ti.setErrorEnabled(true);

        try {
            Field f = ti.getClass().getDeclaredField("mErrorView");
            f.setAccessible(true);
            ((TextView) f.get(ti)).setTextColor(ContextCompat.getColor(getContext(), R.color.idcorp_errorColor));
            ((TextView) f.get(ti)).setTypeface(Font.getFont(getContext(), fontName));
        } catch (Exception e){
            e.printStackTrace();
        }

        ti.setTypeface(Font.getFont(getContext(), fontName));

        // Uses the focused padding so the hint stays raised while the error shows.
        updatePaddingEditText(true);

        if (bigStyle)
            v_error.setVisibility(View.VISIBLE);

        // Asks the parent to bring this view into focus; if getParent() is null, the exception is
        // caught and printed.
        try{ getParent().requestChildFocus(this, this); }
        catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Turns the error off and clears its text, hides the error bar, then puts the icon back in
     * place once layout has run again.
     */
    public void hideError(){
        ti.setTypeface(Font.getFont(getContext(), fontName));
        ti.setErrorEnabled(false);
        ti.setError("");
        v_error.setVisibility(View.GONE);

        // change location image, when hide error
        changeLocationImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // change location image
        changeLocationImage();
    }

    private void changeLocationImage(){
        // The callback runs after a global layout of ti. Outside big style it lines up the bottom
        // of the icon with the bottom of the edit text; for example, an edit text at Y 20 with
        // height 40 and an icon of height 24 puts the icon at Y 36.
        IdViewHelper.addOnGlobalLayout(ti, new IdViewHelper.IGlobalLayoutListener() {
            @Override
            public void onAdded() {
                if (ti.getEditText() == null) return;
                if (!bigStyle) iv.setY(ti.getEditText().getY() + ti.getEditText().getHeight() - iv.getHeight());
            }
        });
    }

    public String getHint() {
        return hint;
    }

    /**
     * The converted hint is both shown and stored, so getHint returns the converted form.
     */
    public void setHint(String hint) {
        hint = getConvertedText(hint);
        ti.setHint(hint);
        this.hint = hint;
    }

    public String getText() {
        return et.getText().toString();
    }

    /**
     * Uses the focused padding after setting text. With a watcher attached, this call also
     * triggers a reformat.
     */
    public void setText(String text) {
        et.setText(text);
        updatePaddingEditText(true);
    }

    private void setTextNotCallWatcher(String text) {
        // The flag is false only around the inner setText, so the watcher ignores this one change.
        allowCallWatcher = false;
        setText(text);
        allowCallWatcher = true;
    }

    // set selection and ignore out-of-range values
    private void setSelection(int selection) {
        if (selection < 0 || selection > getText().length()) return;
        et.setSelection(selection);
    }

    public void setImage(int image){
        // Tints with defaultColor whatever the focus is; the focus listener uses the new id on the
        // next focus change.
        this.image = image;
        normalDrawable = IdDrawableHelper.changeColorDrawableVector(getContext(), image, defaultColor);
        iv.setImageDrawable(normalDrawable);
    }

    public void clear() {
        setTextNotCallWatcher("");
        setSelection(0);
        // Reset so the next watcher pass measures growth from empty text.
        lastTextSize = 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // LinearLayout.setEnabled does not pass the state down to its children, so the edit text
        // is disabled directly.
        et.setEnabled(enabled);
        // A disabled field is drawn at 56% opacity, an enabled one in full.
        setAlpha(enabled ? 1f : IdAttrHelper.ALPHA_DISABLE);
    }

    public void setMaxFilter(int max) {
        // Replaces every existing filter with this single length limit.
        et.setFilters(new InputFilter[] {new InputFilter.LengthFilter(max)});
    }

    /**
     * Callback for changes in the inner edit text's focus.
     */
    public interface IHEEditTextListener {
        void onFocusChanged(boolean focus);
    }
}
