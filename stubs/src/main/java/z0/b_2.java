// Stand-in for obfuscated AndroidX TreeDocumentFile (z0.b_2): a document of a granted tree (context a, document uri b), children found through DocumentsContract.
package z0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME};
        // The Bundle form (API 26) is the one a DocumentsProvider takes when the resolver hands the query on as is.
        Cursor c = Build.VERSION.SDK_INT >= 26 ? a.getContentResolver().query(children, columns, (Bundle) null, null)
                : a.getContentResolver().query(children, columns, null, null, null);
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
