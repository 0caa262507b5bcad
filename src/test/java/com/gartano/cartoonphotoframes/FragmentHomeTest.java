package com.gartano.cartoonphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.gartano.cartoonphotoframes.activities.MainActivity;
import com.gartano.cartoonphotoframes.activities.SelectFrameActivity;
import com.gartano.cartoonphotoframes.utils.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {

    /**
     * getNextStartedActivity takes the next unread intent from Robolectric's record of started
     * activities, so call this helper once per expected start.
     */
    static void assertSelectFrameStarted(Activity activity, String picture) {
        assertEquals("file://" + picture, ((Global) activity.getApplicationContext()).getSelectedPicturePath());
        assertEquals(SelectFrameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp();
    }

    @Test
    public void pickedPictureGoesToFrameSelection() throws Exception {
        MainActivity activity = MainActivityTest.launch();

        MainActivityTest.click(activity, R.id.fragment_home_pick_button);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // no provider, and a provider without the file path column: the home page stays
        for (String picked : new String[]{"content://gone/1", "content://com.gartano.cartoonphotoframes.provider/external/cat.jpg"}) {
            // Both URIs come back as results of the same pick request.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            assertFalse(activity.isFinishing());
        }
        // The fake media store answers DATA as /sdcard/DCIM/<last segment>.jpg, so the segment cat
        // becomes /sdcard/DCIM/cat.jpg, the path checked next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "cat")));
        assertSelectFrameStarted(activity, "/sdcard/DCIM/cat.jpg");
    }

    @Test
    public void takenPhotoGoesToFrameSelectionAndCancelledOneIsDeleted() throws Exception {
        MainActivity activity = MainActivityTest.launch();
        // The file the camera is told to write, in the Temp folder under the photo folder.
        File temp = new File(Environment.getExternalStorageDirectory(), "CartoonPhotoFrames/Temp/temp.jpg");

        MainActivityTest.click(activity, R.id.fragment_home_camera_button);
        ShadowActivity.IntentForResult take = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, take.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.gartano.cartoonphotoframes.provider", output.getAuthority());

        // createNewFile returns true only when the file was absent, so the second call also proves
        // that the cancel removed it.
        assertTrue(temp.createNewFile());
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_CANCELED, null);
        assertFalse(temp.exists());

        assertTrue(temp.createNewFile());
        // An OK result carries no data; the activity uses the temp file it pointed the camera at.
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_OK, null);
        assertSelectFrameStarted(activity, temp.getAbsolutePath());
    }
}
