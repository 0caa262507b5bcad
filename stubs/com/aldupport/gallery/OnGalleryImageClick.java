package com.aldupport.gallery;

/* Stand-in for the Aldusso gallery's listener: the position and absolute path of the picture touched. */
public interface OnGalleryImageClick {

    void onImageClick(int position, String url);

    void onImageLongClick(int position, String url);
}
