/*
 * Bundles several screen actions and lookups into one no-argument function. kind picks the branch,
 * and target must be the type that branch casts to. Kind 0 opens the points exchange entry,
 * sending a signed-out user to login instead. Kind 3 yields the notice type string, and kind 4
 * yields the three team tab titles. Any other kind sends an ad impression event with target as its
 * parameters.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;


import com.dorvetor.qyty.data.PointExchangeEntryData;
import com.dorvetor.qyty.data.PointsCenterData;
import com.dorvetor.qyty.ui.LocalWebActivity;
import com.dorvetor.qyty.ui.database.TeamDetailActivity;
import com.dorvetor.qyty.ui.login.LoginActivity;
import com.dorvetor.qyty.ui.mine.SignInCenterFragment;
import com.dorvetor.qyty.ui.social.SystemNoticeActivity;
import com.dorvetor.qytyxm.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MultiProvider implements Function0 {
    public final int kind;
    public final Object target;

    public MultiProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SignInCenterFragment sign = (SignInCenterFragment) this.target;
                PointsCenterData pointsData = sign.getCenterData();
                // If the centre data or its exchange entry is missing, nothing opens and Unit is
                // still returned.
                if (pointsData != null) {
                    PointExchangeEntryData exchangeEntry = pointsData.getExchangeEntry();
                    if (exchangeEntry != null) {
                        if (!SignInCenterFragment.isLoggedIn()) {
                            Context context = sign.requireContext();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            // The entry URL goes through buildAuthUrl only for a logged-in user; a
                            // null or blank result opens nothing.
                            String url = SignInCenterFragment.buildAuthUrl(exchangeEntry.getUrl());
                            if (!StringUtils.isNullOrBlank(url)) {
                                Context context = sign.requireContext();
                                String title = exchangeEntry.getTitle();
                                if (StringUtils.isNullOrBlank(title)) {
                                    title = sign.getString(R.string.sign_in_exchange_entry);
                                    title.getClass();
                                }

                                // Every "积分" in the title is replaced with "金币" before the page is
                                // opened with it.
                                String label = StringReplaceUtils.replace(title, "积分", "金币");
                                LocalWebActivity.Companion.startUrl(context, label, url, true);
                            }
                        }
                    }
                }

                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                SystemNoticeActivity notice = (SystemNoticeActivity) this.target;
                int code = SystemNoticeActivity.defaultCode;
                Intent intent = notice.getIntent();
                if (intent != null) {
                    String type = intent.getStringExtra("notice_type");
                    // A null intent, a missing extra or a blank value all give the default
                    // "system".
                    if (type != null && !StringUtils.isNullOrBlank(type)) {
                        return type;
                    }
                }
                return "system";
            }
            case 4: {
                String[] tabs = new String[3];
                TeamDetailActivity detail = (TeamDetailActivity) this.target;
                tabs[0] = detail.getString(R.string.database_team_tab_profile);
                tabs[1] = detail.getString(R.string.database_team_tab_squad);
                tabs[2] = detail.getString(R.string.database_team_tab_matches);
                // The order profile, squad, matches fixes each tab's index in the returned list.
                return ArrayUtils.asList(tabs);
            }
            // Kinds 1 and 2 have no case of their own and also land here.
            default: {
                Map params = (Map) this.target;
                EventTracker tracker = EventTracker.INSTANCE;
                params.getClass();
                // target must be a non-null Map.
                tracker.enqueueWithDefaults("ad_impression", params, false);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
