/*
 * Gives the game screen typed handles to its views, each found once by id beneath the root passed
 * in; nothing here reads or changes what the views show.
 */
package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ri.apinkpianogamethenewgeneration.R;
import com.ri.apinkpianogamethenewgeneration.support.TileView;

/**
 * Binding of layout/activity_game.xml: a field per view the code uses.
 */
public class ActivityGameBinding extends ViewDataBinding {
    /**
     * The falling-tile board; its game logic is in TileView.
     */
    public final TileView tileView;
    public final TextView title;
    public final TextView best;
    public final ProgressBar progress;
    public final TextView scoreView;
    public final TextView endView;
    public final TextView startView;
    public final FrameLayout resumeView;
    public final Button resume;

    /**
     * Each lookup searches the root and everything under it. An id missing from the inflated
     * layout leaves that final field null, so the root must come from activity_game.
     */
    public ActivityGameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tileView = root.findViewById(R.id.tileView);
        title = root.findViewById(R.id.title);
        best = root.findViewById(R.id.best);
        progress = root.findViewById(R.id.progress);
        scoreView = root.findViewById(R.id.scoreView);
        endView = root.findViewById(R.id.endView);
        startView = root.findViewById(R.id.startView);
        resumeView = root.findViewById(R.id.resumeView);
        resume = root.findViewById(R.id.resume);
    }
}
