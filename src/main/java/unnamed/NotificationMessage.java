/*
 * Holds one message of a messaging-style notification: text, timestamp, optional sender, optional
 * data type and URI, and an extras bundle. toNotificationMessage builds the platform message,
 * using a Person on API 28 and later and only the sender's name before that. toBundleArray and
 * fromBundleArray convert lists to and from Bundles under fixed string keys, so the keys written
 * by one must match the keys read by the other.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NotificationMessage {

    public final MessagePerson sender;
    public final CharSequence text;
    /**
     * Final and created with the object; fromBundleArray copies saved extras into it instead of
     * replacing it.
     */
    public final Bundle extras = new Bundle();
    /**
     * type and uri travel as a pair: toNotificationMessage attaches data only when type is set,
     * and fromBundleArray restores them only when both keys are present.
     */
    public String type;
    public Uri uri;
    public final long timestamp;

    public final Notification.MessagingStyle.Message toNotificationMessage() {
        Notification.MessagingStyle.Message android16Message;
        // A Person-based sender needs API 28; older releases pass only the sender's name.
        if (Build.VERSION.SDK_INT >= 28) {
            // A null sender gives a message with no sender person.
            android16Message = PersonCompat.createMessage(this.text, this.timestamp, this.sender != null ? PlatformHelpers.toPerson(this.sender) : null);
        } else {
            android16Message = MessagingStyleCompat.createMessage(this.text, this.timestamp, this.sender != null ? this.sender.name : null);
        }
        // Data is attached only when a type is set; uri may still be null at this point.
        if (this.type != null) {
            MessagingStyleCompat.setData(android16Message, this.type, this.uri);
        }
        return android16Message;
    }

    public NotificationMessage(CharSequence charSequence, long j, MessagePerson messagePerson) {
        this.text = charSequence;
        this.timestamp = j;
        this.sender = messagePerson;
    }

    public static Bundle[] toBundleArray(ArrayList<NotificationMessage> list) {
        // One Bundle per message, in list order.
        Bundle[] bundleArr = new Bundle[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            NotificationMessage message = list.get(i);
            MessagePerson person = message.sender;
            Bundle bundle = new Bundle();
            CharSequence c = message.text;
            // Leaving out null text means fromBundleArray later skips this entry, because it needs
            // the text key.
            if (c != null) {
                bundle.putCharSequence("text", c);
            }
            // The timestamp is always written.
            bundle.putLong("time", message.timestamp);
            if (person != null) {
                // The name is written at every API level, so a reader that finds no person entry
                // can still rebuild a sender that has only a name.
                bundle.putCharSequence("sender", person.name);
                // API 28 and later store the platform Person; older releases store the sender's
                // own Bundle form under the person key.
                if (Build.VERSION.SDK_INT >= 28) {
                    bundle.putParcelable("sender_person", PersonCompat.asParcelable(PlatformHelpers.toPerson(person)));
                } else {
                    bundle.putBundle("person", person.toBundle());
                }
            }
            String type = message.type;
            if (type != null) {
                bundle.putString("type", type);
            }
            Uri uri = message.uri;
            if (uri != null) {
                bundle.putParcelable("uri", uri);
            }
            Bundle extras = message.extras;
            if (extras != null) {
                bundle.putBundle("extras", extras);
            }
            bundleArr[i] = bundle;
        }
        return bundleArr;
    }

    /**
     * Entries that are not Bundles, lack text or time, or raise ClassCastException while being
     * read are skipped, so the result can be shorter than the input.
     */
    public static ArrayList fromBundleArray(Parcelable[] parcelableArr) {
        // Capacity is the input length, the largest size the result can reach.
        ArrayList arrayList = new ArrayList(parcelableArr.length);
        for (int i = 0; i < parcelableArr.length; i++) {
            Parcelable parcelable = parcelableArr[i];
            if (parcelable instanceof Bundle) {
                Bundle bundle = (Bundle) parcelable;
                NotificationMessage message = null;
                MessagePerson personPerson = null;
                try {
                    // Both text and time are required; without either, message stays null and the
                    // entry is dropped.
                    if (bundle.containsKey("text") && bundle.containsKey("time")) {
                        // Sender lookup order: the person bundle first, then sender_person on API
                        // 28 and later, then a plain sender name; when none is present the sender
                        // stays null.
                        if (bundle.containsKey("person")) {
                            personPerson = MessagePerson.fromBundle(bundle.getBundle("person"));
                        } else if (bundle.containsKey("sender_person") && Build.VERSION.SDK_INT >= 28) {
                            personPerson = PlatformHelpers.fromPerson((Person) bundle.getParcelable("sender_person"));
                        } else if (bundle.containsKey("sender")) {
                            CharSequence charSequence = bundle.getCharSequence("sender");
                            // The name-only fallback has no icon, uri or key and is neither a bot
                            // nor important.
                            MessagePerson compatPerson = new MessagePerson();
                            compatPerson.name = charSequence;
                            compatPerson.icon = null;
                            compatPerson.uri = null;
                            compatPerson.key = null;
                            compatPerson.bot = false;
                            compatPerson.important = false;
                            personPerson = compatPerson;
                        }
                        NotificationMessage message2 = new NotificationMessage(bundle.getCharSequence("text"), bundle.getLong("time"), personPerson);
                        // A bundle that has type but no uri leaves both fields null.
                        if (bundle.containsKey("type") && bundle.containsKey("uri")) {
                            String type = bundle.getString("type");
                            Uri uri = (Uri) bundle.getParcelable("uri");
                            message2.type = type;
                            message2.uri = uri;
                        }
                        if (bundle.containsKey("extras")) {
                            // putAll copies the saved extras into the message's existing Bundle.
                            message2.extras.putAll(bundle.getBundle("extras"));
                        }
                        message = message2;
                    }
                } catch (ClassCastException unused) {
                }
                // message is null when required keys were missing or a cast failed.
                if (message != null) {
                    arrayList.add(message);
                }
            }
        }
        return arrayList;
    }
}
