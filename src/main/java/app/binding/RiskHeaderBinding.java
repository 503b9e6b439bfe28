/*
 * Declares the typed view fields of the risk_header layout as an abstract data-binding class,
 * together with factory methods that inflate that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal; the one-argument form supplies the default binding component
 * from DataBindingUtil.
 */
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

public abstract class RiskHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView riskBack;

  @NonNull
  public final ImageView riskHeaderIdCopy;

  @NonNull
  public final ImageView riskHeaderTimeIcon;

  @NonNull
  public final TextView riskHeaderId;

  @NonNull
  public final RelativeLayout riskRoot;

  @NonNull
  public final LinearLayout riskMoreView;

  @NonNull
  public final LinearLayout riskRecommendView;

  @NonNull
  public final LinearLayout idView;

  @NonNull
  public final LinearLayout timeView;

  @NonNull
  public final ImageView riskImg;

  @NonNull
  public final ImageView riskMoreImg;

  @NonNull
  public final TextView riskHeaderRetry;

  @NonNull
  public final TagFlowLayout riskTagView;

  @NonNull
  public final TextView riskHeaderTimeText;

  @NonNull
  public final TextView riskMoreText;

  @NonNull
  public final TextView riskTitle;

  /**
   * Passes the component, root and local field count straight to ViewDataBinding, then stores each
   * view. The parameters come in a different order from the fields, so callers must match
   * arguments by name, not by position.
   */
  public RiskHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout idView, ImageView riskBack, TextView riskHeaderId,
      ImageView riskHeaderIdCopy, TextView riskHeaderRetry, ImageView riskHeaderTimeIcon,
      TextView riskHeaderTimeText, ImageView riskImg, ImageView riskMoreImg, TextView riskMoreText,
      LinearLayout riskMoreView, LinearLayout riskRecommendView, RelativeLayout riskRoot,
      TagFlowLayout riskTagView, TextView riskTitle, LinearLayout timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.riskBack = riskBack;
    this.riskHeaderIdCopy = riskHeaderIdCopy;
    this.riskHeaderTimeIcon = riskHeaderTimeIcon;
    this.riskHeaderId = riskHeaderId;
    this.riskRoot = riskRoot;
    this.riskMoreView = riskMoreView;
    this.riskRecommendView = riskRecommendView;
    this.idView = idView;
    this.timeView = timeView;
    this.riskImg = riskImg;
    this.riskMoreImg = riskMoreImg;
    this.riskHeaderRetry = riskHeaderRetry;
    this.riskTagView = riskTagView;
    this.riskHeaderTimeText = riskHeaderTimeText;
    this.riskMoreText = riskMoreText;
    this.riskTitle = riskTitle;
  }

  @NonNull
  public static RiskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself; component may be null.
   */
  @NonNull
  @Deprecated
  public static RiskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RiskHeaderBinding>inflateInternal(inflater, R.layout.risk_header, null, false, component);
  }
}
