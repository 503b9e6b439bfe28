/*
 * Concrete data binding for the withdrawal-info layout. A static table maps each view's resource
 * id to a slot in the array that ViewDataBinding.mapBindings fills from the inflated hierarchy.
 * The constructor casts every slot to the view type that the parent class expects at that
 * parameter position. This class keeps no variables and observes no fields, so its dirty-flag
 * cycle only records that a binding pass is pending. The constructor marks the binding dirty, and
 * executeBindings clears that mark without touching any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;

public class WithDrawInfoActivityBindingImpl extends WithDrawInfoActivityBinding  {

    /**
     * Null because this table lists no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are indexes into the bindings array. For example,
        // R.id.bbNext maps to 5, so the view with that id lands in bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is left out of the table; the constructor reads bindings[0] as the root
        // LinearLayout.
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.howtow, 4);
        sViewsWithIds.put(R.id.bbNext, 5);
        sViewsWithIds.put(R.id.giftCardView, 6);
        sViewsWithIds.put(R.id.giftCardImg, 7);
        sViewsWithIds.put(R.id.giftCardTitle, 8);
        sViewsWithIds.put(R.id.giftCardMoneyNum, 9);
        sViewsWithIds.put(R.id.giftCardExpiredDateOrCodeView, 10);
        sViewsWithIds.put(R.id.giftCardExpiredDateOrCode, 11);
        sViewsWithIds.put(R.id.giftCardExpiredDateOrCodeCopy, 12);
        sViewsWithIds.put(R.id.giftCardChannelIcon, 13);
        sViewsWithIds.put(R.id.stateCard, 14);
        sViewsWithIds.put(R.id.iv_channelImg, 15);
        sViewsWithIds.put(R.id.iv_status, 16);
        sViewsWithIds.put(R.id.tv_status, 17);
        sViewsWithIds.put(R.id.tv_message, 18);
        sViewsWithIds.put(R.id.tv_faq, 19);
        sViewsWithIds.put(R.id.view_error_paytm, 20);
        sViewsWithIds.put(R.id.paytm_error_title, 21);
        sViewsWithIds.put(R.id.paytm_error_content, 22);
        sViewsWithIds.put(R.id.iv_copy_order, 23);
        sViewsWithIds.put(R.id.tv_order_code, 24);
        sViewsWithIds.put(R.id.tv_amount, 25);
        sViewsWithIds.put(R.id.llFee, 26);
        sViewsWithIds.put(R.id.tv_with_draw_fee, 27);
        sViewsWithIds.put(R.id.llCoin, 28);
        sViewsWithIds.put(R.id.tv_with_draw_coin, 29);
        sViewsWithIds.put(R.id.order_time, 30);
        sViewsWithIds.put(R.id.tv_order_time, 31);
        sViewsWithIds.put(R.id.view_join, 32);
        sViewsWithIds.put(R.id.iv_whats_app, 33);
        sViewsWithIds.put(R.id.tv_join_title, 34);
        sViewsWithIds.put(R.id.tv_join_content, 35);
        sViewsWithIds.put(R.id.tv_whats_app_join, 36);
        // 37 is the highest index, so the array needs 38 slots, which matches the size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_down_btn, 37);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public WithDrawInfoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 slots cover index 0 for the root plus indexes 1 to 37 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    public WithDrawInfoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. The casts are ordered by
        // the parent constructor's parameters, not by index. For example, the first view argument
        // is bindings[5] for bbNext, and the eighteenth is bindings[1] for llToolbar, matching
        // R.id.ll_toolbar -> 1. A mismatch between table and order would surface as a
        // ClassCastException or a wrong view in a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (com.hjq.ui.widget.CustomTextView) bindings[37]
            , (com.hjq.ui.widget.CustomTextView) bindings[19]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.ui.widget.CustomTextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            );
        // The root is kept in its own field because the parent class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the data-binding layout uses to mark views for mapping, so the
        // view's tag is free again once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so DataBindingUtil can find it later from that
        // view.
        setRootTag(root);
        // Marks the binding dirty so the first pass runs. Here that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0. The field starts as all ones, so after construction it holds 1
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pending-bindings pass for later instead of running executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags, so a caller on another thread sees a consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled but stores nothing, because this class keeps no
        // variable fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to apply, executing bindings just marks the binding clean, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Nonzero while a rebind is pending
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
