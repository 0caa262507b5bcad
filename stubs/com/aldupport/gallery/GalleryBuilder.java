package com.aldupport.gallery;

/*
    Stand-in for the Aldusso gallery's builder: lists the picture files of a folder, newest first,
    into a GalleryView, each cell a share of the screen.
 */

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GalleryBuilder {

    private final String folder;
    private float frameFactorWidth = 1, frameFactorHeight = 1;
    private GalleryView view;
    private int placeholder;
    private OnGalleryImageClick listener;

    private GalleryBuilder(String folder) {
        this.folder = folder;
    }

    public static GalleryBuilder from(String folder) {
        return new GalleryBuilder(folder);
    }

    public GalleryBuilder frameFactorWidth(float factor) {
        frameFactorWidth = factor;
        return this;
    }

    public GalleryBuilder frameFactorHeight(float factor) {
        frameFactorHeight = factor;
        return this;
    }

    public GalleryBuilder to(GalleryView view) {
        this.view = view;
        return this;
    }

    public GalleryBuilder placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public GalleryBuilder withListener(OnGalleryImageClick listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        File[] files = new File(folder).listFiles();
        List<File> pictures = new ArrayList<>();
        for (File file : files != null ? files : new File[0]) {
            if (file.isFile() && file.getName().toLowerCase().matches(".+\\.(jpe?g|png)")) pictures.add(file);
        }
        pictures.sort(new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        final List<String> paths = new ArrayList<>();
        for (File picture : pictures) paths.add(picture.getAbsolutePath());

        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int cellWidth = (int) (screen.widthPixels / frameFactorWidth);
        view.setColumnWidth(cellWidth);
        view.setNumColumns(GridView.AUTO_FIT);
        view.setAdapter(new GalleryAdapter(paths, cellWidth, (int) (screen.heightPixels / frameFactorHeight), placeholder));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                listener.onImageClick(position, paths.get(position));
            }
        });
        view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View cell, int position, long id) {
                listener.onImageLongClick(position, paths.get(position));
                return true;
            }
        });
    }
}
