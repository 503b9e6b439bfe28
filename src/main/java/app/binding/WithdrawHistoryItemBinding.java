/*
 * Binds one withdraw-history row without data binding. inflate creates the row view, and bind
 * looks up seven child views by id, failing at once if any of them is absent. The resulting object
 * keeps the root and each child as final fields, so an adapter can fill them without repeated
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

public final class WithdrawHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  @NonNull
  public final ImageView copyOrderId;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderMoney;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView orderTime;

  public WithdrawHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelIcon, @NonNull ImageView copyOrderId, @NonNull ImageView next,
      @NonNull TextView orderId, @NonNull TextView orderMoney, @NonNull TextView orderState,
      @NonNull TextView orderTime) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.copyOrderId = copyOrderId;
    this.next = next;
    this.orderId = orderId;
    this.orderMoney = orderMoney;
    this.orderState = orderState;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params, and attaching is done
    // explicitly below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_withdraw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up. After a break it names the view that was
    // missing.
    int id;
    // Each null lookup breaks out of this labeled block to the error path. Only a complete set of
    // seven views reaches the return.
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.copyOrderId;
      ImageView copyOrderId = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderId == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.orderMoney;
      TextView orderMoney = ViewBindings.findChildViewById(rootView, id);
      if (orderMoney == null) {
        break missingId;
      }

      id = R.id.orderState;
      TextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.orderTime;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
      return new WithdrawHistoryItemBinding((ConstraintLayout) rootView, channelIcon, copyOrderId,
          next, orderId, orderMoney, orderState, orderTime);
    }
    // Turns the failed id into its full resource name so that the exception names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
