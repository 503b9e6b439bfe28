/*
 * Wraps the inflated reward dialog layout in an object holding a typed reference to its root
 * RelativeLayout and to each of its 22 named child views. These mix platform widgets with library
 * views such as a Lottie animation view, two TickerViews and several StrokeTextViews. Both inflate
 * overloads lead to bind, which looks up every view by id in a fixed order and builds the binding
 * only if all were found. Otherwise it throws with the first missing id. The binding only holds
 * references: it sets no text, starts no animation and attaches no listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.http.R;
import com.hjq.ui.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

public final class RewardDialogBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a layout whose root is any other type fails
   * there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The type comes from the assignment in bind: findChildViewById is generic, so a view of another
   * class under this id would throw ClassCastException at that assignment rather than at compile
   * time.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout base;

  @NonNull
  public final ImageView dialogBaseBackground;

  /**
   * Held as a LottieAnimationView; this class neither loads nor plays an animation on it.
   */
  @NonNull
  public final LottieAnimationView dialogBgLight;

  @NonNull
  public final TextView dialogBtnCountTime;

  @NonNull
  public final ImageView dialogBtnIcon;

  @NonNull
  public final StrokeTextView dialogBtnText;

  @NonNull
  public final TextView dialogCollect;

  @NonNull
  public final TextView dialogCountTime;

  @NonNull
  public final LinearLayout dialogGetBtn;

  @NonNull
  public final TextView dialogMax;

  @NonNull
  public final ImageView dialogSmallLight;

  @NonNull
  public final StrokeTextView dialogTitle;

  @NonNull
  public final ImageView dialogTitleBg;

  @NonNull
  public final ImageView dialogWithdrawChannel;

  @NonNull
  public final TextView dialogWithdrawTo;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final StrokeTextView maxRewardNumber;

  @NonNull
  public final ImageView rewardClose;

  /**
   * TickerView fields, this one and rewardMoneyNum, are bound here but receive no text from this
   * class; callers set their values.
   */
  @NonNull
  public final TickerView rewardCoinNum;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TickerView rewardMoneyNum;

  /**
   * Assigns each view as given without checking it; only bind guarantees that none is null.
   */
  public RewardDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout base, @NonNull ImageView dialogBaseBackground,
      @NonNull LottieAnimationView dialogBgLight, @NonNull TextView dialogBtnCountTime,
      @NonNull ImageView dialogBtnIcon, @NonNull StrokeTextView dialogBtnText,
      @NonNull TextView dialogCollect, @NonNull TextView dialogCountTime,
      @NonNull LinearLayout dialogGetBtn, @NonNull TextView dialogMax,
      @NonNull ImageView dialogSmallLight, @NonNull StrokeTextView dialogTitle,
      @NonNull ImageView dialogTitleBg, @NonNull ImageView dialogWithdrawChannel,
      @NonNull TextView dialogWithdrawTo, @NonNull LinearLayout linearLayout2,
      @NonNull StrokeTextView maxRewardNumber, @NonNull ImageView rewardClose,
      @NonNull TickerView rewardCoinNum, @NonNull LinearLayout rewardLayout,
      @NonNull TickerView rewardMoneyNum) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.base = base;
    this.dialogBaseBackground = dialogBaseBackground;
    this.dialogBgLight = dialogBgLight;
    this.dialogBtnCountTime = dialogBtnCountTime;
    this.dialogBtnIcon = dialogBtnIcon;
    this.dialogBtnText = dialogBtnText;
    this.dialogCollect = dialogCollect;
    this.dialogCountTime = dialogCountTime;
    this.dialogGetBtn = dialogGetBtn;
    this.dialogMax = dialogMax;
    this.dialogSmallLight = dialogSmallLight;
    this.dialogTitle = dialogTitle;
    this.dialogTitleBg = dialogTitleBg;
    this.dialogWithdrawChannel = dialogWithdrawChannel;
    this.dialogWithdrawTo = dialogWithdrawTo;
    this.linearLayout2 = linearLayout2;
    this.maxRewardNumber = maxRewardNumber;
    this.rewardClose = rewardClose;
    this.rewardCoinNum = rewardCoinNum;
    this.rewardLayout = rewardLayout;
    this.rewardMoneyNum = rewardMoneyNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, which is the one to show or remove.
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root itself, which bind
    // must search. A true value would make inflate return the parent. Passing the parent still
    // lets the root receive layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    // Callers passing true must also pass a non-null parent, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root is checked by bind, so a layout missing any expected id fails at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id of the view that was
      // not found. The order below only decides which missing id is reported when several are
      // absent.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.base;
      RelativeLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.dialogBaseBackground;
      ImageView dialogBaseBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseBackground == null) {
        break missingId;
      }

      id = R.id.dialogBgLight;
      LottieAnimationView dialogBgLight = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgLight == null) {
        break missingId;
      }

      id = R.id.dialogBtnCountTime;
      TextView dialogBtnCountTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCountTime == null) {
        break missingId;
      }

      id = R.id.dialogBtnIcon;
      ImageView dialogBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnIcon == null) {
        break missingId;
      }

      id = R.id.dialogBtnText;
      StrokeTextView dialogBtnText = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnText == null) {
        break missingId;
      }

      id = R.id.dialogCollect;
      TextView dialogCollect = ViewBindings.findChildViewById(rootView, id);
      if (dialogCollect == null) {
        break missingId;
      }

      id = R.id.dialogCountTime;
      TextView dialogCountTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogCountTime == null) {
        break missingId;
      }

      id = R.id.dialogGetBtn;
      LinearLayout dialogGetBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetBtn == null) {
        break missingId;
      }

      id = R.id.dialogMax;
      TextView dialogMax = ViewBindings.findChildViewById(rootView, id);
      if (dialogMax == null) {
        break missingId;
      }

      id = R.id.dialogSmallLight;
      ImageView dialogSmallLight = ViewBindings.findChildViewById(rootView, id);
      if (dialogSmallLight == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      StrokeTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogTitleBg;
      ImageView dialogTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleBg == null) {
        break missingId;
      }

      id = R.id.dialogWithdrawChannel;
      ImageView dialogWithdrawChannel = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawChannel == null) {
        break missingId;
      }

      id = R.id.dialogWithdrawTo;
      TextView dialogWithdrawTo = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithdrawTo == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.maxRewardNumber;
      StrokeTextView maxRewardNumber = ViewBindings.findChildViewById(rootView, id);
      if (maxRewardNumber == null) {
        break missingId;
      }

      // The field is rewardClose but the resource id is reward_close; the rest of this class uses
      // ids spelled the same as their fields.
      id = R.id.reward_close;
      ImageView rewardClose = ViewBindings.findChildViewById(rootView, id);
      if (rewardClose == null) {
        break missingId;
      }

      id = R.id.rewardCoinNum;
      TickerView rewardCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardCoinNum == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rewardMoneyNum;
      TickerView rewardMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardMoneyNum == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null; the arguments follow the constructor's
      // parameter order, not the lookup order.
      return new RewardDialogBinding((RelativeLayout) rootView, adContainer, base,
          dialogBaseBackground, dialogBgLight, dialogBtnCountTime, dialogBtnIcon, dialogBtnText,
          dialogCollect, dialogCountTime, dialogGetBtn, dialogMax, dialogSmallLight, dialogTitle,
          dialogTitleBg, dialogWithdrawChannel, dialogWithdrawTo, linearLayout2, maxRewardNumber,
          rewardClose, rewardCoinNum, rewardLayout, rewardMoneyNum);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here stops a dialog from ever being shown with a reference that would be null
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
