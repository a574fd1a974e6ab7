/*
 * Gives typed access to fragment_doc_my_profile, whose root is a NestedScrollView holding the
 * profile card, the clinic-address fields, the insurance container and the subscription notice.
 * inflate delegates to bind. bind makes eighteen lookups in alphabetical order of their ids and
 * stops at the first one that is missing, throwing with that id's name. Only when all of them
 * succeed does the private constructor run, so every public field of a returned binding is
 * non-null. The map child fragment is not among the fields, so code that needs it must find it
 * through the fragment manager.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.checkmd.provider.R;

/**
 * Binding for fragment_doc_my_profile: the doctor's photo, name, id, specialities, rating and
 * reviews, clinic address with the map (child fragment R.id.map, looked up by the fragment, not
 * bound here), the insurance tags container and the subscription notice.
 */
public final class FragmentDocMyProfileBinding implements ViewBinding {
  /**
   * A NestedScrollView: bind casts the root to that class, so the layout's root must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cvDocImage;

  @NonNull
  public final TextInputEditText etHospClinicAddress;

  @NonNull
  public final FloatingActionButton fabDocEdit;

  @NonNull
  public final AppCompatImageView ivDocImage;

  @NonNull
  public final AppCompatImageView ivMarker;

  @NonNull
  public final LinearLayout llReviews;

  @NonNull
  public final LinearLayout llSubscribeContent;

  @NonNull
  public final LinearLayout lyInsurance;

  /**
   * Held as a LinearLayout, so it can be passed wherever a ViewGroup is taken, such as
   * TagLayout.attackToView, which clears its children and fills it with rows of tags.
   */
  @NonNull
  public final LinearLayout rvInsurance;

  @NonNull
  public final TextInputLayout tilHospClinicAddress;

  @NonNull
  public final AppCompatTextView tvClinicAddress;

  @NonNull
  public final AppCompatTextView tvDocId;

  @NonNull
  public final AppCompatTextView tvDocName;

  @NonNull
  public final AppCompatTextView tvDocRatings;

  @NonNull
  public final AppCompatTextView tvDocReviews;

  @NonNull
  public final AppCompatTextView tvDocSpecialization;

  @NonNull
  public final AppCompatTextView tvPlanRenewNow;

  @NonNull
  public final AppCompatTextView tvPlanRenewNowContent;

  /**
   * Private; callers get an instance only through inflate or bind, after every view has been
   * found.
   */
  private FragmentDocMyProfileBinding(@NonNull NestedScrollView rootView, @NonNull CardView cvDocImage, @NonNull TextInputEditText etHospClinicAddress, @NonNull FloatingActionButton fabDocEdit, @NonNull AppCompatImageView ivDocImage, @NonNull AppCompatImageView ivMarker, @NonNull LinearLayout llReviews, @NonNull LinearLayout llSubscribeContent, @NonNull LinearLayout lyInsurance, @NonNull LinearLayout rvInsurance, @NonNull TextInputLayout tilHospClinicAddress, @NonNull AppCompatTextView tvClinicAddress, @NonNull AppCompatTextView tvDocId, @NonNull AppCompatTextView tvDocName, @NonNull AppCompatTextView tvDocRatings, @NonNull AppCompatTextView tvDocReviews, @NonNull AppCompatTextView tvDocSpecialization, @NonNull AppCompatTextView tvPlanRenewNow, @NonNull AppCompatTextView tvPlanRenewNowContent) {
    this.rootView = rootView;
    this.cvDocImage = cvDocImage;
    this.etHospClinicAddress = etHospClinicAddress;
    this.fabDocEdit = fabDocEdit;
    this.ivDocImage = ivDocImage;
    this.ivMarker = ivMarker;
    this.llReviews = llReviews;
    this.llSubscribeContent = llSubscribeContent;
    this.lyInsurance = lyInsurance;
    this.rvInsurance = rvInsurance;
    this.tilHospClinicAddress = tilHospClinicAddress;
    this.tvClinicAddress = tvClinicAddress;
    this.tvDocId = tvDocId;
    this.tvDocName = tvDocName;
    this.tvDocRatings = tvDocRatings;
    this.tvDocReviews = tvDocReviews;
    this.tvDocSpecialization = tvDocSpecialization;
    this.tvPlanRenewNow = tvPlanRenewNow;
    this.tvPlanRenewNowContent = tvPlanRenewNowContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // applied until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root to parent only when asked, which needs a non-null parent. Passing a parent
    // without attaching still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.fragment_doc_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps straight to the throw after this labeled block, with id naming the view that
    // failed. With eighteen lookups, a layout that lacks both ivMarker and tvDocName reports only
    // ivMarker, since it comes first.
    missingId: {
      id = R.id.cvDocImage;
      // findChildViewById searches the root's descendants whatever their visibility, so a view set
      // to GONE in the layout is still found; only a view absent from the tree fails.
      CardView cvDocImage = ViewBindings.findChildViewById(rootView, id);
      if (cvDocImage == null) {
        break missingId;
      }

      id = R.id.etHospClinicAddress;
      // If a view with this id exists but is not a TextInputEditText, the assignment throws
      // ClassCastException instead of breaking to the missingId path.
      TextInputEditText etHospClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (etHospClinicAddress == null) {
        break missingId;
      }

      id = R.id.fabDocEdit;
      FloatingActionButton fabDocEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabDocEdit == null) {
        break missingId;
      }

      id = R.id.ivDocImage;
      AppCompatImageView ivDocImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDocImage == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      AppCompatImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.llReviews;
      LinearLayout llReviews = ViewBindings.findChildViewById(rootView, id);
      if (llReviews == null) {
        break missingId;
      }

      id = R.id.llSubscribeContent;
      LinearLayout llSubscribeContent = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeContent == null) {
        break missingId;
      }

