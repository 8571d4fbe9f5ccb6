package com.ri.apinkpianogamethenewgeneration.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/dialog_promo.xml; the layout has no views to bind.
 */
public class DialogPromoBinding extends ViewDataBinding {
    /**
     * The binding holds only the root. It exists so that DataBindingUtil can bind this layout's
     * tagged root.
     */
    public DialogPromoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
