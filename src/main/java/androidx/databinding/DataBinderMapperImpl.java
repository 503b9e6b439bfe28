/*
 * Maps an inflated layout's resource id to its generated binding class, which the data binding
 * library asks for when it binds a root view. A null return means the id belongs to no layout
 * known here.
 */
package androidx.databinding;

import android.view.View;

import app.binding.RiskHeaderBindingImpl;
import app.binding.WithDrawInfoActivityBindingImpl;

import com.hjq.http.R;

/**
 * The app's layout-to-binding map, which the data binding library looks up.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        if (layoutId == R.layout.activity_with_draw_info) {
            return new WithDrawInfoActivityBindingImpl(component, root);
        } else if (layoutId == R.layout.risk_header) {
            return new RiskHeaderBindingImpl(component, root);
        }
        // Any other id, including 0, reaches this line and gets no binding.
        return null;
    }
}
