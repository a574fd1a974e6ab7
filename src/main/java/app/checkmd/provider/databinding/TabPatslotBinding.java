/*
 * Binds the tab_patslot layout: a ConstraintLayout root plus two required text views, tvDate and
 * tvSlotCount. inflate builds the tree and calls bind, which reuses the root as LyTabParent and
 * looks up the two text views by ID. If either is absent, it throws with the name of the first
 * missing ID.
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

public final class TabPatslotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root view, so changes made through it also affect what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout LyTabParent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSlotCount;

  private TabPatslotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LyTabParent, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvSlotCount) {
    this.rootView = rootView;
    this.LyTabParent = LyTabParent;
    this.tvDate = tvDate;
    this.tvSlotCount = tvSlotCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPatslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPatslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tab_patslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPatslotBinding bind(@NonNull View rootView) {
    // Set only by the two child lookups, since LyTabParent needs no search.
    int id;
    missingId: {
      // The root view itself is the LyTabParent layout.
      ConstraintLayout LyTabParent = (ConstraintLayout) rootView;

      // If tvDate is missing, tvSlotCount is never searched and the message names tvDate.
      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSlotCount;
      AppCompatTextView tvSlotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotCount == null) {
        break missingId;
      }

      // The root and LyTabParent arguments are the same view; it was already cast at the top of
      // the block, so a root of the wrong type throws ClassCastException before any lookup.
      return new TabPatslotBinding((ConstraintLayout) rootView, LyTabParent, tvDate, tvSlotCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
