/*
 * Binds the item_team_squad_player layout, a LinearLayout row holding a divider, avatar and flag
 * images, a nested meta container, and text views for name, number, nationality and market value.
 * Both inflate overloads send the new tree to bind. bind looks up eight child ids one by one and
 * stops at the first absent id. Only a full set yields a binding, with each view kept in a final
 * field.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemTeamSquadPlayerBinding implements ViewBinding {
   public final LinearLayout rootView;

   /**
    * Plain View for the divider, so any view type declared under that id is accepted without a
    * cast.
    */
   public final View divider;

   public final ImageView ivAvatar;

   public final ImageView ivNationalityFlag;

   /**
    * Typed as LinearLayout, so bind's cast fails if the layout declares another class for this id.
    */
   public final LinearLayout layoutPlayerMeta;

   public final TextView tvMarketValue;

   public final TextView tvName;

   public final TextView tvNationality;

   public final TextView tvNumber;

   public ItemTeamSquadPlayerBinding(LinearLayout rootView, View divider, ImageView ivAvatar,
      ImageView ivNationalityFlag, LinearLayout layoutPlayerMeta, TextView tvMarketValue,
      TextView tvName, TextView tvNationality, TextView tvNumber) {
      this.rootView = rootView;
      this.divider = divider;
      this.ivAvatar = ivAvatar;
      this.ivNationalityFlag = ivNationalityFlag;
      this.layoutPlayerMeta = layoutPlayerMeta;
      this.tvMarketValue = tvMarketValue;
      this.tvName = tvName;
      this.tvNationality = tvNationality;
      this.tvNumber = tvNumber;
   }

   @Override
   public final View getRoot() {
      return rootView;
   }

   public static ItemTeamSquadPlayerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemTeamSquadPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // Returns the row root unattached so that bind can cast it. The parent, if given, still
      // supplies layout params, and addView requires it to be non-null.
      View root = inflater.inflate(R.layout.item_team_squad_player, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemTeamSquadPlayerBinding bind(View rootView) {
      int id;
      // Ids are checked in the same order as the constructor parameters. id is updated before each
      // lookup, so a break leaves it naming the missing view, for example R.id.tvNationality when
      // only that text view is absent.
      missingId: {
        id = R.id.divider;
        View divider = CornerTreatmentHolder.findRequiredView(R.id.divider, rootView);
        if (divider == null) {
          break missingId;
        }

        id = R.id.ivAvatar;
        ImageView ivAvatar = (ImageView) CornerTreatmentHolder.findRequiredView(R.id.ivAvatar, rootView);
        if (ivAvatar == null) {
          break missingId;
        }

        id = R.id.ivNationalityFlag;
        ImageView ivNationalityFlag = (ImageView) CornerTreatmentHolder.findRequiredView(R.id.ivNationalityFlag, rootView);
        if (ivNationalityFlag == null) {
          break missingId;
        }

        id = R.id.layoutPlayerMeta;
        LinearLayout layoutPlayerMeta = (LinearLayout) CornerTreatmentHolder.findRequiredView(R.id.layoutPlayerMeta, rootView);
        if (layoutPlayerMeta == null) {
          break missingId;
        }

        id = R.id.tvMarketValue;
        TextView tvMarketValue = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvMarketValue, rootView);
        if (tvMarketValue == null) {
          break missingId;
        }

        id = R.id.tvName;
        TextView tvName = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvName, rootView);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tvNationality;
        TextView tvNationality = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvNationality, rootView);
        if (tvNationality == null) {
          break missingId;
        }

        id = R.id.tvNumber;
        TextView tvNumber = (TextView) CornerTreatmentHolder.findRequiredView(R.id.tvNumber, rootView);
        if (tvNumber == null) {
          break missingId;
        }

        // All eight lookups succeeded here, and the root must be a LinearLayout for the cast.
        return new ItemTeamSquadPlayerBinding((LinearLayout) rootView, divider, ivAvatar,
            ivNationalityFlag, layoutPlayerMeta, tvMarketValue, tvName, tvNationality, tvNumber);
      }
      // Produces the readable package:id/name form of id for the message.
      String missingId = rootView.getResources().getResourceName(id);
      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
      return null;
   }
}
