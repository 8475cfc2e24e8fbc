/*
 * A function that takes a TextView and acts on an image preview dialog. Mode 0 closes the dialog;
 * any other mode downloads the dialog's image using the dialog's context. Every call returns the
 * Kotlin Unit value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.widget.TextView;

import com.dorvetor.qyty.ui.social.ImagePreviewDialog;

import java.util.LinkedHashMap;

public final class DismissDialogAction implements Function1 {

    public final int mode;

    public final ImagePreviewDialog dialog;

    public DismissDialogAction(ImagePreviewDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        kotlin.Unit unit = UnitValue.INSTANCE;
        ImagePreviewDialog dialog = this.dialog;
        // The cast requires a TextView argument. The getClass() calls below act as null checks and
        // throw NullPointerException on null.
        TextView view = (TextView) arg;
        switch (mode) {
            case 0: {
                view.getClass();
                dialog.dismiss();
                return unit;
            }
            default: {
                view.getClass();
                LinkedHashMap downloadTimes = ChatImageDownloader.lastDownloadTimes;
                Context context = dialog.getContext();
                context.getClass();
                // The context is checked non-null before it is passed along with the dialog's
                // image URL.
                ChatImageDownloader.downloadImage(context, dialog.getImageUrl());
                return unit;
            }
        }
    }
}
