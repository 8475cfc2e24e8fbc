/*
 * Binds the team-overview layout, whose root is a NestedScrollView, and exposes as final fields
 * the rank-rows container, the honors container, the strength radar, the intro and score labels,
 * three empty-state labels and a divider. inflate builds the tree detached, attaches it only when
 * asked, and passes the root to bind. bind looks up fourteen ids in a fixed order and constructs
 * the binding only if each one is present. Five of those ids are checked but not passed to the
 * constructor, so removing any of them from the layout still makes bind fail.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qyty.ui.database.view.TeamStrengthRadarView;
import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

/**
 * Each field is set once in the constructor, and none is null on a binding that bind produced.
 */
public final class FragmentBasketballTeamOverviewBinding implements ViewBinding {

   /**
    * bind casts its argument to NestedScrollView, so the layout root must be that type or bind
    * throws ClassCastException.
    */
   public final NestedScrollView rootView;

   public final LinearLayout layoutBasketballRankRows;

   public final LinearLayout layoutHonors;

   /**
    * The cast in bind needs the layout to declare TeamStrengthRadarView, or a subclass of it,
    * under the id radarBasketballStrength.
    */
   public final TeamStrengthRadarView radarBasketballStrength;

   public final TextView tvBasketballIntro;

   /**
    * tvBasketballRankEmpty, tvBasketballStrengthEmpty and tvHonorsEmpty are bound separately, and
    * this class sets no text or visibility on any of them.
    */
   public final TextView tvBasketballRankEmpty;

   public final TextView tvBasketballStrengthEmpty;

   public final TextView tvBasketballStrengthScore;

   public final TextView tvHonorsEmpty;

   /**
    * Typed as plain View, so bind needs no cast here and accepts any view class under this id.
    */
   public final View viewTeamProfileDivider;

   public FragmentBasketballTeamOverviewBinding(NestedScrollView rootView,
       LinearLayout layoutBasketballRankRows, LinearLayout layoutHonors,
       TeamStrengthRadarView radarBasketballStrength, TextView tvBasketballIntro,
       TextView tvBasketballRankEmpty, TextView tvBasketballStrengthEmpty,
       TextView tvBasketballStrengthScore, TextView tvHonorsEmpty, View viewTeamProfileDivider) {
      this.rootView = rootView;
      this.layoutBasketballRankRows = layoutBasketballRankRows;
      this.layoutHonors = layoutHonors;
      this.radarBasketballStrength = radarBasketballStrength;
      this.tvBasketballIntro = tvBasketballIntro;
      this.tvBasketballRankEmpty = tvBasketballRankEmpty;
      this.tvBasketballStrengthEmpty = tvBasketballStrengthEmpty;
      this.tvBasketballStrengthScore = tvBasketballStrengthScore;
      this.tvHonorsEmpty = tvHonorsEmpty;
      this.viewTeamProfileDivider = viewTeamProfileDivider;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   /**
    * Passes a null parent with attachToParent false, which is required when no container exists,
    * since attaching needs a parent.
    */
   public static FragmentBasketballTeamOverviewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentBasketballTeamOverviewBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so that the returned view is the layout root and not the parent;
      // attaching happens separately below.
      View root = inflater.inflate(R.layout.fragment_basketball_team_overview, parent, false);
      if (attachToParent) {
        // If attachToParent is true, parent must be non-null or this call throws
        // NullPointerException.
        parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentBasketballTeamOverviewBinding bind(View rootView) {
      // Records the id being resolved so that the error path below can name it.
      int id;
      missingId: {
        // layoutBasketballIntro, layoutBasketballOverview, layoutBasketballRank and
        // layoutBasketballStrength are checked only for presence, because the constructor has no
        // parameter for any of them.
        id = R.id.layoutBasketballIntro;
        LinearLayout layoutBasketballIntro = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutBasketballIntro, rootView);
        if (layoutBasketballIntro == null) {
          break missingId;
        }

        id = R.id.layoutBasketballOverview;
        LinearLayout layoutBasketballOverview = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutBasketballOverview, rootView);
        if (layoutBasketballOverview == null) {
          break missingId;
        }

        id = R.id.layoutBasketballRank;
        LinearLayout layoutBasketballRank = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutBasketballRank, rootView);
        if (layoutBasketballRank == null) {
          break missingId;
        }

        id = R.id.layoutBasketballRankRows;
        LinearLayout layoutBasketballRankRows = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutBasketballRankRows, rootView);
        if (layoutBasketballRankRows == null) {
          break missingId;
        }

