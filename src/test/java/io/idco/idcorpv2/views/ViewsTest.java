/*
 * Builds the module's custom views (IdHEEditText, IdMyButton and IdMyTextView) from Robolectric
 * attribute sets on a fresh host whose content is a LinearLayout. It checks text conversion, hints
 * and errors, formatting while typing, focus tinting, and the button's shape background. Values
 * with no accessor, such as the password toggle tint, an icon tint and a drawable's colour, are
 * read through private fields by reflection.
 */
package io.idco.idcorpv2.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.Screens;
import io.idco.idcorpv2.instances.IdErrorItem;
import io.idco.idcorpv2.tools.IdColorHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private AppCompatActivity activity;
    /**
     * Edit texts are added to this layout so they are attached to the activity's window.
     */
    private LinearLayout root;

    @Before
    public void host() {
        activity = Screens.host();
        root = new LinearLayout(activity);
        activity.setContentView(root);
    }

    /** An IdHEEditText as a layout makes it: constructed with its attributes, then finished. */
    private IdHEEditText editText(AttributeSet attrs) {
        IdHEEditText view = new IdHEEditText(activity, attrs);
        // Because the view is built in code rather than inflated, onFinishInflate has to be called
        // by hand after the constructor and before the view is added.
        view.onFinishInflate();
        root.addView(view);
        return view;
    }

    private static Robolectric.AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }

    @Test
    public void editTextHintTypeErrorsToggleLengthAndEnabling() throws Exception {
        // Worked example: "order 2 items" with firstSpace and haveStar becomes "Order ۲ Items*":
        // each word is capitalised, the digit is converted and a star is appended.
        IdHEEditText view = editText(attrs().addAttribute(R.attr.he_edittext_hint, "order 2 items")
                .addAttribute(R.attr.textMode, "firstSpace").addAttribute(R.attr.haveStar, "true")
                .addAttribute(R.attr.he_edittext_inputType, "email")
                .addAttribute(R.attr.he_edittext_defaultColor, "#FF888888")
                .addAttribute(R.attr.he_edittext_selectedColor, "#FFFF0000").build());
        TextInputLayout layout = view.findViewById(R.id.idcorp_TextInputLayout_he);
        assertEquals("Order ۲ Items*", view.getHint());
        assertEquals("Order ۲ Items*", layout.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, view.getEditText().getInputType());

        // The star is dropped from the hint, so the error reads "Order ۲ Items is empty".
        view.showError(IdErrorItem.TYPE_INPUT_EMPTY, view.getHint());
        assertEquals("Order ۲ Items is empty", layout.getError().toString());
        assertTrue(layout.isErrorEnabled());
        view.hideError();
        assertFalse(layout.isErrorEnabled());

        view.showPassword(true);
        assertTrue(layout.isPasswordVisibilityToggleEnabled());
        Field toggleTint = TextInputLayout.class.getDeclaredField("mPasswordToggleTintList");
        toggleTint.setAccessible(true);
        android.content.res.ColorStateList tints = (android.content.res.ColorStateList) toggleTint.get(layout);
        // The toggle is tinted with the selected colour when pressed and with the default colour
        // in the plain enabled state.
        assertEquals(0xFFFF0000, tints.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(0xFF888888, tints.getColorForState(new int[]{android.R.attr.state_enabled}, 0));

        view.setMaxFilter(3);
        // With a maximum of 3, appending four characters keeps "abc".
        view.getEditText().append("abcd");
        assertEquals("abc", view.getText());

        view.setEnabled(false);
        // A disabled view is drawn at alpha 0.56, and enabling it restores 1.
        assertEquals(0.56f, view.getAlpha(), 0f);
        view.setEnabled(true);
        assertEquals(1f, view.getAlpha(), 0f);
    }

    @Test
    public void editTextFormatsCurrencyAndPersianDigitsWhileTyping() {
        IdHEEditText currency = editText(attrs().addAttribute(R.attr.he_edittext_autoFormat, "true")
                .addAttribute(R.attr.he_edittext_decSize, "2").build());
        // Typing one character at a time, "1234567.891" is grouped by thousands, cut to the two
        // decimals set by decSize, and converted in its digits, with the cursor kept at the end.
        for (char c : "1234567.891".toCharArray()) currency.getEditText().append(String.valueOf(c));
        assertEquals("۱,۲۳۴,۵۶۷.۸۹", currency.getText());
        assertEquals(currency.getText().length(), currency.getEditText().getSelectionStart());
        // Clearing the field leaves it empty, with no stray separators.
        currency.getEditText().setText("");
        assertEquals("", currency.getText());

        IdHEEditText persian = editText(attrs().addAttribute(R.attr.he_edittext_persianFormat, "true").build());
        for (char c : "a1b2".toCharArray()) persian.getEditText().append(String.valueOf(c));
        // Only digits are converted; letters stay as typed.
        assertEquals("a۱b۲", persian.getText());
    }

    @Test
    public void editTextIconIsTintedByFocusAndARowTapOpensTheKeyboard() throws Exception {
        IdHEEditText view = editText(attrs().addAttribute(R.attr.he_edittext_image, "@drawable/idcorp_ic_call")
                .addAttribute(R.attr.he_edittext_defaultColor, "#FF888888")
                .addAttribute(R.attr.he_edittext_selectedColor, "#FF1565C0").build());
        ImageView icon = view.findViewById(R.id.idcorp_ImageView_he_edittext);
        // The icon uses the default colour when unfocused and the selected colour while the edit
        // text has focus, and returns to the default colour when focus is cleared.
        assertEquals(0xFF888888, tint(icon.getDrawable()));
        view.getEditText().requestFocus();
        assertEquals(0xFF1565C0, tint(icon.getDrawable()));
        view.getEditText().clearFocus();
        assertEquals(0xFF888888, tint(icon.getDrawable()));

        view.performClick();
        view.performClick();
        // After two taps on the row the keyboard is still shown, so a tap opens the keyboard
        // rather than toggling it.
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    private static int tint(Drawable drawable) throws Exception {
        // The tint is read from the private mBitmapState.mTint field, so this helper expects a
        // bitmap drawable.
        Field state = drawable.getClass().getDeclaredField("mBitmapState");
        state.setAccessible(true);
        Object bitmapState = state.get(drawable);
        Field tint = bitmapState.getClass().getDeclaredField("mTint");
        tint.setAccessible(true);
        return ((android.content.res.ColorStateList) tint.get(bitmapState)).getDefaultColor();
    }

    @Test
    public void buttonAndTextViewConvertTextAndButtonDrawsItsShape() {
        IdMyButton button = new IdMyButton(activity, attrs().addAttribute(android.R.attr.text, "send 2")
                .addAttribute(R.attr.textMode, "all").addAttribute(R.attr.haveStar, "true")
                .addAttribute(R.attr.mainColor, "#FF1565C0").addAttribute(R.attr.rippleColor, "#FFFFFFFF")
                .addAttribute(R.attr.radius_topLeft, "4px").build());
        // textMode "all" upper-cases the whole text, and the digit and the star are handled as in
        // the edit text hint.
        assertEquals("SEND ۲*", button.getText().toString());

        StateListDrawable background = (StateListDrawable) button.getBackground();
        GradientDrawable normal = (GradientDrawable) background.getCurrent();
        assertEquals(0xFF1565C0, normal.getColor().getDefaultColor());
        // The radius_topLeft value of 4px sets radii[0], the top-left x radius, while radii[2],
        // the top-right corner, stays 0.
        assertEquals(4f, normal.getCornerRadii()[0], 0f);
        assertEquals(0f, normal.getCornerRadii()[2], 0f);
        background.setState(new int[]{android.R.attr.state_pressed});
        // The pressed state is filled with the ripple colour mixed half and half with the main
        // colour.
        assertEquals(IdColorHelper.mixTwoColors(Color.WHITE, 0xFF1565C0, 0.5f),
                ((GradientDrawable) background.getCurrent()).getColor().getDefaultColor());

        IdMyButton plain = new IdMyButton(activity, attrs().addAttribute(R.attr.isPersian, "false").build());
        plain.setText("send 2");
        // With isPersian false the text stays exactly as set, and the view gets no shape
        // background.
        assertEquals("send 2", plain.getText().toString());
        assertFalse(plain.getBackground() instanceof StateListDrawable && plain.getBackground().getCurrent() instanceof GradientDrawable);

        IdMyTextView text = new IdMyTextView(activity, attrs().addAttribute(android.R.attr.text, "page 3")
                .addAttribute(R.attr.textMode, "firstOnly").build());
        // firstOnly capitalises only the first word, so "page 3" becomes "Page ۳".
        assertEquals("Page ۳", text.getText().toString());
        text.setText(null);
        // A null text is shown as an empty string.
        assertEquals("", text.getText().toString());
    }
}
