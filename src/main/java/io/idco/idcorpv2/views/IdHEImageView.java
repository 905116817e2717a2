package io.idco.idcorpv2.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that shows vector or bitmap resources alike.
 */
public class IdHEImageView extends AppCompatImageView {

    public IdHEImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResVector(int res) {
        setImageResource(res);
    }
}
