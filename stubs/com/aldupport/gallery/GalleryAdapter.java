package com.aldupport.gallery;

/* Stand-in for the Aldusso gallery's adapter: one cell a picture path, each loaded with Aldusso. */

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldupport.image.Aldusso;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    private final List<String> paths;
    private final int cellWidth, cellHeight, placeholder;

    GalleryAdapter(List<String> paths, int cellWidth, int cellHeight, int placeholder) {
        this.paths = paths;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.placeholder = placeholder;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(int position) {
        paths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
        imageView.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Aldusso.with(parent.getContext()).from(getItem(position)).placeholder(placeholder).into(imageView);
        return imageView;
    }
}
