/*
 * Database page with two sport tabs on top and a pager of league pages for the chosen sport.
 * initData fills the ViewModel's sharedState from the static TeamRepository cache when present,
 * otherwise launches loadHotLeagues. initObserve watches sharedState on the view lifecycle.
 * initView sets status-bar padding, builds the two custom sport tabs and installs the tab
 * listener. bindLeaguePages filters hotLeagueItems by the current sport and rebuilds the pager
 * adapter and TabLayoutMediator. Status-bar colouring depends on a resource flag and runs in
 * initView and again on every onResume; that same flag controls the child-fragment callback
 * registered in initView and removed in onDestroyView.
 */
package com.dorvetor.qyty.ui.database;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvetor.qyty.data.HotLeagueItem;
import com.dorvetor.qyty.databinding.FragmentDatabasePageBinding;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.base.ShyBaseFragment;
import com.dorvetor.tybase.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultUtils;
import unnamed.TabSelectedListener;
import unnamed.StatusBarStyleApplier;
import unnamed.TabPagerAdapter;
import unnamed.FragmentCallback;
import unnamed.HotLeaguesLoaderKt;
import unnamed.FunctionWrapper;
import unnamed.RequestAction;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.UiActionDispatcher;
import unnamed.ObjectUtils;
import unnamed.SwitchRunnable;
import unnamed.EmptyList;
import unnamed.CallbackRouter;
import androidx.lifecycle.LifecycleOwner;
import unnamed.TeamRepository;

public final class DatabasePageFragment extends ShyBaseFragment<TeamRepository, FragmentDatabasePageBinding> {

    /**
     * Starts empty, so bindLeaguePages run before data arrives finds no match and returns without
     * touching the pager.
     */
    public List hotLeagueItems;
    /**
     * Compared with each HotLeagueItem.getSport() when choosing which leagues to show; "football"
     * is the starting sport.
     */
    public String sport;
    public final FragmentCallback pagerCallback;
    /**
     * Kept so the previous mediator can be detached before a new adapter is bound.
     */
    private TabLayoutMediator leagueMediator;

    public DatabasePageFragment() {
        super(0);
        this.hotLeagueItems = EmptyList.INSTANCE;
        this.sport = "football";
        this.pagerCallback = new FragmentCallback(this);
    }

    @Override

    public final void initData() {
        TeamRepository viewModel = (TeamRepository) getViewModel();
        // The cache is static, so it is shared by every instance; when set, it is posted directly
        // and no load is launched.
        List cached = TeamRepository.cachedList;
        if (cached != null) {
            viewModel.sharedState.setValue(cached);
            return;
        }
        viewModel.launch(false, new RequestAction(viewModel, 0), (scope, cont) -> HotLeaguesLoaderKt.loadHotLeagues(viewModel, scope, cont));
    }

    @Override

    public final void initObserve() {
        MutableLiveData hotLeagues = ((TeamRepository) getViewModel()).sharedState;
        // Observing with the view lifecycle stops delivery once the view is destroyed, even if the
        // fragment itself survives.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        UiActionDispatcher action = new UiActionDispatcher(14, this);
        hotLeagues.observe(viewLifecycleOwner, new FunctionWrapper(1, action));
    }

    @Override

    public final void initView(FragmentDatabasePageBinding viewBinding) {
        TabLayout tabLayout = ((FragmentDatabasePageBinding) viewBinding).tabSport;

        if (getResources().getBoolean(R.bool.database_page_white_status_bar)) {
            // The true argument also covers fragments nested below the direct children.
            getChildFragmentManager().registerFragmentLifecycleCallbacks(pagerCallback, true);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A resource flag picks which view receives the status-bar padding: the root's first
            // child or the sport tab strip.
            View view = getResources().getBoolean(R.bool.database_header_handles_status_bar)
                    ? ((FragmentDatabasePageBinding) viewBinding).rootView.getChildAt(0)
                    : tabLayout;

            StatusBarHelper.INSTANCE.applyStatusBarPadding(activity, view);
        }
        applyStatusBarStyle();

        tabLayout.addTab(
                createTab("足球")
        );
        tabLayout.addTab(
                createTab("篮球")
        );

        // Applies the initial look: the first tab styled as selected, the second as not. This must
        // follow addTab, because getTabAt returns null for tabs not yet added.
        updateTabStyle(
                tabLayout.getTabAt(0),
                true
        );
        updateTabStyle(
                tabLayout.getTabAt(1),
                false
        );


        tabLayout.addOnTabSelectedListener(new TabSelectedListener(
                3,
                this
        ));
    }

