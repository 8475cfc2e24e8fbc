/*
 * Binds the fragment_live_detail_schedule layout, which has a schedule list and an empty-state
 * text under a LinearLayout root. inflate creates the tree and calls bind. bind checks four ids: a
 * panel, the list, the empty text and a title. It builds the binding from only the list and the
 * empty text, and a missing id is reported by resource name through ThrowHelper.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class FragmentLiveDetailScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final TextView emptyText;

  public FragmentLiveDetailScheduleBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView scheduleList, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.scheduleList = scheduleList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLiveDetailScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveDetailScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_detail_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDetailScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutSchedulePanel is checked first. If it is missing, bind fails before the list is ever
      // looked up.
      id = R.id.layoutSchedulePanel;
      LinearLayout layoutSchedulePanel = (LinearLayout) CornerTreatmentHolder.findView(id, rootView);
      if (layoutSchedulePanel == null) {
        break missingId;
      }

      id = R.id.rvSchedule;
      RecyclerView scheduleList = (RecyclerView) CornerTreatmentHolder.findView(id, rootView);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.tvScheduleEmpty;
      TextView emptyText = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (emptyText == null) {
        break missingId;
      }

      // tvScheduleTitle must be present for bind to succeed, although no field holds it
      // afterwards.
      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = (TextView) CornerTreatmentHolder.findView(id, rootView);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found views. The root cast requires a LinearLayout at
      // the top of the layout.
      return new FragmentLiveDetailScheduleBinding((LinearLayout) rootView, scheduleList, emptyText);
    }
    // If tvScheduleTitle alone is absent, the three lookups before it pass, and the message names
    // that id's full resource entry.
    ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
