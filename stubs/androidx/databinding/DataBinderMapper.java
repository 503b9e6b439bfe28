/*
 * STAND-IN for androidx.databinding (not served by the registries here): maps a layout to its
 * binding. As in the real library, the app supplies androidx.databinding.DataBinderMapperImpl.
 */
package androidx.databinding;

import android.view.View;

/**
 * The library's mapper also maps several roots at once and finds layout ids from tags.
 */
public abstract class DataBinderMapper {

    /**
     * The binding of the layout for its inflated root, or null for a layout without one.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId);
}
