/*
 * Turns the profile-editing layout into one object that holds a typed reference to each of its
 * named views, so calling code reads fields instead of repeating id lookups. The two inflate
 * methods build the view tree from R.layout.fragment_doc_profile_edit and pass its root to bind,
 * which looks up every required child by id and hands them all to the private constructor. Lookup
 * happens once, when the binding is made; after that the fields are final and shared by whatever
 * code holds the binding. If any required view is absent, bind throws instead of returning a
 * partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * so every instance that exists has passed the full set of null checks and all its fields refer to
 * real views.
 */
public final class FragmentDocProfileEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind sets the same object as the coordinator
   * field, so the two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextInputLayout, so code that configures it must use that type's methods; the
   * lookup in bind casts to this declared type.
   */
  @NonNull
  public final TextInputLayout clDegree;

  @NonNull
  public final ConstraintLayout clSpeciality;

  /**
   * Not found by id: bind takes it straight from the root view, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final CardView cvDocEditPhoto;

  @NonNull
  public final CardView cvEditProfileImage;

  @NonNull
  public final CardView docProfileEditTab;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etClinicContact;

  @NonNull
  public final TextInputEditText etDegree;

  @NonNull
  public final TextInputEditText etDocFirstName;

  @NonNull
  public final TextInputEditText etDocLastName;

  @NonNull
  public final TextInputEditText etDocMobile;

  @NonNull
  public final TextInputEditText etEmailID;

  @NonNull
  public final TextInputEditText etHospClinicAddress;

  @NonNull
  public final ExtendedFloatingActionButton fabDocEditSave;

  @NonNull
  public final AppCompatImageView ivMarker;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final ConstraintLayout llCountryCodePicker;

  @NonNull
  public final ConstraintLayout llDocEditClinic;

  @NonNull
  public final ConstraintLayout llDocEditInsurance;

  @NonNull
  public final ConstraintLayout llDocEditPersonal;

  /**
   * Holds only the container view; any fragment placed inside it is reached through a
   * FragmentManager, not through this field.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView rvInsurance;

  @NonNull
  public final TextInputEditText spInsurance;

  @NonNull
  public final TextInputEditText spSpeciality;

  @NonNull
  public final TextInputLayout til;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilClinicContact;

  @NonNull
  public final TextInputLayout tilDocMobile;

  @NonNull
  public final TextInputLayout tilEmailID;

  @NonNull
  public final TextInputLayout tilHospClinicAddress;

  @NonNull
  public final TextInputLayout tilInsurance;

  @NonNull
  public final AppCompatTextView tvDocEditClinic;

  @NonNull
  public final AppCompatTextView tvDocEditInsurance;

  @NonNull
  public final AppCompatTextView tvDocEditPersonal;

  @NonNull
  public final TextInputLayout tvDocFirstName;

  @NonNull
  public final TextInputLayout tvDocLastName;

  /**
   * Takes every view already resolved, with the root first and the rest in the order bind lists
   * them; callers outside this class cannot reach it, so the argument order only has to match the
   * single call in bind.
   */
  private FragmentDocProfileEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout clDegree, @NonNull ConstraintLayout clSpeciality,
      @NonNull RelativeLayout coordinator, @NonNull CountryCodePicker countryCodePicker,
      @NonNull CardView cvDocEditPhoto, @NonNull CardView cvEditProfileImage,
      @NonNull CardView docProfileEditTab, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etClinicContact, @NonNull TextInputEditText etDegree,
      @NonNull TextInputEditText etDocFirstName, @NonNull TextInputEditText etDocLastName,
      @NonNull TextInputEditText etDocMobile, @NonNull TextInputEditText etEmailID,
      @NonNull TextInputEditText etHospClinicAddress,
      @NonNull ExtendedFloatingActionButton fabDocEditSave, @NonNull AppCompatImageView ivMarker,
      @NonNull AppCompatImageView ivProfileImage, @NonNull ConstraintLayout llCountryCodePicker,
      @NonNull ConstraintLayout llDocEditClinic, @NonNull ConstraintLayout llDocEditInsurance,
      @NonNull ConstraintLayout llDocEditPersonal, @NonNull FragmentContainerView map,
      @NonNull ConstraintLayout mapLayout, @NonNull NestedScrollView nestScrollview,
      @NonNull ConstraintLayout parent, @NonNull RecyclerView rvInsurance,
      @NonNull TextInputEditText spInsurance, @NonNull TextInputEditText spSpeciality,
      @NonNull TextInputLayout til, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilClinicContact, @NonNull TextInputLayout tilDocMobile,
      @NonNull TextInputLayout tilEmailID, @NonNull TextInputLayout tilHospClinicAddress,
      @NonNull TextInputLayout tilInsurance, @NonNull AppCompatTextView tvDocEditClinic,
      @NonNull AppCompatTextView tvDocEditInsurance, @NonNull AppCompatTextView tvDocEditPersonal,
      @NonNull TextInputLayout tvDocFirstName, @NonNull TextInputLayout tvDocLastName) {
    // Plain stores with no checks here, since bind has already rejected every null before calling.
    this.rootView = rootView;
    this.clDegree = clDegree;
    this.clSpeciality = clSpeciality;
    this.coordinator = coordinator;
    this.countryCodePicker = countryCodePicker;
    this.cvDocEditPhoto = cvDocEditPhoto;
    this.cvEditProfileImage = cvEditProfileImage;
    this.docProfileEditTab = docProfileEditTab;
    this.etAddress = etAddress;
    this.etClinicContact = etClinicContact;
    this.etDegree = etDegree;
    this.etDocFirstName = etDocFirstName;
    this.etDocLastName = etDocLastName;
    this.etDocMobile = etDocMobile;
    this.etEmailID = etEmailID;
    this.etHospClinicAddress = etHospClinicAddress;
    this.fabDocEditSave = fabDocEditSave;
    this.ivMarker = ivMarker;
    this.ivProfileImage = ivProfileImage;
    this.llCountryCodePicker = llCountryCodePicker;
    this.llDocEditClinic = llDocEditClinic;
    this.llDocEditInsurance = llDocEditInsurance;
    this.llDocEditPersonal = llDocEditPersonal;
    this.map = map;
    this.mapLayout = mapLayout;
    this.nestScrollview = nestScrollview;
    this.parent = parent;
    this.rvInsurance = rvInsurance;
    this.spInsurance = spInsurance;
    this.spSpeciality = spSpeciality;
    this.til = til;
    this.tilAddress = tilAddress;
    this.tilClinicContact = tilClinicContact;
    this.tilDocMobile = tilDocMobile;
    this.tilEmailID = tilEmailID;
    this.tilHospClinicAddress = tilHospClinicAddress;
    this.tilInsurance = tilInsurance;
    this.tvDocEditClinic = tvDocEditClinic;
    this.tvDocEditInsurance = tvDocEditInsurance;
    this.tvDocEditPersonal = tvDocEditPersonal;
    this.tvDocFirstName = tvDocFirstName;
    this.tvDocLastName = tvDocLastName;
  }

  /**
   * Returns the same root that was passed to bind, which is what a fragment should hand back from
   * its view-creation callback.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root stands alone. The LayoutInflater
   * ignores the root's layout_ attributes when no parent is given, because it has no parent to
   * build layout parameters from.
   */
  @NonNull
  public static FragmentDocProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes true for attachToParent must also pass a non-null parent, because the
   * attach step calls parent.addView directly. Passing a parent with false still lets the root's
   * layout_ attributes be resolved against it without adding the view.
   */
  @NonNull
  public static FragmentDocProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent rather than the layout root when it attaches, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_doc_profile_edit, parent, false);
    // Attaching by hand after inflation gives the same result as letting the inflater attach, but
    // keeps root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever way the tree was built, the same lookups and checks in bind apply to it.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout. The root must be a RelativeLayout, because it
   * is cast to that type for the coordinator field and again for rootView; any other root type
   * fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentDocProfileEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single exit for every failed lookup: each null check breaks out of
    // it to the shared error path below, and the successful path returns from inside it, so
    // control only reaches the code after the block when a view was missing.
    missingId: {
      // The id is stored in the shared variable before each lookup so that, if this lookup fails
      // and the block is left, the error code below still knows which id was not found.
      id = R.id.clDegree;
      TextInputLayout clDegree = ViewBindings.findChildViewById(rootView, id);
      if (clDegree == null) {
        break missingId;
      }

      id = R.id.clSpeciality;
      ConstraintLayout clSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (clSpeciality == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root, and the cast happens here, before the
      // remaining lookups run.
      RelativeLayout coordinator = (RelativeLayout) rootView;

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.cvDocEditPhoto;
      CardView cvDocEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cvDocEditPhoto == null) {
        break missingId;
      }

      id = R.id.cvEditProfileImage;
      CardView cvEditProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (cvEditProfileImage == null) {
        break missingId;
      }

      id = R.id.docProfileEditTab;
      CardView docProfileEditTab = ViewBindings.findChildViewById(rootView, id);
      if (docProfileEditTab == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etClinicContact;
      TextInputEditText etClinicContact = ViewBindings.findChildViewById(rootView, id);
      if (etClinicContact == null) {
        break missingId;
      }

      id = R.id.etDegree;
      TextInputEditText etDegree = ViewBindings.findChildViewById(rootView, id);
      if (etDegree == null) {
        break missingId;
      }

      id = R.id.etDocFirstName;
      TextInputEditText etDocFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etDocFirstName == null) {
        break missingId;
      }

      id = R.id.etDocLastName;
      TextInputEditText etDocLastName = ViewBindings.findChildViewById(rootView, id);
      if (etDocLastName == null) {
        break missingId;
      }

      id = R.id.etDocMobile;
      TextInputEditText etDocMobile = ViewBindings.findChildViewById(rootView, id);
      if (etDocMobile == null) {
        break missingId;
      }

      id = R.id.etEmailID;
      TextInputEditText etEmailID = ViewBindings.findChildViewById(rootView, id);
      if (etEmailID == null) {
        break missingId;
      }

      id = R.id.etHospClinicAddress;
      TextInputEditText etHospClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (etHospClinicAddress == null) {
        break missingId;
      }

      id = R.id.fabDocEditSave;
      ExtendedFloatingActionButton fabDocEditSave = ViewBindings.findChildViewById(rootView, id);
      if (fabDocEditSave == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      AppCompatImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.llCountryCodePicker;
      ConstraintLayout llCountryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCodePicker == null) {
        break missingId;
      }

      id = R.id.llDocEditClinic;
      ConstraintLayout llDocEditClinic = ViewBindings.findChildViewById(rootView, id);
      if (llDocEditClinic == null) {
        break missingId;
      }

      id = R.id.llDocEditInsurance;
      ConstraintLayout llDocEditInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llDocEditInsurance == null) {
        break missingId;
      }

      id = R.id.llDocEditPersonal;
      ConstraintLayout llDocEditPersonal = ViewBindings.findChildViewById(rootView, id);
      if (llDocEditPersonal == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.nestScrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      // This local shadows nothing in bind itself, but it shares its name with the ViewGroup
      // parameter of inflate; it is the child view with id parent, not the view the layout was
      // inflated into.
      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rvInsurance;
      RecyclerView rvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (rvInsurance == null) {
        break missingId;
      }

      id = R.id.spInsurance;
      TextInputEditText spInsurance = ViewBindings.findChildViewById(rootView, id);
      if (spInsurance == null) {
        break missingId;
      }

      id = R.id.spSpeciality;
      TextInputEditText spSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (spSpeciality == null) {
        break missingId;
      }

      id = R.id.til;
      TextInputLayout til = ViewBindings.findChildViewById(rootView, id);
      if (til == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilClinicContact;
      TextInputLayout tilClinicContact = ViewBindings.findChildViewById(rootView, id);
      if (tilClinicContact == null) {
        break missingId;
      }

      id = R.id.tilDocMobile;
      TextInputLayout tilDocMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilDocMobile == null) {
        break missingId;
      }

      id = R.id.tilEmailID;
      TextInputLayout tilEmailID = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailID == null) {
        break missingId;
      }

      id = R.id.tilHospClinicAddress;
      TextInputLayout tilHospClinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilHospClinicAddress == null) {
        break missingId;
      }

      id = R.id.tilInsurance;
      TextInputLayout tilInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tilInsurance == null) {
        break missingId;
      }

      id = R.id.tvDocEditClinic;
      AppCompatTextView tvDocEditClinic = ViewBindings.findChildViewById(rootView, id);
      if (tvDocEditClinic == null) {
        break missingId;
      }

      id = R.id.tvDocEditInsurance;
      AppCompatTextView tvDocEditInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvDocEditInsurance == null) {
        break missingId;
      }

      id = R.id.tvDocEditPersonal;
      AppCompatTextView tvDocEditPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvDocEditPersonal == null) {
        break missingId;
      }

      id = R.id.tvDocFirstName;
      TextInputLayout tvDocFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFirstName == null) {
        break missingId;
      }

      id = R.id.tvDocLastName;
      TextInputLayout tvDocLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocLastName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no argument here can be null. The
      // root is cast again for the rootView parameter and is the same object as coordinator.
      return new FragmentDocProfileEditBinding((RelativeLayout) rootView, clDegree, clSpeciality,
          coordinator, countryCodePicker, cvDocEditPhoto, cvEditProfileImage, docProfileEditTab,
          etAddress, etClinicContact, etDegree, etDocFirstName, etDocLastName, etDocMobile,
          etEmailID, etHospClinicAddress, fabDocEditSave, ivMarker, ivProfileImage,
          llCountryCodePicker, llDocEditClinic, llDocEditInsurance, llDocEditPersonal, map,
          mapLayout, nestScrollview, parent, rvInsurance, spInsurance, spSpeciality, til, tilAddress,
          tilClinicContact, tilDocMobile, tilEmailID, tilHospClinicAddress, tilInsurance,
          tvDocEditClinic, tvDocEditInsurance, tvDocEditPersonal, tvDocFirstName, tvDocLastName);
    }
    // Only the first missing id in lookup order is reported, because the block is left at the
    // first null; if both etAddress and etDegree were absent, the message would name only
    // etAddress. getResourceName gives the full package:type/entry form of the id, and it can
    // itself throw if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // failure happens when the binding is built instead of later, when a null field would first be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
