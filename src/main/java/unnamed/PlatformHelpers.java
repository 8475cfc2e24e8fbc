/*
 * Provides static helpers that forward to Android platform APIs for notifications, handlers,
 * package info, number formatting, icons, display-cutout safe insets, view configuration and text
 * views. fromPerson and toPerson convert between a platform Person and a MessagePerson by copying
 * name, icon, uri, key, bot and important in each direction. The icon getters take Object and cast
 * it to Icon, so any other type throws ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.IconCompat;

import java.util.concurrent.Executor;

public abstract class PlatformHelpers {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static Handler createAsyncHandler(Looper looper) {
        // Messages posted to a handler from createAsync are asynchronous, so synchronization
        // barriers in the looper do not hold them back.
        return Handler.createAsync(looper);
    }

    public static MessagePerson fromPerson(Person person) {
        CharSequence name = person.getName();
        // A Person without an icon yields a null icon rather than a conversion attempt.
        IconCompat icon = person.getIcon() != null ? IconCompat.b(person.getIcon()) : null;
        String uri = person.getUri();
        String key = person.getKey();
        boolean isBot = person.isBot();
        boolean isImportant = person.isImportant();
        MessagePerson messagePerson = new MessagePerson();
        messagePerson.name = name;
        messagePerson.icon = icon;
        messagePerson.uri = uri;
        messagePerson.key = key;
        messagePerson.bot = isBot;
        messagePerson.important = isImportant;
        return messagePerson;
    }

    public static long getLongVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Calling getClass makes a null context fail with NullPointerException before any lookup.
        context.getClass();
        // Looks up the app's own package with flags 0 and returns the full long version code. It
        // throws NameNotFoundException if the package manager cannot find the package.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    /**
     * The argument must be an Icon, or the cast throws ClassCastException.
     */
    public static int getIconResId(Object obj) {
        Icon icon = (Icon) obj;
        return icon.getResId();
    }

    public static String getIconResPackage(Object obj) {
        Icon icon = (Icon) obj;
        return icon.getResPackage();
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView view) {
        return view.getTextMetricsParams();
    }

    public static int getIconType(Object obj) {
        Icon icon = (Icon) obj;
        return icon.getType();
    }

    public static Uri getIconUri(Object obj) {
        Icon icon = (Icon) obj;
        return icon.getUri();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        textView.setFirstBaselineToTopHeight(i);
    }

    public static void setDefaultSemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(0);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static Person toPerson(MessagePerson messagePerson) {
        // Mirrors fromPerson in reverse, leaving the platform icon null when the MessagePerson has
        // none.
        Person.Builder name = new Person.Builder().setName(messagePerson.name);
        IconCompat iconCompat = messagePerson.icon;
        return name.setIcon(iconCompat != null ? iconCompat.i(null) : null).setUri(messagePerson.uri).setKey(messagePerson.key).setBot(messagePerson.bot).setImportant(messagePerson.important).build();
    }
}
