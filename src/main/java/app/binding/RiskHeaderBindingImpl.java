/*
 * Binds the risk header layout, which has no data variables. The first constructor gathers the
 * root and the fifteen views with ids into an array through mapBindings. The second passes them on
 * as typed fields of RiskHeaderBinding. The dirty-flag cycle is this: invalidateAll sets the flag
 * and asks for a rebind, hasPendingBindings reports the flag, and executeBindings clears it. Every
 * access to mDirtyFlags is synchronized on the instance.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.TagFlowLayout;

public class RiskHeaderBindingImpl extends RiskHeaderBinding {

    /**
     * Null tells mapBindings that this layout has no included bound layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids use 1 to 15
     * and mapBindings is given 16.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.risk_back, 1);
        sViewsWithIds.put(R.id.risk_img, 2);
        sViewsWithIds.put(R.id.risk_title, 3);
        sViewsWithIds.put(R.id.id_view, 4);
        sViewsWithIds.put(R.id.risk_header_id, 5);
        sViewsWithIds.put(R.id.risk_header_id_copy, 6);
        sViewsWithIds.put(R.id.time_view, 7);
        sViewsWithIds.put(R.id.risk_header_time_icon, 8);
        sViewsWithIds.put(R.id.risk_header_time_text, 9);
        sViewsWithIds.put(R.id.risk_header_retry, 10);
        sViewsWithIds.put(R.id.risk_tag_view, 11);
        sViewsWithIds.put(R.id.risk_more_view, 12);
        sViewsWithIds.put(R.id.risk_more_text, 13);
        sViewsWithIds.put(R.id.risk_more_img, 14);
        sViewsWithIds.put(R.id.risk_recommend_view, 15);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the first
     * executeBindings. Any value other than zero means pending.
     */
    public long mDirtyFlags = -1L;

    public RiskHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // If a view is missing from the inflated root, its slot stays null, and the casts in the
        // next constructor pass that null through.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public RiskHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow RiskHeaderBinding's parameter order, not slot order. Each index must
        // match the slot assigned in sViewsWithIds.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[10]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[14]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[0]
                , (TagFlowLayout) bindings[11]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[7]
        );
        // The root's plain tag is cleared first; setRootTag then attaches this binding to root.
        this.riskRoot.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, and invalidateAll sets it to 1 and requests a rebind, so one
        // pass of executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is assigned, not OR-ed, because 0x1 is the whole dirty mask when there is a
            // single flag bit.
            mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the monitor is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings, so a
            // flag set on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There is no variable to store, so every id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        // No variables or expressions are bound, so a pass only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
