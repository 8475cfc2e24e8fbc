/*
 * Wraps the basketball live event item layout, a LinearLayout root. Bind requires content, minute
 * and score text views and a side view to exist. Only the side view is kept in a field alongside
 * the root. Callers use inflate or bind, and bind either returns a complete binding or reports the
 * first missing id.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class ItemBasketLiveEventBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The vSide view found in bind. It is typed as a plain View because its lookup result is not
   * cast.
   */
  public final View side;

  public ItemBasketLiveEventBinding(LinearLayout rootView, View side) {
    this.rootView = rootView;
    this.side = side;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemBasketLiveEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBasketLiveEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added to parent
    // afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.item_basket_live_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tvContent, tvMinute, tvScore and vSide in that order. For example, with only tvScore
   * and vSide absent, id stops at R.id.tvScore, and that is the name reported.
   */
  public static ItemBasketLiveEventBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) CornerTreatmentHolder.findChildViewById(id, rootView);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.vSide;
      View vSide = CornerTreatmentHolder.findChildViewById(id, rootView);
      if (vSide == null) {
        break missingId;
      }

      // The three text views are verified but not passed on, so the binding carries only the root
      // and vSide. The root must be a LinearLayout for the cast to succeed.
      return new ItemBasketLiveEventBinding((LinearLayout) rootView, vSide);
    }
    // Looks up the full resource name of the failed id for the message given to ThrowHelper.fail.
    // If that call returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
