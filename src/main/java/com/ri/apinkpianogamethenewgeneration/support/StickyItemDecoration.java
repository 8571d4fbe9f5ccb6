package com.ri.apinkpianogamethenewgeneration.support;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a header view over the top of a list: the first row starts below the header, and each
 * draw reports how far the list has scrolled through onScroll. With scrollAway the header also
 * moves up with the list until it is out of sight.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final View header;
    private final boolean scrollAway;

    public StickyItemDecoration(View header, boolean scrollAway) {
        this.header = header;
        this.scrollAway = scrollAway;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets the gap. The measured height is used, so the header must be
        // measured before the list lays out.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = header.getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // This runs on every list draw. The offset is in pixels from the top of the content.
        onScroll(parent.computeVerticalScrollOffset());
    }

    public void onScroll(float delta) {
        // The shift is capped at the header's height: with a 120 px header, 300 px of scroll moves
        // it up 120 px and no further.
        if (scrollAway) header.setTranslationY(-Math.min(delta, header.getHeight()));
    }
}
