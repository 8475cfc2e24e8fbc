/*
 * Records timing and event statistics into the shared recorder held by StatsHolder. markStart
 * stores a start time per id in PendingStats.pending, and recordEnd later turns it into an
 * elapsed-time record and removes the entry, so each start is paired with one end. Both are
 * synchronized on the class, keeping the shared table consistent between them. The report methods
 * build records directly, classifying request and general exceptions into an event code and tag.
 * addBindingTask queues a binding-state task on a push service queue.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.io.IOException;
import java.util.Hashtable;

public abstract class StatsUtil {
    public static final int pingRttKey = StatEvent.PING_RTT.getCode();
    public static long lastTimestamp = 0L;

    public static synchronized void markStart(int usagePatternId) {
        // Ids at or above 16777215 are rejected with a log, and nothing is stored for them.
        if (usagePatternId < 16777215) {
            // Calling again with the same id overwrites the earlier start time.
            PendingStats.pending.put(usagePatternId, System.currentTimeMillis());
        } else {
            AppLogger.error("stats key should less than 16777215");
        }
    }

    public static void reportStat(int eventId, int value, int extra, String detail) {
        StatsRecorder inbox = StatsHolder.manager;
        StatRecord record = inbox.createRecord();
        // Only this method sets the record type; the other record builders leave it at its
        // default.
        record.setType((byte) 0);
        record.setEventId(eventId);
        record.setValue(value);
        record.detail = detail;
        record.setExtra(extra);
        inbox.submit(record);
    }

    public static synchronized void recordEnd(int event, int extra, String code) {
        long now = System.currentTimeMillis();
        Hashtable<Integer, Long> pending = PendingStats.pending;
        if (pending.containsKey(event)) {
            StatsRecorder inbox = StatsHolder.manager;
            StatRecord record = inbox.createRecord();
            record.setEventId(event);
            // Example: a start at 1000 ms and an end at 1250 ms give a value of 250.
            record.setValue((int) (now - pending.get(event)));
            record.detail = code;
            // Passing -1 or lower leaves extra unset.
            if (extra > -1) {
                record.setExtra(extra);
            }
            inbox.submit(record);
            // Removal means a second recordEnd for the same id logs "stats key not found" instead
            // of recording.
            pending.remove(event);
        } else {
            AppLogger.error("stats key not found");
        }
    }

    public static void addBindingTask(XMPushService service, com.xiaomi.push.service.a queue) {
        CancelableAuthTask cancelableAuthTask = new CancelableAuthTask();

        // The task starts incomplete in the binding state, and its timestamp is taken from the
        // service only after it is queued.
        cancelableAuthTask.completed = false;
        cancelableAuthTask.service = service;
        cancelableAuthTask.state = ConnectionState.binding;
        cancelableAuthTask.queue = queue;
        queue.o.add(cancelableAuthTask);
        cancelableAuthTask.timestamp = service.a_16();
    }

    public static void reportRequestResult(String event, int extra, IOException error) {
        ResultPair res;
        StatsRecorder inbox = StatsHolder.manager;
        StatRecord record = inbox.createRecord();
        // When a recorder instance exists, extra carries the feature flag as 1 or 0.
        if (StatsRecorder.getInstance() != null) {
            XMPushService serviceInternal = StatsRecorder.getInstance().service;
            XMPushService serviceInternal2 = StatsRecorder.getInstance().service;
            record.setExtra(FeatureFlags.isEnabled() ? 1 : 0);
        }
        // A positive count is reported as a GSLB success with the count as value; otherwise the
        // IOException is classified into an event code and tag.
        if (extra > 0) {
            record.setEventId(StatEvent.GSLB_REQUEST_SUCCESS.getCode());
            record.detail = event;
            record.setValue(extra);
            inbox.submit(record);
            return;
        }
        // A NullPointerException during classification or submission is swallowed, so the record
        // is silently not submitted.
        try {
            res = CornerTreatmentHolder.classifyIo(error);
            record.setEventId(((StatEvent) res.first).getCode());
            record.tag = (String) res.second;
            record.detail = event;
            inbox.submit(record);
        } catch (NullPointerException unused) {
        }
    }

    public static void reportException(String detail, Exception e) {
        try {
            // The classified pair supplies the event code first and the tag second; any
            // NullPointerException here drops the report.
            ResultPair res = CornerTreatmentHolder.classify(e);
            StatsRecorder inbox = StatsHolder.manager;
            StatRecord record = inbox.createRecord();
            record.setEventId(((StatEvent) res.first).getCode());
            record.tag = (String) res.second;
            record.detail = detail;
            if (StatsRecorder.getInstance() != null) {
                XMPushService serviceInternal = StatsRecorder.getInstance().service;
                XMPushService serviceInternal2 = StatsRecorder.getInstance().service;
                record.setExtra(FeatureFlags.isEnabled() ? 1 : 0);
            }
            inbox.submit(record);
        } catch (NullPointerException unused) {
        }
    }
}
