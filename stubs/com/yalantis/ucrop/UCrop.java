// Stand-in for uCrop (lucksiege fork)'s com.yalantis.ucrop.UCrop: starts UCropActivity for a source and output Uri with the crop options.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_CUSTOM_LOADER_BITMAP = EXTRA_PREFIX + ".CustomLoaderCropBitmap";

    /** 裁剪页用的图片加载引擎（Intent 不能传对象，同原库一样放在静态变量里）。 */
    static UCropImageEngine imageEngine;

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /**
     * dataSource is ignored, so the crop page only gets the single source Uri, while the library's
     * builder also passes this list on to its crop page.
     */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        cropIntent.setClass(context, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        fragment.startActivityForResult(cropIntent, requestCode);
    }

    public static class Options {
        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void isUseCustomLoaderBitmap(boolean isUseCustomLoader) {
            optionBundle.putBoolean(EXTRA_CUSTOM_LOADER_BITMAP, isUseCustomLoader);
        }

        public void setShowCropFrame(boolean show) {
            optionBundle.putBoolean(EXTRA_PREFIX + ".ShowCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            optionBundle.putBoolean(EXTRA_PREFIX + ".ShowCropGrid", show);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(EXTRA_PREFIX + ".HideBottomControls", hide);
        }

        public void setCircleStrokeWidth(int width) {
            optionBundle.putInt(EXTRA_PREFIX + ".CircleStrokeWidth", width);
        }

        public void setCircleStrokeColor(int color) {
            optionBundle.putInt(EXTRA_PREFIX + ".CircleStrokeColor", color);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            optionBundle.putBoolean(EXTRA_PREFIX + ".CircleDimmedLayer", isCircle);
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }
    }
}
