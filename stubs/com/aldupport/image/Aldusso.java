package com.aldupport.image;

/*
    Stand-in for the Aldusso image loader: shows the placeholder, then the picture decoded
    from a file path, given with or without "file://".
 */

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class Aldusso {

    private String path;
    private int placeholder;

    public static Aldusso with(Context context) {
        return new Aldusso();
    }

    public Aldusso from(String path) {
        this.path = path.startsWith("file://") ? path.substring("file://".length()) : path;
        return this;
    }

    public Aldusso placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public void into(ImageView imageView) {
        imageView.setImageResource(placeholder);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
    }
}
