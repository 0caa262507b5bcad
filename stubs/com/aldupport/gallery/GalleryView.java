package com.aldupport.gallery;

/* Stand-in for the Aldusso gallery's view: a grid that GalleryBuilder fills. */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GalleryView extends GridView {

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
