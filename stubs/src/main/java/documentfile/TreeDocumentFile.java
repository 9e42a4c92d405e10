// Stand-in for AndroidX TreeDocumentFile: a document of a granted tree, its children found through DocumentsContract.
package documentfile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;

public class TreeDocumentFile extends DocumentFile {
    private final Context context;
    private final Uri uri;

    public TreeDocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public DocumentFile findFile(String displayName) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME};
        // The Bundle form (API 26) is the one a DocumentsProvider takes when the resolver hands the query on as is.
        Cursor c = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.getContentResolver().query(children, columns, (Bundle) null, null)
                : context.getContentResolver().query(children, columns, null, null, null);
        try {
            while (c.moveToNext()) {
                if (displayName.equals(c.getString(1))) return new TreeDocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(uri, c.getString(0)));
            }
        } finally {
            c.close();
        }
        return null;
    }
}
