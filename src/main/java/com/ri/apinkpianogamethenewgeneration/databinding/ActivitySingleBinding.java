/*
 * Typed handles to the single-song screen's views, each looked up once by id beneath the given
 * root when the binding is built.
 */
package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ri.apinkpianogamethenewgeneration.R;

/**
 * Binding of layout/activity_single.xml: a field per view the code uses.
 */
public class ActivitySingleBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView image;
    /**
     * Three separate star fields, one for each star view in the layout.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    /**
     * The ProgressBar with the id loading; nothing in this class shows or hides it.
     */
    public final ProgressBar loading;
    public final Button play;
    public final FrameLayout banner;

    /**
     * The root must be the inflated activity_single layout; any id that layout lacks leaves its
     * field null.
     */
    public ActivitySingleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        image = root.findViewById(R.id.image);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        loading = root.findViewById(R.id.loading);
        play = root.findViewById(R.id.play);
        banner = root.findViewById(R.id.banner);
    }
}
