/*
 * Makes thumbnails two ways: an audio file's embedded picture, or an image decoded at a reduced
 * size.
 */
package files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Small bitmaps for the file lists: an audio file's embedded art, or an image decoded at about
 * 256 pixels on its longer side.
 */
public class ThumbnailLoader {
    public static Bitmap decodeAudioArt(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The retriever is released in finally, even when setDataSource throws.
        try {
            retriever.setDataSource(path);
            byte[] art = retriever.getEmbeddedPicture();
            // A file with no embedded picture gives null.
            return art == null ? null : BitmapFactory.decodeByteArray(art, 0, art.length);
        } finally {
            retriever.release();
        }
    }

    public static Bitmap decodeImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // For 4000x3000 the sample is 4000/256 = 15; the decoder uses the power of two at or below
        // that, 8, giving 500x375. Images under 256 pixels give 0, which is raised to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
