/*
 * STAND-IN for androidx.databinding (not served by the registries here): the base of generated
 * data bindings. It finds the bound views of a layout (mapBindings), inflates a layout into its
 * binding through the app's mapper (inflateInternal), and runs a requested rebind on the main
 * thread.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Layouts included in a binding's layout; none here.
     */
    public static class IncludedLayouts {
    }

    private final View root;
    private boolean rebindRequested;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    protected void setRootTag(View view) {
        // This stub uses the plain view tag, while the library stores the binding under
        // R.id.dataBinding and leaves the plain tag to the app.
        view.setTag(this);
    }

    protected void requestRebind() {
        if (!rebindRequested) {
            rebindRequested = true;
            // This is a plain Handler post, while the library waits for the next frame through
            // Choreographer.
            MAIN.post(this::executePendingBindings);
        }
    }

    public void executePendingBindings() {
        rebindRequested = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * numBindings slots: [0] the root, [slot] the view of the tree whose id viewsWithIds maps to
     * that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        // Only ids are matched here; the library also fills slots from binding_N tags and included
        // layouts, both of which this stub ignores.
        mapViews(root, viewsWithIds, bindings);
        return bindings;
    }

    private static void mapViews(View view, SparseIntArray viewsWithIds, Object[] bindings) {
        int index = viewsWithIds.indexOfKey(view.getId());
        if (index >= 0 && bindings[viewsWithIds.valueAt(index)] == null) {
            bindings[viewsWithIds.valueAt(index)] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), viewsWithIds, bindings);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                 boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return (T) DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
    }
}
