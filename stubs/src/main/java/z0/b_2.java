// Stand-in for obfuscated AndroidX TreeDocumentFile (z0.b_2): a document of a granted tree (context a, document uri b), children found through DocumentsContract.
package z0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

public class b_2 extends a_2 {
    public final Context a;
    public final Uri b;

    public b_2(Context a, Uri b) {
        this.a = a;
        this.b = b;
    }

    public a_2 a(String displayName) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(b, DocumentsContract.getDocumentId(b));
        Cursor c = a.getContentResolver().query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null);
        try {
            while (c.moveToNext()) {
                if (displayName.equals(c.getString(1))) return new b_2(a, DocumentsContract.buildDocumentUriUsingTree(b, c.getString(0)));
            }
        } finally {
            c.close();
        }
        return null;
    }
}
