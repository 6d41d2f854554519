/*
 * Stand-in for the PhotoView of the RongCloud IM SDK, which no registry serves: a plain ImageView
 * (no pinch zoom) with the one constructor the app calls.
 */
package io.rong.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Unlike the real PhotoView, which also has Context-and-AttributeSet constructors, this view
     * cannot be inflated from a layout XML.
     */
    public PhotoView(Context context) {
        super(context);
    }
}
