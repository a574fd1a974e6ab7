/*
 * Holds typed references to seven views of the dialog_multi_select layout, among them a
 * TextInputEditText, a RecyclerView and two buttons, under a RelativeLayout root. Callers get an
 * instance either through inflate or through bind on an existing root. inflate inflates detached,
 * adds the root to a parent on request and then binds. bind must find every id below the root, or
 * it throws a NullPointerException naming the first missing one.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class DialogMultiSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btMultiSelectAdd;

  @NonNull
  public final TextInputEditText etMultiSearch;

  @NonNull
  public final ExtendedFloatingActionButton fbMultiSelectOK;

  /**
   * llMultiParent is found by lookup below the root, so it is a descendant of rootView, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout llMultiParent;

  @NonNull
  public final LinearLayout llMultiSearch;

  @NonNull
  public final RecyclerView rvMultiSelect;

  @NonNull
  public final MaterialTextView tvMultiSelectTitle;

  /**
   * Private; reached only from bind with all seven views present, so every field is non-null.
   */
  private DialogMultiSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btMultiSelectAdd, @NonNull TextInputEditText etMultiSearch,
      @NonNull ExtendedFloatingActionButton fbMultiSelectOK,
      @NonNull ConstraintLayout llMultiParent, @NonNull LinearLayout llMultiSearch,
      @NonNull RecyclerView rvMultiSelect, @NonNull MaterialTextView tvMultiSelectTitle) {
    this.rootView = rootView;
    this.btMultiSelectAdd = btMultiSelectAdd;
    this.etMultiSearch = etMultiSearch;
    this.fbMultiSelectOK = fbMultiSelectOK;
    this.llMultiParent = llMultiParent;
    this.llMultiSearch = llMultiSearch;
    this.rvMultiSelect = rvMultiSelect;
    this.tvMultiSelectTitle = tvMultiSelectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value as the inflated root, which is what bind and
    // getRoot expect.
    View root = inflater.inflate(R.layout.dialog_multi_select, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the error path, with id left at the failing id.
    missingId: {
      // Checked first, so if btMultiSelectAdd is absent, no later id is examined and only it is
      // reported.
      id = R.id.btMultiSelectAdd;
      AppCompatButton btMultiSelectAdd = ViewBindings.findChildViewById(rootView, id);
      if (btMultiSelectAdd == null) {
        break missingId;
      }

      id = R.id.etMultiSearch;
      TextInputEditText etMultiSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMultiSearch == null) {
        break missingId;
      }

      id = R.id.fbMultiSelectOK;
      ExtendedFloatingActionButton fbMultiSelectOK = ViewBindings.findChildViewById(rootView, id);
      if (fbMultiSelectOK == null) {
        break missingId;
      }

      id = R.id.llMultiParent;
      ConstraintLayout llMultiParent = ViewBindings.findChildViewById(rootView, id);
      if (llMultiParent == null) {
        break missingId;
      }

      id = R.id.llMultiSearch;
      LinearLayout llMultiSearch = ViewBindings.findChildViewById(rootView, id);
      if (llMultiSearch == null) {
        break missingId;
      }

      id = R.id.rvMultiSelect;
      RecyclerView rvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiSelect == null) {
        break missingId;
      }

      id = R.id.tvMultiSelectTitle;
      MaterialTextView tvMultiSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectTitle == null) {
        break missingId;
      }

      // Reached only with all seven views found; the RelativeLayout cast of the root is the final
      // check.
      return new DialogMultiSelectBinding((RelativeLayout) rootView, btMultiSelectAdd, etMultiSearch,
          fbMultiSelectOK, llMultiParent, llMultiSearch, rvMultiSelect, tvMultiSelectTitle);
    }
    // Converts the failing id to its resource name, for example one ending in id/rvMultiSelect, so
    // the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
