// Stand-in for an R8-outlined image helper under an AndroidX name (androidx.appcompat.widget.p0_2): b decodes a thumbnail-sized bitmap of an image file.
package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class p0_2 {
    public static Bitmap b(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
