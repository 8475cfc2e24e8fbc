/*
 * Reads an OAID string from a device content provider when a system property reports support.
 * isSupported checks the property, and getOaid queries the content URI and reads the value column
 * of the first row. The context field must be set before getOaid is called.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class VivoIdProvider implements OaidProvider {
    public static final String oaidUri = StringConcat.concat2("content://com.vivo.vms.IdProvider/IdentifierId/", "OAID");
    public static final String supportPropertyKey;
    public Context context;

    static {
        supportPropertyKey = "persist.sys.identifierid.supported";
    }

    @Override
    public final boolean isSupported() {
        // Support requires the property to equal exactly "1". An unset property defaults to "0"
        // and so reads as unsupported.
        return "1".equals(LazyFactory.getSystemProperty(supportPropertyKey, "0"));
    }

    @Override
    public final String getOaid() {
        String uri = oaidUri;
        String oaid = null;
        // Any exception, a null cursor, an empty result or a missing column leaves oaid null. The
        // finally block closes the cursor whenever the query returned one.
        try {
            Cursor query = this.context.getContentResolver().query(Uri.parse(uri), null, null, null, null);
            if (query != null) {
                try {
                    if (query.moveToNext()) {
                        oaid = query.getString(query.getColumnIndex("value"));
                    }
                } catch (Exception unused) {
                } finally {
                    query.close();
                }
            }
        } catch (Exception unused2) {
        }
        return oaid;
    }
}
