// Stand-in for a thumbnail helper under an AndroidX name (androidx.appcompat.widget.ThumbnailLoader): decode gives an audio file's embedded art, or null.
package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class ThumbnailLoader {
    public static Bitmap decode(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] art = retriever.getEmbeddedPicture();
            return art == null ? null : BitmapFactory.decodeByteArray(art, 0, art.length);
        } finally {
            retriever.release();
        }
    }
}
