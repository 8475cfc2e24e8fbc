/*
 * Handles a tap on a chat group in the message list, and also the result of joining that group;
 * kind selects which role runs. Tapping a group the user already belongs to opens its chat room
 * directly. Otherwise a toast is shown and the view model runs a join job, which calls back into a
 * kind-1 instance of this class with a success flag. On success, that instance opens the chat room
 * and asks the view model to ensure the user is logged in.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;

import com.dorvetor.qyty.data.ImGroup;
import com.dorvetor.qyty.ui.social.MessagePageFragment;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

import java.util.Set;

public final class JoinGroupLambda implements Function1 {
    public final int kind;
    public final MessagePageFragment fragment;
    public final ImGroup group;

    public JoinGroupLambda(MessagePageFragment messagePageFragment, ImGroup imGroup, int i) {
        this.kind = i;
        this.fragment = messagePageFragment;
        this.group = imGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        final ImGroup imGroup = this.group;
        final MessagePageFragment messagePageFragment = this.fragment;
        switch (i) {
            case 0:
                final View it = (View) obj;
                Set set = MessagePageFragment.messageCategories;
                it.getClass();
                // A group that is already joined skips the join request entirely.
                if (imGroup.getJoined()) {
                    Context requireContext = messagePageFragment.requireContext();
                    requireContext.getClass();
                    long groupId = imGroup.getId();
                    ChatRoomNavigator.open(requireContext, imGroup.getRongGroupId(), groupId, imGroup.getName());
                    return unitValue;
                } else {
                    String string = messagePageFragment.getString(R.string.social_joining);
                    string.getClass();
                    AppExtKt.showToast(string);
                    ProfileViewModel profileViewModel = (ProfileViewModel) messagePageFragment.getViewModel();
                    long id = imGroup.getId();
                    // Called with the join result; opens the chat room once joined
                    JoinGroupLambda function1 = new JoinGroupLambda(messagePageFragment, imGroup, 1);
                    profileViewModel.getClass();
                    // Errors are routed to a DispatchLambda built around the same result callback.
                    profileViewModel.launch(false, throwable -> { new DispatchLambda(9, function1).invoke(throwable); return kotlin.Unit.INSTANCE; }, new JoinGroupJob(id, function1, null));
                    return unitValue;
                }
            default:
                // Unboxing throws if null is delivered. False does nothing, so a failed join
                // leaves only the earlier "joining" toast.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Set set2 = MessagePageFragment.messageCategories;
                if (booleanValue) {
                    Context requireContext2 = messagePageFragment.requireContext();
                    requireContext2.getClass();
                    long id2 = imGroup.getId();
                    ChatRoomNavigator.open(requireContext2, imGroup.getRongGroupId(), id2, imGroup.getName());
                    ProfileViewModel profileViewModel2 = (ProfileViewModel) messagePageFragment.getViewModel();
                    // Runs only after a successful join, once the chat room has been opened.
                    profileViewModel2.ensureLoggedIn();
                }
                return unitValue;
        }
    }
}
