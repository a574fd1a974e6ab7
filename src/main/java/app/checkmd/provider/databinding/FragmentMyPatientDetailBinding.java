/*
 * Binds the fragment_my_patient_detail layout, rooted at a ConstraintLayout, to fifteen typed
 * views: text views, a card, an image, a RecyclerView, a Guideline and a plain View. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up every id in a fixed order
 * and throws naming the first one it cannot find, so an instance never holds a null field. The
 * views are only stored; the class reads or changes none of them.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMyPatientDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView RatingCount;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final MaterialCardView cvPatRating;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final AppCompatImageView ivDocPhoto;

  @NonNull
  public final RecyclerView rvPatList;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final MaterialTextView tvMyVisit;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final AppCompatTextView tvPatName;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final MaterialTextView tvRecord;

  @NonNull
  public final AppCompatTextView tvStatusDateTime;

  @NonNull
  public final AppCompatTextView tvuserGlobalId;

  @NonNull
  public final View vDiv;

  /**
   * Private, so every instance comes from bind after all fifteen lookups have succeeded.
   */
  private FragmentMyPatientDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView RatingCount, @NonNull ConstraintLayout clLayout,
      @NonNull MaterialCardView cvPatRating, @NonNull Guideline guideline19,
      @NonNull AppCompatImageView ivDocPhoto, @NonNull RecyclerView rvPatList,
      @NonNull AppCompatTextView tvContact, @NonNull MaterialTextView tvMyVisit,
      @NonNull AppCompatTextView tvNoDataFound, @NonNull AppCompatTextView tvPatName,
      @NonNull AppCompatTextView tvRating, @NonNull MaterialTextView tvRecord,
      @NonNull AppCompatTextView tvStatusDateTime, @NonNull AppCompatTextView tvuserGlobalId,
      @NonNull View vDiv) {
    this.rootView = rootView;
    this.RatingCount = RatingCount;
    this.clLayout = clLayout;
    this.cvPatRating = cvPatRating;
    this.guideline19 = guideline19;
    this.ivDocPhoto = ivDocPhoto;
    this.rvPatList = rvPatList;
    this.tvContact = tvContact;
    this.tvMyVisit = tvMyVisit;
    this.tvNoDataFound = tvNoDataFound;
    this.tvPatName = tvPatName;
    this.tvRating = tvRating;
    this.tvRecord = tvRecord;
    this.tvStatusDateTime = tvStatusDateTime;
    this.tvuserGlobalId = tvuserGlobalId;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPatientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPatientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the new root and not the parent; the parent
    // only provides LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_my_patient_detail, parent, false);
    // attachToParent true requires a non-null parent, otherwise parent.addView throws a
    // NullPointerException; the root is added before bind, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPatientDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Checks run in this order, so with both RatingCount and vDiv absent, only RatingCount is
      // reported.
      id = R.id.RatingCount;
      AppCompatTextView RatingCount = ViewBindings.findChildViewById(rootView, id);
      if (RatingCount == null) {
        break missingId;
      }

      id = R.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cvPatRating;
      MaterialCardView cvPatRating = ViewBindings.findChildViewById(rootView, id);
      if (cvPatRating == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.ivDocPhoto;
      AppCompatImageView ivDocPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDocPhoto == null) {
        break missingId;
      }

      id = R.id.rvPatList;
      RecyclerView rvPatList = ViewBindings.findChildViewById(rootView, id);
      if (rvPatList == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvMyVisit;
      MaterialTextView tvMyVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVisit == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvPatName;
      AppCompatTextView tvPatName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatName == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      MaterialTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvStatusDateTime;
      AppCompatTextView tvStatusDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDateTime == null) {
        break missingId;
      }

      id = R.id.tvuserGlobalId;
      AppCompatTextView tvuserGlobalId = ViewBindings.findChildViewById(rootView, id);
      if (tvuserGlobalId == null) {
        break missingId;
      }

      id = R.id.vDiv;
      View vDiv = ViewBindings.findChildViewById(rootView, id);
      if (vDiv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must itself be a ConstraintLayout
      // or this cast throws.
      return new FragmentMyPatientDetailBinding((ConstraintLayout) rootView, RatingCount, clLayout,
          cvPatRating, guideline19, ivDocPhoto, rvPatList, tvContact, tvMyVisit, tvNoDataFound,
          tvPatName, tvRating, tvRecord, tvStatusDateTime, tvuserGlobalId, vDiv);
    }
    // id still holds the value from the lookup that broke out, which getResourceName turns into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
