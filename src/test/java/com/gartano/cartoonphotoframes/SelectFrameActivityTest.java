/*
 * Runs one save through SelectFrameActivity with real graphics. A 60×80 solid red PNG is the
 * selected photo, and the second frame is chosen and saved. The test checks the written JPEG's
 * name, size and centre colour, then opens FinishedActivity on it.
 */
package com.gartano.cartoonphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartano.cartoonphotoframes.activities.FinishedActivity;
import com.gartano.cartoonphotoframes.activities.SelectFrameActivity;
import com.gartano.cartoonphotoframes.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectFrameActivityTest {

    @Test
    public void savesThePhotoInItsFrameAndShowsIt() throws Exception {
        Global global = (Global) RuntimeEnvironment.getApplication();
        File photo = new File(global.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the activity starts, since onCreate and savePicture read it.
        global.setSelectedPicturePath("file://" + photo.getAbsolutePath());

        SelectFrameActivity activity = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.select_frame_buttons)).getChildAt(1).performClick();
        activity.findViewById(R.id.select_frame_save_button).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), "CartoonPhotoFrames").listFiles();
        // Each test has fresh external storage, so exactly one file means exactly one save.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Photo_\\d+\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_2);
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
        // The centre must show the stretched red photo; JPEG at quality 90 shifts colours
        // slightly, so the test uses bounds (red above 200, green and blue below 50) rather than
        // exact values.
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 50 && Color.blue(centre) < 50);

        Intent finished = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("selected_image", finished.getStringExtra("activity"));
        assertEquals("file://" + saved[0].getAbsolutePath(), global.getFinishedPicturePath());
        ImageView shown = Robolectric.buildActivity(FinishedActivity.class, finished).setup().get().findViewById(R.id.imgDisplay);
        // FinishedActivity must show a bitmap as wide as the frame.
        assertEquals(frame.getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
