package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvetor.qyty.data.LiveLoginPromptPolicy;
import com.dorvetor.qyty.databinding.DialogLiveGuestHdBinding;
import com.dorvetor.qyty.ui.login.LoginActivity;
import com.dorvetor.qytyxm.R;

import kotlin.jvm.functions.Function0;

/**
 * The live screen's guest HD dialog: the poster that asks a guest to log in, over the paused player. Its close
 * button shows when the login prompt policy lets a guest close it (guestHdEnabled); closing it resumes the player
 * and starts the guest's watch-time count again.
 */
public final class LiveStateMachine {
    public final Context host;
    public boolean guestHdEnabled;
    private final Function0 policy;
    private final Function0 isGuest;
    private final Function0 beforeShow;
    private final Function0 afterClose;
    private final Function0 rearm;

    public LiveStateMachine(Context host, Function0 policy, Function0 canChatAsGuest, Function0 isGuest, Function0 beforeShow, Function0 afterClose, Function0 rearm) {
        this.host = host;
        this.policy = policy;
        this.isGuest = isGuest;
        this.beforeShow = beforeShow;
        this.afterClose = afterClose;
        this.rearm = rearm;
    }

    /** Shows the dialog to a guest; the poster opens the login screen with [reason] as its source. Null for a user. */
    public Dialog show(String reason) {
        if (!Boolean.TRUE.equals(isGuest.invoke())) return null;
        guestHdEnabled = ((LiveLoginPromptPolicy) policy.invoke()).getClosable();
        View root = DialogLiveGuestHdBinding.inflate(LayoutInflater.from(host)).getRoot();
        Dialog dialog = new Dialog(host);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(guestHdEnabled);
        root.findViewById(R.id.ivGuestHdPoster).setOnClickListener(v -> {
            host.startActivity(new Intent(host, LoginActivity.class).putExtra("source", reason));
            dialog.dismiss();
        });
        root.findViewById(R.id.tvGuestHdClose).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            afterClose.invoke();
            rearm.invoke();
        });
        beforeShow.invoke();
        dialog.show();
        root.post(new MainThreadTask(this, root, 0));
        return dialog;
    }
}
