/*
 * Holds typed references to the views of the doc_reg_content layout, whose root is a
 * NestedScrollView, so callers reach the form fields without their own id lookups. Either inflate
 * overload ends in bind. bind resolves all twenty-one child views by id before calling the private
 * constructor, which only stores them. A caller inflates once, or calls bind on a root that is
 * already inflated, keeps the instance and hands getRoot() to whatever hosts the view. If any of
 * those views is missing from the layout, bind throws instead of yielding a partly filled object.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class DocRegContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind. bind
   * refuses to build the object if any lookup fails, so these references are never null after
   * construction.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final CardView cvEditProfileImage;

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
  public final TextInputEditText etInsurance;

  @NonNull
  public final TextInputEditText etSpeciality;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final LinearLayout llClinicDetails;

  @NonNull
  public final LinearLayout llDocDetails;

  @NonNull
  public final RecyclerView rvInsuranceTag;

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
  public final TextInputLayout tilInsurance;

  /**
   * Private, so bind, which checks every view first, is the only way to create an instance. The
   * arguments come in the same order as the fields.
   */
  private DocRegContentBinding(@NonNull NestedScrollView rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull CardView cvEditProfileImage,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etClinicContact,
      @NonNull TextInputEditText etDegree, @NonNull TextInputEditText etDocFirstName,
      @NonNull TextInputEditText etDocLastName, @NonNull TextInputEditText etDocMobile,
      @NonNull TextInputEditText etEmailID, @NonNull TextInputEditText etInsurance,
      @NonNull TextInputEditText etSpeciality, @NonNull AppCompatImageView ivProfileImage,
      @NonNull LinearLayout llClinicDetails, @NonNull LinearLayout llDocDetails,
      @NonNull RecyclerView rvInsuranceTag, @NonNull TextInputLayout til,
      @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilClinicContact,
      @NonNull TextInputLayout tilDocMobile, @NonNull TextInputLayout tilEmailID,
      @NonNull TextInputLayout tilInsurance) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.cvEditProfileImage = cvEditProfileImage;
    this.etAddress = etAddress;
    this.etClinicContact = etClinicContact;
    this.etDegree = etDegree;
    this.etDocFirstName = etDocFirstName;
    this.etDocLastName = etDocLastName;
    this.etDocMobile = etDocMobile;
    this.etEmailID = etEmailID;
    this.etInsurance = etInsurance;
    this.etSpeciality = etSpeciality;
    this.ivProfileImage = ivProfileImage;
    this.llClinicDetails = llClinicDetails;
    this.llDocDetails = llDocDetails;
    this.rvInsuranceTag = rvInsuranceTag;
    this.til = til;
    this.tilAddress = tilAddress;
    this.tilClinicContact = tilClinicContact;
    this.tilDocMobile = tilDocMobile;
    this.tilEmailID = tilEmailID;
    this.tilInsurance = tilInsurance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static DocRegContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the layout is inflated without parent layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocRegContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent still supplies
    // the root's layout params, and the view is added by hand afterwards. This way the method
    // returns the layout's own root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.doc_reg_content, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DocRegContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step stores its id in id before searching. The first null result breaks
    // out with id still naming that view, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.countryCodePicker;
      // ViewBindings.findChildViewById searches the views under rootView by id. The result type is
      // inferred from the variable, so a view of another class with this id fails with
      // ClassCastException rather than returning null.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.cvEditProfileImage;
      CardView cvEditProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (cvEditProfileImage == null) {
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

      id = R.id.etInsurance;
      TextInputEditText etInsurance = ViewBindings.findChildViewById(rootView, id);
      if (etInsurance == null) {
        break missingId;
      }

      id = R.id.etSpeciality;
      TextInputEditText etSpeciality = ViewBindings.findChildViewById(rootView, id);
      if (etSpeciality == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.llClinicDetails;
      LinearLayout llClinicDetails = ViewBindings.findChildViewById(rootView, id);
      if (llClinicDetails == null) {
        break missingId;
      }

      id = R.id.llDocDetails;
      LinearLayout llDocDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDocDetails == null) {
        break missingId;
      }

      id = R.id.rvInsuranceTag;
      RecyclerView rvInsuranceTag = ViewBindings.findChildViewById(rootView, id);
      if (rvInsuranceTag == null) {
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

      id = R.id.tilInsurance;
      TextInputLayout tilInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tilInsurance == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast to NestedScrollView, so a
      // root of another type throws ClassCastException here even if all the children exist.
      return new DocRegContentBinding((NestedScrollView) rootView, countryCodePicker,
          cvEditProfileImage, etAddress, etClinicContact, etDegree, etDocFirstName, etDocLastName,
          etDocMobile, etEmailID, etInsurance, etSpeciality, ivProfileImage, llClinicDetails,
          llDocDetails, rvInsuranceTag, til, tilAddress, tilClinicContact, tilDocMobile, tilEmailID,
          tilInsurance);
    }
    // getResourceName turns the saved id into its full name in the form package:type/entry. For
    // example, the name ends in id/etDegree when etDegree was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to the message, e.g. "Missing required view with ID:
    // <package>:id/etDegree". No binding object is returned for a partial layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
