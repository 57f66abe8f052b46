/*
 * Replaces MediaStore.Images.Media.getBitmap with a real decode of the stream the resolver opens
 * for the uri, so shown and cropped pictures keep their pixels. The stream is closed by
 * try-with-resources, and a stream BitmapFactory cannot decode yields null.
 */
package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * The host's MediaStore.Images.Media.getBitmap: Robolectric's own answers a blank 100x100 bitmap; this one
 * decodes the picture the uri names, as Android does. Use with @Config(shadows = ShadowMediaBitmap.class).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaBitmap {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
