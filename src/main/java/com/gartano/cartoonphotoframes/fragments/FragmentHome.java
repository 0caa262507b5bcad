/*
 * Inflates the home layout and wires its two buttons. The pick button asks the gallery for an
 * image. The camera button makes sure a temp folder exists and exposes one fixed file in it
 * through a FileProvider content URI. It then asks a camera app to write the photo there.
 */
package com.gartano.cartoonphotoframes.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.gartano.cartoonphotoframes.R;
import com.gartano.cartoonphotoframes.utils.AppConstant;

import java.io.File;

/*
    Home page: the user picks a photo from the device's gallery or takes one with the camera.
    Both are started from the activity, so that MainActivity.onActivityResult gets
    request 0 (picked) or 11 (taken) as it expects.
 */
public class FragmentHome extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        view.findViewById(R.id.fragment_home_pick_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getActivity().startActivityForResult(intent, 0);
            }
        });

        view.findViewById(R.id.fragment_home_camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is the external storage root, then PHOTO_FOLDER_NAME, then
                // TEMP_FOLDER_NAME.
                File tempDir = new File(Environment.getExternalStorageDirectory() + "/" + AppConstant.PHOTO_FOLDER_NAME + "/" + AppConstant.TEMP_FOLDER_NAME);
                // mkdirs returns false when the folder already exists; the result is ignored,
                // since an existing folder is fine.
                tempDir.mkdirs();
                // The authority must match the provider declared with the package name plus
                // ".provider". getUriForFile throws IllegalArgumentException if the file lies
                // outside the paths that provider is configured to share. The file name is fixed,
                // so each new photo overwrites the last one.
                Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider",
                        new File(tempDir, AppConstant.TEMP_CAMERA_PICTURE_NAME));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera writes the full image to this URI instead of
                // returning a small thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Lets the camera app write to this app's content URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getActivity().startActivityForResult(intent, 11);
            }
        });
        return view;
    }
}
