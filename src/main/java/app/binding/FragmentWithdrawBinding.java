/*
 * Holds typed references to the views of the fragment_withdraw layout so callers can reach them
 * without repeated lookups. A caller can call inflate, which builds the layout from the resource
 * and passes the new root to bind. A caller can also call bind directly on a root that already
 * exists. bind looks up every child by ID in a fixed order and constructs the binding only once
 * all of them are found; the first missing view stops the search and raises an exception naming
 * that ID. After construction the object only stores references, and getRoot returns the root
 * FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;
import com.hjq.ui.widget.PagerView;

import me.grantland.widget.AutofitTextView;

public final class FragmentWithdrawBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to FrameLayout, so a layout whose root
   * is another type fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout avaCard;

  @NonNull
  public final TextView availableNum;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView bbNext;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final ConstraintLayout cardBase;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final PagerView channelView;

  @NonNull
  public final CardView coinCard;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final AutofitTextView coinNum;

  @NonNull
  public final TextView colon;

  @NonNull
  public final ImageView countryArrow;

  @NonNull
  public final ImageView countryImg;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final RelativeLayout countryView;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final ImageButton faqButton;

  @NonNull
  public final ImageView goHistoryIcon;

  @NonNull
  public final ConstraintLayout historyViewBg;

  @NonNull
  public final LinearLayout howtow;

  /**
   * Typed as plain View, like maskHow, so the lookup in bind accepts any view class under this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView maskBtn;

  @NonNull
  public final TextView maskColon;

  @NonNull
  public final LinearLayout maskContentView;

  @NonNull
  public final ImageView maskCountryArrow;

  @NonNull
  public final ImageView maskCountryImg;

  @NonNull
  public final TextView maskCountryName;

  @NonNull
  public final RelativeLayout maskCountryView;

  @NonNull
  public final TextView maskCurrencyName;

  @NonNull
  public final View maskHow;

  @NonNull
  public final LinearLayout maskView;

  @NonNull
  public final AutofitTextView moneyNumber;

  @NonNull
  public final TextView pendingNum;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvEqual;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseLink;

  @NonNull
  public final TextView wHistoryText;

  @NonNull
  public final ImageView waitIcon;

  /**
   * Only stores each argument in the matching field and does no null checks of its own, so the
   * non-null contract on the fields depends on bind, which passes only views it has found.
   * Parameters follow the field order, so adding a view means changing the field list, this
   * signature, the assignments and the call in bind together.
   */
  public FragmentWithdrawBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout avaCard,
      @NonNull TextView availableNum, @NonNull ImageButton backButton, @NonNull ImageView bbNext,
      @NonNull LinearLayout bottomView, @NonNull CustomTextView btnNext,
      @NonNull ConstraintLayout cardBase, @NonNull TextView cardTitle,
      @NonNull PagerView channelView, @NonNull CardView coinCard, @NonNull ImageView coinImage,
      @NonNull AutofitTextView coinNum, @NonNull TextView colon, @NonNull ImageView countryArrow,
      @NonNull ImageView countryImg, @NonNull TextView countryName,
      @NonNull RelativeLayout countryView, @NonNull TextView currencyName,
      @NonNull ImageButton faqButton, @NonNull ImageView goHistoryIcon,
      @NonNull ConstraintLayout historyViewBg, @NonNull LinearLayout howtow, @NonNull View line,
      @NonNull LinearLayout llEmpty, @NonNull TextView maskBtn, @NonNull TextView maskColon,
      @NonNull LinearLayout maskContentView, @NonNull ImageView maskCountryArrow,
      @NonNull ImageView maskCountryImg, @NonNull TextView maskCountryName,
      @NonNull RelativeLayout maskCountryView, @NonNull TextView maskCurrencyName,
      @NonNull View maskHow, @NonNull LinearLayout maskView, @NonNull AutofitTextView moneyNumber,
      @NonNull TextView pendingNum, @NonNull TextView retry, @NonNull TextView reviewText,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvEqual, @NonNull TextView tvHistory, @NonNull TextView tvTitle,
      @NonNull TextView tvUseLink, @NonNull TextView wHistoryText, @NonNull ImageView waitIcon) {
    this.rootView = rootView;
    this.avaCard = avaCard;
    this.availableNum = availableNum;
    this.backButton = backButton;
    this.bbNext = bbNext;
    this.bottomView = bottomView;
    this.btnNext = btnNext;
    this.cardBase = cardBase;
    this.cardTitle = cardTitle;
    this.channelView = channelView;
    this.coinCard = coinCard;
    this.coinImage = coinImage;
    this.coinNum = coinNum;
    this.colon = colon;
    this.countryArrow = countryArrow;
    this.countryImg = countryImg;
    this.countryName = countryName;
    this.countryView = countryView;
    this.currencyName = currencyName;
    this.faqButton = faqButton;
    this.goHistoryIcon = goHistoryIcon;
    this.historyViewBg = historyViewBg;
    this.howtow = howtow;
    this.line = line;
    this.llEmpty = llEmpty;
    this.maskBtn = maskBtn;
    this.maskColon = maskColon;
    this.maskContentView = maskContentView;
    this.maskCountryArrow = maskCountryArrow;
    this.maskCountryImg = maskCountryImg;
    this.maskCountryName = maskCountryName;
    this.maskCountryView = maskCountryView;
    this.maskCurrencyName = maskCurrencyName;
    this.maskHow = maskHow;
    this.maskView = maskView;
    this.moneyNumber = moneyNumber;
    this.pendingNum = pendingNum;
    this.retry = retry;
    this.reviewText = reviewText;
    this.textView = textView;
    this.textView2 = textView2;
    this.titleBar = titleBar;
    this.tvEqual = tvEqual;
    this.tvHistory = tvHistory;
    this.tvTitle = tvTitle;
    this.tvUseLink = tvUseLink;
    this.wHistoryText = wHistoryText;
    this.waitIcon = waitIcon;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout return type, so callers need no cast to
   * use the root as a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_withdraw, taken from the R class of com.hjq.http, and binds it. parent may
   * be null only when attachToParent is false, because the addView call below has no null check.
   */
  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout
    // parameters for that parent without adding it yet; attaching here would make inflate return
    // the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the inflated root stays
      // attached to parent.
      parent.addView(root);
    }
    // bind performs the ID checks, so an inflated layout that lacks any required view fails here
    // with the exception raised in bind.
    return bind(root);
  }

  /**
   * Checks, one by one, that every view the binding needs exists under rootView, and returns a
   * binding holding all of them. The labeled block missingId lets any failed lookup jump straight
   * past the constructor call. Because id is set before each lookup, it still holds the ID that
   * was not found when control leaves the block.
   */
  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can be
    // reported after it.
    int id;
    missingId: {
      id = R.id.avaCard;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // rootView is not a ViewGroup or no descendant carries the ID.
      LinearLayout avaCard = ViewBindings.findChildViewById(rootView, id);
      // Each check breaks out on the first absence, so with several views missing only the
      // earliest in this order is reported; for example, if both avaCard and waitIcon are absent
      // the message names avaCard.
      if (avaCard == null) {
        break missingId;
      }

      id = R.id.availableNum;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this ID throws ClassCastException instead of reaching the null check.
      TextView availableNum = ViewBindings.findChildViewById(rootView, id);
      if (availableNum == null) {
        break missingId;
      }

      // The resource ID here is back, not backButton, so renaming the field does not change what
      // this lookup finds.
      id = R.id.back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bbNext;
      ImageView bbNext = ViewBindings.findChildViewById(rootView, id);
      if (bbNext == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardBase;
      ConstraintLayout cardBase = ViewBindings.findChildViewById(rootView, id);
      if (cardBase == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.channelView;
      PagerView channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.coinCard;
      CardView coinCard = ViewBindings.findChildViewById(rootView, id);
      if (coinCard == null) {
        break missingId;
      }

      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coinNum;
      AutofitTextView coinNum = ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.colon;
      TextView colon = ViewBindings.findChildViewById(rootView, id);
      if (colon == null) {
        break missingId;
      }

      id = R.id.country_arrow;
      ImageView countryArrow = ViewBindings.findChildViewById(rootView, id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_view;
      RelativeLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.currency_name;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      // The resource ID faq_btn feeds the faqButton field; the two names differ.
      id = R.id.faq_btn;
      ImageButton faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.goHistoryIcon;
      ImageView goHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (goHistoryIcon == null) {
        break missingId;
      }

      id = R.id.history_view_bg;
      ConstraintLayout historyViewBg = ViewBindings.findChildViewById(rootView, id);
      if (historyViewBg == null) {
        break missingId;
      }

      id = R.id.howtow;
      LinearLayout howtow = ViewBindings.findChildViewById(rootView, id);
      if (howtow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.mask_btn;
      TextView maskBtn = ViewBindings.findChildViewById(rootView, id);
      if (maskBtn == null) {
        break missingId;
      }

      id = R.id.mask_colon;
      TextView maskColon = ViewBindings.findChildViewById(rootView, id);
      if (maskColon == null) {
        break missingId;
      }

      id = R.id.mask_content_view;
      LinearLayout maskContentView = ViewBindings.findChildViewById(rootView, id);
      if (maskContentView == null) {
        break missingId;
      }

      id = R.id.mask_country_arrow;
      ImageView maskCountryArrow = ViewBindings.findChildViewById(rootView, id);
      if (maskCountryArrow == null) {
        break missingId;
      }

      id = R.id.mask_country_img;
      ImageView maskCountryImg = ViewBindings.findChildViewById(rootView, id);
      if (maskCountryImg == null) {
        break missingId;
      }

      id = R.id.mask_country_name;
      TextView maskCountryName = ViewBindings.findChildViewById(rootView, id);
      if (maskCountryName == null) {
        break missingId;
      }

      id = R.id.mask_country_view;
      RelativeLayout maskCountryView = ViewBindings.findChildViewById(rootView, id);
      if (maskCountryView == null) {
        break missingId;
      }

      id = R.id.mask_currency_name;
      TextView maskCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (maskCurrencyName == null) {
        break missingId;
      }

      id = R.id.mask_how;
      View maskHow = ViewBindings.findChildViewById(rootView, id);
      if (maskHow == null) {
        break missingId;
      }

      id = R.id.mask_view;
      LinearLayout maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.moneyNumber;
      AutofitTextView moneyNumber = ViewBindings.findChildViewById(rootView, id);
      if (moneyNumber == null) {
        break missingId;
      }

      id = R.id.pendingNum;
      TextView pendingNum = ViewBindings.findChildViewById(rootView, id);
      if (pendingNum == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_equal;
      TextView tvEqual = ViewBindings.findChildViewById(rootView, id);
      if (tvEqual == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_link;
      TextView tvUseLink = ViewBindings.findChildViewById(rootView, id);
      if (tvUseLink == null) {
        break missingId;
      }

      id = R.id.wHistoryText;
      TextView wHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (wHistoryText == null) {
        break missingId;
      }

      id = R.id.waitIcon;
      ImageView waitIcon = ViewBindings.findChildViewById(rootView, id);
      if (waitIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to FrameLayout is the last
      // check, and it throws ClassCastException instead of the missing-ID exception if the root is
      // another kind of view.
      return new FragmentWithdrawBinding((FrameLayout) rootView, avaCard, availableNum, backButton,
          bbNext, bottomView, btnNext, cardBase, cardTitle, channelView, coinCard, coinImage,
          coinNum, colon, countryArrow, countryImg, countryName, countryView, currencyName,
          faqButton, goHistoryIcon, historyViewBg, howtow, line, llEmpty, maskBtn, maskColon,
          maskContentView, maskCountryArrow, maskCountryImg, maskCountryName, maskCountryView,
          maskCurrencyName, maskHow, maskView, moneyNumber, pendingNum, retry, reviewText, textView,
          textView2, titleBar, tvEqual, tvHistory, tvTitle, tvUseLink, wHistoryText, waitIcon);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // message names the view instead of a number. This local variable may share the label's name
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never hand back a partly filled binding; a caller
    // either gets every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
