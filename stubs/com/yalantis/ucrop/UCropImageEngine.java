// Stand-in for uCrop (lucksiege fork)'s com.yalantis.ucrop.UCropImageEngine: the app's image loader used by the crop page.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener call);

    interface OnCallbackListener {
        void onCall(Bitmap bitmap);
    }
}
