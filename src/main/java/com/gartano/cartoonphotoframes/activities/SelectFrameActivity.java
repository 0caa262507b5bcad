package com.gartano.cartoonphotoframes.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aldupport.image.Aldusso;
import com.gartano.cartoonphotoframes.R;
import com.gartano.cartoonphotoframes.utils.AppConstant;
import com.gartano.cartoonphotoframes.utils.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/*
    The user chooses a frame for the selected photo; save draws both into one picture
    in the photo folder and opens the finished screen with it.
 */
public class SelectFrameActivity extends Activity {

    /**
     * Frame drawables offered, in button order; the first is shown until a button is pressed.
     */
    static final int[] FRAMES = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};

    Global mGlobal;
    ImageView frameView;
    /**
     * Resource id of the overlaid frame; savePicture decodes whichever id this holds when save is
     * pressed.
     */
    int selectedFrame = FRAMES[0];

    /**
     * Window features are requested before any content is set, because Android requires
     * requestWindowFeature to come before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_frame);

        mGlobal = (Global) getApplicationContext();

        Aldusso.with(this)
                .from(mGlobal.getSelectedPicturePath())
                .placeholder(R.drawable.loading)
                .into(findViewById(R.id.select_frame_photo));
        frameView = findViewById(R.id.select_frame_frame);
        frameView.setImageResource(selectedFrame);

        LinearLayout frameButtons = findViewById(R.id.select_frame_buttons);
        // The loop variable is final, so each button's listener keeps its own frame id.
        for (final int frame : FRAMES) {
            ImageButton button = new ImageButton(this);
            button.setImageResource(frame);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedFrame = frame;
                    frameView.setImageResource(frame);
                }
            });
            // Width 0 with weight 1 splits the row equally, so each of the three buttons takes a
            // third.
            frameButtons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        findViewById(R.id.select_frame_save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePicture();
            }
        });
    }

    /**
     * The output is exactly the frame's size: a 60×80 photo under a W×H frame is scaled whole to
     * W×H, not cropped or letterboxed, and the frame, drawn second, covers it wherever the frame
     * is opaque.
     */
    private void savePicture() {
        Bitmap frame = BitmapFactory.decodeResource(getResources(), selectedFrame);
        Bitmap photo = BitmapFactory.decodeFile(Uri.parse(mGlobal.getSelectedPicturePath()).getPath());
        Bitmap picture = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawBitmap(photo, null, new Rect(0, 0, frame.getWidth(), frame.getHeight()), null);
        canvas.drawBitmap(frame, 0, 0, null);

        File photoDir = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME);
        // mkdirs does nothing when the folder already exists.
        photoDir.mkdirs();
        // The millisecond timestamp gives each save its own name, for example prefix + 1234567 +
        // .jpg.
        File file = new File(photoDir, AppConstant.PHOTO_FOLDER_PICTURE_PREFIX + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On failure nothing is recorded and no screen opens; try-with-resources closes the
            // stream either way.
            e.printStackTrace();
            Toast.makeText(this, "Save unsuccessful.", Toast.LENGTH_SHORT).show();
            return;
        }

        mGlobal.setFinishedPicturePath("file://" + file.getAbsolutePath());
        Intent intent = new Intent(SelectFrameActivity.this, FinishedActivity.class);
        // The extra tells FinishedActivity that the picture came from frame selection.
        intent.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE);
        startActivity(intent);
    }
}
