package com.ri.apinkpianogamethenewgeneration.support;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * An overlay that shows one named popup at a time. A popup's listener, when given, gets the
 * binding of its layout each time it shows; a popup without one needs no binding layout.
 */
public class PopupView extends FrameLayout {
    private final Map<String, Integer> layouts = new HashMap<>();
    private final Map<String, ShowListener> listeners = new HashMap<>();

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view stays hidden until the first show().
        setVisibility(GONE);
    }

    /**
     * Adding a name again replaces its layout and listener. A null listener means the popup's
     * layout is never bound.
     */
    public <T> void addPopup(String name, int layout, ShowListener<T> listener) {
        layouts.put(name, layout);
        listeners.put(name, listener);
    }

    @SuppressWarnings("unchecked")
    public void show(String name) {
        // The previous popup is dropped first, so there is only ever one child.
        removeAllViews();
        // The name must have been added. For an unknown name, get returns null, and unboxing it
        // throws.
        View view = LayoutInflater.from(getContext()).inflate(layouts.get(name), this, false);
        addView(view);
        // Binding happens after addView, so the listener sees a view that is already attached.
        if (listeners.get(name) != null) listeners.get(name).onShow(DataBindingUtil.bind(view));
        setVisibility(VISIBLE);
    }

    public void close() {
        removeAllViews();
        setVisibility(GONE);
    }

    public interface ShowListener<T> {
        void onShow(T binding);
    }
}
