/*
 * Holds the update popup's single button, found by id beneath the given root when the binding is
 * built; it stays null if the layout lacks that id.
 */
package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.ri.apinkpianogamethenewgeneration.R;

/**
 * Binding of layout/popup_update.xml: a field per view the code uses.
 */
public class PopupUpdateBinding extends ViewDataBinding {
    public final Button update;

    public PopupUpdateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        update = root.findViewById(R.id.update);
    }
}
