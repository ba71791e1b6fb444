// Stand-in for the PhotoView 2.x library (com.github.chrisbanes.photoview): told of a tap on the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /**
     * @param x where the photo was tapped, from the left of the photo, as a fraction of its width (0..1)
     * @param y where the photo was tapped, from the top of the photo, as a fraction of its height (0..1)
     */
    void onPhotoTap(ImageView view, float x, float y);
}
