package android.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's mapper: turns a layout id and its inflated root into the
 * layout's binding, and a root tag back into the layout id.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int localId);
}
