/*
 * Mutable parameter holder for one image load. Callers set the public fields directly, and the
 * reading side uses the getters. Object fields start as null except the three enums. Several
 * fields have non-zero defaults, so a fresh instance already asks for an animated,
 * AUTOMATIC-cached, NORMAL-priority load with cornerType ALL. getDrawableOptions copies the
 * placeholder, error and fallback fields into an immutable snapshot.
 */
package com.quanoto.pet.infra.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

/**
 * 一次图片加载的全部参数：ImageLoadUtil 按字段填写，GlideImageLoader 按 getter 读取。
 */
public class ImageOptions {
    public Context context;
    /**
     * Typed as Object; this class does no checking on what is stored here.
     */
    public Object res;
    public ImageView imageView;
    public int placeHolderResId;
    public Drawable placeHolderDrawable;
    public int errorResId;
    public Drawable errorDrawable;
    public int fallbackResId;
    public Drawable fallbackDrawable;
    public boolean crossFade;
    public boolean skipMemoryCache;
    /**
     * Defaults to true; every other boolean field starts false.
     */
    public boolean anim = true;
    public boolean gif;
    /**
     * The DiskCache values have the same names as Glide's DiskCacheStrategy constants; AUTOMATIC
     * is the default here.
     */
    public DiskCache diskCacheStrategy = DiskCache.AUTOMATIC;
    public LoadPriority priority = LoadPriority.NORMAL;
    public float thumbnail;
    public Object thumbnailUrl;
    public OverrideSize size;
    public boolean circle;
    public boolean blur;
    /**
     * Blur radius and sampling default to 25 and 4. rsBlur in this package clamps any radius to
     * 1..25, so 25 is its upper bound.
     */
    public int blurRadius = 25;
    public int blurSampling = 4;
    public boolean gray;
    public boolean centerCrop;
    public boolean fitCenter;
    public Bitmap.Config format;
    public int borderWidth;
    public int borderColor;
    public boolean roundedCorners;
    public int roundRadius;
    public CornerType cornerType = CornerType.ALL;
    /**
     * Extra Bitmap transformations; null until a caller assigns an array.
     */
    public Transformation<Bitmap>[] transformation;
    public boolean showOriginal;

    public boolean isGif() { return gif; }
    public boolean isAnim() { return anim; }
    public boolean isCircle() { return circle; }
    public boolean isBlur() { return blur; }
    public boolean isGray() { return gray; }
    public boolean isFitCenter() { return fitCenter; }
    public boolean isRoundedCorners() { return roundedCorners; }
    public boolean isShowOriginal() { return showOriginal; }

    /** 占位/出错/空地址时的图。 */
    public DrawableOptions getDrawableOptions() {
        return new DrawableOptions(placeHolderResId, placeHolderDrawable, errorResId, errorDrawable, fallbackResId, fallbackDrawable);
    }

    public static class DrawableOptions {
        /**
         * Shared instance with every resource id zero and every drawable null.
         */
        public static final DrawableOptions DEFAULT = new DrawableOptions(0, null, 0, null, 0, null);

        public final int placeHolderResId;
        public final Drawable placeHolderDrawable;
        public final int errorResId;
        public final Drawable errorDrawable;
        public final int fallbackResId;
        public final Drawable fallbackDrawable;

        public DrawableOptions(int placeHolderResId, Drawable placeHolderDrawable, int errorResId,
                               Drawable errorDrawable, int fallbackResId, Drawable fallbackDrawable) {
            this.placeHolderResId = placeHolderResId;
            this.placeHolderDrawable = placeHolderDrawable;
            this.errorResId = errorResId;
            this.errorDrawable = errorDrawable;
            this.fallbackResId = fallbackResId;
            this.fallbackDrawable = fallbackDrawable;
        }

        public int getPlaceHolderResId() { return placeHolderResId; }
        public Drawable getPlaceHolderDrawable() { return placeHolderDrawable; }
        public int getErrorResId() { return errorResId; }
        public Drawable getErrorDrawable() { return errorDrawable; }
        public int getFallbackResId() { return fallbackResId; }
        public Drawable getFallbackDrawable() { return fallbackDrawable; }
    }

    public static class OverrideSize {
        public final int width;
        public final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    public enum DiskCache { NONE, ALL, RESOURCE, DATA, AUTOMATIC }

    /**
     * Same names as Glide's Priority levels.
     */
    public enum LoadPriority { IMMEDIATE, HIGH, NORMAL, LOW }

    /** 圆角位置。 */
    public enum CornerType { ALL, ALL_BORDER, TOP, BOTTOM, LEFT, RIGHT }
}
