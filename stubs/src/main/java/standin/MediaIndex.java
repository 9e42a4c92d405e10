// Stand-in for the device's media index (the MediaStore provider, authority "media"), which the
// Robolectric host lacks. It answers queries on the images, video, audio and files tables of the
// "external" volume from the real files under Environment.getExternalStorageDirectory(), walked at
// every query, so files made, moved or deleted by the app show at once. Selections: empty, or
// "col LIKE|=|!=|>|>=|<|<= ?|number|'text'" terms joined by AND; sort orders: "col [ASC|DESC], ...".
// The tests and the start command register it with
// Robolectric.setupContentProvider(standin.MediaIndex.class, MediaStore.AUTHORITY).
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers MediaStore queries by rebuilding every row from a scan of external storage, then
 * filtering and sorting in Java instead of through SQLite. A selection outside the small supported
 * grammar throws IllegalArgumentException, where the real provider accepts any SQL expression.
 */
public class MediaIndex extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "_size", "date_added",
            "date_modified", "mime_type", "media_type", "bucket_display_name", "bucket_id", "duration", "album", "album_id"};
    private static final Map<String, String> MIME = new HashMap<>();
    private static final Pattern TERM = Pattern.compile(
            "\\s*(\\w+)\\s*(LIKE|>=|<=|!=|<>|=|>|<)\\s*(\\?|'[^']*'|-?\\d+)\\s*", Pattern.CASE_INSENSITIVE);
    private final Map<String, Long> ids = new HashMap<>();

    static {
        for (String pair : ("jpg=image/jpeg jpeg=image/jpeg png=image/png gif=image/gif bmp=image/bmp webp=image/webp"
                + " heic=image/heic heif=image/heif mp4=video/mp4 3gp=video/3gpp mkv=video/x-matroska webm=video/webm"
                + " avi=video/avi mov=video/quicktime m4v=video/x-m4v ts=video/mp2ts flv=video/x-flv wmv=video/x-ms-wmv"
                + " mp3=audio/mpeg wav=audio/x-wav ogg=audio/ogg m4a=audio/mp4 aac=audio/aac flac=audio/flac amr=audio/amr"
                + " mid=audio/midi opus=audio/ogg wma=audio/x-ms-wma txt=text/plain pdf=application/pdf zip=application/zip"
                + " apk=application/vnd.android.package-archive").split(" ")) {
            MIME.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // external/images/media, external/video/media, external/audio/media, external/file, each with an optional /<_id>
        String table = path.size() > 1 ? path.get(1) : "";
        String kind = table.equals("images") ? "image" : table.equals("video") || table.equals("audio") ? table : table.equals("file") ? "" : null;
        if (kind == null) {
            return null;
        }
        List<Object[]> rows = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), kind, false, rows);
        String last = path.get(path.size() - 1);
        if (last.matches("\\d+")) {
            selection = "_id = " + last + (isEmpty(selection) ? "" : " AND " + selection);
        }
        List<Object[]> kept = new ArrayList<>();
        for (Object[] row : rows) {
            if (matches(row, selection, selectionArgs)) {
                kept.add(row);
            }
        }
        kept.sort(order(isEmpty(sortOrder) ? "_id" : sortOrder));
        String[] columns = projection == null ? COLUMNS : projection;
        int[] at = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            at[i] = column(columns[i]);
        }
        MatrixCursor cursor = new MatrixCursor(columns, kept.size());
        for (Object[] row : kept) {
            Object[] out = new Object[at.length];
            for (int i = 0; i < at.length; i++) {
                out[i] = row[at[i]];
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    private void walk(File dir, String kind, boolean hidden, List<Object[]> rows) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        // Like the real index, media tables leave out hidden folders and folders holding .nomedia.
        hidden = hidden || new File(dir, ".nomedia").exists();
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, kind, hidden || file.getName().startsWith("."), rows);
                continue;
            }
            String name = file.getName();
            String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String mime = MIME.get(ext);
            String type = mime == null ? "" : mime.substring(0, mime.indexOf('/'));
            if (!kind.isEmpty() && (hidden || !kind.equals(type))) {
                continue;
            }
            Long id = ids.get(file.getPath());
            if (id == null) {
                id = ids.size() + 1L;
                ids.put(file.getPath(), id);
            }
            File parent = file.getParentFile();
            long bucket = parent.getPath().toLowerCase(Locale.ROOT).hashCode();
            boolean timed = type.equals("video") || type.equals("audio");
            int mediaType = hidden ? 0 : type.equals("image") ? 1 : type.equals("audio") ? 2 : type.equals("video") ? 3 : 0;
            // duration is always null here, whereas the real index fills it for audio and video.
            // date_added repeats the file's modification time rather than the time the file
            // entered the index.
            rows.add(new Object[]{id, file.getPath(), name, name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.')),
                    file.length(), file.lastModified() / 1000, file.lastModified() / 1000, mime, mediaType,
                    parent.getName(), bucket, null, timed ? parent.getName() : null, timed ? bucket : null});
        }
    }

    private static boolean matches(Object[] row, String selection, String[] args) {
        if (isEmpty(selection)) {
            return true;
        }
        int arg = 0;
        for (String term : selection.split("(?i)\\s+AND\\s+")) {
            Matcher m = TERM.matcher(term);
            if (!m.matches()) {
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            Object value = row[column(m.group(1))];
            String right = m.group(3).equals("?") ? args[arg++] : m.group(3).replaceAll("^'|'$", "");
            String op = m.group(2).toUpperCase(Locale.ROOT);
            if (value == null) {
                return false;
            }
            if (op.equals("LIKE")) {
                StringBuilder regex = new StringBuilder();
                for (char ch : right.toCharArray()) {
                    regex.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
                }
                if (!Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value.toString()).matches()) {
                    return false;
                }
                continue;
            }
            int c = value instanceof Number && right.matches("-?\\d+")
                    ? Long.compare(((Number) value).longValue(), Long.parseLong(right)) : value.toString().compareTo(right);
            boolean ok = op.equals("=") ? c == 0 : op.equals("!=") || op.equals("<>") ? c != 0 : op.equals(">") ? c > 0
                    : op.equals(">=") ? c >= 0 : op.equals("<") ? c < 0 : c <= 0;
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static Comparator<Object[]> order(String sortOrder) {
        Comparator<Object[]> result = null;
        for (String part : sortOrder.trim().split("\\s*,\\s*")) {
            String[] words = part.trim().split("\\s+");
            int col = column(words[0]);
            Comparator<Object[]> one = (a, b) -> compare(a[col], b[col]);
            if (words.length > 1 && words[1].equalsIgnoreCase("DESC")) {
                one = one.reversed();
            }
            result = result == null ? one : result.thenComparing(one);
        }
        return result;
    }

    // SQLite order: NULL first, then numbers, then text (binary).
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Number || b instanceof Number) {
            return a instanceof Number ? -1 : 1;
        }
        return a.toString().compareTo(b.toString());
    }

    private static int column(String name) {
        int i = Arrays.asList(COLUMNS).indexOf(name.toLowerCase(Locale.ROOT));
        if (i < 0) {
            throw new IllegalArgumentException("no such column: " + name);
        }
        return i;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Returns null for every Uri, whereas MediaStore returns a MIME type for its collection and
     * item Uris.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Stores nothing and returns null, unlike MediaStore, which adds a row and returns its content
     * Uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Removes no row or file and reports 0, whereas MediaStore deletes the matching rows and, for
     * media, their files.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Changes nothing and reports 0, whereas MediaStore writes the given values to the matching
     * rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
