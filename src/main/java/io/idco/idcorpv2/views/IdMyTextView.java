package io.idco.idcorpv2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.tools.Font;
import io.idco.idcorpv2.tools.IdStringHelper;

/**
 * Text view that converts its text by mode, star and Persian digits, as IdMyButton does.
 */
public class IdMyTextView extends AppCompatTextView {

    // attr; no initializers, since the superclass constructor already calls setText
    private boolean haveStar;
    private boolean isPersian;
    private int textMode;

    public IdMyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // get from xml
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.IdMyTextView, 0, 0);
        String fontName;
        try {
            fontName = typedArray.getString(R.styleable.IdMyTextView_fontName);
            haveStar = typedArray.getBoolean(R.styleable.IdMyTextView_haveStar, false);
            textMode = typedArray.getInt(R.styleable.IdMyTextView_textMode, 0);
            isPersian = typedArray.getBoolean(R.styleable.IdMyTextView_isPersian, true);
        } finally {
            typedArray.recycle();
        }

        setTypeface(Font.getFont(context, fontName));
        // convert the XML text with the settings just read
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText("", type);
            return;
        }

        String str = IdStringHelper.getTextByMode(text.toString(), textMode);
        if (haveStar) str = IdStringHelper.getStarredText(str);
        if (isPersian) str = IdStringHelper.toPersianNumber(str);
        super.setText(str, type);
    }
}
