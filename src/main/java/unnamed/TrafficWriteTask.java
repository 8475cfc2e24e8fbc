/*
 * Background task chosen by variant. Variant 0 just runs a Job2 payload. Otherwise it drains the
 * shared pending list of DataItem records from TrafficBuffer. It then writes them to the "traffic"
 * table of traffic.db in one transaction, using the payload as the Context. The database helper is
 * created lazily on first use and kept in TrafficBuffer for later runs.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrafficWriteTask extends AbstractTask {
    public final int variant;
    public final Object payload;

    public TrafficWriteTask(int i, Object obj) {
        this.variant = i;
        this.payload = obj;
    }

    @Override
    public final void execute() {
        int i = this.variant;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((Job2) obj).run();
                return;
            default:
                ArrayList arrayList;
                // Copying and clearing under the buffer lock gives this task a private snapshot.
                // Items added after the clear stay in the list for a later run.
                synchronized (TrafficBuffer.lock) {
                    List<DataItem> list = TrafficBuffer.pending;
                    arrayList = new ArrayList(list);
                    list.clear();
                }
                Context context = (Context) obj;
                try {
                    // Creating the helper and writing share one lock, so the helper is made once
                    // and batches from callers holding this lock do not interleave.
                    synchronized (TrafficDbHelper.lock) {
                        TrafficDbHelper trafficDbHelper = TrafficBuffer.dbHelper;
                        if (trafficDbHelper == null) {
                            trafficDbHelper = new TrafficDbHelper(context, "traffic.db", null, 1);
                            TrafficBuffer.dbHelper = trafficDbHelper;
                        }
                        SQLiteDatabase writableDatabase = trafficDbHelper.getWritableDatabase();
                        // One transaction covers the whole batch. endTransaction in the finally
                        // block commits only if setTransactionSuccessful was reached; otherwise
                        // every insert is rolled back.
                        writableDatabase.beginTransaction();
                        try {
                            // An empty snapshot still opens the database and commits an empty
                            // transaction.
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                DataItem dataItem = (DataItem) it.next();
                                ContentValues contentValues = new ContentValues();
                                // Fields map to differently named columns: title to package_name,
                                // time to message_ts, timestamp to bytes, status to rcv and url to
                                // imsi.
                                contentValues.put("package_name", dataItem.title);
                                contentValues.put("message_ts", Long.valueOf(dataItem.time));
                                contentValues.put("network_type", Integer.valueOf(dataItem.type));
                                contentValues.put("bytes", Long.valueOf(dataItem.timestamp));
                                contentValues.put("rcv", Integer.valueOf(dataItem.status));
                                contentValues.put("imsi", dataItem.url);
                                writableDatabase.insert("traffic", null, contentValues);
                            }
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    }
                    return;
                } catch (Throwable th) {
                    AppLogger.i(th);
                    return;
                }
        }
    }
}
