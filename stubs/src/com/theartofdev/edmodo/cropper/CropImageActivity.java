/*
 * Crops with no user interaction: the crop is always the centred rectangle computed in crop,
 * unlike the library's crop screen, where the user moves and resizes the crop window before
 * confirming.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper's crop screen. Without a source uri it first asks for an image
 * (ACTION_GET_CONTENT). It crops the largest centred rectangle of the fixed aspect ratio (the
 * whole image when no ratio is fixed), shows it, and on "Crop" writes it as JPEG to the cache
 * folder and returns its file uri with RESULT_OK. A read, decode or write failure returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the exception.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        } else {
            showCrop(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                showCrop(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void showCrop(Uri source) {
        try {
            cropped = crop(decode(source));
        } catch (IOException e) {
            returnResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView ivCropped = new ImageView(this);
        ivCropped.setAdjustViewBounds(true);
        ivCropped.setImageBitmap(cropped);
        Button btCrop = new Button(this);
        btCrop.setText("Crop");
        btCrop.setOnClickListener(v -> save());
        layout.addView(btCrop);
        layout.addView(ivCropped);
        setContentView(layout);
    }

    private Bitmap decode(Uri source) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            if (bitmap == null) {
                throw new IOException("Could not decode image: " + source);
            }
            return bitmap;
        }
    }

    private Bitmap crop(Bitmap bitmap) {
        int aspectX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        boolean fixed = getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false);
        if (!fixed || aspectX <= 0 || aspectY <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        // For a 1000x500 image at 1:1, height comes to 1000, which exceeds 500, so height becomes
        // 500 and width 500, and the crop starts at x 250, y 0.
        int height = (int) ((long) width * aspectY / aspectX);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = (int) ((long) height * aspectX / aspectY);
        }
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
    }

    private void save() {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            returnResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }
        returnResult(RESULT_OK, Uri.fromFile(file), null);
    }

    private void returnResult(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(uri, error));
        setResult(resultCode, data);
        finish();
    }
}
