/*
 * One Function1 serving three DiscoverGroupActivity callbacks for a single group, chosen by kind:
 * a text click, a view click and a boolean result. Clicks either open the group's chat room or
 * defer to the activity's openOrJoinGroup, and the boolean result is posted back to the UI thread.
 * Every path returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvetor.qyty.data.ImGroup;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.qyty.ui.social.DiscoverGroupActivity;

public final class DiscoverGroupClickHandler implements Function1 {
    public final int kind;
    public final ImGroup group;
    public final DiscoverGroupActivity activity;

    /**
     * Fixes kind 0; the other constructor takes kind explicitly and lists the activity before the
     * group.
     */
    public DiscoverGroupClickHandler(ImGroup group, DiscoverGroupActivity activity) {
        this.kind = 0;
        this.group = group;
        this.activity = activity;
    }

    public DiscoverGroupClickHandler(DiscoverGroupActivity activity, ImGroup group, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.group = group;
    }

    public final Object invoke(Object arg) {
        int kind = this.kind;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        ImGroup group = this.group;
        DiscoverGroupActivity activity = this.activity;
        switch (kind) {
            case 0:
                TextView it = (TextView) arg;
                int i = DiscoverGroupActivity.defaultCode;
                // A joined group goes straight to ChatRoomActivity with its id, rong group id and
                // name as extras; otherwise openOrJoinGroup handles joining.
                if (group.getJoined()) {
                    long groupId = group.getId();
                    String rongGroupId = group.getRongGroupId();
                    String groupName = group.getName();
                    Intent intent = new Intent(activity, ChatRoomActivity.class);
                    intent.putExtra("extra_group_id", groupId);
                    intent.putExtra("extra_rong_group_id", rongGroupId);
                    intent.putExtra("extra_group_name", groupName);
                    activity.startActivity(intent);
                } else {
                    activity.openOrJoinGroup(group);
                }
                return unitValue;
            case 1:
                View it2 = (View) arg;
                int i2 = DiscoverGroupActivity.defaultCode;
                activity.openOrJoinGroup(group);
                return unitValue;
            default:
                // Any kind other than 0 or 1 expects a Boolean argument, and anything else throws
                // ClassCastException; the flag and group are handed to a CallbackRunnable on the
                // UI thread.
                boolean success = ((Boolean) arg).booleanValue();
                int i5 = DiscoverGroupActivity.defaultCode;
                activity.runOnUiThread(new CallbackRunnable(activity, success, 2, group));
                return unitValue;
        }
    }
}
