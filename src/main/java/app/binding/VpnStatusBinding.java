/*
 * Binds the VPN status layout by mapping five view ids to slots and passing those views, together
 * with the root layout, to the base class. It has no variables and no observed fields. Its rebind
 * cycle is only a dirty flag: invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

public class VpnStatusBinding extends VpnStatusBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is reserved for the root, so the five ids take 1 to 5. The constructor's casts must
     * follow the same numbering.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_vpn, 1);
        sViewsWithIds.put(R.id.tv_vpn_detected, 2);
        sViewsWithIds.put(R.id.tv_vpn_msg, 3);
        sViewsWithIds.put(R.id.btnCloseVPN, 4);
        sViewsWithIds.put(R.id.tv_team_service, 5);
    }

    /**
     * Bit 0x1 marks a pending rebind. The constructor sets it to 1 through invalidateAll, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public VpnStatusBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VpnStatusBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The root at index 0 is passed in as clVpnTips rather than kept in a separate field.
        // Argument order follows the base constructor, not the index order.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // The root is cleared through clVpnTips because that field holds the root view.
        this.clVpnTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and its value is ignored, because the layout
        // declares none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never triggers a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
