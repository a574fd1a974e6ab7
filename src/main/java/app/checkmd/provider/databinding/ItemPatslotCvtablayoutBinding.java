/*
 * Wraps an item_patslot_cvtablayout view tree, a ConstraintLayout root with one text view tvtab,
 * so callers can set that text without a lookup. The inflate overloads build the tree and pass it
 * to bind, which returns the wrapper or throws naming tvtab when it is missing.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class ItemPatslotCvtablayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvtab;

  private ItemPatslotCvtablayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvtab) {
    this.rootView = rootView;
    this.tvtab = tvtab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatslotCvtablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatslotCvtablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the layout params; when attaching, addView adds the root to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.item_patslot_cvtablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatslotCvtablayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvtab;
      AppCompatTextView tvtab = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves id at R.id.tvtab, so the message below names that id.
      if (tvtab == null) {
        break missingId;
      }

      return new ItemPatslotCvtablayoutBinding((ConstraintLayout) rootView, tvtab);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
