/*
 * View binding for a layout with a FrameLayout root and no bound children. inflate builds
 * R.layout.activity_basketball_detail, optionally adds it to the parent, and bind wraps the root.
 */
package com.dorvetor.qyty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dorvetor.qytyxm.R;

import unnamed.ThrowHelper;

public final class ActivityBasketballDetailBinding implements ViewBinding {
    public final FrameLayout rootView;

        public ActivityBasketballDetailBinding(FrameLayout frameLayout) {
                this.rootView = frameLayout;
        }

        @Override
    public final View getRoot() {
                return this.rootView;
        }

    public static ActivityBasketballDetailBinding inflate(LayoutInflater layoutInflater) {
                return inflate(layoutInflater, null, false);
        }

    /**
     * Inflates without attaching, then adds the view only when z is true. In that case viewGroup
     * must be non-null.
     */
    public static ActivityBasketballDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
                View viewInflate = layoutInflater.inflate(R.layout.activity_basketball_detail, viewGroup, false);
                if (z) {
                        viewGroup.addView(viewInflate);
                }
                return bind(viewInflate);
        }

    public static ActivityBasketballDetailBinding bind(View view) {
                // Only the view itself is checked. A null view is reported as "rootView" through
                // ThrowHelper.throwNpe, and a root that is not a FrameLayout fails on the cast.
                if (view != null) {
                        return new ActivityBasketballDetailBinding((FrameLayout) view);
                }
                ThrowHelper.throwNpe("rootView");
                return null;
        }
}
