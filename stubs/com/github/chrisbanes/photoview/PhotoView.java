// Stand-in for chrisbanes PhotoView's com.github.chrisbanes.photoview.PhotoView (an ImageView; only the view type is used).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Current zoom; this stand-in does not zoom, so it is the view's own scale (1 normally). */
    public float getScale() {
        return getScaleX();
    }
}
