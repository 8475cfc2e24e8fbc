/*
 * Drops references held by a panel or an activity when a dialog is dismissed. The constructor's
 * kind decides which type target is cast to, so target must match that kind or onDismiss throws
 * ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

import com.dorvetor.qyty.ui.mine.ProfileEditActivity;

public final class DismissClearer implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissClearer(int kind, Object context) {
        this.kind = kind;
        this.target = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                LiveEndReviewPanel live = (LiveEndReviewPanel) target;
                live.binding = null;
                live.dialog = null;
                // dismiss() runs only while the panel's dismissed flag is false, after binding and
                // dialog are already cleared.
                if (!live.dismissed) {
                    live.dismiss();
                }
                break;
            default:
                // Any kind other than 0 treats target as the profile screen and nulls its picker
                // dialog plus the lists, tabs and empty view tied to it.
                ProfileEditActivity profile = (ProfileEditActivity) this.target;
                profile.pickerDialog = null;
                profile.starList = null;
                profile.nicknameList = null;
                profile.emptyView = null;
                profile.footballTab = null;
                profile.basketballTab = null;
                break;
        }
    }
}
