/*
 * Builds a Dialog whose content view is a data-binding layout. The layout is bound once at
 * construction and the same binding is handed to a listener on every show. The factory methods
 * create the dialog and can attach the listener. The listener can also be swapped later, because
 * both callbacks read the field at the moment they fire.
 */
package com.ri.apinkpianogamethenewgeneration.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

/**
 * A dialog over a binding layout. The listener gets the binding each time the dialog shows, and
 * hears of a cancel (back or cancel()).
 */
public class CustomDialog<T extends ViewDataBinding> extends Dialog {
    private final T binding;
    private BindingListener<T> listener;

    private CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        // The layout is inflated with no parent, so its root layout params are dropped. bind needs
        // a data-binding layout.
        binding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(layout, null));
        setContentView(binding.getRoot());
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) listener.onShow(dialog, binding);
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This runs on back or on cancel(), but not on a plain dismiss().
                if (listener != null) listener.onCancel(dialog);
            }
        });
    }

    public static <T extends ViewDataBinding> CustomDialog<T> with(Context context, int theme, int layout) {
        return new CustomDialog<>(context, theme, layout);
    }

    public static <T extends ViewDataBinding> CustomDialog<T> with(Context context, int theme, int layout, BindingListener<T> listener) {
        return CustomDialog.<T>with(context, theme, layout).setBindingListener(listener);
    }

    public CustomDialog<T> setBindingListener(BindingListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An abstract class rather than an interface, so that onCancel can default to doing nothing.
     */
    public abstract static class BindingListener<T> {
        public abstract void onShow(DialogInterface dialog, T binding);

        public void onCancel(DialogInterface dialog) {
        }
    }
}
