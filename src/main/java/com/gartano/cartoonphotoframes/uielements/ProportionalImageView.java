/*
 * Image view that sizes its height from the width it is offered and its drawable's aspect ratio,
 * and uses ImageView's normal measuring when it has no drawable.
 */
package com.gartano.cartoonphotoframes.uielements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
    UI elements using the default 'Image view' to use same image ratio.
 */

public class ProportionalImageView extends ImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            // keep the drawable's aspect ratio for the given width
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // The offered height plays no part here, so the result can be taller than the parent
            // allows. For example, width 720 with a 400x600 drawable gives 720*600/400 = 1080.
            final int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            // With no drawable there is no ratio, so the standard measure applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
