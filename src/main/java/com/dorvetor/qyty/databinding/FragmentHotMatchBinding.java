/*
 * Maps the fragment_hot_match layout to typed references: a search field with its cancel text, a
 * scrolling row of league tabs, a header area with a pager host and a ViewPager2, and a
 * refreshable match list. The inflate overloads produce a root view and hand it to bind. bind
 * resolves ten child ids in order, casts each one, and builds the binding only when none is
 * missing. A missing id sends its resource name to ThrowHelper instead. Every field is final and
 * set once in the constructor.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.dorvetor.qyty.ui.event.view.DirectionalViewPagerHost;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentHotMatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final HorizontalScrollView leagueTabsScroll;

  /**
   * Typed as the project's own DirectionalViewPagerHost, so the layout must declare
   * layoutHotLeaguePagerHost as that class for the cast in bind to pass.
   */
  @NonNull
  public final DirectionalViewPagerHost hotLeaguePagerHost;

  @NonNull
  public final ConstraintLayout leagueHeaderLayout;

  @NonNull
  public final LinearLayout leagueHeaderContainer;

  @NonNull
  public final LinearLayout leagueTabsLayout;

  @NonNull
  public final PageRefreshLayout pageLayout;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final TextView searchCancelText;

  /**
   * This is the ViewPager2 under vpHotLeagues. It is a separate field from hotLeaguePagerHost, and
   * the binding does not record how the two are nested.
   */
  @NonNull
  public final ViewPager2 hotLeaguesPager;

  public FragmentHotMatchBinding(@NonNull LinearLayout rootLayout, @NonNull EditText searchInput,
      @NonNull HorizontalScrollView leagueTabsScroll,
      @NonNull DirectionalViewPagerHost hotLeaguePagerHost,
      @NonNull ConstraintLayout leagueHeaderLayout,
      @NonNull LinearLayout leagueHeaderContainer, @NonNull LinearLayout leagueTabsLayout,
      @NonNull PageRefreshLayout pageLayout, @NonNull RecyclerView matchList,
      @NonNull TextView searchCancelText, @NonNull ViewPager2 hotLeaguesPager) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.leagueTabsScroll = leagueTabsScroll;
    this.hotLeaguePagerHost = hotLeaguePagerHost;
    this.leagueHeaderLayout = leagueHeaderLayout;
    this.leagueHeaderContainer = leagueHeaderContainer;
    this.leagueTabsLayout = leagueTabsLayout;
    this.pageLayout = pageLayout;
    this.matchList = matchList;
    this.searchCancelText = searchCancelText;
    this.hotLeaguesPager = hotLeaguesPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHotMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so that the parent only supplies
    // layout params at this point.
    View root = inflater.inflate(R.layout.fragment_hot_match, parent, false);
    // A true flag with a null parent fails with NullPointerException on addView, so callers that
    // attach must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotMatchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id first and breaks out on null. The code after this block
    // therefore always sees the id that failed.
    missingId: {
      id = R.id.etSearch;
      EditText searchInput = (EditText) CornerTreatmentHolder.findView(id, rootView);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.hsvLeagueTabs;
      HorizontalScrollView leagueTabsScroll = (HorizontalScrollView) CornerTreatmentHolder.findView(id, rootView);
      if (leagueTabsScroll == null) {
        break missingId;
      }

      id = R.id.layoutHotLeaguePagerHost;
      // The cast is to a project class, so a plain ViewGroup under this id ends bind with
      // ClassCastException rather than the missing-view message.
      DirectionalViewPagerHost hotLeaguePagerHost = (DirectionalViewPagerHost) CornerTreatmentHolder.findView(id, rootView);
      if (hotLeaguePagerHost == null) {
        break missingId;
      }

      id = R.id.layoutLeagueHeader;
      ConstraintLayout leagueHeaderLayout = (ConstraintLayout) CornerTreatmentHolder.findView(id, rootView);
      if (leagueHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layoutLeagueHeaderContainer;
      LinearLayout leagueHeaderContainer = (LinearLayout) CornerTreatmentHolder.findView(id, rootView);
      if (leagueHeaderContainer == null) {
        break missingId;
      }

      id = R.id.layoutLeagueTabs;
      LinearLayout leagueTabsLayout = (LinearLayout) CornerTreatmentHolder.findView(id, rootView);
      if (leagueTabsLayout == null) {
        break missingId;
      }

      // R.id.page is the same constant that other bindings look up. The search is scoped to
      // rootView, so only this layout's copy of the id is found.
      id = R.id.page;
      PageRefreshLayout pageLayout = (PageRefreshLayout) CornerTreatmentHolder.findView(id, rootView);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.rvMatches;
      RecyclerView matchList = (RecyclerView) CornerTreatmentHolder.findView(id, rootView);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.tvSearchCancel;
      TextView searchCancelText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (searchCancelText == null) {
        break missingId;
      }

      id = R.id.vpHotLeagues;
      ViewPager2 hotLeaguesPager = (ViewPager2) CornerTreatmentHolder.findView(id, rootView);
      if (hotLeaguesPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root must be a LinearLayout, or this
      // cast throws.
      return new FragmentHotMatchBinding((LinearLayout) rootView, searchInput, leagueTabsScroll,
          hotLeaguePagerHost, leagueHeaderLayout, leagueHeaderContainer, leagueTabsLayout, pageLayout,
          matchList, searchCancelText, hotLeaguesPager);
    }
    // Suppose tvSearchCancel is missing. The eight earlier lookups succeed, id equals
    // R.id.tvSearchCancel, and the message names that entry through getResourceName.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
