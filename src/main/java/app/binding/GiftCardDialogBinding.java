/*
 * Wraps the inflated gift-card dialog layout in an object holding a typed reference to its root
 * LinearLayout and to each of its eleven named child views. Both inflate overloads lead to bind,
 * which looks up every view by id once and passes them all to the constructor. Callers can then
 * reach views through fields instead of repeated findViewById calls. If any expected id is absent,
 * bind throws rather than returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

public final class GiftCardDialogBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cardDialogBase;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogGftCodeDate;

  @NonNull
  public final CustomTextView dialogGftGet;

  @NonNull
  public final TextView dialogGftNumber;

  @NonNull
  public final ImageView dialogGiftCopy;

  @NonNull
  public final TextView dialogGiftDateOrCode;

  @NonNull
  public final LinearLayout dialogGiftDateOrCodeView;

  @NonNull
  public final ImageView dialogGiftIcon;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that guarantees
   * each one was found.
   */
  public GiftCardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardDialogBase, @NonNull ImageView close,
      @NonNull TextView dialogGftCodeDate, @NonNull CustomTextView dialogGftGet,
      @NonNull TextView dialogGftNumber, @NonNull ImageView dialogGiftCopy,
      @NonNull TextView dialogGiftDateOrCode, @NonNull LinearLayout dialogGiftDateOrCodeView,
      @NonNull ImageView dialogGiftIcon, @NonNull Guideline guideline4,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.cardDialogBase = cardDialogBase;
    this.close = close;
    this.dialogGftCodeDate = dialogGftCodeDate;
    this.dialogGftGet = dialogGftGet;
    this.dialogGftNumber = dialogGftNumber;
    this.dialogGiftCopy = dialogGiftCopy;
    this.dialogGiftDateOrCode = dialogGiftDateOrCode;
    this.dialogGiftDateOrCodeView = dialogGiftDateOrCodeView;
    this.dialogGiftIcon = dialogGiftIcon;
    this.guideline4 = guideline4;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that bind received, so it is the one to place on screen or remove.
    return rootView;
  }

  @NonNull
  public static GiftCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs to search. The parent is still passed so the root's layout
    // params are generated for that container type.
    View root = inflater.inflate(R.layout.dialog_giftcard, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a check below breaks out, it still names
      // the view that was not found. The order of the checks only decides which missing id gets
      // reported first.
      id = R.id.cardDialogBase;
      // findChildViewById is generic, so the result is cast to ConstraintLayout by this
      // assignment; a view of another class under this id fails with ClassCastException here, not
      // at compile time.
      ConstraintLayout cardDialogBase = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogBase == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogGftCodeDate;
      TextView dialogGftCodeDate = ViewBindings.findChildViewById(rootView, id);
      if (dialogGftCodeDate == null) {
        break missingId;
      }

      id = R.id.dialogGftGet;
      CustomTextView dialogGftGet = ViewBindings.findChildViewById(rootView, id);
      if (dialogGftGet == null) {
        break missingId;
      }

      id = R.id.dialogGftNumber;
      TextView dialogGftNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogGftNumber == null) {
        break missingId;
      }

      id = R.id.dialogGiftCopy;
      ImageView dialogGiftCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftCopy == null) {
        break missingId;
      }

      id = R.id.dialogGiftDateOrCode;
      TextView dialogGiftDateOrCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftDateOrCode == null) {
        break missingId;
      }

      id = R.id.dialogGiftDateOrCodeView;
      LinearLayout dialogGiftDateOrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftDateOrCodeView == null) {
        break missingId;
      }

      id = R.id.dialogGiftIcon;
      ImageView dialogGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftIcon == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new GiftCardDialogBinding((LinearLayout) rootView, cardDialogBase, close,
          dialogGftCodeDate, dialogGftGet, dialogGftNumber, dialogGiftCopy, dialogGiftDateOrCode,
          dialogGiftDateOrCodeView, dialogGiftIcon, guideline4, linearLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
