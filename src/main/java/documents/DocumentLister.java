package documents;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

/** A document in a granted document tree, and the listing of its children (as a tree DocumentFile does). */
public class DocumentLister {
    public final Object context;
    public final Object uri;

    public DocumentLister(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The children of this document; the query throws when the tree is not granted. */
    public DocumentLister[] list() {
        Context ctx = (Context) context;
        Uri self = (Uri) uri;
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(self, DocumentsContract.getDocumentId(self));
        ArrayList<DocumentLister> result = new ArrayList<>();
        try (Cursor cursor = ctx.getContentResolver().query(children,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                result.add(new DocumentLister(ctx, DocumentsContract.buildDocumentUriUsingTree(self, cursor.getString(0))));
            }
        }
        return result.toArray(new DocumentLister[0]);
    }
}
