package android.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's base binding: it holds the layout's root view.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
