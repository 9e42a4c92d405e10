package files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorage;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers shared by the file screens: thumbnails, opening, sizes and deleting.
 */
public class FileThumbs {

    public static String getMimeType(String path) {
        int dot = path.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return mime == null ? "*/*" : mime;
    }

    /**
     * A small bitmap for an image, video or apk file; null for anything else or on failure.
     */
    public static Bitmap getThumbnail(Context context, String path) {
        try {
            String mime = getMimeType(path);
            if (mime.startsWith("image/")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the size, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                // Doubles the sample while both sides would still be at least 96. For 1000x800 the
                // sample goes 2, 4, 8 and stops because 1000/16 is 62, giving about 125x100. A
                // failed size read leaves the sample at 1.
                while (options.outWidth / (sample * 2) >= 96 && options.outHeight / (sample * 2) >= 96) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                return BitmapFactory.decodeFile(path, options);
            }
            if (mime.startsWith("video/")) {
                return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            }
            if (path.toLowerCase().endsWith(".apk")) {
                PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
                if (info == null) {
                    return null;
                }
                ApplicationInfo app = info.applicationInfo;
                // Pointing both source dirs at the archive lets loadIcon read the icon from an apk
                // that is not installed.
                app.sourceDir = path;
                app.publicSourceDir = path;
                Drawable icon = app.loadIcon(context.getPackageManager());
                if (icon instanceof BitmapDrawable) {
                    return ((BitmapDrawable) icon).getBitmap();
                }
                // Icons that are not bitmaps are drawn onto a new bitmap, at least 1x1 because a
                // drawable can report -1 for no intrinsic size.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                icon.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
        }
        // Reached for other types and after any exception, which is swallowed, so callers must
        // accept null.
        return null;
    }

    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file.getName()));
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // A missing app gets one message and any other runtime failure gets another, so
            // opening never throws to the caller.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open this file", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            Toast.makeText(context, "Cannot open this file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bytes as a number and a unit separated by one space, e.g. "1.5 MB".
     */
    public static String formatSize(long size) {
        // Zero and negative sizes both read "0 B".
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit is the whole number of 1024 powers: 1536 bytes gives a log ratio of 1.06, group
        // 1 and "1.5 KB", while 1023 gives group 0 and "1,023 B"; separators follow the default
        // locale.
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        N_InternalStorage.deleteRecursively(file);
    }
}
