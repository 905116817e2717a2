package io.idco.idcorpv2.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

import io.idco.idcorpv2.views.IdMyButton;

/**
 * Used to tint drawables and build button backgrounds
 */
public class IdDrawableHelper {

    /**
     * @return The drawable of res (vector or bitmap) tinted with color
     */
    public static Drawable changeColorDrawableVector(Context context, int res, int color) {
        Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, res).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * A stroked shape is filled with the background colour and outlined with the main colour;
     * otherwise it is filled with the main colour. Pressed, the fill is mixed with the ripple colour.
     */
    public static Drawable createButtonDrawable(Context context, IdMyButton.MyShapeDrawable shape) {
        int fill = shape.isTransparent() ? Color.TRANSPARENT
                : shape.isHasStroke() ? shape.getBackgroundColor() : shape.getMainColor();
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                createShape(shape, IdColorHelper.mixTwoColors(shape.getRippleColor(), fill, 0.5f)));
        states.addState(new int[]{}, createShape(shape, fill));
        return states;
    }

    private static GradientDrawable createShape(IdMyButton.MyShapeDrawable shape, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        if (shape.isHasStroke())
            drawable.setStroke(IdDisplayHelper.i(1), shape.getMainColor());
        float tl = shape.getTopLeftRadius(), tr = shape.getTopRightRadius();
        float bl = shape.getBottomLeftRadius(), br = shape.getBottomRightRadius();
        if (tl == 0 && tr == 0 && bl == 0 && br == 0)
            drawable.setCornerRadius(shape.getRadius());
        else
            drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        return drawable;
    }
}
