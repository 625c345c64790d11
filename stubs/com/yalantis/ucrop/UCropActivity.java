// Stand-in for uCrop (lucksiege fork)'s com.yalantis.ucrop.UCropActivity: loads the source image, centre-crops it to the requested aspect ratio, writes it to the output Uri and returns it as uCrop does.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final int MAX_SIZE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (input == null || intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI) == null) {
            finishWith(null, new IllegalArgumentException("input or output Uri missing"));
            return;
        }
        UCropImageEngine engine = UCrop.imageEngine;
        if (intent.getBooleanExtra(UCrop.EXTRA_CUSTOM_LOADER_BITMAP, false) && engine != null) {
            engine.loadImage(this, input, MAX_SIZE, MAX_SIZE, bitmap -> new Thread(() -> cropAndSave(bitmap)).start());
        } else {
            new Thread(() -> cropAndSave(decode(input))).start();
        }
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize == 0 ? 1 : opts.inSampleSize) > MAX_SIZE) {
                opts.inSampleSize = opts.inSampleSize == 0 ? 2 : opts.inSampleSize * 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (Exception e) {
            Log.e("UCropActivity", "decode " + uri + " failed", e);
            return null;
        }
    }

    /** 按比例从中间裁出最大区域，写到输出 Uri。 */
    private void cropAndSave(Bitmap source) {
        Intent intent = getIntent();
        if (source == null) {
            runOnUiThread(() -> finishWith(null, new IllegalStateException("cannot decode the image")));
            return;
        }
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int w = source.getWidth();
        int h = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) w / h > ratio) w = Math.round(h * ratio);
            else h = Math.round(w / ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Exception error = null;
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            boolean png = output.toString().toLowerCase().endsWith(".png");
            // The format follows only the output name's suffix and the quality is fixed at 90,
            // whereas the library reads both from its options and defaults to JPEG at 90.
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            error = e;
        }
        Exception failure = error;
        int width = w;
        int height = h;
        runOnUiThread(() -> {
            if (failure != null) {
                finishWith(null, failure);
                return;
            }
            // Unlike the library's result, no crop offset extras are set here, only the Uri,
            // aspect ratio, width and height.
            Intent result = new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height);
            finishWith(result, null);
        });
    }

    private void finishWith(Intent result, Exception error) {
        if (error != null) {
            Log.e("UCropActivity", "crop failed", error);
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        } else {
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
