package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.kongzue.dialogx.R;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.kongzue.dialogx.util.views.PopMenuListView;

import unnamed.CornerTreatmentHolder;
import unnamed.ThrowHelper;

public final class LayoutDialogxPopmenuMaterialBinding implements ViewBinding {
    private final DialogXBaseRelativeLayout rootView;

    public final MaxRelativeLayout boxBody;

    public final RelativeLayout boxCustom;

    public final DialogXBaseRelativeLayout boxRoot;

    public final PopMenuListView listMenu;

    private LayoutDialogxPopmenuMaterialBinding(DialogXBaseRelativeLayout rootView,
            MaxRelativeLayout boxBody, RelativeLayout boxCustom, DialogXBaseRelativeLayout boxRoot,
            PopMenuListView listMenu) {
        this.rootView = rootView;
        this.boxBody = boxBody;
        this.boxCustom = boxCustom;
        this.boxRoot = boxRoot;
        this.listMenu = listMenu;
    }

    public static LayoutDialogxPopmenuMaterialBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.box_body;
            // A view found under this id but of another type fails the cast with
            // ClassCastException instead of reaching the missing-view message.
            MaxRelativeLayout boxBody = (MaxRelativeLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (boxBody == null) { break missingId; }

            id = R.id.box_custom;
            RelativeLayout boxCustom = (RelativeLayout) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (boxCustom == null) { break missingId; }

            // box_root is the layout's root, so it is cast rather than looked up and needs no id.
            // rootView and boxRoot end up as the same object.
            DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;

            id = R.id.listMenu;
            PopMenuListView listMenu = (PopMenuListView) CornerTreatmentHolder.findChildViewById(id, rootView);
            if (listMenu == null) { break missingId; }

            return new LayoutDialogxPopmenuMaterialBinding(boxRoot,
                    boxBody, boxCustom, boxRoot, listMenu);
        }
        // id holds the last id assigned, which is the one whose lookup returned null.
        ThrowHelper.fail("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static LayoutDialogxPopmenuMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDialogxPopmenuMaterialBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added below, so bind always receives the layout root
        // whether or not a parent is given.
        View root = inflater.inflate(R.layout.layout_dialogx_popmenu_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public DialogXBaseRelativeLayout getRoot() {
        return rootView;
    }
}
