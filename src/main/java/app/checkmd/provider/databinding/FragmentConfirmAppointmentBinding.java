/*
 * Connects the fragment_confirm_appointment layout to typed references for its RelativeLayout root
 * and twenty child views. Callers either use inflate, which builds the view tree and hands it to
 * bind, or call bind directly on a tree they already hold. bind looks up each required id in a
 * fixed order. It then either passes all the results to the private constructor or stops at the
 * first id that is absent and throws with that id's resource name. All references are final, so
 * the binding keeps pointing at the views it found when bind ran.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentConfirmAppointmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete RelativeLayout
   * type rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final CardView cardLayout;

  /**
   * Distinct from cardLayout above: the two fields are filled from R.id.cardLayout and
   * R.id.cardlayout, ids that differ only in letter case.
   */
  @NonNull
  public final CardView cardlayout;

  @NonNull
  public final TextInputEditText etContactno;

  @NonNull
  public final TextInputEditText etFullname;

  @NonNull
  public final ExtendedFloatingActionButton fabConfirm;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvAppointDuration;

  @NonNull
  public final AppCompatTextView tvAppointfor;

  @NonNull
  public final AppCompatTextView tvAppointifo;

  @NonNull
  public final AppCompatTextView tvAppointmentDate;

  @NonNull
  public final AppCompatTextView tvAppointmentTime;

  @NonNull
  public final AppCompatTextView tvConfrimApp;

  /**
   * Although named like the text views, this field and tvFullname hold TextInputLayout containers,
   * while the editable fields are the separate TextInputEditText references etContactno and
   * etFullname.
   */
  @NonNull
  public final TextInputLayout tvContactno;

  @NonNull
  public final AppCompatTextView tvDocName;

  @NonNull
  public final TextInputLayout tvFullname;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvSlotType;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private, so instances come only from bind, which supplies each argument after checking that it
   * is non-null. The parameter order matches the order of the lookups in bind.
   */
  private FragmentConfirmAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardImg, @NonNull CardView cardLayout, @NonNull CardView cardlayout,
      @NonNull TextInputEditText etContactno, @NonNull TextInputEditText etFullname,
      @NonNull ExtendedFloatingActionButton fabConfirm, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView tvAppointDuration,
      @NonNull AppCompatTextView tvAppointfor, @NonNull AppCompatTextView tvAppointifo,
      @NonNull AppCompatTextView tvAppointmentDate, @NonNull AppCompatTextView tvAppointmentTime,
      @NonNull AppCompatTextView tvConfrimApp, @NonNull TextInputLayout tvContactno,
      @NonNull AppCompatTextView tvDocName, @NonNull TextInputLayout tvFullname,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvSlotType,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.cardLayout = cardLayout;
    this.cardlayout = cardlayout;
    this.etContactno = etContactno;
    this.etFullname = etFullname;
    this.fabConfirm = fabConfirm;
    this.guideline1 = guideline1;
    this.ivPhoto = ivPhoto;
    this.tvAppointDuration = tvAppointDuration;
    this.tvAppointfor = tvAppointfor;
    this.tvAppointifo = tvAppointifo;
    this.tvAppointmentDate = tvAppointmentDate;
    this.tvAppointmentTime = tvAppointmentTime;
    this.tvConfrimApp = tvConfrimApp;
    this.tvContactno = tvContactno;
    this.tvDocName = tvDocName;
    this.tvFullname = tvFullname;
    this.tvNotes = tvNotes;
    this.tvSlotType = tvSlotType;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching is done by hand below, so the View returned is the layout's own root, which bind
    // needs to cast, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_confirm_appointment, parent, false);
    // parent is nullable in the signature, but when attachToParent is true it must be non-null, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a break from any failed lookup skips the constructor call and falls through
    // to the throw below, with id still holding the resource id of the lookup that failed.
    missingId: {
      id = R.id.card_img;
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      // Suppose card_img is found but this view is not. Then id equals R.id.cardLayout when the
      // break runs, so the message names cardLayout and the remaining eighteen lookups are never
      // attempted.
      id = R.id.cardLayout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardlayout;
      CardView cardlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardlayout == null) {
        break missingId;
      }

      id = R.id.etContactno;
      TextInputEditText etContactno = ViewBindings.findChildViewById(rootView, id);
      if (etContactno == null) {
        break missingId;
      }

      id = R.id.etFullname;
      TextInputEditText etFullname = ViewBindings.findChildViewById(rootView, id);
      if (etFullname == null) {
        break missingId;
      }

      id = R.id.fabConfirm;
      ExtendedFloatingActionButton fabConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fabConfirm == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvAppointDuration;
      AppCompatTextView tvAppointDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointDuration == null) {
        break missingId;
      }

      id = R.id.tvAppointfor;
      AppCompatTextView tvAppointfor = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointfor == null) {
        break missingId;
      }

      id = R.id.tvAppointifo;
      AppCompatTextView tvAppointifo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointifo == null) {
        break missingId;
      }

      id = R.id.tvAppointmentDate;
      AppCompatTextView tvAppointmentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDate == null) {
        break missingId;
      }

      id = R.id.tvAppointmentTime;
      AppCompatTextView tvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tvConfrimApp;
      AppCompatTextView tvConfrimApp = ViewBindings.findChildViewById(rootView, id);
      if (tvConfrimApp == null) {
        break missingId;
      }

      id = R.id.tvContactno;
      TextInputLayout tvContactno = ViewBindings.findChildViewById(rootView, id);
      if (tvContactno == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      AppCompatTextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tvFullname;
      TextInputLayout tvFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvFullname == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvSlotType;
      AppCompatTextView tvSlotType = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout; any other root type raises ClassCastException here instead of the
      // missing-view exception.
      return new FragmentConfirmAppointmentBinding((RelativeLayout) rootView, cardImg, cardLayout,
          cardlayout, etContactno, etFullname, fabConfirm, guideline1, ivPhoto, tvAppointDuration,
          tvAppointfor, tvAppointifo, tvAppointmentDate, tvAppointmentTime, tvConfrimApp,
          tvContactno, tvDocName, tvFullname, tvNotes, tvSlotType, tvStatus);
    }
    // getResourceName returns the full package:type/entry form, so a failure on the last lookup
    // reads as "Missing required view with ID: <package>:id/tvStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
