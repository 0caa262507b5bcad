/*
 * LinearLayout that, when it has a background, reports 10 percent of the width it is offered and
 * the full offered height. Its top and bottom padding is tied to its normally measured width.
 * Without a background it measures like a plain LinearLayout.
 */
package com.gartano.cartoonphotoframes.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/*
    Customize linear layout into the landscape orientation.
    This uses Linear layout the set the layout only 10 percent of the sceen width.
 */
public class ProportionalSideMenuLandscape extends LinearLayout {

    @SuppressWarnings("unused")
    public ProportionalSideMenuLandscape(Context context) {
        super(context);
    }

    public ProportionalSideMenuLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getBackground() != null) {
            // The normal measure runs first so that children are measured and getMeasuredWidth
            // holds a value before the size is overridden below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The height spec's size is used whatever its mode.
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            // For example, an offered width of 1920 gives 192.
            final int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * 10 / 100f);
            // Padding comes from the width measured by the super call, not from the 10 percent
            // width. A measured width of 200 gives 26 top and bottom, with no side padding.
            int paddingTB = (int) (getMeasuredWidth() * 13 / 100f);
            int paddingLR = 0;
            setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            setMeasuredDimension(width, height);
        } else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
