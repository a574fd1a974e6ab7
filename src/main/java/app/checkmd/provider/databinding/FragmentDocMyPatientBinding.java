/*
 * Binds the fragment_doc_my_patient layout, whose root is a ConstraintLayout, to seven typed
 * children, including a RecyclerView, a SwipeRefreshLayout and a search field. inflate builds the
 * tree and delegates to bind; bind looks up each id in order and either constructs the binding or
 * throws, naming the first absent id. Fields are final and set only by the private constructor.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDocMyPatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearchPatient;

  @NonNull
  public final FloatingActionButton fbScrollUp;

  @NonNull
  public final RecyclerView rvPatientList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvDocMsg;

  @NonNull
  public final AppCompatTextView tvNoDataFound;

  @NonNull
  public final AppCompatTextView tvPatCount;

  /**
   * Private; it receives only the non-null views that bind has already looked up, in the same
   * order as those lookups.
   */
  private FragmentDocMyPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearchPatient, @NonNull FloatingActionButton fbScrollUp,
      @NonNull RecyclerView rvPatientList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvDocMsg, @NonNull AppCompatTextView tvNoDataFound,
      @NonNull AppCompatTextView tvPatCount) {
    this.rootView = rootView;
    this.etSearchPatient = etSearchPatient;
    this.fbScrollUp = fbScrollUp;
    this.rvPatientList = rvPatientList;
    this.swipeRefresh = swipeRefresh;
    this.tvDocMsg = tvDocMsg;
    this.tvNoDataFound = tvNoDataFound;
    this.tvPatCount = tvPatCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocMyPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no layout params come from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocMyPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own ConstraintLayout,
    // which the cast in bind expects.
    View root = inflater.inflate(R.layout.fragment_doc_my_patient, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocMyPatientBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Suppose etSearchPatient and fbScrollUp are found but rvPatientList is not. The break then
    // leaves id equal to R.id.rvPatientList, and the last four lookups never run.
    missingId: {
      id = R.id.etSearchPatient;
      AppCompatEditText etSearchPatient = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPatient == null) {
        break missingId;
      }

      id = R.id.fbScrollUp;
      FloatingActionButton fbScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (fbScrollUp == null) {
        break missingId;
      }

      id = R.id.rvPatientList;
      RecyclerView rvPatientList = ViewBindings.findChildViewById(rootView, id);
      if (rvPatientList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvDocMsg;
      AppCompatTextView tvDocMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDocMsg == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      AppCompatTextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvPatCount;
      AppCompatTextView tvPatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPatCount == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentDocMyPatientBinding((ConstraintLayout) rootView, etSearchPatient,
          fbScrollUp, rvPatientList, swipeRefresh, tvDocMsg, tvNoDataFound, tvPatCount);
    }
    // Converts the id held at the break into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
