/*
 * Hosts the home, gallery and info tabs as fragments in one panel, together with a banner ad and
 * IronSource interstitials. The tab buttons keep a single selected state and record the current
 * tab in the Global application object. Leaving the gallery tab goes through AdsManager's
 * leaving-gallery ad before the fragment switches. Results from a gallery pick (request 0) and a
 * camera capture (request 11) store the chosen picture path in Global and hand off to
 * SelectFrameActivity. Back shows an exit ad and then a confirm dialog, and two flags limit repeat
 * dialogs and delayed calls.
 */
package com.gartano.cartoonphotoframes.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gartano.ads.InterstitialAdsListener;
import com.gartano.ads.manager.AdsManager;
import com.gartano.cartoonphotoframes.R;
import com.gartano.cartoonphotoframes.fragments.FragmentGallery;
import com.gartano.cartoonphotoframes.fragments.FragmentHome;
import com.gartano.cartoonphotoframes.fragments.FragmentInfo;
import com.gartano.cartoonphotoframes.utils.AppConstant;
import com.gartano.cartoonphotoframes.utils.Global;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.File;

public class MainActivity extends FragmentActivity {

    ImageButton btn_home, btn_gallery, btn_info, btn_rate_it, btn_more_apps;
    String previous_activity;
    Global global;
    Context mContext;
    AdView adView;
    /**
     * True while a Back press may post the delayed exit dialog. It is cleared when the delayed
     * call is posted and set again when an exit ad ends or an IronSource interstitial closes.
     */
    boolean isNeedToShowAds = true;
    /**
     * True while no exit dialog is showing. exitDialog clears it before showing the dialog, and
     * either dialog button sets it back.
     */
    boolean isNeedToShowExitDialog = true;

    /**
     * Registers the interstitial listener, then requests a load. The listener must be set so that
     * close events reach this activity.
     */
    private void loadIronSourceInterstitial() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             Invoked when Interstitial Ad is ready to be shown after load function was called
             */
            @Override
            public void onInterstitialAdReady() {

            }
            /**
             invoked when there is no Interstitial Ad available after calling load function
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // A failed load is only logged, so IronSource.isInterstitialReady stays false and
                // onBackPressed runs its not-ready branch.
                Log.d("IronSource", error.getErrorMessage() +"  "+error.getErrorCode());
            }
            /**
             Invoked when the ad fails to show
             @param error - An object which represents the reason of showInterstitial failure
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {

            }
            /**
             Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }
            /*
             * Invoked when the AD is closed
             */
            @Override
            public void onInterstitialAdClosed() {
                // When an IronSource interstitial closes, the Back flag is re-armed and the exit
                // dialog is offered (exitDialog's flag stops a duplicate). The next interstitial
                // is then loaded so one can be ready for the next check.
                isNeedToShowAds = true;
                exitDialog();
                IronSource.loadInterstitial();
            }
            /*
             Invoked when Interstitial ad was shown successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }
            /**
             Invoked when end user clicked on the interstitial ad
             */
            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The title and fullscreen settings above must be applied before setContentView, which is
        // why they come first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;
        global = (Global) getApplicationContext();

