/*
 * Binds the reschedule slot screen. Its RelativeLayout root holds seventeen required children: two
 * RecyclerViews, a NestedScrollView, an ExtendedFloatingActionButton, two image views, a CardView,
 * a nested RelativeLayout, a guideline and eight text views. inflate builds the tree and passes it
 * to bind, which resolves each id in turn and throws on the first one missing. A returned instance
 * therefore has every field non-null, and all fields are final and public.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentRescheduleSlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvPatlayout;

  @NonNull
  public final ExtendedFloatingActionButton fbRescheduleAppointment;

  @NonNull
  public final Guideline guideline1;

  /**
   * bind looks this up under R.id.nest_scrollview, so the field name and the layout id differ in
   * form.
   */
  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final RecyclerView rvManageScheduleVisit;

  @NonNull
  public final RecyclerView rvTabSlot;

  /**
   * Typed RelativeLayout here, while the schedule screen binds the same R.id.tabLayout as a
   * Material TabLayout. Code shared between the two bindings cannot treat this field as tabs.
   */
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvContact;

  /**
   * Typed AppCompatImageView, as is tvDatePlus, so both show images, not text.
   */
  @NonNull
  public final AppCompatImageView tvDateMinus;

  @NonNull
  public final AppCompatImageView tvDatePlus;

  @NonNull
  public final AppCompatTextView tvNoSlotsAvailble;

  @NonNull
  public final AppCompatTextView tvPatName;

  @NonNull
  public final AppCompatTextView tvPickAnyDate;

  @NonNull
  public final AppCompatTextView tvRequestDatePick;

  @NonNull
  public final AppCompatTextView tvSlotTitle;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTimeDate;

  /**
   * Private, so only bind builds instances. It receives the root and seventeen children in lookup
   * order, and the final fields are set once here.
   */
  private FragmentRescheduleSlotBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvPatlayout,
      @NonNull ExtendedFloatingActionButton fbRescheduleAppointment, @NonNull Guideline guideline1,
      @NonNull NestedScrollView nestScrollview, @NonNull RecyclerView rvManageScheduleVisit,
      @NonNull RecyclerView rvTabSlot, @NonNull RelativeLayout tabLayout,
      @NonNull AppCompatTextView tvContact, @NonNull AppCompatImageView tvDateMinus,
      @NonNull AppCompatImageView tvDatePlus, @NonNull AppCompatTextView tvNoSlotsAvailble,
      @NonNull AppCompatTextView tvPatName, @NonNull AppCompatTextView tvPickAnyDate,
      @NonNull AppCompatTextView tvRequestDatePick, @NonNull AppCompatTextView tvSlotTitle,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTimeDate) {
    this.rootView = rootView;
    this.cvPatlayout = cvPatlayout;
    this.fbRescheduleAppointment = fbRescheduleAppointment;
    this.guideline1 = guideline1;
    this.nestScrollview = nestScrollview;
    this.rvManageScheduleVisit = rvManageScheduleVisit;
    this.rvTabSlot = rvTabSlot;
    this.tabLayout = tabLayout;
    this.tvContact = tvContact;
    this.tvDateMinus = tvDateMinus;
    this.tvDatePlus = tvDatePlus;
    this.tvNoSlotsAvailble = tvNoSlotsAvailble;
    this.tvPatName = tvPatName;
    this.tvPickAnyDate = tvPickAnyDate;
    this.tvRequestDatePick = tvRequestDatePick;
    this.tvSlotTitle = tvSlotTitle;
    this.tvStatus = tvStatus;
    this.tvTimeDate = tvTimeDate;
  }

  /**
   * Returns the RelativeLayout that bind cast from its argument, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRescheduleSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescheduleSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. Attaching is done by
    // hand below, and both paths bind the same root.
    View root = inflater.inflate(R.layout.fragment_reschedule_slot, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing id in lookup order. If tvDateMinus and tvStatus were both
   * absent, the block exits with id equal to R.id.tvDateMinus, checked ninth, and only that name
   * is reported.
   */
  @NonNull
  public static FragmentRescheduleSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvPatlayout;
      CardView cvPatlayout = ViewBindings.findChildViewById(rootView, id);
      if (cvPatlayout == null) {
        break missingId;
      }

      id = R.id.fbRescheduleAppointment;
      ExtendedFloatingActionButton fbRescheduleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (fbRescheduleAppointment == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // The only lookup here whose id uses underscores; the found view is stored in the camel-case
      // field nestScrollview.
      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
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
      // Resolved as a RelativeLayout. A layout placing another class under this id fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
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

      id = R.id.tvNoSlotsAvailble;
      AppCompatTextView tvNoSlotsAvailble = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSlotsAvailble == null) {
        break missingId;
      }

      id = R.id.tvPatName;
      AppCompatTextView tvPatName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatName == null) {
        break missingId;
      }

      id = R.id.tvPickAnyDate;
      AppCompatTextView tvPickAnyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPickAnyDate == null) {
        break missingId;
      }

      id = R.id.tvRequestDatePick;
      AppCompatTextView tvRequestDatePick = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDatePick == null) {
        break missingId;
      }

      id = R.id.tvSlotTitle;
      AppCompatTextView tvSlotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      AppCompatTextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the inflated layout's
      // top element to be a RelativeLayout.
      return new FragmentRescheduleSlotBinding((RelativeLayout) rootView, cvPatlayout,
          fbRescheduleAppointment, guideline1, nestScrollview, rvManageScheduleVisit, rvTabSlot,
          tabLayout, tvContact, tvDateMinus, tvDatePlus, tvNoSlotsAvailble, tvPatName,
          tvPickAnyDate, tvRequestDatePick, tvSlotTitle, tvStatus, tvTimeDate);
    }
    // id holds the last value assigned, which is the id whose lookup returned null, so the message
    // names that view, such as app.checkmd.provider:id/tvTimeDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
