/*
 * Sets the spacing around each item of a vertical list. Every item gets IdDisplayHelper.i(8) on
 * both sides, the first item also gets marginTop above it, and the last item gets marginBottom
 * below it. The size of the given list is read on every pass, so the decoration follows in-place
 * changes to that list.
 */
package io.idco.idcorpv2.decorations;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.idco.idcorpv2.tools.IdDisplayHelper;

import java.util.List;

public class IdContactDecoration extends RecyclerView.ItemDecoration {
    private List<?> list;
    private int marginTop, marginBottom;

    public IdContactDecoration(List<?> list) {
        this.list = list;
    }

    public void setMargins(int marginTop, int marginBottom) {
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A one-item list takes this branch, so it never gets marginBottom. If the position is
        // NO_POSITION (-1) and the list is empty, -1 equals size - 1 and the next branch runs.
        if (position == 0) {
            outRect.top = IdDisplayHelper.i(8) + this.marginTop;
            outRect.bottom = IdDisplayHelper.i(8);
        } else if (position == list.size() - 1) {
            outRect.top = 0;
            outRect.bottom = IdDisplayHelper.i(8) + this.marginBottom;
        } else {
            outRect.bottom = IdDisplayHelper.i(8);
        }

        outRect.left = IdDisplayHelper.i(8);
        outRect.right = IdDisplayHelper.i(8);
    }
}
