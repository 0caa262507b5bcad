/*
 * LinearLayout side menu that, when it has a background, claims 20 percent of the offered width
 * and the full offered height. It pads top and bottom by 13 percent of its normally measured
 * width. Without a background it measures like an ordinary LinearLayout.
 */
package com.gartano.cartoonphotoframes.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ProportionalSideMenuPortrait extends LinearLayout {

    @SuppressWarnings("unused")
    public ProportionalSideMenuPortrait(Context context) {
        super(context);
    }

    public ProportionalSideMenuPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getBackground() != null) {
            // Measuring normally first fills getMeasuredWidth, which the padding below relies on
            // before the dimensions are replaced.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            // menu takes 20 percent of the available width
            final int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * 20 / 100f);
            // A super-measured width of 300 gives 39 top and bottom; dividing by 100f keeps the
            // math in floating point until the int cast truncates it.
            int paddingTB = (int) (getMeasuredWidth() * 13 / 100f);
            int paddingLR = 0;
            setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
            // With an offered width of 1080 the menu reports 216 wide, at the full offered height.
            setMeasuredDimension(width, height);
        }
        else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
