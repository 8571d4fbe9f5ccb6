/*
 * Typed handles to one list row's views, each found once by id beneath the row's root, so the
 * references stay fixed for as long as that row view is reused.
 */
package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ri.apinkpianogamethenewgeneration.R;

/**
 * Binding of layout/holder_item.xml: a field per view the code uses.
 */
public class HolderItemBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView best;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final Button play;

    /**
     * The root must be the inflated holder_item layout; an id the layout lacks leaves its field
     * null.
     */
    public HolderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        best = root.findViewById(R.id.best);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        play = root.findViewById(R.id.play);
    }
}
