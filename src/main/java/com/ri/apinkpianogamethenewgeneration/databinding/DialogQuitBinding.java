/*
 * Typed handles to the quit dialog's views, each found once by id beneath the given root when the
 * binding is built.
 */
package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ri.apinkpianogamethenewgeneration.R;

/**
 * Binding of layout/dialog_quit.xml: a field per view the code uses.
 */
public class DialogQuitBinding extends ViewDataBinding {
    public final TextView promote;
    public final TextView title;
    public final ImageView image;
    /**
     * The install, rate, share and quit buttons are declared separately, each bound to its own id.
     */
    public final Button install;
    public final FrameLayout banner;
    public final Button rate;
    public final Button share;
    public final Button quit;

    /**
     * The root must be the inflated dialog_quit layout; lookups reach the root and all its
     * descendants, and an absent id leaves its field null.
     */
    public DialogQuitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        promote = root.findViewById(R.id.promote);
        title = root.findViewById(R.id.title);
        image = root.findViewById(R.id.image);
        install = root.findViewById(R.id.install);
        banner = root.findViewById(R.id.banner);
        rate = root.findViewById(R.id.rate);
        share = root.findViewById(R.id.share);
        quit = root.findViewById(R.id.quit);
    }
}
