/*
 * Returns one picture file to its caller without drawing a screen of its own. onCreate reads the
 * settings extras into the public fields, then starts either the camera or the gallery picker.
 * onActivityResult turns the reply into a local file: through cameraResult for a photo, or
 * copyToCache for a gallery pick. process then rotates, crops and scales that file, and save
 * re-encodes the result as a JPEG. captureFile is the only state that must survive recreation
 * while the camera is open, so it goes through the saved instance state. prepare can be called
 * before a pick to clear the files earlier picks left in both caches.
 */
package com.calmeria.boonterm.becharger.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.calmeria.boonterm.becharger.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the camera or the gallery for the caller, with no screen of its own.
 * Started for a result with the extras below; option 0 takes a photo (ACTION_IMAGE_CAPTURE into
 * a cache file), option 1 picks from the gallery (ACTION_PICK). The picture is cropped to the
 * aspect ratio when locked, scaled down to the maximum size when asked, and saved as a JPEG in
 * the app's cache; the result holds its file Uri under "pathUri" and its name under "fileName". Back or a cancelled pick ends
 * with RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {

    private static final String TAG = "ImagePickerActivity";

    /**
     * The option must be REQUEST_IMAGE_CAPTURE (0) or REQUEST_GALLERY_IMAGE (1); a missing option
     * reads as -1 and, like any other value, cancels at once.
     */
    public static final String INTENT_IMAGE_PICKER_OPTION = "image_picker_option";
    public static final String INTENT_LOCK_ASPECT_RATIO = "lock_aspect_ratio";
    public static final String INTENT_ASPECT_RATIO_X = "aspect_ratio_x";
    public static final String INTENT_ASPECT_RATIO_Y = "aspect_ratio_Y";
    /**
     * JPEG quality from 0 to 100 for Bitmap.compress; defaults to 80.
     */
    public static final String INTENT_IMAGE_COMPRESSION_QUALITY = "compression_quality";
    /**
     * The maximum width and height are applied only when this flag is true; both default to 1000.
     */
    public static final String INTENT_SET_BITMAP_MAX_WIDTH_HEIGHT = "set_bitmap_max_width_height";
    public static final String INTENT_BITMAP_MAX_WIDTH = "max_width";
    public static final String INTENT_BITMAP_MAX_HEIGHT = "max_height";
    /** Result extras: the file Uri of the picked picture and its file name. */
    public static final String EXTRA_PATH = "pathUri";
    public static final String EXTRA_FILE_NAME = "fileName";

    /**
     * These request codes are also the values of the option extra.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;

    /**
     * This subfolder exists in both the internal and the external cache; camera photos prefer the
     * external one, while copied and re-encoded files always go to the internal one.
     */
    private static final String CACHE_FOLDER = "image_picker";

    /** Choices of {@link #showImagePickerOptions}. */
    public interface ImagePickerListener {
        void onCameraSelected();

        void onGallerySelected();
    }

    /**
     * Filled from the extras in onCreate; both ratios default to 0, which turns cropping off even
     * when the ratio is locked.
     */
    public boolean lockAspectRatio;
    public int aspectRatioX;
    public int aspectRatioY;
    public boolean setBitmapMaxWidthHeight;
    public int bitmapMaxWidth = 1000;
    public int bitmapMaxHeight = 1000;
    public int imageCompression = 80;
    /** Where the camera writes the photo. */
    public File captureFile;

    /** Asks whether to take a photo or pick one from the gallery. */
    public static void showImagePickerOptions(Context context, final ImagePickerListener listener) {
        String[] options = {context.getString(R.string.text_image_picker_camera),
                context.getString(R.string.text_image_picker_gallery)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.text_image_picker_title)
                .setItems(options, (dialog, which) -> {
                    // Index 0 is the camera; any other choice opens the gallery.
                    if (which == 0) {
                        listener.onCameraSelected();
                    } else {
                        listener.onGallerySelected();
                    }
                })
                .show();
    }

    /** Clears the pictures an earlier pick left in the cache. */
    public static void prepare(Context context) {
        // Only files inside the two image_picker folders are deleted; the folders themselves and
        // any subfolders stay.
        if (context == null) return;
        deleteFiles(new File(context.getCacheDir(), CACHE_FOLDER));
        if (context.getExternalCacheDir() != null) {
            deleteFiles(new File(context.getExternalCacheDir(), CACHE_FOLDER));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are read before the saved-state check, so a recreated activity keeps the same
        // settings.
        lockAspectRatio = intent.getBooleanExtra(INTENT_LOCK_ASPECT_RATIO, false);
        aspectRatioX = intent.getIntExtra(INTENT_ASPECT_RATIO_X, aspectRatioX);
        aspectRatioY = intent.getIntExtra(INTENT_ASPECT_RATIO_Y, aspectRatioY);
        imageCompression = intent.getIntExtra(INTENT_IMAGE_COMPRESSION_QUALITY, imageCompression);
        setBitmapMaxWidthHeight = intent.getBooleanExtra(INTENT_SET_BITMAP_MAX_WIDTH_HEIGHT, false);
        bitmapMaxWidth = intent.getIntExtra(INTENT_BITMAP_MAX_WIDTH, bitmapMaxWidth);
        bitmapMaxHeight = intent.getIntExtra(INTENT_BITMAP_MAX_HEIGHT, bitmapMaxHeight);
        // After recreation the camera or gallery is already open, and returning here keeps a
        // second one from starting; captureFile is restored so the photo can still be found.
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString("captureFile");
            if (saved != null) captureFile = new File(saved);
            return;
        }
        int option = intent.getIntExtra(INTENT_IMAGE_PICKER_OPTION, -1);
        if (option == REQUEST_IMAGE_CAPTURE) {
            takeCameraImage();
        } else if (option == REQUEST_GALLERY_IMAGE) {
            chooseImageFromGallery();
        } else {
            setResultCancelled();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would lose the path the camera writes to and could
        // only use a thumbnail.
        if (captureFile != null) outState.putString("captureFile", captureFile.getAbsolutePath());
    }

    private void takeCameraImage() {
        File folder = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), CACHE_FOLDER);
        folder.mkdirs();
        // The file name comes from the current time, for example camera_<millis>.jpg.
        captureFile = new File(folder, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, shareableUri(captureFile));
        // The write grant lets the camera app write to the content Uri given as EXTRA_OUTPUT.
        takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(takePicture, REQUEST_IMAGE_CAPTURE);
    }

    private void chooseImageFromGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, REQUEST_GALLERY_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as back in the camera, ends the pick as cancelled.
        if (resultCode != Activity.RESULT_OK) {
            setResultCancelled();
            return;
        }
        File picked = null;
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            picked = cameraResult(data);
        } else if (requestCode == REQUEST_GALLERY_IMAGE && data != null && data.getData() != null) {
            picked = copyToCache(data.getData());
        }
        if (picked == null) {
            setResultCancelled();
            return;
        }
        // The caller gets the processed file, or the picked file itself when no processing was
        // asked for or it failed.
        setResultOk(Uri.fromFile(process(picked)));
    }

    /** The photo file the camera wrote, or the thumbnail it returned as "data". */
    private File cameraResult(@Nullable Intent data) {
        // An empty or missing file has length 0, so the code falls back first to the "data"
        // thumbnail and then to a returned Uri.
        if (captureFile != null && captureFile.length() > 0) {
            return captureFile;
        }
        if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            return save((Bitmap) data.getExtras().get("data"));
        }
        if (data != null && data.getData() != null) {
            return copyToCache(data.getData());
        }
        return null;
    }

    /** Crops and scales as asked; when the picture cannot be decoded it is returned as it is. */
    private File process(File source) {
        boolean crop = lockAspectRatio && aspectRatioX > 0 && aspectRatioY > 0;
        // With neither crop nor scale, the file is returned untouched, EXIF orientation included.
        if (!crop && !setBitmapMaxWidthHeight) return source;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) return source;
        // The re-encoded JPEG keeps no EXIF, so the photo's orientation is applied to the pixels.
        try {
            ExifInterface exif = new ExifInterface(source.getAbsolutePath());
            Matrix matrix = new Matrix();
            // The mirror is applied before the rotation, so a flipped orientation becomes a
            // horizontal mirror followed by getRotationDegrees.
            if (exif.isFlipped()) matrix.postScale(-1, 1);
            matrix.postRotate(exif.getRotationDegrees());
            // A normal orientation leaves the matrix as identity and skips copying the bitmap.
            if (!matrix.isIdentity()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (IOException e) {
            // Unreadable EXIF only skips the rotation; cropping and scaling still run.
            Log.w(TAG, "cannot read the orientation of " + source, e);
        }
        // The crop runs first, so the maximum size limits the cropped picture.
        if (crop) bitmap = cropToRatio(bitmap, aspectRatioX, aspectRatioY);
        if (setBitmapMaxWidthHeight) bitmap = scaleDown(bitmap, bitmapMaxWidth, bitmapMaxHeight);
        File saved = save(bitmap);
        // If the save fails, the unprocessed source file is returned instead.
        return saved == null ? source : saved;
    }

    private static Bitmap cropToRatio(Bitmap bitmap, int ratioX, int ratioY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetWidth = width;
        // For 4000x3000 at 1:1, targetHeight 4000 exceeds 3000, so the crop becomes 3000x3000 at
        // offset (500, 0); integer division truncates.
        int targetHeight = width * ratioY / ratioX;
        if (targetHeight > height) {
            targetHeight = height;
            targetWidth = height * ratioX / ratioY;
        }
        // A picture already at the ratio, or a crop that would be empty, comes back as the same
        // bitmap.
        if (targetWidth <= 0 || targetHeight <= 0 || (targetWidth == width && targetHeight == height)) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - targetWidth) / 2, (height - targetHeight) / 2,
                targetWidth, targetHeight);
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0) return bitmap;
        // The smaller of the two ratios keeps the aspect ratio: 4000x3000 with a 1000x1000 limit
        // gives min(0.25, 0.333) = 0.25, so the result is 1000x750. A scale of 1 or more returns
        // the picture unchanged, so it is never enlarged.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) return bitmap;
        // Math.max keeps each side at least 1 pixel after rounding.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private File save(Bitmap bitmap) {
        File file = newCacheFile("picked_");
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality comes from the compression_quality extra, or 80 by default.
            bitmap.compress(Bitmap.CompressFormat.JPEG, imageCompression, out);
            return file;
        } catch (IOException e) {
            Log.w(TAG, "cannot save picture", e);
            return null;
        }
    }

    private File copyToCache(Uri uri) {
        File file = newCacheFile("picked_");
        // openInputStream can return null or throw a SecurityException when the Uri cannot be
        // read; both cases give null, which cancels the pick.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB blocks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private File newCacheFile(String prefix) {
        File folder = new File(getCacheDir(), CACHE_FOLDER);
        folder.mkdirs();
        return new File(folder, prefix + System.currentTimeMillis() + ".jpg");
    }

    /** A content Uri through the app's file provider, or the file Uri where none is declared. */
    private Uri shareableUri(File file) {
        try {
            // The authority is the package name plus this suffix, and it must match a provider
            // declared in the manifest; getUriForFile throws IllegalArgumentException when the
            // file is outside the provider's roots.
            return FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    private void setResultOk(Uri imagePath) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PATH, imagePath);
        // The name is the file's last path segment, for example picked_<millis>.jpg.
        intent.putExtra(EXTRA_FILE_NAME, imagePath.getLastPathSegment());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void setResultCancelled() {
        // Returns an empty intent rather than null data.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    private static void deleteFiles(File folder) {
        // listFiles returns null when the folder is missing or cannot be read.
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isFile()) f.delete();
        }
    }
}
