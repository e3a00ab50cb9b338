/*
 * RecyclerView decoration that spaces grid columns by dpSpace while giving every column the same
 * total horizontal offset, so items keep equal widths. The constructor precomputes the offsets
 * array once. getItemOffsets takes the item's column as position modulo spanCount. The first
 * column gets only a right offset, the last column only a left one, and an inner column c gets
 * left offsets[2c-1] and right offsets[2c].
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import q.rorbin.badgeview.DisplayUtil;

public class GridLayoutDivider extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int[] offsets;

    public GridLayoutDivider(Context context,int spanCount,int dpSpace) {
        this.spanCount = spanCount;
        int space = DisplayUtil.dp2px(context,dpSpace);
        // Example with spanCount 3 and space 10px: offsets has 4 entries, offsets[0] and
        // offsets[3] are round(20/3)=7, average_valuable is 3, offsets[1]=10-7=3 and
        // offsets[2]=7-3=4, giving [7,3,4,7]. Each column then takes 7px in total, and rounding
        // makes the gaps 7+3=10 and 4+7=11. spanCount must be at least 2 for offsets[0] to exist.
        offsets = new int[(spanCount-1) * 2];
        offsets[0] = Math.round(space*(spanCount-1)*1f/spanCount);
        offsets[offsets.length -1] = offsets[0];

        int average_valuable = space - offsets[0];
        for (int i = 0; i < offsets.length; i++) {
            if (i == 0 || i == offsets.length -1){
                continue;
            }
            else if (i%2 == 1){
                offsets[i] = space - offsets[i-1];

            }else {
                offsets[i] = offsets[0] - i/2 * average_valuable;
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildLayoutPosition(view);
        int column = position%spanCount;
        if (column == 0){
            outRect.set(outRect.left,outRect.top,offsets[0],outRect.bottom);
        }else   if (column == spanCount -1) {
            outRect.set(offsets[offsets.length -1], outRect.top, outRect.right, outRect.bottom);
        }else {
            outRect.set(offsets[2*column - 1],outRect.top, offsets[2*column],outRect.bottom);
        }
    }
}
