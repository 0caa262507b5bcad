/*
 * Tests the gallery page against two files written by setUp, Photo_1.jpg and Photo_2.jpg, whose
 * modification times of 1,000,000 and 2,000,000 ms make Photo_2 the newest. galleryPage reaches
 * the page the way a user does, through FinishedActivity's share and gallery buttons. Each test
 * then taps or long-presses cells and chooses context menu entries by title. Results are read from
 * started intents, Global's paths, the adapter count, toasts and the shadow WallpaperManager.
 */
package com.gartano.cartoonphotoframes;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.Window;

import com.aldupport.gallery.GalleryAdapter;
import com.aldupport.gallery.GalleryView;
import com.gartano.cartoonphotoframes.activities.FinishedActivity;
import com.gartano.cartoonphotoframes.activities.MainActivity;
import com.gartano.cartoonphotoframes.activities.WallpaperActivity;
import com.gartano.cartoonphotoframes.fragments.FragmentGallery;
import com.gartano.cartoonphotoframes.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    File older, newer;
    Global global;

    /**
     * Writes three arbitrary bytes under CartoonPhotoFrames and stamps the given modification time
     * in milliseconds since the epoch.
     */
    static File picture(String name, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "CartoonPhotoFrames/" + name);
        // Each test has its own storage, so the folder is created every time.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        file.setLastModified(modified);
        return file;
    }

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp();
        global = (Global) RuntimeEnvironment.getApplication();
        older = picture("Photo_1.jpg", 1_000_000L);
        newer = picture("Photo_2.jpg", 2_000_000L);
    }

    /** FinishedActivity showing a saved picture shares it; its gallery button opens MainActivity on the gallery page. */
    MainActivity galleryPage() {
        // The gallery path is set before FinishedActivity is built with the extra
        // activity=gallery.
        global.setGalleryPicturePath("file://" + newer.getAbsolutePath());
        Intent intent = new Intent(global, FinishedActivity.class).putExtra("activity", "gallery");
        FinishedActivity finished = Robolectric.buildActivity(FinishedActivity.class, intent).setup().get();
        MainActivityTest.click(finished, R.id.done_share_btn);
        assertShared(finished);
        MainActivityTest.click(finished, R.id.done_gallery_btn);
        // The gallery button starts MainActivity with the extra activity=finished, and building
        // MainActivity from that same intent lands on FragmentGallery.
        Intent main = shadowOf(finished).getNextStartedActivity();
        assertEquals("finished", main.getStringExtra("activity"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(MainActivityTest.page(activity) instanceof FragmentGallery);
        return activity;
    }

    /**
     * Consumes the next started intent and checks that it is a send whose data URI belongs to the
     * app's FileProvider.
     */
    static void assertShared(Activity activity) {
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.gartano.cartoonphotoframes.provider", share.getData().getAuthority());
    }

    static void longPressAndChoose(MainActivity activity, int position, String title) {
        GalleryView gallery = activity.findViewById(R.id.gallery);
        // The long-click listener is called directly, with the position passed as both position
        // and id and a null cell view.
        gallery.getOnItemLongClickListener().onItemLongClick(gallery, null, position, position);
        // The menu item has only a title set, so the choice is identified by that title alone.
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem().setTitle(title));
    }

    @Test
    public void galleryListsNewestFirstAndTapOpensThePicture() {
        MainActivity activity = galleryPage();
        GalleryView gallery = activity.findViewById(R.id.gallery);
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals(newer.getAbsolutePath(), gallery.getAdapter().getItem(0));

        gallery.performItemClick(null, 1, 1);
        Intent finished = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("gallery", finished.getStringExtra("activity"));
        assertEquals("file://" + older.getAbsolutePath(), global.getGalleryPicturePath());
    }

    @Test
    public void deleteRemovesFileAndCellOrSaysItFailed() {
        MainActivity activity = galleryPage();
        GalleryAdapter adapter = (GalleryAdapter) ((GalleryView) activity.findViewById(R.id.gallery)).getAdapter();

        longPressAndChoose(activity, 0, "Delete");
        // Deleting cell 0 removes Photo_2 from disk, and the count goes from 2 to 1.
        assertFalse(newer.exists());
        assertEquals(1, adapter.getCount());

        // Photo_1 is deleted behind the gallery's back, so deleting the remaining cell fails: a
        // toast reports it and the cell stays.
        assertTrue(older.delete());
        longPressAndChoose(activity, 0, "Delete");
        assertEquals("Remove unsuccessful.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void setAsWallpaperAndShare() {
        MainActivity activity = galleryPage();

        longPressAndChoose(activity, 0, "Set As Wallpaper");
        Intent wallpaper = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), global.getWallpaperPicturePath());
        // WallpaperActivity must already be finishing after setup, and the shadow WallpaperManager
        // must hold a system bitmap.
        assertTrue(Robolectric.buildActivity(WallpaperActivity.class, wallpaper).setup().get().isFinishing());
        assertNotNull(shadowOf(WallpaperManager.getInstance(global)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Cell 1, the older picture, goes through the same FileProvider share check.
        longPressAndChoose(activity, 1, "Share Picture");
        assertShared(activity);
    }
}
