/*
 * Shows the images saved in the app's photo folder as a grid and handles what the user does with
 * them. A tap goes through galleryToImageAds, which shows an interstitial ad and, once the ad
 * ends, hands the image path to the shared Global object and opens FinishedActivity. A long press
 * stores the position in imagePosition and opens the context menu. The menu handler reads that
 * position to delete the file, pass it to WallpaperActivity through Global, or share it.
 * imagePosition is therefore only meaningful between a long press and the menu choice that follows
 * it.
 */
package com.gartano.cartoonphotoframes.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.aldupport.gallery.GalleryAdapter;
import com.aldupport.gallery.GalleryBuilder;
import com.aldupport.gallery.GalleryView;
import com.aldupport.gallery.OnGalleryImageClick;
import com.gartano.ads.InterstitialAdsListener;
import com.gartano.ads.manager.AdsManager;
import com.gartano.cartoonphotoframes.R;
import com.gartano.cartoonphotoframes.activities.FinishedActivity;
import com.gartano.cartoonphotoframes.activities.WallpaperActivity;
import com.gartano.cartoonphotoframes.utils.AppConstant;
import com.gartano.cartoonphotoframes.utils.Global;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

/*
    This Fragment is used for Gallery page.
    This page will show saved images and provide following features to user
        1. Image Selection
        2. Image deletion
        3. Set as wallpaper
        4. Share
 */
public class FragmentGallery extends Fragment {

