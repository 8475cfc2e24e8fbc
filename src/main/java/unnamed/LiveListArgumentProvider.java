/*
 * Supplies one value for a LiveListFragment, chosen by branch. Branch 0 reads the class id
 * argument, branch 1 reads the follow-only flag, and any other branch sets up the fragment's list
 * RecyclerView with an AdapterBinder and returns the result of setup.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.BaseBundle;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.dorvetor.qyty.databinding.FragmentLiveListBinding;
import com.dorvetor.qyty.ui.live.LiveListFragment;

public final class LiveListArgumentProvider implements Function0 {
    public final int branch;
    public final LiveListFragment fragment;

    public LiveListArgumentProvider(LiveListFragment liveListFragment, int i) {
        this.branch = i;
        this.fragment = liveListFragment;
    }

    @Override
    public final Object invoke() {
        LiveListFragment liveListFragment;
        switch (branch) {
            case 0:
                liveListFragment = this.fragment;
                BaseBundle arguments = liveListFragment.getArguments();
                int classId = 0;
                // With no arguments bundle the class id is 0, the same as for an absent key.
                if (arguments != null) {
                    classId = arguments.getInt("arg_class_id", 0);
                }
                return Integer.valueOf(classId);
            case 1:
                liveListFragment = this.fragment;
                BaseBundle arguments2 = liveListFragment.getArguments();
                boolean z = false;
                // Without arguments the flag defaults to false.
                if (arguments2 != null) {
                    z = arguments2.getBoolean("arg_follow_only", false);
                }
                return Boolean.valueOf(z);
            default:
                // Casts the binding to FragmentLiveListBinding; a different binding type throws
                // ClassCastException.
                return RecyclerUtilsKt.setup(((FragmentLiveListBinding) this.fragment.getBinding()).liveList, new AdapterBinder(17, this.fragment));
        }
    }
}
