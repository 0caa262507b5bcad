/*
 * Measures the proportional views under an exact 1000×800 spec. Image views keep their drawable's
 * ratio and the side menus take a share of the width, while without a drawable or background each
 * takes the full spec.
 */
package com.gartano.cartoonphotoframes.uielements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProportionalUiElementsTest {

    static void assertMeasures(View view, int width, int height) {
        int exactly = View.MeasureSpec.EXACTLY;
        // Both specs are EXACTLY, so a plain View would measure 1000×800.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly));
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }

    @Test
    public void picturesKeepTheirRatioAndMenusTakeTheirShareOfTheWidth() {
        Context context = RuntimeEnvironment.getApplication();
        BitmapDrawable picture = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        for (ImageView view : new ImageView[]{new ProportionalImageView(context), new ProportionalImageButton(context)}) {
            // The ImageButton's default background is cleared, so only the image drawable takes
            // part.
            view.setBackground(null);
            assertMeasures(view, 1000, 800);
            view.setImageDrawable(picture);
            // A 200×50 drawable is 4:1, so a width of 1000 gives a height of 250.
            assertMeasures(view, 1000, 250);
        }

        LinearLayout portrait = new ProportionalSideMenuPortrait(context);
        LinearLayout landscape = new ProportionalSideMenuLandscape(context);
        assertMeasures(portrait, 1000, 800);
        assertMeasures(landscape, 1000, 800);
        portrait.setBackgroundColor(Color.WHITE);
        landscape.setBackgroundColor(Color.WHITE);
        // With a background, portrait measures a fifth of 1000 and landscape a tenth, while the
        // height stays 800.
        assertMeasures(portrait, 200, 800);
        assertMeasures(landscape, 100, 800);
    }
}
