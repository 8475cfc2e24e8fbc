/*
 * Binds the basketball match list item to typed view references. Both inflate overloads build the
 * tree from R.layout.item_basketball_match and end in bind. bind looks up each required child by
 * ID and ends in the constructor, which stores the results in final public fields. Lookups run in
 * a fixed order and stop at the first ID that comes back null, so a failure names exactly one ID.
 * The root field and getRoot return the same LinearLayout that was passed to bind, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Holds one reference per required child view, each assigned once in the constructor and never
 * reassigned afterwards.
 */
public final class ItemBasketballMatchBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivWatchIcon;

  @NonNull
  public final LinearLayout layoutAnchorAvatarStack;

  @NonNull
  public final LinearLayout layoutAnchorLiveStrip;

  @NonNull
  public final LinearLayout layoutBasketCard;

  @NonNull
  public final LinearLayout layoutBasketQuarters;

  @NonNull
  public final LinearLayout layoutMatchMeta;

  @NonNull
  public final LinearLayout layoutWatchCount;

  @NonNull
  public final TextView tvBasketAwayTag;

  @NonNull
  public final TextView tvBasketAwayTeam;

  @NonNull
  public final TextView tvBasketAwayTotal;

  @NonNull
  public final TextView tvBasketExtra;

  @NonNull
  public final TextView tvBasketFollow;

  @NonNull
  public final TextView tvBasketHomeTag;

  @NonNull
  public final TextView tvBasketHomeTeam;

  @NonNull
  public final TextView tvBasketHomeTotal;

  @NonNull
  public final TextView tvBasketHot;

  @NonNull
  public final TextView tvBasketLeague;

  @NonNull
  public final TextView tvBasketLiveDot;

  @NonNull
  public final TextView tvBasketStatus;

  @NonNull
  public final TextView tvBasketTime;

  /**
   * Quarter score views come in Away/Home pairs numbered 1 to 4, eight fields in all, kept in the
   * same alphabetical order in which bind checks them.
   */
  @NonNull
  public final TextView tvQ1Away;

  @NonNull
  public final TextView tvQ1Home;

  @NonNull
  public final TextView tvQ2Away;

  @NonNull
  public final TextView tvQ2Home;

  @NonNull
  public final TextView tvQ3Away;

  @NonNull
  public final TextView tvQ3Home;

  @NonNull
  public final TextView tvQ4Away;

  @NonNull
  public final TextView tvQ4Home;

  @NonNull
  public final TextView tvSectionHeader;

  @NonNull
  public final TextView tvWatchCount;

  /**
   * Declared as plain View because bind assigns its lookup result without a cast, so the field
   * accepts whatever widget class the layout uses at this ID.
   */
  @NonNull
  public final View vBasketExtraDivider;

  @NonNull
  public final View vBasketLeagueBar;

  public ItemBasketballMatchBinding(@NonNull LinearLayout root, @NonNull ImageView ivWatchIcon,
      @NonNull LinearLayout layoutAnchorAvatarStack, @NonNull LinearLayout layoutAnchorLiveStrip,
      @NonNull LinearLayout layoutBasketCard, @NonNull LinearLayout layoutBasketQuarters,
      @NonNull LinearLayout layoutMatchMeta, @NonNull LinearLayout layoutWatchCount,
      @NonNull TextView tvBasketAwayTag, @NonNull TextView tvBasketAwayTeam,
      @NonNull TextView tvBasketAwayTotal, @NonNull TextView tvBasketExtra,
      @NonNull TextView tvBasketFollow, @NonNull TextView tvBasketHomeTag,
      @NonNull TextView tvBasketHomeTeam, @NonNull TextView tvBasketHomeTotal,
      @NonNull TextView tvBasketHot, @NonNull TextView tvBasketLeague,
      @NonNull TextView tvBasketLiveDot, @NonNull TextView tvBasketStatus,
      @NonNull TextView tvBasketTime, @NonNull TextView tvQ1Away, @NonNull TextView tvQ1Home,
      @NonNull TextView tvQ2Away, @NonNull TextView tvQ2Home, @NonNull TextView tvQ3Away,
      @NonNull TextView tvQ3Home, @NonNull TextView tvQ4Away, @NonNull TextView tvQ4Home,
      @NonNull TextView tvSectionHeader, @NonNull TextView tvWatchCount,
      @NonNull View vBasketExtraDivider, @NonNull View vBasketLeagueBar) {
    // Plain reference assignments: the binding points at the live views, so any change made
    // through these fields shows directly in the inflated tree.
    this.root = root;
    this.ivWatchIcon = ivWatchIcon;
    this.layoutAnchorAvatarStack = layoutAnchorAvatarStack;
    this.layoutAnchorLiveStrip = layoutAnchorLiveStrip;
    this.layoutBasketCard = layoutBasketCard;
    this.layoutBasketQuarters = layoutBasketQuarters;
    this.layoutMatchMeta = layoutMatchMeta;
    this.layoutWatchCount = layoutWatchCount;
    this.tvBasketAwayTag = tvBasketAwayTag;
    this.tvBasketAwayTeam = tvBasketAwayTeam;
    this.tvBasketAwayTotal = tvBasketAwayTotal;
    this.tvBasketExtra = tvBasketExtra;
    this.tvBasketFollow = tvBasketFollow;
    this.tvBasketHomeTag = tvBasketHomeTag;
    this.tvBasketHomeTeam = tvBasketHomeTeam;
    this.tvBasketHomeTotal = tvBasketHomeTotal;
    this.tvBasketHot = tvBasketHot;
    this.tvBasketLeague = tvBasketLeague;
    this.tvBasketLiveDot = tvBasketLiveDot;
    this.tvBasketStatus = tvBasketStatus;
    this.tvBasketTime = tvBasketTime;
    this.tvQ1Away = tvQ1Away;
    this.tvQ1Home = tvQ1Home;
    this.tvQ2Away = tvQ2Away;
    this.tvQ2Home = tvQ2Home;
    this.tvQ3Away = tvQ3Away;
    this.tvQ3Home = tvQ3Home;
    this.tvQ4Away = tvQ4Away;
    this.tvQ4Home = tvQ4Home;
    this.tvSectionHeader = tvSectionHeader;
    this.tvWatchCount = tvWatchCount;
    this.vBasketExtraDivider = vBasketExtraDivider;
    this.vBasketLeagueBar = vBasketLeagueBar;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout held in root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * With no parent, the root element's layout_* attributes are not turned into LayoutParams, and
   * the view comes back detached.
   */
  @NonNull
  public static ItemBasketballMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which a null
    // parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketballMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here;
    // attaching happens below through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_basketball_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child through CornerTreatmentHolder.findChild(id, rootView) and treats
   * a null result as missing. The labeled block missingId lets any failed lookup jump straight to
   * the error code after it. When every lookup succeeds, the return inside the block is taken and
   * that error code never runs.
   */
  @NonNull
  public static ItemBasketballMatchBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup so that after a break it still holds the failing ID.
    // Example: if tvBasketHot is absent, id equals R.id.tvBasketHot at the break and the lookups
    // from tvBasketLeague onward never run.
    int id;
    missingId: {
      id = R.id.ivWatchIcon;
      // Each result is cast to its expected widget type before the null check; a view with the
      // right ID but another class fails here with ClassCastException rather than with the
      // missing-view message.
      ImageView ivWatchIcon = (ImageView) CornerTreatmentHolder.findChild(R.id.ivWatchIcon, rootView);
      if (ivWatchIcon == null) {
        break missingId;
      }

      id = R.id.layoutAnchorAvatarStack;
      LinearLayout layoutAnchorAvatarStack = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutAnchorAvatarStack, rootView);
      if (layoutAnchorAvatarStack == null) {
        break missingId;
      }

      id = R.id.layoutAnchorLiveStrip;
      LinearLayout layoutAnchorLiveStrip = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutAnchorLiveStrip, rootView);
      if (layoutAnchorLiveStrip == null) {
        break missingId;
      }

      id = R.id.layoutBasketCard;
      LinearLayout layoutBasketCard = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutBasketCard, rootView);
      if (layoutBasketCard == null) {
        break missingId;
      }

      id = R.id.layoutBasketContent;
      LinearLayout layoutBasketContent = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutBasketContent, rootView);
      if (layoutBasketContent == null) {
        break missingId;
      }

      id = R.id.layoutBasketQuarters;
      LinearLayout layoutBasketQuarters = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutBasketQuarters, rootView);
      if (layoutBasketQuarters == null) {
        break missingId;
      }

      id = R.id.layoutMatchMeta;
      LinearLayout layoutMatchMeta = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutMatchMeta, rootView);
      if (layoutMatchMeta == null) {
        break missingId;
      }

      id = R.id.layoutWatchCount;
      LinearLayout layoutWatchCount = (LinearLayout) CornerTreatmentHolder.findChild(R.id.layoutWatchCount, rootView);
      if (layoutWatchCount == null) {
        break missingId;
      }

      id = R.id.tvBasketAwayTag;
      TextView tvBasketAwayTag = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketAwayTag, rootView);
      if (tvBasketAwayTag == null) {
        break missingId;
      }

      id = R.id.tvBasketAwayTeam;
      TextView tvBasketAwayTeam = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketAwayTeam, rootView);
      if (tvBasketAwayTeam == null) {
        break missingId;
      }

      id = R.id.tvBasketAwayTotal;
      TextView tvBasketAwayTotal = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketAwayTotal, rootView);
      if (tvBasketAwayTotal == null) {
        break missingId;
      }

      id = R.id.tvBasketExtra;
      TextView tvBasketExtra = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketExtra, rootView);
      if (tvBasketExtra == null) {
        break missingId;
      }

      id = R.id.tvBasketFollow;
      TextView tvBasketFollow = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketFollow, rootView);
      if (tvBasketFollow == null) {
        break missingId;
      }

      id = R.id.tvBasketHomeTag;
      TextView tvBasketHomeTag = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketHomeTag, rootView);
      if (tvBasketHomeTag == null) {
        break missingId;
      }

      id = R.id.tvBasketHomeTeam;
      TextView tvBasketHomeTeam = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketHomeTeam, rootView);
      if (tvBasketHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvBasketHomeTotal;
      TextView tvBasketHomeTotal = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketHomeTotal, rootView);
      if (tvBasketHomeTotal == null) {
        break missingId;
      }

      id = R.id.tvBasketHot;
      TextView tvBasketHot = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketHot, rootView);
      if (tvBasketHot == null) {
        break missingId;
      }

      id = R.id.tvBasketLeague;
      TextView tvBasketLeague = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketLeague, rootView);
      if (tvBasketLeague == null) {
        break missingId;
      }

      id = R.id.tvBasketLiveDot;
      TextView tvBasketLiveDot = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketLiveDot, rootView);
      if (tvBasketLiveDot == null) {
        break missingId;
      }

      id = R.id.tvBasketStatus;
      TextView tvBasketStatus = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketStatus, rootView);
      if (tvBasketStatus == null) {
        break missingId;
      }

      id = R.id.tvBasketTime;
      TextView tvBasketTime = (TextView) CornerTreatmentHolder.findChild(R.id.tvBasketTime, rootView);
      if (tvBasketTime == null) {
        break missingId;
      }

      id = R.id.tvQ1Away;
      TextView tvQ1Away = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ1Away, rootView);
      if (tvQ1Away == null) {
        break missingId;
      }

      id = R.id.tvQ1Home;
      TextView tvQ1Home = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ1Home, rootView);
      if (tvQ1Home == null) {
        break missingId;
      }

      id = R.id.tvQ2Away;
      TextView tvQ2Away = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ2Away, rootView);
      if (tvQ2Away == null) {
        break missingId;
      }

      id = R.id.tvQ2Home;
      TextView tvQ2Home = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ2Home, rootView);
      if (tvQ2Home == null) {
        break missingId;
      }

      id = R.id.tvQ3Away;
      TextView tvQ3Away = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ3Away, rootView);
      if (tvQ3Away == null) {
        break missingId;
      }

      id = R.id.tvQ3Home;
      TextView tvQ3Home = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ3Home, rootView);
      if (tvQ3Home == null) {
        break missingId;
      }

      id = R.id.tvQ4Away;
      TextView tvQ4Away = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ4Away, rootView);
      if (tvQ4Away == null) {
        break missingId;
      }

      id = R.id.tvQ4Home;
      TextView tvQ4Home = (TextView) CornerTreatmentHolder.findChild(R.id.tvQ4Home, rootView);
      if (tvQ4Home == null) {
        break missingId;
      }

      id = R.id.tvSectionHeader;
      TextView tvSectionHeader = (TextView) CornerTreatmentHolder.findChild(R.id.tvSectionHeader, rootView);
      if (tvSectionHeader == null) {
        break missingId;
      }

      id = R.id.tvWatchCount;
      TextView tvWatchCount = (TextView) CornerTreatmentHolder.findChild(R.id.tvWatchCount, rootView);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.vBasketExtraDivider;
      // No cast is applied, so any widget class at this ID passes as long as the lookup is
      // non-null.
      View vBasketExtraDivider = CornerTreatmentHolder.findChild(R.id.vBasketExtraDivider, rootView);
      if (vBasketExtraDivider == null) {
        break missingId;
      }

      id = R.id.vBasketLeagueBar;
      View vBasketLeagueBar = CornerTreatmentHolder.findChild(R.id.vBasketLeagueBar, rootView);
      if (vBasketLeagueBar == null) {
        break missingId;
      }

      // Reached only after every lookup in the block returned non-null; rootView is cast to
      // LinearLayout to match the type of root.
      return new ItemBasketballMatchBinding((LinearLayout) rootView, ivWatchIcon,
          layoutAnchorAvatarStack, layoutAnchorLiveStrip, layoutBasketCard, layoutBasketQuarters,
          layoutMatchMeta, layoutWatchCount, tvBasketAwayTag, tvBasketAwayTeam, tvBasketAwayTotal,
          tvBasketExtra, tvBasketFollow, tvBasketHomeTag, tvBasketHomeTeam, tvBasketHomeTotal,
          tvBasketHot, tvBasketLeague, tvBasketLiveDot, tvBasketStatus, tvBasketTime, tvQ1Away,
          tvQ1Home, tvQ2Away, tvQ2Home, tvQ3Away, tvQ3Home, tvQ4Away, tvQ4Home, tvSectionHeader,
          tvWatchCount, vBasketExtraDivider, vBasketLeagueBar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message goes to ThrowHelper.throwNullPointer. The return null below is reached only if
    // that call returns normally, and it gives the method the value Java requires on every path.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