        id = R.id.layoutBasketballStrength;
        LinearLayout layoutBasketballStrength = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutBasketballStrength, rootView);
        if (layoutBasketballStrength == null) {
          break missingId;
        }

        id = R.id.layoutHonors;
        LinearLayout layoutHonors = (LinearLayout) CornerTreatmentHolder.findViewById(R.id.layoutHonors, rootView);
        if (layoutHonors == null) {
          break missingId;
        }

        id = R.id.radarBasketballStrength;
        TeamStrengthRadarView radarBasketballStrength = (TeamStrengthRadarView) CornerTreatmentHolder.findViewById(R.id.radarBasketballStrength, rootView);
        if (radarBasketballStrength == null) {
          break missingId;
        }

        id = R.id.tvBasketballIntro;
        TextView tvBasketballIntro = (TextView) CornerTreatmentHolder.findViewById(R.id.tvBasketballIntro, rootView);
        if (tvBasketballIntro == null) {
          break missingId;
        }

        id = R.id.tvBasketballRankEmpty;
        TextView tvBasketballRankEmpty = (TextView) CornerTreatmentHolder.findViewById(R.id.tvBasketballRankEmpty, rootView);
        if (tvBasketballRankEmpty == null) {
          break missingId;
        }

        id = R.id.tvBasketballStrengthEmpty;
        TextView tvBasketballStrengthEmpty = (TextView) CornerTreatmentHolder.findViewById(R.id.tvBasketballStrengthEmpty, rootView);
        if (tvBasketballStrengthEmpty == null) {
          break missingId;
        }

        id = R.id.tvBasketballStrengthScore;
        TextView tvBasketballStrengthScore = (TextView) CornerTreatmentHolder.findViewById(R.id.tvBasketballStrengthScore, rootView);
        if (tvBasketballStrengthScore == null) {
          break missingId;
        }

        id = R.id.tvHonorsEmpty;
        TextView tvHonorsEmpty = (TextView) CornerTreatmentHolder.findViewById(R.id.tvHonorsEmpty, rootView);
        if (tvHonorsEmpty == null) {
          break missingId;
        }

        // tvHonorsTitle is also required by bind, but the binding does not keep it.
        id = R.id.tvHonorsTitle;
        TextView tvHonorsTitle = (TextView) CornerTreatmentHolder.findViewById(R.id.tvHonorsTitle, rootView);
        if (tvHonorsTitle == null) {
          break missingId;
        }

        id = R.id.viewTeamProfileDivider;
        // No cast is needed here because the field type is View.
        View viewTeamProfileDivider = CornerTreatmentHolder.findViewById(R.id.viewTeamProfileDivider, rootView);
        if (viewTeamProfileDivider == null) {
          break missingId;
        }

        // Reached only after all fourteen lookups succeed; the nine kept views go to the
        // constructor in field order.
        return new FragmentBasketballTeamOverviewBinding((NestedScrollView) rootView,
            layoutBasketballRankRows, layoutHonors, radarBasketballStrength, tvBasketballIntro,
            tvBasketballRankEmpty, tvBasketballStrengthEmpty, tvBasketballStrengthScore,
            tvHonorsEmpty, viewTeamProfileDivider);
      }
      // For example, if the layout lacks tvHonorsTitle, the first twelve lookups succeed, id is
      // left at R.id.tvHonorsTitle, and the message ends in id/tvHonorsTitle.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      // Reached only if the preceding call completes without throwing.
      return null;
    }
}
