// Stand-in for the uCrop library's ImageHeaderParser (not served here; not part of the app).
// Reads the EXIF orientation of a picture from its stream, through AndroidX ExifInterface.
package com.yalantis.ucrop.util;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class ImageHeaderParser {

    private final InputStream is;

    public ImageHeaderParser(InputStream is) {
        this.is = is;
    }

    /**
     * The EXIF orientation tag (1 to 8, as ExifInterface.ORIENTATION_*), or
     * ExifInterface.ORIENTATION_UNDEFINED (0) when the picture states none.
     */
    public int getOrientation() throws IOException {
        // No orientation gives 0 here, where uCrop's parser gives -1 (UNKNOWN_ORIENTATION).
        return new ExifInterface(is).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    }
}
