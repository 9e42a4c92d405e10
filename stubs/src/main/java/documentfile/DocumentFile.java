// Stand-in for AndroidX DocumentFile (androidx.documentfile is not served here): a document's uri, and a child found by display name.
package documentfile;

import android.net.Uri;

public abstract class DocumentFile {
    public abstract Uri getUri();

    public abstract DocumentFile findFile(String displayName);
}
