/*
 * Reacts to push connection state changes. When the state becomes binded, it drains three shared
 * PendingQueue queues in turn. Queued registration payloads are sent one per key, queued messages
 * are swapped out and sent, and queued bindings are scheduled as XmTask jobs on the service. Off
 * the main thread, the sends are spaced out with short sleeps. When the state becomes unbind, it
 * reports a not-connected error through PendingQueue instead.
 */
package unnamed;

import android.os.Looper;
import android.util.Pair;

import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

//状态监听器:用于维护PushService状态的运行

public final class BindStateListener implements ItemSwapListener {
    public final com.xiaomi.push.service.a helper;
    public final com.xiaomi.push.service.XMPushService service;

    public BindStateListener(com.xiaomi.push.service.XMPushService service, com.xiaomi.push.service.a helper) {
        super();
        this.service = service;
        this.helper = helper;
    }

    @Override
    public final void onItemMoved(ConnectionState oldState, ConnectionState newState, int reason) {
        // Only changes into binded or unbind do anything; the old state and the reason are not
        // used.
        if (newState == ConnectionState.binded) {
            XMPushService registerService = this.service;
            boolean onMainThread = true;
            // Send the registration requests queued while the channel was not bound
            try {
                HashMap registrations = PendingQueue.registrations;
                // The map stays locked for the whole loop, so other code that locks it waits until
                // every registration is sent and the map is cleared.
                synchronized (registrations) {
                    for (String key : (Set<String>) registrations.keySet()) {
                        AppLogger.info("processing pending registration request. " + key);
                        ProtoMessage2.sendBytesMessage(registerService, key, (byte[]) PendingQueue.registrations.get(key));
                        // Sends are paced 200 ms apart only off the main thread, so the main
                        // thread never sleeps here.
                        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                            try {
                                Thread.sleep(200L);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Clearing happens only when every send succeeds; if one throws, the map is
                    // left as is and all its entries, including those already sent, stay queued.
                    PendingQueue.registrations.clear();
                }
            } catch (PushException e) {
                AppLogger.error("fail to deal with pending register request. " + e);
                registerService.a(10, e);
            }

            XMPushService messageService = this.service;
            // Send the messages queued while the channel was not bound
            ArrayList pending = null;
            int sent = 0;
            try {
                // The list is swapped for a fresh one under the lock, so new messages can be
                // queued while this batch is sent without holding the lock.
                synchronized (PendingQueue.messages) {
                    pending = PendingQueue.messages;
                    PendingQueue.messages = new ArrayList<>();
                }
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    onMainThread = false;
                }
                for (Pair pair : (ArrayList<Pair>) pending) {
                    ProtoMessage2.sendBytesMessage(messageService, (String) pair.first, (byte[]) pair.second);
                    // The count of successful sends lets a failure requeue only the unsent rest.
                    sent++;
                    if (!onMainThread) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            } catch (PushException e) {
                AppLogger.error("meet error when process pending message. " + e);
                synchronized (PendingQueue.messages) {
                    // For example, with 5 pending and a failure on the third, sent is 2, so
                    // subList(2, 5) puts three messages, including the failed one, back at the
                    // front of the live queue, ahead of any queued meanwhile.
                    PendingQueue.messages.addAll(0, pending.subList(sent, pending.size()));
                }
                messageService.a(10, e);
            }

            // Schedule the queued bindings, spaced 100 ms apart
            ArrayList bindings = PendingQueue.bindings;
            ArrayList pendingBindings;
            synchronized (bindings) {
                // The bindings are copied and cleared under the lock, then scheduled outside it.
                pendingBindings = new ArrayList<>(bindings);
                bindings.clear();
            }
            long delay = 0L;
            for (Pair pair : (ArrayList<Pair>) pendingBindings) {
                messageService.a(new XmTask(messageService, pair), delay);
                // Each binding starts 100 ms after the previous one: three bindings get delays of
                // 0, 100 and 200 ms.
                delay += 100L;
            }

            // The extra job, carrying the shared listener and the service, is scheduled only when
            // the helper's h field equals "5".
            if ("5".equals(this.helper.h)) {
                PushEventListener listener = ListenerRegistry.listener;
                XMPushService context = this.service;
                JobManager.getInstance(context).schedule(5, new ListenerTask(listener, context, 8, false));
                AppLogger.info("event listener is null when push channel binded");
            }
        } else if (newState == ConnectionState.unbind) {
            AppLogger.info("onChange unbind");
            // Entering unbind reports code 70000001 with a not-connected message for the service.
            PendingQueue.notifyNotConnected(this.service, 70000001, " the push is not connected.");
        }
    }
}
