package io.idco.idcorpv2.decorations;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.idco.idcorpv2.tools.IdDisplayHelper;

import java.util.List;

/**
 * Offsets for a two-column grid: the first and last rows get the extra top and bottom margins.
 */
public class IdProductDecoration extends RecyclerView.ItemDecoration {
    private List<?> list;
    private int marginTop, marginBottom;

    public IdProductDecoration(List<?> list) {
        this.list = list;
    }

    public void setMargins(int marginTop, int marginBottom) {
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Positions 0 and 1 form the first row of the two-column grid. The next branch takes the
        // bottom row, which holds one item when the count is odd.
        if (position == 0 || position == 1) {
            outRect.top = IdDisplayHelper.i(8) + this.marginTop;
            outRect.bottom = IdDisplayHelper.i(8);
        } else if (position >= (list.size() - 1) / 2 * 2) {
            outRect.top = 0;
            outRect.bottom = IdDisplayHelper.i(8) + this.marginBottom;
        } else {
            outRect.bottom = IdDisplayHelper.i(8);
        }

        // The column comes from position parity, which holds only while every row has two items.
        // Even positions get IdDisplayHelper.i(8) on the right and odd ones get it on the left.
        if (position % 2 == 0) {
            outRect.right = IdDisplayHelper.i(8);
            outRect.left = IdDisplayHelper.i(4);
        } else {
            outRect.right = IdDisplayHelper.i(4);
            outRect.left = IdDisplayHelper.i(8);
        }
    }
}
