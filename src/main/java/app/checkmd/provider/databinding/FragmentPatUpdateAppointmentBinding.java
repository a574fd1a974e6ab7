/*
 * Binds the views of the fragment_pat_update_appointment layout to typed fields: a CardView, a
 * Guideline and eight text views under a ConstraintLayout root. inflate creates the view tree and
 * passes it to bind, which resolves all ten children by id in a fixed order and calls the private
 * constructor only after every one was found. The Guideline is required like the visible views, so
 * removing it from the layout makes bind fail too. Any missing child produces an exception naming
 * the first absent id.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class FragmentPatUpdateAppointmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPatlayout;

  /**
   * Held as a field even though a Guideline draws nothing; it is looked up and null-checked like
   * the other views.
   */
  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatTextView tvBookAppointment;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvPatID;

  @NonNull
  public final AppCompatTextView tvPatName;

  @NonNull
  public final AppCompatTextView tvPatReviews;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvStatusDateTime;

  @NonNull
  public final AppCompatTextView tvTimeDate;

  /**
   * Private, so every instance comes through bind with all ten views already checked.
   */
  private FragmentPatUpdateAppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPatlayout, @NonNull Guideline guideline19,
      @NonNull AppCompatTextView tvBookAppointment, @NonNull AppCompatTextView tvContact,
      @NonNull AppCompatTextView tvPatID, @NonNull AppCompatTextView tvPatName,
      @NonNull AppCompatTextView tvPatReviews, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvStatusDateTime, @NonNull AppCompatTextView tvTimeDate) {
    this.rootView = rootView;
    this.cvPatlayout = cvPatlayout;
    this.guideline19 = guideline19;
    this.tvBookAppointment = tvBookAppointment;
    this.tvContact = tvContact;
    this.tvPatID = tvPatID;
    this.tvPatName = tvPatName;
    this.tvPatReviews = tvPatReviews;
    this.tvRating = tvRating;
    this.tvStatusDateTime = tvStatusDateTime;
    this.tvTimeDate = tvTimeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatUpdateAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatUpdateAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it; attaching is deferred to addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_pat_update_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatUpdateAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // The block's label serves as a jump target: the first null lookup breaks out with id still
    // set to that view's id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.cvPatlayout;
      CardView cvPatlayout = ViewBindings.findChildViewById(rootView, id);
      if (cvPatlayout == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.tvBookAppointment;
      AppCompatTextView tvBookAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvBookAppointment == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvPatID;
      AppCompatTextView tvPatID = ViewBindings.findChildViewById(rootView, id);
      if (tvPatID == null) {
        break missingId;
      }

      id = R.id.tvPatName;
      AppCompatTextView tvPatName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatName == null) {
        break missingId;
      }

      id = R.id.tvPatReviews;
      AppCompatTextView tvPatReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvPatReviews == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvStatusDateTime;
      AppCompatTextView tvStatusDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDateTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      AppCompatTextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to ConstraintLayout, which throws
      // ClassCastException if the layout has a different top element.
      return new FragmentPatUpdateAppointmentBinding((ConstraintLayout) rootView, cvPatlayout,
          guideline19, tvBookAppointment, tvContact, tvPatID, tvPatName, tvPatReviews, tvRating,
          tvStatusDateTime, tvTimeDate);
    }
    // getResourceName maps the id to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
