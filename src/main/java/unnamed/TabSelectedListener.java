/*
 * Shared TabLayout listener whose kind field selects which screen it drives: anchor profile,
 * basketball team detail, bracket, database page, a plain ViewPager, a ViewPager2, or, for any
 * other kind, team detail. On selection it updates the screen's tab state or pager and, for the
 * two team detail screens, styles the tab and records a tracking event. Unselection mostly
 * restyles the tab back to its inactive look, and reselection only does work for the bracket.
 * target must be of the type kind expects, or the cast in the callback fails.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    /**
     * 0 anchor profile, 1 basketball team detail, 2 bracket, 3 database page, 4 ViewPager, 5
     * ViewPager2, anything else team detail activity.
     */
    public final int kind;
    public final Object target;

    public TabSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreSelected(com.google.android.material.tabs.TabLayout.Tab tab) {}

    private final void ignoreUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {}

    private final void ignoreReselected(com.google.android.material.tabs.TabLayout.Tab tab) {}

    private final void ignoreTab(com.google.android.material.tabs.TabLayout.Tab tab) {}

    @Override
    public final void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    com.dorvetor.qyty.ui.mine.AnchorProfileActivity activity = (com.dorvetor.qyty.ui.mine.AnchorProfileActivity) target;
                    activity.setCurrentTab(tab.getPosition());
                    activity.updateTabContent(tab.getPosition());
                    return;
                }
            case 1:
                {
                    com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity activity = (com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity) target;
                    // Styles the tab as selected; the matching unselect callback styles it back
                    // with false.
                    activity.styleTabText(tab, true);
                    int teamId = activity.teamId;
                    String teamName = activity.teamName;
                    // Looks up the tab type at this position; when getOrNull yields null or the
                    // name is null the tracking key becomes an empty string, otherwise the enum
                    // name lower-cased with Locale.ROOT, so a constant named SCHEDULE gives
                    // schedule.
                    TabType tabType = (TabType) CollectionUtils.getOrNull(activity.tabs, tab.getPosition());
                    String name;
                    String lowerName;
                    if (tabType != null && (name = tabType.name()) != null) {
                        lowerName = name.toLowerCase(Locale.ROOT);
                        lowerName.getClass();
                    } else {
                        lowerName = null;
                    }
                    String tabKey = lowerName == null ? "" : lowerName;
                    TrackingEvents.track(tab.getPosition(), "BasketballTeamDetailActivity", "basketball", tabKey);
                    // Moves the pager with smooth scrolling only when it is not already on the
                    // selected tab's page.
                    if (((com.dorvetor.qyty.databinding.ActivityBasketballTeamDetailBinding) activity.getBinding()).vpTeam.getCurrentItem() != tab.getPosition()) {
                        ((com.dorvetor.qyty.databinding.ActivityBasketballTeamDetailBinding) activity.getBinding()).vpTeam.setCurrentItem(tab.getPosition(), true);
                    }
                    activity.loadMatchesIfNeeded(tab.getPosition());
                    return;
                }
            case 2:
                {
                    com.dorvetor.qyty.ui.database.BracketFragment fragment = (com.dorvetor.qyty.ui.database.BracketFragment) target;
                    // Selection sets the index and redraws tab styles and the bracket; unselect
                    // and reselect only redraw the styles.
                    fragment.setSelectedTabIndex(tab.getPosition());
                    fragment.updateTabStyles();
                    fragment.renderBracket();
                    return;
                }
            case 3:
                {
                    com.dorvetor.qyty.ui.database.DatabasePageFragment fragment = (com.dorvetor.qyty.ui.database.DatabasePageFragment) target;
                    fragment.updateTabStyle(tab, true);
                    // Position 0 means football and every other position basketball, e.g. position
                    // 1 or 2 gives basketball; the league pages are then rebound for that sport.
                    fragment.sport = tab.getPosition() == 0 ? "football" : "basketball";
                    fragment.bindLeaguePages();
                    return;
                }
            // ViewPager jumps using its own default for smooth scrolling, while ViewPager2 below
            // asks for a smooth scroll explicitly.
            case 4:
                ((ViewPager) target).setCurrentItem(tab.getPosition());
                return;
            case 5:
                ((ViewPager2) target).setCurrentItem(tab.getPosition(), true);
                return;
            default:
                {
                    com.dorvetor.qyty.ui.database.TeamDetailActivity activity = (com.dorvetor.qyty.ui.database.TeamDetailActivity) target;
                    activity.styleTabText(tab, true);
                    String sport = activity.sport;
                    int teamId = activity.teamId;
                    String teamName = activity.teamName;
                    List value = (List) activity.tabTitles.getValue();
                    int position = tab.getPosition();
                    Object label;
                    // A position outside the title list falls back to its own number as text, e.g.
                    // position 4 with three titles tracks the label 4.
                    if (position >= 0 && position < value.size()) {
                        label = value.get(position);
                    } else {
                        label = String.valueOf(tab.getPosition());
                    }
                    // The label must be non-null and a String: a null element throws at getClass
                    // and any other type at the cast.
                    label.getClass();
                    String s = (String) label;
                    TrackingEvents.track(tab.getPosition(), "TeamDetailActivity", sport, s);
                    // As in the basketball branch, the pager is moved only when it is off the
                    // selected page.
                    if (((com.dorvetor.qyty.databinding.ActivityTeamDetailBinding) activity.getBinding()).vpTeam.getCurrentItem() != tab.getPosition()) {
                        ((com.dorvetor.qyty.databinding.ActivityTeamDetailBinding) activity.getBinding()).vpTeam.setCurrentItem(tab.getPosition(), true);
                    }
                    return;
                }
        }
    }

    /**
     * Unselection restyles the tab with false for kinds 1, 3 and the default team detail screen,
     * and calls updateTabStyles for kind 2; kind 0 only rejects a null tab and kinds 4 and 5 do
     * nothing.
     */
    @Override
    public final void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    tab.getClass();
                    return;
                }
            case 1:
                {
                    tab.getClass();
                    com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity activity = (com.dorvetor.qyty.ui.database.BasketballTeamDetailActivity) target;
                    activity.styleTabText(tab, false);
                    return;
                }
            case 2:
                {
                    tab.getClass();
                    com.dorvetor.qyty.ui.database.BracketFragment fragment = (com.dorvetor.qyty.ui.database.BracketFragment) target;
                    fragment.updateTabStyles();
                    return;
                }
            case 3:
                {
                    tab.getClass();
                    ((com.dorvetor.qyty.ui.database.DatabasePageFragment) target).updateTabStyle(tab, false);
                    return;
                }
            case 4:
            case 5:
                break;
            default:
                {
                    tab.getClass();
                    com.dorvetor.qyty.ui.database.TeamDetailActivity activity = (com.dorvetor.qyty.ui.database.TeamDetailActivity) target;
                    activity.styleTabText(tab, false);
                    break;
                }
        }
    }

    /**
     * Reselection only has an effect for kind 2, where bracket tab styles are redrawn; other kinds
     * at most null-check the tab.
     */
    @Override
    public final void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
        switch (kind) {
            case 0:
                {
                    tab.getClass();
                    return;
                }
            case 1:
                {
                    tab.getClass();
                    return;
                }
            case 2:
                {
                    tab.getClass();
                    com.dorvetor.qyty.ui.database.BracketFragment fragment = (com.dorvetor.qyty.ui.database.BracketFragment) this.target;
                    fragment.updateTabStyles();
                    return;
                }
            case 3:
                {
                    tab.getClass();
                    return;
                }
            case 4:
            case 5:
                break;
            default:
                {
                    tab.getClass();
                    break;
                }
        }
    }
}
