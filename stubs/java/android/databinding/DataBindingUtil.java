package android.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's entry points: binds an activity's content or an
 * inflated view through the app's DataBinderMapperImpl.
 */
public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds child 0, unlike the library, which binds the views this call added.
        return (T) mapper.getDataBinder(null, content.getChildAt(0), layoutId);
    }

    /**
     * Binds a view inflated from a binding layout, found by its root tag; throws when the view is
     * not from one.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        int layoutId = mapper.getLayoutId((String) root.getTag());
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        return (T) mapper.getDataBinder(null, root, layoutId);
    }
}
