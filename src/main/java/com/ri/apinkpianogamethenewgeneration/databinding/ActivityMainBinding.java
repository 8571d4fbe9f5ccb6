/*
 * Typed handles to the main screen's views, each found by id beneath the given root when the
 * binding is built.
 */
package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.ri.apinkpianogamethenewgeneration.R;
import com.ri.apinkpianogamethenewgeneration.support.PopupView;

/**
 * Binding of layout/activity_main.xml: a field per view the code uses.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * The overlay that shows one named popup at a time and goes GONE when closed.
     */
    public final PopupView popup;
    public final RecyclerView list;
    public final TextView header;
    public final FrameLayout banner;

    /**
     * Lookups run only here, so later changes to the layout are not reflected in these fields.
     */
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        popup = root.findViewById(R.id.popup);
        list = root.findViewById(R.id.list);
        header = root.findViewById(R.id.header);
        banner = root.findViewById(R.id.banner);
    }
}
