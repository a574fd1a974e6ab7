/*
 * Maps the fragment_doc_home layout onto a RelativeLayout root and nine typed child references,
 * among them a TabLayout and a ViewPager2. inflate creates the tree with the given inflater and
 * passes it to bind. bind checks each id in field order and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id. The references are final, so a
 * re-inflated tree needs a new binding.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.checkmd.provider.R;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDocHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final CardView cvTablayout;

  @NonNull
  public final FrameLayout nsLayout;

  @NonNull
  public final TabLayout tbDateLayout;

  /**
   * Typed as an image view despite its tv prefix. Each lookup in bind is assigned to the declared
   * type, so the layout's element must be an image view or that assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvDocTitle;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final AppCompatTextView tvPatientAppointmentsTitle;

  @NonNull
  public final MaterialTextView tviIcon;

  @NonNull
  public final ViewPager2 vpLayout;

  /**
   * Private: bind is the only caller, and it reaches this point only after all nine lookups
   * returned non-null views.
   */
  private FragmentDocHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitleLayout, @NonNull CardView cvTablayout,
      @NonNull FrameLayout nsLayout, @NonNull TabLayout tbDateLayout,
      @NonNull AppCompatImageView tvDocTitle, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull AppCompatTextView tvPatientAppointmentsTitle, @NonNull MaterialTextView tviIcon,
      @NonNull ViewPager2 vpLayout) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.cvTablayout = cvTablayout;
    this.nsLayout = nsLayout;
    this.tbDateLayout = tbDateLayout;
    this.tvDocTitle = tvDocTitle;
    this.tvNoDataFound = tvNoDataFound;
    this.tvPatientAppointmentsTitle = tvPatientAppointmentsTitle;
    this.tviIcon = tviIcon;
    this.vpLayout = vpLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller places getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than the parent,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_doc_home, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id set to the first id that could not be found, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.clTitleLayout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.cvTablayout;
      CardView cvTablayout = ViewBindings.findChildViewById(rootView, id);
      if (cvTablayout == null) {
        break missingId;
      }

      id = R.id.nsLayout;
      FrameLayout nsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nsLayout == null) {
        break missingId;
      }

      id = R.id.tbDateLayout;
      TabLayout tbDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbDateLayout == null) {
        break missingId;
      }

      id = R.id.tvDocTitle;
      AppCompatImageView tvDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocTitle == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvPatientAppointmentsTitle;
      AppCompatTextView tvPatientAppointmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientAppointmentsTitle == null) {
        break missingId;
      }

      id = R.id.tviIcon;
      MaterialTextView tviIcon = ViewBindings.findChildViewById(rootView, id);
      if (tviIcon == null) {
        break missingId;
      }

      id = R.id.vpLayout;
      ViewPager2 vpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragmentDocHomeBinding((RelativeLayout) rootView, clTitleLayout, cvTablayout,
          nsLayout, tbDateLayout, tvDocTitle, tvNoDataFound, tvPatientAppointmentsTitle, tviIcon,
          vpLayout);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
