/*
 * Shows the tab title passed in the fragment arguments under arg_tab_title as the hint text.
 * Missing arguments or a missing key give empty text.
 */
package com.dorvetor.qyty.ui.mine;

import android.os.BaseBundle;
import android.widget.TextView;

import com.dorvetor.qyty.databinding.FragmentUserProfileTabBinding;
import com.dorvetor.tybase.base.ShyBaseFragment;
import com.dorvetor.tybase.vm.BaseViewModel;


public final class UserProfileTabFragment extends ShyBaseFragment<BaseViewModel, FragmentUserProfileTabBinding> {

    @Override
    public final void initView(FragmentUserProfileTabBinding v) {
        FragmentUserProfileTabBinding aBinding = (FragmentUserProfileTabBinding) v;
        TextView textView = aBinding.tvTabHint;
        BaseBundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("arg_tab_title") : null;
        // Null becomes empty, so the hint is set to empty text rather than left as it is.
        if (string == null) {
            string = "";
        }
        textView.setText(string);
    }

}
