/*
 * Routes activity results from screens launched for a captcha check or a profile edit back to the
 * screen that started them, and builds custom tab views for a profile pager. The classId given at
 * construction decides how onActivityResult reads target: 1 means a password reset screen, 4 means
 * the sign-in center activity, and any other value means the sign-in center fragment. Each
 * activity-result branch reads a field that the launching screen set before starting the child
 * screen. It clears that field, then acts on the result.
 */
package unnamed;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;


import com.dorvetor.qyty.data.GeetestValidateData;
import com.dorvetor.qyty.databinding.ItemUserProfileTabBinding;
import com.dorvetor.qyty.ui.login.ResetPasswordActivity;
import com.dorvetor.qyty.ui.mine.SignInCenterActivity;
import com.dorvetor.qyty.ui.mine.SignInCenterFragment;
import com.dorvetor.qyty.ui.mine.UserProfileActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;


import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;


/**
 * Activity-result and tab callbacks. Only onActivityResult branches on classId; onConfigureTab
 * casts target to the type it needs.
 */
public final class CallbackDispatcher<T> implements ActivityResultCallback<T>, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Set at construction and never changed. Only onActivityResult reads it, so a dispatcher used
     * as a tab strategy may carry any id.
     */
    public final int classId;
    /**
     * The screen the callbacks act on. Its runtime class must match the cast in whichever branch
     * runs, or a ClassCastException is thrown.
     */
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    /**
     * Every branch casts obj to ActivityResult, so T must be ActivityResult whatever the classId.
     */
    @Override
    public final void onActivityResult(T obj) {
        switch (this.classId) {
            case 1:
                ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. A cancelled or failed captcha, or an OK result with no
                // data Intent, falls through to only clearing the pending task.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // Each missing extra becomes an empty string, so GeetestValidateData
                        // always receives five non-null values and isValid alone decides whether
                        // they are usable.
                        String stringExtra = intent.getStringExtra("extra_geetest_captcha_id");
                        if (stringExtra == null) {
                            stringExtra = "";
                        }
                        String stringExtra2 = intent.getStringExtra("extra_geetest_lot_number");
                        if (stringExtra2 == null) {
                            stringExtra2 = "";
                        }
                        String stringExtra3 = intent.getStringExtra("extra_geetest_pass_token");
                        if (stringExtra3 == null) {
                            stringExtra3 = "";
                        }
                        String stringExtra4 = intent.getStringExtra("extra_geetest_gen_time");
                        if (stringExtra4 == null) {
                            stringExtra4 = "";
                        }
                        String stringExtra5 = intent.getStringExtra("extra_geetest_captcha_output");
                        GeetestValidateData geetestValidateData = new GeetestValidateData(stringExtra, stringExtra2, stringExtra3, stringExtra4, stringExtra5 == null ? "" : stringExtra5);
                        resetPasswordActivity.geetestValidateData = geetestValidateData;
                        // The pending task is taken and cleared before validation, so it runs at
                        // most once per launch and a second result cannot replay it.
                        LambdaTask lambdaTask = resetPasswordActivity.geetestManager;
                        resetPasswordActivity.geetestManager = null;
                        // Valid data runs the stored task, if there is one. Invalid data only
                        // shows an error toast and the task stays discarded, so the flow has to be
                        // started again.
                        if (geetestValidateData.isValid()) {
                            if (lambdaTask != null) {
                                lambdaTask.invoke();
                                return;
                            }
                            return;
                        } else {
                            String message = ResultUtils.getString(R.string.loginactivity_code_text_1);
                            AppExtKt.showToast(message);
                            return;
                        }
                    }
                }
                resetPasswordActivity.geetestManager = null;
                return;
            case 4:
                SignInCenterActivity signInCenterActivity = (SignInCenterActivity) this.target;
                ActivityResult result2 = (ActivityResult) obj;
                // The URL saved before launching is read and reset to empty at once, so a later
                // result never acts on a stale URL.
                String str = signInCenterActivity.pendingUrl;
                signInCenterActivity.pendingUrl = "";
                Intent intent2 = result2.getData();
                // Missing data or a missing changed_fields extra gives an empty set rather than
                // null.
                ArrayList<String> fieldList = intent2 != null ? intent2.getStringArrayListExtra("changed_fields") : null;
                Set changedFields = CollectionUtils.toSet(fieldList != null ? fieldList : java.util.Collections.<String>emptyList());
                // A non-OK result or a blank saved URL skips the field check and reloads the
                // points center.
                if (result2.getResultCode() != -1 || StringUtils.isBlank(str)) {
                    ((SportsNicknameViewModel) signInCenterActivity.getViewModel()).loadPointsCenter(false);
                    return;
                }
                // Refreshing the URL needs at least one changed field, and the URL then narrows
                // which field must be present. Example: the URL .../edit-avatar with
                // changed_fields [profile] matches avatar, so it needs avatar, fails, and the
                // points center reloads instead. The head/avatar test runs first, so a URL
                // containing both head and name follows the avatar rule. A URL matching neither
                // rule refreshes on any change.
                boolean z = !changedFields.isEmpty();
                if (z) {
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // locale, for example the Turkish dotted I.
                    String lower = str.toLowerCase(Locale.ROOT);
                    if (StringUtils.contains(lower, "head", false) || StringUtils.contains(lower, "avatar", false)) {
                        z = changedFields.contains("avatar");
                    } else if (StringUtils.contains(lower, "name", false) || StringUtils.contains(lower, "nickname", false)) {
                        z = changedFields.contains("profile");
                    } else if (changedFields.isEmpty()) {
                        z = false;
                    }
                }
                if (z) {
                    SportsNicknameViewModel viewModel = (SportsNicknameViewModel) signInCenterActivity.getViewModel();
                    if (StringUtils.isBlank(str)) {
                        return;
                    }
                    // The saved URL goes into a PendingUrlRequest that runs through the view
                    // model's launch instead of the plain reload.
                    viewModel.launch(true, new ViewModelCallback(viewModel, 1), new PendingUrlRequest(viewModel, str, null));
                    return;
                } else {
                    ((SportsNicknameViewModel) signInCenterActivity.getViewModel()).loadPointsCenter(false);
                    return;
                }
            default:
                // Matches case 4 step by step, but reads and clears pendingUrl on the fragment and
                // uses the fragment's view model.
                SignInCenterFragment signInCenterFragment = (SignInCenterFragment) this.target;
                ActivityResult result3 = (ActivityResult) obj;
                String str2 = signInCenterFragment.pendingUrl;
                signInCenterFragment.pendingUrl = "";
                Intent intent3 = result3.getData();
                ArrayList<String> fieldList2 = intent3 != null ? intent3.getStringArrayListExtra("changed_fields") : null;
                Set changedFields2 = CollectionUtils.toSet(fieldList2 != null ? fieldList2 : java.util.Collections.<String>emptyList());
                if (result3.getResultCode() != -1 || StringUtils.isBlank(str2)) {
                    ((SportsNicknameViewModel) signInCenterFragment.getViewModel()).loadPointsCenter(false);
                    return;
                }
                boolean z2 = !changedFields2.isEmpty();
                if (z2) {
                    String lower2 = str2.toLowerCase(Locale.ROOT);
                    if (StringUtils.contains(lower2, "head", false) || StringUtils.contains(lower2, "avatar", false)) {
                        z2 = changedFields2.contains("avatar");
                    } else if (StringUtils.contains(lower2, "name", false) || StringUtils.contains(lower2, "nickname", false)) {
                        z2 = changedFields2.contains("profile");
                    } else if (changedFields2.isEmpty()) {
                        z2 = false;
                    }
                }
                if (z2) {
                    SportsNicknameViewModel viewModel2 = (SportsNicknameViewModel) signInCenterFragment.getViewModel();
                    if (StringUtils.isBlank(str2)) {
                        return;
                    }
                    viewModel2.launch(true, new ViewModelCallback(viewModel2, 1), new PendingUrlRequest(viewModel2, str2, null));
                    return;
                } else {
                    ((SportsNicknameViewModel) signInCenterFragment.getViewModel()).loadPointsCenter(false);
                    return;
                }
        }
    }

    /**
     * Inflates a fresh item binding for each tab, so no view is shared between tabs. The title for
     * each position comes from the activity.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
        ItemUserProfileTabBinding inflate = ItemUserProfileTabBinding.inflate(userProfileActivity.getLayoutInflater());
        inflate.tvTabTitle.setText(userProfileActivity.getTabTitle(i));
        LinearLayout rootView = inflate.rootView;
        tab.setCustomView(rootView);
    }
}
