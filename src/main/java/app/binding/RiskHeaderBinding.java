package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.TagFlowLayout;

/**
 * Binding for R.layout.risk_header. The view fields are final and are set once, in the
 * constructor. This class is abstract, so instances come from inflateInternal below.
 */
public abstract class RiskHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout countryView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order. Several neighbouring parameters share a type
   * (ImageView, TextView, LinearLayout), so a swapped argument still compiles and binds the wrong
   * view.
   */
  public RiskHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageView arrowImage, TextView countText,
      ImageView avatarImage, TextView nameText, ImageView closeImage, TextView subtitleText,
      ImageView helpImage, ImageView iconImage, TextView tipText, LinearLayout emptyLayout,
      LinearLayout footerLayout, RelativeLayout countryView, TagFlowLayout tagFlow,
      TextView titleText, LinearLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.countText = countText;
    this.countryView = countryView;
    this.emptyLayout = emptyLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.helpImage = helpImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.tagFlow = tagFlow;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @NonNull
  public static RiskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RiskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root is not attached to
    // anything. A null component is accepted.
    return ViewDataBinding.<RiskHeaderBinding>inflateInternal(inflater, R.layout.risk_header, null, false, component);
  }
}
