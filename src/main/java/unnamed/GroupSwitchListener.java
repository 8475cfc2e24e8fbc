/*
 * Handles a switch on the group info screen. Type 0 stores the pinned flag for the activity's
 * group and shows a toast, while any other type stores the muted flag without a toast; the group
 * id is read from the activity on each change.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dorvetor.qyty.data.GroupPrefStore;
import com.dorvetor.qyty.ui.social.GroupInfoActivity;
import com.dorvetor.tybase.utils.AppExtKt;

//群组信息界面的侦听器:用于对某些关键状态进行维护

public final class GroupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final GroupInfoActivity activity;

    public GroupSwitchListener(GroupInfoActivity groupInfoActivity, int type) {
        this.type = type;
        this.activity = groupInfoActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean z) {
        int switchType = this.type;
        GroupInfoActivity groupActivity = this.activity;
        // The unpinned text is the default and is replaced only when the switch is checked, so
        // checking shows 已置顶 and unchecking shows 已取消置顶.
        String message = "已取消置顶";
        switch(switchType) {
            case 0: {
                GroupPrefStore.INSTANCE.setPinned(groupActivity.getGroupId(), z);
                if(z) {
                    message = "已置顶";
                }

                AppExtKt.showToast(message);
                return;
            }
            default: {
                GroupPrefStore.INSTANCE.setMuted(groupActivity.getGroupId(), z);
                return;
            }
        }
    }
}
