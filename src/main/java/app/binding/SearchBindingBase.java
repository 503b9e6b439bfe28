/*
 * Holds the search layout's card, text field, close icon and list as final fields. They are set
 * once by the subclass constructor, so callers reach them without lookups.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rcySelect;

  public SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvMain, EditText etSearch, ImageView ivClose, RecyclerView rcySelect) {
    // The third argument is the number of observed fields the binding tracks. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMain = cvMain;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.rcySelect = rcySelect;
  }
}