      id = R.id.lyInsurance;
      LinearLayout lyInsurance = ViewBindings.findChildViewById(rootView, id);
      if (lyInsurance == null) {
        break missingId;
      }

      id = R.id.rvInsurance;
      // Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
      // subclass for the assignment to pass.
      LinearLayout rvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (rvInsurance == null) {
        break missingId;
      }

      id = R.id.tilHospClinicAddress;
      TextInputLayout tilHospClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilHospClinicAddress == null) {
        break missingId;
      }

      id = R.id.tvClinicAddress;
      AppCompatTextView tvClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicAddress == null) {
        break missingId;
      }

      id = R.id.tvDocId;
      AppCompatTextView tvDocId = ViewBindings.findChildViewById(rootView, id);
      if (tvDocId == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      AppCompatTextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tvDocRatings;
      AppCompatTextView tvDocRatings = ViewBindings.findChildViewById(rootView, id);
      if (tvDocRatings == null) {
        break missingId;
      }

      id = R.id.tvDocReviews;
      AppCompatTextView tvDocReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvDocReviews == null) {
        break missingId;
      }

      id = R.id.tvDocSpecialization;
      AppCompatTextView tvDocSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (tvDocSpecialization == null) {
        break missingId;
      }

      id = R.id.tvPlanRenewNow;
      // tvPlanRenewNow and tvPlanRenewNowContent are both required, even though the fragment may
      // hide the notice; a layout that drops either one makes bind throw.
      AppCompatTextView tvPlanRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanRenewNow == null) {
        break missingId;
      }

      id = R.id.tvPlanRenewNowContent;
      AppCompatTextView tvPlanRenewNowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanRenewNowContent == null) {
        break missingId;
      }

      // The NestedScrollView cast of the root is the last check, made only after all eighteen
      // children are found; a root of another class throws ClassCastException here.
      return new FragmentDocMyProfileBinding((NestedScrollView) rootView, cvDocImage, etHospClinicAddress, fabDocEdit, ivDocImage, ivMarker, llReviews, llSubscribeContent, lyInsurance, rvInsurance, tilHospClinicAddress, tvClinicAddress, tvDocId, tvDocName, tvDocRatings, tvDocReviews, tvDocSpecialization, tvPlanRenewNow, tvPlanRenewNowContent);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvDocRatings gives
    // "Missing required view with ID: <package>:id/tvDocRatings".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
