/*
 * STAND-IN for androidx.databinding (not served by the registries here): the default component
 * (none unless set) and the app's layout-to-binding mapper.
 */
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {

    private static DataBindingComponent defaultComponent;
    private static DataBinderMapper mapper;

    public static DataBindingComponent getDefaultComponent() {
        // This is always null, because this stub has no setDefaultComponent, which the library
        // offers.
        return defaultComponent;
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app has no DataBinderMapperImpl", e);
            }
        }
        return mapper.getDataBinder(component, root, layoutId);
    }
}
