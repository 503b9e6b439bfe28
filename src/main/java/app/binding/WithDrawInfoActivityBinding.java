/*
 * Declares the typed view references for the withdrawal-info screen layout as an abstract class
 * built on the data-binding library's ViewDataBinding. It holds 37 child views as public final
 * fields. Unlike the dialog bindings here, it has no bind method and no null checks: the views
 * arrive through the constructor from a subclass. WithDrawInfoActivityBindingImpl in this package
 * is one such subclass and fills them from a mapped array. Inflation goes through
 * ViewDataBinding.inflateInternal with this layout's id, which leaves the choice of concrete class
 * to the data-binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

/**
 * Abstract so that the field layout is fixed here, while a subclass decides how views are found
 * and how bindings are executed.
 */
public abstract class WithDrawInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bbNext;

  @NonNull
  public final ImageView giftCardChannelIcon;

  @NonNull
  public final TextView giftCardExpiredDateOrCode;

  @NonNull
  public final ImageView giftCardExpiredDateOrCodeCopy;

  @NonNull
  public final LinearLayout giftCardExpiredDateOrCodeView;

  @NonNull
  public final ImageView giftCardImg;

  @NonNull
  public final TextView giftCardMoneyNum;

  @NonNull
  public final TextView giftCardTitle;

  @NonNull
  public final RelativeLayout giftCardView;

  @NonNull
  public final LinearLayout howtow;

  /**
   * Unlike the other iv-prefixed fields, this one is an ImageButton, so code treating it as a
   * plain ImageView still works but not the reverse.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivChannelImg;

  @NonNull
  public final ImageView ivCopyOrder;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivWhatsApp;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView paytmErrorContent;

  @NonNull
  public final TextView paytmErrorTitle;

  @NonNull
  public final LinearLayout stateCard;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final CustomTextView tvDownBtn;

  @NonNull
  public final CustomTextView tvFaq;

  @NonNull
  public final TextView tvJoinContent;

  @NonNull
  public final TextView tvJoinTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomTextView tvWhatsAppJoin;

  @NonNull
  public final TextView tvWithDrawCoin;

  @NonNull
  public final TextView tvWithDrawFee;

  @NonNull
  public final RelativeLayout viewErrorPaytm;

  @NonNull
  public final ConstraintLayout viewJoin;

  /**
   * The first three parameters go straight to ViewDataBinding. _localFieldCount is the number of
   * observable fields the subclass tracks; the subclass in this package passes 0. The view
   * parameters follow the field declaration order, which any subclass must match when it passes
   * views.
   */
  public WithDrawInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bbNext, ImageView giftCardChannelIcon, TextView giftCardExpiredDateOrCode,
      ImageView giftCardExpiredDateOrCodeCopy, LinearLayout giftCardExpiredDateOrCodeView,
      ImageView giftCardImg, TextView giftCardMoneyNum, TextView giftCardTitle,
      RelativeLayout giftCardView, LinearLayout howtow, ImageButton ivBack, ImageView ivChannelImg,
      ImageView ivCopyOrder, ImageView ivStatus, ImageView ivWhatsApp, LinearLayout llCoin,
      LinearLayout llFee, LinearLayout llToolbar, TextView orderTime, TextView paytmErrorContent,
      TextView paytmErrorTitle, LinearLayout stateCard, TextView tvAmount,
      CustomTextView tvDownBtn, CustomTextView tvFaq, TextView tvJoinContent,
      TextView tvJoinTitle, TextView tvMessage, TextView tvOrderCode, TextView tvOrderTime,
      TextView tvStatus, TextView tvTitle, CustomTextView tvWhatsAppJoin, TextView tvWithDrawCoin,
      TextView tvWithDrawFee, RelativeLayout viewErrorPaytm, ConstraintLayout viewJoin) {
    // The base class must be set up before the views are stored, since Java requires super to run
    // first and the base class keeps the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.bbNext = bbNext;
    this.giftCardChannelIcon = giftCardChannelIcon;
    this.giftCardExpiredDateOrCode = giftCardExpiredDateOrCode;
    this.giftCardExpiredDateOrCodeCopy = giftCardExpiredDateOrCodeCopy;
    this.giftCardExpiredDateOrCodeView = giftCardExpiredDateOrCodeView;
    this.giftCardImg = giftCardImg;
    this.giftCardMoneyNum = giftCardMoneyNum;
    this.giftCardTitle = giftCardTitle;
    this.giftCardView = giftCardView;
    this.howtow = howtow;
    this.ivBack = ivBack;
    this.ivChannelImg = ivChannelImg;
    this.ivCopyOrder = ivCopyOrder;
    this.ivStatus = ivStatus;
    this.ivWhatsApp = ivWhatsApp;
    this.llCoin = llCoin;
    this.llFee = llFee;
    this.llToolbar = llToolbar;
    this.orderTime = orderTime;
    this.paytmErrorContent = paytmErrorContent;
    this.paytmErrorTitle = paytmErrorTitle;
    this.stateCard = stateCard;
    this.tvAmount = tvAmount;
    this.tvDownBtn = tvDownBtn;
    this.tvFaq = tvFaq;
    this.tvJoinContent = tvJoinContent;
    this.tvJoinTitle = tvJoinTitle;
    this.tvMessage = tvMessage;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderTime = tvOrderTime;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWhatsAppJoin = tvWhatsAppJoin;
    this.tvWithDrawCoin = tvWithDrawCoin;
    this.tvWithDrawFee = tvWithDrawFee;
    this.viewErrorPaytm = viewErrorPaytm;
    this.viewJoin = viewJoin;
  }

  @NonNull
  public static WithDrawInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was set app-wide through DataBindingUtil, so custom binding adapters
    // configured there also apply here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WithDrawInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned binding's root is detached
    // and has no container layout params. The caller must add it to a window or view, for example
    // through setContentView.
    return ViewDataBinding.<WithDrawInfoActivityBinding>inflateInternal(inflater, R.layout.activity_with_draw_info, null, false, component);
  }
}
