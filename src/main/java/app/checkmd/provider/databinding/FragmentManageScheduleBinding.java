/*
 * Binds the views of the fragment_manage_schedule layout, whose root is a NestedScrollView, to
 * sixteen typed public fields and a private root. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated view straight
 * to bind. bind looks up each child id in a fixed order. It then either builds the object through
 * the private constructor or throws on the first id it cannot find, so a returned instance always
 * holds every view. All fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class FragmentManageScheduleBinding implements ViewBinding {
  /**
   * Private and typed as the layout's root class; getRoot is the only way out, so callers receive
   * a NestedScrollView rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clActions;

  @NonNull
  public final AppCompatImageView fbCreateSlots;

  @NonNull
  public final AppCompatImageView ivSlotsInfo;

  @NonNull
  public final RecyclerView rvManageScheduleVisit;

  @NonNull
  public final RecyclerView rvTabSlot;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvAssignTemplate;

  @NonNull
  public final AppCompatTextView tvBulkDeleteSlots;

  @NonNull
  public final AppCompatImageView tvDateMinus;

  @NonNull
  public final AppCompatImageView tvDatePlus;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatImageView tvEditSlots;

  @NonNull
  public final AppCompatTextView tvNoSlotsAvailble;

  @NonNull
  public final AppCompatTextView tvPickAnyDate;

  @NonNull
  public final AppCompatTextView tvSlotTitle;

  @NonNull
  public final AppCompatImageView tvSlotsAvailable;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null; the constructor only stores them.
   */
  private FragmentManageScheduleBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clActions, @NonNull AppCompatImageView fbCreateSlots,
      @NonNull AppCompatImageView ivSlotsInfo, @NonNull RecyclerView rvManageScheduleVisit,
      @NonNull RecyclerView rvTabSlot, @NonNull RelativeLayout tabLayout,
      @NonNull AppCompatTextView tvAssignTemplate, @NonNull AppCompatTextView tvBulkDeleteSlots,
      @NonNull AppCompatImageView tvDateMinus, @NonNull AppCompatImageView tvDatePlus,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatImageView tvEditSlots,
      @NonNull AppCompatTextView tvNoSlotsAvailble, @NonNull AppCompatTextView tvPickAnyDate,
      @NonNull AppCompatTextView tvSlotTitle, @NonNull AppCompatImageView tvSlotsAvailable) {
    this.rootView = rootView;
    this.clActions = clActions;
    this.fbCreateSlots = fbCreateSlots;
    this.ivSlotsInfo = ivSlotsInfo;
    this.rvManageScheduleVisit = rvManageScheduleVisit;
    this.rvTabSlot = rvTabSlot;
    this.tabLayout = tabLayout;
    this.tvAssignTemplate = tvAssignTemplate;
    this.tvBulkDeleteSlots = tvBulkDeleteSlots;
    this.tvDateMinus = tvDateMinus;
    this.tvDatePlus = tvDatePlus;
    this.tvDelete = tvDelete;
    this.tvEditSlots = tvEditSlots;
    this.tvNoSlotsAvailble = tvNoSlotsAvailble;
    this.tvPickAnyDate = tvPickAnyDate;
    this.tvSlotTitle = tvSlotTitle;
    this.tvSlotsAvailable = tvSlotsAvailable;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so scroll methods are usable without
   * a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater drops the layout_ attributes on the root element instead
   * of turning them into LayoutParams.
   */
  @NonNull
  public static FragmentManageScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true the parent must be non-null, because parent.addView would otherwise
   * throw a NullPointerException.
   */
  @NonNull
  public static FragmentManageScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching inside inflate would return the
    // parent instead of the new root. The parent is still passed so that it builds the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_manage_schedule, parent, false);
    // The root is added before bind runs, so if bind throws, the inflated root stays in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids. Each lookup is assigned to a variable of
   * the expected type, so a view of another class under that id throws ClassCastException instead
   * of counting as missing.
   */
  @NonNull
  public static FragmentManageScheduleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The order of lookups decides which id gets reported: if both clActions and tvDelete are
      // absent, only clActions is named.
      id = R.id.clActions;
      ConstraintLayout clActions = ViewBindings.findChildViewById(rootView, id);
      if (clActions == null) {
        break missingId;
      }

      id = R.id.fbCreateSlots;
      AppCompatImageView fbCreateSlots = ViewBindings.findChildViewById(rootView, id);
      if (fbCreateSlots == null) {
        break missingId;
      }

      id = R.id.ivSlotsInfo;
      AppCompatImageView ivSlotsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotsInfo == null) {
        break missingId;
      }

      id = R.id.rvManageScheduleVisit;
      RecyclerView rvManageScheduleVisit = ViewBindings.findChildViewById(rootView, id);
      if (rvManageScheduleVisit == null) {
        break missingId;
      }

      id = R.id.rvTabSlot;
      RecyclerView rvTabSlot = ViewBindings.findChildViewById(rootView, id);
      if (rvTabSlot == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAssignTemplate;
      AppCompatTextView tvAssignTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTemplate == null) {
        break missingId;
      }

      id = R.id.tvBulkDeleteSlots;
      AppCompatTextView tvBulkDeleteSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvBulkDeleteSlots == null) {
        break missingId;
      }

      id = R.id.tvDateMinus;
      AppCompatImageView tvDateMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMinus == null) {
        break missingId;
      }

      id = R.id.tvDatePlus;
      AppCompatImageView tvDatePlus = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePlus == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEditSlots;
      AppCompatImageView tvEditSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSlots == null) {
        break missingId;
      }

      id = R.id.tvNoSlotsAvailble;
      AppCompatTextView tvNoSlotsAvailble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSlotsAvailble == null) {
        break missingId;
      }

      id = R.id.tvPickAnyDate;
      AppCompatTextView tvPickAnyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickAnyDate == null) {
        break missingId;
      }

      id = R.id.tvSlotTitle;
      AppCompatTextView tvSlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTitle == null) {
        break missingId;
      }

      id = R.id.tvSlotsAvailable;
      AppCompatImageView tvSlotsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotsAvailable == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root itself must be a
      // NestedScrollView, or this cast throws ClassCastException even though every child was
      // found.
      return new FragmentManageScheduleBinding((NestedScrollView) rootView, clActions,
          fbCreateSlots, ivSlotsInfo, rvManageScheduleVisit, rvTabSlot, tabLayout, tvAssignTemplate,
          tvBulkDeleteSlots, tvDateMinus, tvDatePlus, tvDelete, tvEditSlots, tvNoSlotsAvailble,
          tvPickAnyDate, tvSlotTitle, tvSlotsAvailable);
    }
    // id still holds the last value assigned, which is the id whose lookup failed; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