    /**
     * Does nothing unless the white-status-bar flag is set. With the dark flag set, it uses the
     * header colour with light icons; otherwise white with dark icons.
     */
    public final void applyStatusBarStyle() {
        if (getResources().getBoolean(R.bool.database_page_white_status_bar)) {
            boolean dark = getResources().getBoolean(R.bool.data_pages_dark_status_bar);

            ImmersionBar bar = ImmersionBar.with(this, false);
            // Null check on the ImmersionBar instance.
            bar.getClass();
            bar.statusBarColor(
                    dark ? R.color.database_header_bg : com.dorvetor.tybase.R.color.white
            );
            bar.statusBarDarkFont(!dark);
            bar.navigationBarDarkIcon(true);
            bar.init();

            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Applied immediately and then once more from the decor view's message queue, so
                // it also runs after work already queued on the main thread.
                StatusBarStyleApplier applier = new StatusBarStyleApplier(activity, dark, 0);
                applier.invoke();


                activity.getWindow().getDecorView().post(new SwitchRunnable(
                        15,
                        applier
                ));
            }
        }
    }

    /**
     * A null tab or a tab without a custom view is ignored. The title is cast to TextView, and the
     * dot shows only when the tab is selected and the dot flag is on.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                View titleView = view.findViewById(R.id.tvTabTitle);
                View dotView = view.findViewById(R.id.vTabDot);

                ((TextView) titleView).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                ((TextView) titleView).setTextColor(ResultUtils.getColor(selected ? R.color.database_sport_tab_selected_text : R.color.database_sport_tab_normal_text));

                ((TextView) titleView).setBackgroundResource(selected ? R.drawable.bg_database_sport_tab_selected : R.drawable.bg_database_sport_tab_normal);

                boolean showDot = getResources().getBoolean(R.bool.database_sport_tab_show_dot);
                dotView.setVisibility(selected && showDot ? View.VISIBLE : View.GONE);

            }
        }
    }

    public final TabLayout.Tab createTab(String title) {
        TabLayout.Tab tab = ((FragmentDatabasePageBinding) getBinding()).tabSport.newTab();

        // Inflated against the tab strip for layout params but not attached; setCustomView hands
        // the view to the tab.
        View customView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_database_sport_tab,
                ((FragmentDatabasePageBinding) getBinding()).tabSport,
                false
        );

        TextView textView = customView.findViewById(R.id.tvTabTitle);
        textView.setText(title);

        tab.setCustomView(customView);
        return tab;
    }

    public final void bindLeaguePages() {
        // Keeps only items whose sport equals the current sport, e.g. only football leagues while
        // sport is "football".
        Iterable iterable = hotLeagueItems;
        List titles = new ArrayList<>();
        for (Object element : iterable) {
            Object obj = element;
            if (ObjectUtils.areEqual(((HotLeagueItem) obj).getSport(), sport)) {
                titles.add(obj);
            }
        }

        // With no matching league, the previous adapter and tabs stay as they were.
        if (titles.isEmpty()) return;

        if (leagueMediator != null) {
            // The old mediator must be detached before a new adapter replaces the old one.
            leagueMediator.detach();
        }
        TabPagerAdapter adapter = new TabPagerAdapter(this, titles, 0);
        ((FragmentDatabasePageBinding) getBinding()).vpLeague.setAdapter(adapter);
        ((FragmentDatabasePageBinding) getBinding()).vpLeague.setOffscreenPageLimit(2);

        // The CallbackRouter built from the filtered list supplies each league tab; attach then
        // creates tabLeague's tabs from the adapter.
        leagueMediator = new TabLayoutMediator(
                ((FragmentDatabasePageBinding) getBinding()).tabLeague,
                ((FragmentDatabasePageBinding) getBinding()).vpLeague,
                new CallbackRouter(
                        8,
                        titles
                )
        );
        leagueMediator.attach();
    }

    @Override

    public final void onBack() {
    }

    @Override

    public final void onDestroyView() {
        // Unregisters only under the same flag that controlled registration in initView.
        if (getResources().getBoolean(R.bool.database_page_white_status_bar)) {
            getChildFragmentManager().unregisterFragmentLifecycleCallbacks(pagerCallback);
        }
        super.onDestroyView();
    }

    @Override

    public final void onResume() {
        super.onResume();
        // Reapplies status-bar colours each time the page returns to the foreground.
        applyStatusBarStyle();
    }
}
