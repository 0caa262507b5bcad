package com.gartano.cartoonphotoframes.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.aldupport.image.Aldusso;
import com.gartano.cartoonphotoframes.R;
import com.gartano.cartoonphotoframes.utils.AppConstant;
import com.gartano.cartoonphotoframes.utils.Global;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class FinishedActivity extends Activity {

    Global mGlobal;
    URL bitmapUrl;
    Uri bitmapUri;
    boolean galleryButtonPressed = false;
    boolean backButtonPressed = false;
    String previous_activity, bitmapPath = "";
    ImageButton btnShare, btnGallery;
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title removal and fullscreen flags above must come before this call, because
        // requestWindowFeature fails once content has been set.
        setContentView(R.layout.activity_finish);

        // The application object is cast to Global. That object holds the picture paths and tab
        // states shared between activities.
        mGlobal = (Global) getApplicationContext();

        iv = findViewById(R.id.imgDisplay);
        // The tag records which screen opened this one. It picks the picture path here and the
        // Back destination in onBackPressed.
        previous_activity = getIntent().getStringExtra(AppConstant.BUNDLE_ACTIVITY_TAG);
        if (previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY)) {
            // When opened from the gallery, the gallery picture path is used if one is set.
            // Otherwise it falls back to the finished picture path. For any other tag, bitmapPath
            // keeps its initial value.
            if(mGlobal.getGalleryPicturePath() != null) {
                bitmapPath = mGlobal.getGalleryPicturePath();
            } else {
                bitmapPath = mGlobal.getFinishedPicturePath();
            }
        } else if (previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE)) {
            bitmapPath = mGlobal.getFinishedPicturePath();
        }

        Aldusso.with(this)
                .from(bitmapPath)
                .placeholder(R.drawable.loading)
                .into(iv);
        btnShare = findViewById(R.id.done_share_btn);
        btnGallery = findViewById(R.id.done_gallery_btn);

        try {
            bitmapUrl = new URL(bitmapPath);
            bitmapUri = Uri.parse(bitmapUrl.toURI().toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryButtonPressed = true;
                // Marking the gallery state in Global means that when MainActivity later leaves
                // its gallery tab, it goes through the leaving-gallery ad.
                mGlobal.setGallery_state(true);
                Intent i = new Intent(FinishedActivity.this, MainActivity.class);
                i.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // MainActivity starts as the only one and Back cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(bitmapPath);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                File file = new File(uri.getPath());
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws IllegalArgumentException if the file lies outside the paths that provider
                // is configured to serve.
                Uri contentUri = FileProvider.getUriForFile(FinishedActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                shareIntent.setDataAndType(contentUri, "image/*");
                // The content URI is sent both as the intent data and as EXTRA_STREAM, so
                // ACTION_SEND receivers can find the image either way.
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(shareIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // From the gallery, Back opens MainActivity on its gallery tab without clearing the task,
        // then closes this screen. Every other tag just closes it.
        if (previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY)) {
            backButtonPressed = true;
            Intent i = new Intent(FinishedActivity.this, MainActivity.class);
            i.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED);
            startActivity(i);
            this.finish();
        } else if (previous_activity.equals(AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_SELECTED_IMAGE)) {
            this.finish();
        } else {
            this.finish();
        }
    }
}
