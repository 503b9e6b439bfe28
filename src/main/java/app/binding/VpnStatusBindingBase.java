/*
 * Exposes the VPN status layout's close button, root container, icon and three text views as final
 * fields. They are filled once by the subclass constructor, which passes the root layout in as
 * clVpnTips.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.ui.widget.CustomTextView;

public abstract class VpnStatusBindingBase extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnCloseVPN;

  @NonNull
  public final ConstraintLayout clVpnTips;

  @NonNull
  public final ImageView ivVpn;

  @NonNull
  public final TextView tvTeamService;

  @NonNull
  public final TextView tvVpnDetected;

  @NonNull
  public final TextView tvVpnMsg;

  public VpnStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnCloseVPN, ConstraintLayout clVpnTips, ImageView ivVpn, TextView tvTeamService,
      TextView tvVpnDetected, TextView tvVpnMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseVPN = btnCloseVPN;
    // Unlike the other fields, this one receives the root view of the layout and not a child view.
    this.clVpnTips = clVpnTips;
    this.ivVpn = ivVpn;
    this.tvTeamService = tvTeamService;
    this.tvVpnDetected = tvVpnDetected;
    this.tvVpnMsg = tvVpnMsg;
  }
}
