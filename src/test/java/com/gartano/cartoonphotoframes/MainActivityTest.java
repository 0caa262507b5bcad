/*
 * Tests MainActivity's start page, its menu buttons, the store links and the exit dialog. It also
 * provides the helpers that the other test classes use to launch the app, settle the main looper,
 * read the current page and click views. Pages are fragments in main_activity_fragment_panel, and
 * fragment transactions run on the main looper, so every page check goes through page, which idles
 * first.
 */
package com.gartano.cartoonphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartano.cartoonphotoframes.activities.MainActivity;
import com.gartano.cartoonphotoframes.fragments.FragmentGallery;
import com.gartano.cartoonphotoframes.fragments.FragmentHome;
import com.gartano.cartoonphotoframes.fragments.FragmentInfo;
import com.gartano.cartoonphotoframes.utils.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does: the activity that the manifest's launcher intent names. */
    static MainActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.gartano.cartoonphotoframes");
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(activity, launcher).setup().get();
    }

    static void idle() {
        // Runs every task queued on the paused main looper, such as committed fragment
        // transactions and dialog button messages.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment page(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_panel);
    }

    static void click(Activity activity, int id) {
        // performClick runs the view's listener at once, without the looper.
        activity.findViewById(id).performClick();
    }

    @Test
    public void startsOnHomePageWithoutTheBannerThatFailedToLoad() throws Exception {
        MainActivity activity = launch();

        assertTrue(page(activity) instanceof FragmentHome);
        assertTrue(activity.findViewById(R.id.main_activity_home_button).isSelected());
        // No view with the banner's id remains once the banner has failed to load.
        assertNull(activity.findViewById(R.id.activity_main_adView));
        // Other tests build paths with the literal CartoonPhotoFrames, so this pins the constant
        // they rely on.
        assertEquals("CartoonPhotoFrames", AppConstant.PHOTO_FOLDER_NAME);
    }

    @Test
    public void menuButtonsSwitchPages() throws Exception {
        MainActivity activity = launch();

        click(activity, R.id.main_activity_gallery_button);
        assertTrue(page(activity) instanceof FragmentGallery);
        assertTrue(activity.findViewById(R.id.main_activity_gallery_button).isSelected());

        click(activity, R.id.main_activity_info_button);
        assertTrue(page(activity) instanceof FragmentInfo);
        TextView credits = activity.findViewById(R.id.fragment_info_text_textview);
        assertTrue(credits.getText().toString().contains("Cartoon Photo Frames"));
        // The info texts use a typeface other than the default, and the privacy link shares the
        // credits' typeface.
        assertNotEquals(Typeface.DEFAULT, credits.getTypeface());
        TextView privacy = activity.findViewById(R.id.text_privacy_police);
        assertEquals("Privacy Policy", privacy.getText().toString());
        assertEquals(credits.getTypeface(), privacy.getTypeface());

        click(activity, R.id.main_activity_gallery_button);
        // Applies the gallery transaction before the home button is pressed.
        idle();
        // leaving the gallery runs its interstitial, whose end brings the home page
        click(activity, R.id.main_activity_home_button);
        assertTrue(page(activity) instanceof FragmentHome);
        assertFalse(activity.findViewById(R.id.main_activity_gallery_button).isSelected());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() throws Exception {
        MainActivity activity = launch();

        click(activity, R.id.main_activity_rate_button);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page of the app's own package id.
        assertEquals("market://details?id=com.gartano.cartoonphotoframes", rate.getDataString());

        click(activity, R.id.main_activity_more_apps_button);
        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        // For more apps, only the market scheme is checked.
        assertEquals("market", moreApps.getData().getScheme());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // AlertDialog delivers button clicks through the main looper, so idle runs the handlers
        // before isFinishing is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button confirms the exit and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
