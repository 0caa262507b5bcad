/*
 * Decodes the picture file whose path is kept on the Global application object and sets it as the
 * system wallpaper. It then shows a toast with the outcome and finishes without showing a layout.
 */
package com.gartano.cartoonphotoframes.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.gartano.cartoonphotoframes.utils.Global;

import java.io.IOException;

/*
    Sets the gallery picture chosen in Global as the device wallpaper, tells the user and finishes.
 */
public class WallpaperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast only works if the manifest names Global as the application class.
        Global global = (Global) getApplicationContext();
        try {
            WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(global.getWallpaperPicturePath()));
            Toast.makeText(this, "Wallpaper set.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException from setBitmap leads here; finish still runs afterwards.
            Toast.makeText(this, "Wallpaper unsuccessful.", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
