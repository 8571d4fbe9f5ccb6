/*
 * Typed handles to the finish dialog's views, each looked up once by id beneath the given root
 * when the binding is built. The class holds no state beyond these references.
 */
package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ri.apinkpianogamethenewgeneration.R;

/**
 * Binding of layout/dialog_finish.xml: a field per view the code uses.
 */
public class DialogFinishBinding extends ViewDataBinding {
    /**
     * A LinearLayout container; apart from the banner FrameLayout, it is the only view group in
     * this binding.
     */
    public final LinearLayout shareView;
    public final TextView title;
    public final TextView score;
    public final TextView best;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final Button replay;
    public final Button share;
    public final Button quit;
    public final FrameLayout banner;

    /**
     * Lookups cover the root and everything under it. The root must come from dialog_finish, or
     * the fields for absent ids stay null.
     */
    public DialogFinishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        shareView = root.findViewById(R.id.shareView);
        title = root.findViewById(R.id.title);
        score = root.findViewById(R.id.score);
        best = root.findViewById(R.id.best);
        star1 = root.findViewById(R.id.star1);
        star2 = root.findViewById(R.id.star2);
        star3 = root.findViewById(R.id.star3);
        replay = root.findViewById(R.id.replay);
        share = root.findViewById(R.id.share);
        quit = root.findViewById(R.id.quit);
        banner = root.findViewById(R.id.banner);
    }
}
