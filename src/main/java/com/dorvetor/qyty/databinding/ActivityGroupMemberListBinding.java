/*
 * Binds the group member list screen's layout to four typed children: a back image, a RecyclerView
 * of members, the title container and the title text. inflate creates the tree from
 * R.layout.activity_group_member_list and passes its root to bind, which checks each child in
 * order and reports the first absent ID by resource name.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ActivityGroupMemberListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView back;

  public final RecyclerView memberList;

  public final ConstraintLayout titleLayout;

  public final TextView title;

  public ActivityGroupMemberListBinding(ConstraintLayout rootView, ImageView back,
      RecyclerView memberList, ConstraintLayout titleLayout, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.memberList = memberList;
    this.titleLayout = titleLayout;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityGroupMemberListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupMemberListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupMemberListBinding bind(View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      // This layout's back button is looked up as ivBack, not iv_back as in the group info and
      // football detail bindings.
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) CornerTreatmentHolder.findChildView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = (RecyclerView) CornerTreatmentHolder.findChildView(id, rootView);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) CornerTreatmentHolder.findChildView(id, rootView);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) CornerTreatmentHolder.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the four children are passed in the
      // constructor's parameter order.
      return new ActivityGroupMemberListBinding((ConstraintLayout) rootView, ivBack, rvMember,
          titleLayout, tvTitle);
    }
    // id still holds the ID whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