    Context mContext;
    GalleryView galleryView;
    File imageDir;
    /**
     * Index of the last long-pressed image. It is written in onImageLongClick and read by
     * onContextItemSelected, so a long press must come before any menu action.
     */
    int imagePosition;
    String previous_activity;
    /**
     * Reset to false each time the view is created, and set to true after every delete attempt in
     * the context menu, whether or not the file was removed.
     */
    boolean isDeleted;
    private Global mGlobal;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);

        // get folder path and set it to the gallery folder path.
        imageDir = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppConstant.PHOTO_FOLDER_NAME);

        // get context
        mContext = getActivity();

        isDeleted = false;

        // The application object is cast to Global, which carries picture paths over to
        // WallpaperActivity and FinishedActivity.
        mGlobal = (Global) mContext.getApplicationContext();

        // receive information which activity user came from.
        previous_activity = getActivity().getIntent().getStringExtra(AppConstant.BUNDLE_ACTIVITY_TAG);

        galleryView = v.findViewById(R.id.gallery);
        // The gallery lists files from the same folder path as imageDir and calls back into this
        // fragment on tap and on long press.
        GalleryBuilder.from(Environment.getExternalStorageDirectory().toString() + "/" + AppConstant.PHOTO_FOLDER_NAME)
                .frameFactorWidth(4.5f)
                .frameFactorHeight(7.0f)
                .to(galleryView)
                .placeholder(R.drawable.loading)
                .withListener(new OnGalleryImageClick() {
                    @Override
                    public void onImageClick(int position, String url) {
                        galleryToImageAds(url);
                    }

                    @Override
                    public void onImageLongClick(int position, String url) {
                        // The position is saved before the menu opens because
                        // onContextItemSelected receives no position of its own.
                        imagePosition = position;
                        getActivity().openContextMenu(galleryView);
                    }
                }).build();
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fly_in_from_center);
        galleryView.setAnimation(myAnim);
        myAnim.start();
        // register context menu
        registerForContextMenu(galleryView);
        return v;
    }

    // creating context menu. needed for deleting, setting as wallpaper or sharing image
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Context Menu");
        // All four items share group 0, the view id as item id, and order 0, so
        // onContextItemSelected can tell them apart only by title. These titles must match the
        // strings compared there.
        menu.add(0, v.getId(), 0, "Delete");
        menu.add(0, v.getId(), 0, "Set As Wallpaper");
        menu.add(0, v.getId(), 0, "Share Picture");
        menu.add(0, v.getId(), 0, "Cancel");
    }

    // item listeners
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The adapter maps imagePosition back to the file path of the long-pressed image.
        GalleryAdapter adapter = (GalleryAdapter) galleryView.getAdapter();
        if (item.getTitle() == "Delete") {

            // delete from filesystem
            String url = "file://"+adapter.getItem(imagePosition);
            URI uri = null;
            try {
                URL reverseURL = new URL(url);
                Uri.parse(reverseURL.toString());
                // Spaces are escaped because URI.create rejects them. For example, a file named
                // "my photo.jpg" would otherwise throw instead of yielding the file URI that new
                // File(URI) needs.
                uri = URI.create(url.replace(" ", "%20"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            File fileD = new File(uri);
            String pathD = fileD.getPath();

            // The media index row whose DATA column equals the path is removed only after the file
            // itself is gone, and the adapter then drops the item so the grid matches the disk. On
            // failure, both are left as they were.
            if (fileD.delete()) {
                getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?",
                        new String[] { pathD });
                adapter.removeItem(imagePosition);
            } else {
                Toast.makeText(getContext(), "Remove unsuccessful.", Toast.LENGTH_SHORT).show();
            }

            isDeleted = true;
        } else if (item.getTitle() == "Set As Wallpaper") { // if user wants to set the selected image as wallpaper
            String imagePath = adapter.getItem(imagePosition);
            // The path travels through Global rather than the intent, so WallpaperActivity has to
            // read it from there.
            mGlobal.setWallpaperPicturePath(imagePath);
            Intent intent = new Intent(getActivity(), WallpaperActivity.class);
            startActivity(intent);
        } else if (item.getTitle() == "Share Picture") { // if user wants to share picture

            String url = "file://"+adapter.getItem(imagePosition);
            Uri uri = Uri.parse(url);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            File file = new File(uri.getPath());

            // share file with the fileprofider
            Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
            share.setDataAndType(photoURI, "image/*");
            share.putExtra(Intent.EXTRA_STREAM, photoURI);

            startActivity(share);
        } else if (item.getTitle() == "Cancel") {
        } else {
            // Items this fragment did not add return false so the selection can reach other
            // handlers. The four known titles, Cancel included, fall through and return true.
            return false;
        }
        return true;
    }

    /**
     * Shows the gallery-leaving interstitial with no follow-up action; an ad error is only logged.
     */
    public void galleryToHomeAds(){
        AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
            @Override
            public void onAdsStart() { }

            @Override
            public void onAdsEnd() { }

            @Override
            public void onAdsError(String tag, String hint) {
                Log.d(tag, hint);
            }
        }, getActivity());
    }

    /**
     * Same ad call and listener as galleryToHomeAds, with nothing done after the ad ends.
     */
    public void galleryToFinishAds(){
        AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
            @Override
            public void onAdsStart() { }

            @Override
            public void onAdsEnd() { }

            @Override
            public void onAdsError(String tag, String hint) {
                Log.d(tag, hint);
            }
        }, getActivity());
    }

    /**
     * Navigation to the chosen image happens only in onAdsEnd. onAdsError just logs, so on an
     * error the user stays on the gallery.
     */
    public void galleryToImageAds(final String url){
        AdsManager.showAdsLeavingGalleryPage(new InterstitialAdsListener() {
            @Override
            public void onAdsStart() { }

            @Override
            public void onAdsEnd() {
                // open finish page with the selected gallery image
                mGlobal.setGalleryPicturePath("file://" + url);
                Intent intent = new Intent(getActivity(), FinishedActivity.class);
                // The tag tells FinishedActivity that the image came from the gallery, the same
                // extra key this fragment reads from its own intent.
                intent.putExtra(AppConstant.BUNDLE_ACTIVITY_TAG, AppConstant.FINISHED_BUNDLE_ACTIVITY_TAG_GALLERY);
                startActivity(intent);
                // The host activity is finished so that going back from FinishedActivity does not
                // return to this gallery.
                getActivity().finish();
            }

            @Override
            public void onAdsError(String tag, String hint) {
                Log.d(tag, hint);
            }
        }, getActivity());
    }
}
