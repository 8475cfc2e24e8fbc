/*
 * Wraps R.layout.item_discover_group and keeps only its ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind confirms that four children exist with the expected types, the
 * cover image and three text views, before constructing the binding. A missing child ends bind
 * with a message naming its ID.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemDiscoverGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ItemDiscoverGroupBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; addView attaches
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivCover, tvJoin, tvMembers, tvName. If both tvMembers and tvName are absent, id
    // holds R.id.tvMembers at the break and that name appears in the message.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = (ImageView) CornerTreatmentHolder.findChild(R.id.ivCover, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = (TextView) CornerTreatmentHolder.findChild(R.id.tvJoin, rootView);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvMembers;
      TextView tvMembers = (TextView) CornerTreatmentHolder.findChild(R.id.tvMembers, rootView);
      if (tvMembers == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) CornerTreatmentHolder.findChild(R.id.tvName, rootView);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the four checked views are not stored.
      return new ItemDiscoverGroupBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