        adView = findViewById(R.id.activity_main_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // IronSource must be initialised with the app key from resources before any load. Only the
        // interstitial unit is set up.
        IronSource.init(this, this.getResources().getString(R.string.IronSource_app_key), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        loadIronSourceInterstitial();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                ((RelativeLayout) findViewById(R.id.activity_main_top_relative)).removeView(adView);
                adView.destroy();
                super.onAdFailedToLoad(i);
            }
        });

        btn_home = findViewById(R.id.main_activity_home_button);
        btn_gallery = findViewById(R.id.main_activity_gallery_button);
        btn_info = findViewById(R.id.main_activity_info_button);
        btn_rate_it = findViewById(R.id.main_activity_rate_button);
        btn_more_apps = findViewById(R.id.main_activity_more_apps_button);

        // Clears the other tabs so that home is the single selected tab by default.
        if (btn_gallery.isSelected()) btn_gallery.setSelected(false);
        if (btn_info.isSelected()) btn_info.setSelected(false);
        btn_home.setSelected(true);

        Intent i = getIntent();
        if (i.getExtras() != null) {
            previous_activity = i.getStringExtra(AppConstant.BUNDLE_ACTIVITY_TAG);
            // When MainActivity is opened from FinishedActivity with the gallery tag, it opens
            // directly on the gallery tab instead of home.
            if (previous_activity.equals(AppConstant.GALLERY_BUNDLE_ACTIVITY_TAG_FINISHED)) {
                if (btn_home.isSelected()) btn_home.setSelected(false);
                if (btn_info.isSelected()) btn_info.setSelected(false);
                btn_gallery.setSelected(true);
                changeFragmentGallery();
            }
        }

        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_gallery.isSelected()) {
                    btn_gallery.setSelected(false);
                }
                if (btn_info.isSelected()) {
                    btn_info.setSelected(false);
                }
                btn_home.setSelected(true);
                // Global records the tab state so other screens can read which tab is current.
                global.setHome_state(true);
                global.setInfo_state(false);
                // When leaving the gallery, the home fragment is only shown in onAdsEnd, after
                // AdsManager reports the ad finished. onAdsError only logs the message.
                if(global.isGallery_state()) {
                    AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
                        @Override
                        public void onAdsStart() {

                        }

                        @Override
                        public void onAdsEnd() {
                            changeFragmentHome();
                        }

                        @Override
                        public void onAdsError(String tag, String message) {
                            Log.d(tag, message);
                        }
                    },MainActivity.this);
                } else {
                    changeFragmentHome();
                }
                // This clear runs right after showAdsLeavingGalleryPage returns, without waiting
                // for the ad callbacks.
                global.setGallery_state(false);
            }
        });

        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the gallery as current, so the next home or info tap goes through the
                // leaving-gallery ad. Entering the gallery shows no ad.
                global.setGallery_state(true);
                if (btn_home.isSelected()) {
                    btn_home.setSelected(false);
                }
                if (btn_info.isSelected()) {
                    btn_info.setSelected(false);
                }
                btn_gallery.setSelected(true);
                changeFragmentGallery();
            }
        });

        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_home.isSelected()) {
                    btn_home.setSelected(false);
                }
                if (btn_gallery.isSelected()) {
                    btn_gallery.setSelected(false);
                }
                btn_info.setSelected(true);
                global.setHome_state(false);
                global.setInfo_state(true);
                // Same flow as the home button: when the gallery was current, the info fragment
                // appears only from onAdsEnd.
                if(global.isGallery_state()) {
                    AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
                        @Override
                        public void onAdsStart() {

                        }

                        @Override
                        public void onAdsEnd() {
                            changeFragmentInfo();
                        }

                        @Override
                        public void onAdsError(String tag, String message) {
                            Log.d(tag, message);
                        }
                    },MainActivity.this);
                } else {
                    changeFragmentInfo();
                }
                global.setGallery_state(false);
            }
        });

        btn_rate_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.openRate(mContext);
            }
        });

        btn_more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.openMoreApps(mContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is handled as a gallery pick and 11 as a camera capture. Any other code
        // is ignored.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        /*
                         * if we select image form gallery
                         * we get user selected image data
                         * */
                        Uri selectedImage = data.getData();
                        // The MediaStore DATA column holds the file-system path of the picked
                        // image. It is queried for the single returned URI.
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                        if (c == null) break;
                        // If there is no row or no DATA column, picturePath is null and nothing
                        // happens. The cursor is closed before that check in either case.
                        boolean hasRow = c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        String picturePath = hasRow && columnIndex != -1 ? c.getString(columnIndex) : null;
                        c.close();
                        if (picturePath == null) break;
                        global.setSelectedPicturePath("file://" + picturePath);
                        startActivity(new Intent(MainActivity.this, SelectFrameActivity.class));
                        // This activity finishes, so Back from SelectFrameActivity does not return
                        // here.
                        finish();
                    }
                }
                break;
            case 11:
                if (resultCode == RESULT_OK) {
                    //here we get the picture previously taken by the user
                    File f = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME);
                    // Looks for the temporary camera picture in the temp folder. If no file
                    // matches, f still points to the folder itself.
                    for (File temp : f.listFiles()) {
                        if (temp.getName().equals(AppConstant.TEMP_CAMERA_PICTURE_NAME)) {
                            f = temp;
                            break;
                        }
                    }
                    // Asks the media scanner to index the temporary camera picture at its full
                    // path.
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://"
                                    + Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/"
                                    + AppConstant.TEMP_FOLDER_NAME + "/" + AppConstant.TEMP_CAMERA_PICTURE_NAME)));
                    getContentResolver().delete(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media.DATA
                                    + "='file://"
                                    + Environment.getExternalStorageDirectory()
                                    + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME + "/"
                                    + AppConstant.TEMP_CAMERA_PICTURE_NAME.replaceAll("'", "''") + "'", null);
                    global.setSelectedPicturePath("file://" + f.getAbsolutePath());
                    startActivity(new Intent(MainActivity.this, SelectFrameActivity.class));
                    finish();
                }
                if (resultCode == RESULT_CANCELED) {
                    File f = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME);
                    for (File temp : f.listFiles()) {
                        if (temp.getName().equals(AppConstant.TEMP_CAMERA_PICTURE_NAME)) {
                            f = temp;
                            break;
                        }
                    }
                    if (f.delete()) {
                        getContentResolver().delete(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?",
                                new String[]{f.getAbsoluteFile().toString()});
                    }
                }
        }

    }

    private void exitDialog() {
        if (isNeedToShowExitDialog) {
            // The flag is cleared before the dialog appears, so a second call while the dialog is
            // open does nothing. The dialog cannot be cancelled, so Yes or No must be chosen, and
            // both set the flag back. Yes also finishes the activity.
            isNeedToShowExitDialog = false;
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isNeedToShowExitDialog = true;
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isNeedToShowExitDialog = true;
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches of the readiness check run the same steps: request the exit ad, then
        // possibly post the dialog.
        if(IronSource.isInterstitialReady()) {
            AdsManager.showAdsExit(new InterstitialAdsListener() {
                @Override
                public void onAdsStart() {

                }

                @Override
                public void onAdsEnd() {
                    isNeedToShowAds = true;
                    exitDialog();
                }

                @Override
                public void onAdsError(String tag, String message) {
                    Log.d(tag, message);
                }
            },this);
            // A Back press posts exitDialog after 500 ms and clears the flag. A second press
            // before onAdsEnd or an interstitial close posts nothing more. If onAdsEnd also calls
            // exitDialog, the dialog flag keeps only one dialog on screen.
            if (isNeedToShowAds) {
                isNeedToShowAds = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitDialog();
                    }
                }, 500);
            }
        } else {
            AdsManager.showAdsExit(new InterstitialAdsListener() {
                @Override
                public void onAdsStart() {

                }

                @Override
                public void onAdsEnd() {
                    isNeedToShowAds = true;
                    exitDialog();
                }

                @Override
                public void onAdsError(String tag, String message) {
                    Log.d(tag, message);
                }
            },this);
            if (isNeedToShowAds) {
                isNeedToShowAds = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitDialog();
                    }
                }, 500);
            }
        }
    }

    /**
     * Each tab switch replaces the panel's fragment and adds a back-stack entry.
     * commitAllowingStateLoss lets the switch run from ad callbacks that arrive after state is
     * saved, at the risk of losing it on restore. onBackPressed does not call super, so these
     * entries are not popped by the Back key.
     */
    public void changeFragmentHome() {
        FragmentHome homeFragment = new FragmentHome();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_activity_fragment_panel, homeFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public void changeFragmentGallery() {
        FragmentGallery galleryFragment = new FragmentGallery();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_activity_fragment_panel, galleryFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public void changeFragmentInfo() {
        FragmentInfo infoFragment = new FragmentInfo();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_activity_fragment_panel, infoFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource expects the activity's resume and pause events to be forwarded to it.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }
}
