/*
 * Binds the dialog_bulk_delete_slots layout, rooted at a RelativeLayout, and exposes fourteen
 * children. They are two TextInputEditTexts and two TextInputLayouts, an extended floating action
 * button, an image view, three ConstraintLayouts, four text views and one plain View. Both inflate
 * overloads create the tree and pass its root to bind, which looks each child up by ID in a fixed
 * order. If every lookup succeeds, the holder is built with the root and all children; the first
 * failure ends the search and throws a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogBulkDeleteSlotsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clStart;

    @NonNull
    public final TextInputEditText etEndDate;

    @NonNull
    public final TextInputEditText etStartDate;

    /**
     * Only the reference is bound; no click handling is set here, so the caller attaches any
     * action.
     */
    @NonNull
    public final ExtendedFloatingActionButton fabSubmit;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * llSlotType and rlTitle are declared as ConstraintLayout, as is clStart, so bind needs views
     * of that class at these IDs or the assignment throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llSlotType;

    @NonNull
    public final ConstraintLayout rlTitle;

    @NonNull
    public final TextInputLayout tilEndDate;

    @NonNull
    public final TextInputLayout tilStartDate;

    @NonNull
    public final AppCompatTextView tvBooked;

    @NonNull
    public final AppCompatTextView tvManageSlotsTitle;

    /**
     * Bound as plain text views; the binding sets no text, so what tvBooked, tvSlotsAvailable and
     * tvSlotsUnAvailable show comes from the layout or from the caller.
     */
    @NonNull
    public final AppCompatTextView tvSlotsAvailable;

    @NonNull
    public final AppCompatTextView tvSlotsUnAvailable;

    /**
     * Typed as plain View, so any view class with this ID satisfies bind; only its absence fails.
     */
    @NonNull
    public final View vLine;

    private DialogBulkDeleteSlotsBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clStart,
            @NonNull TextInputEditText etEndDate,
            @NonNull TextInputEditText etStartDate,
            @NonNull ExtendedFloatingActionButton fabSubmit,
            @NonNull AppCompatImageView ivClose,
            @NonNull ConstraintLayout llSlotType,
            @NonNull ConstraintLayout rlTitle,
            @NonNull TextInputLayout tilEndDate,
            @NonNull TextInputLayout tilStartDate,
            @NonNull AppCompatTextView tvBooked,
            @NonNull AppCompatTextView tvManageSlotsTitle,
            @NonNull AppCompatTextView tvSlotsAvailable,
            @NonNull AppCompatTextView tvSlotsUnAvailable,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.clStart = clStart;
        this.etEndDate = etEndDate;
        this.etStartDate = etStartDate;
        this.fabSubmit = fabSubmit;
        this.ivClose = ivClose;
        this.llSlotType = llSlotType;
        this.rlTitle = rlTitle;
        this.tilEndDate = tilEndDate;
        this.tilStartDate = tilStartDate;
        this.tvBooked = tvBooked;
        this.tvManageSlotsTitle = tvManageSlotsTitle;
        this.tvSlotsAvailable = tvSlotsAvailable;
        this.tvSlotsUnAvailable = tvSlotsUnAvailable;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBulkDeleteSlotsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBulkDeleteSlotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent supply layout params without attaching; a true flag with
        // a null parent throws NullPointerException at the addView below.
        View root = inflater.inflate(R.layout.dialog_bulk_delete_slots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBulkDeleteSlotsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, and a break leaves it at the first
        // absent child. Example: with tvBooked missing, the nine lookups before it succeed, id
        // stays R.id.tvBooked, and the last four children are never searched.
        missingId:
        {
            id = R.id.clStart;
            // Lookups search only beneath the root; if the root is not a ViewGroup, every one
            // returns null and this first ID, clStart, is the one reported.
            ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
            if (clStart == null) {
                break missingId;
            }

            id = R.id.etEndDate;
            TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
            if (etEndDate == null) {
                break missingId;
            }

            id = R.id.etStartDate;
            TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
            if (etStartDate == null) {
                break missingId;
            }

            id = R.id.fabSubmit;
            ExtendedFloatingActionButton fabSubmit = ViewBindings.findChildViewById(rootView, id);
            if (fabSubmit == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llSlotType;
            ConstraintLayout llSlotType = ViewBindings.findChildViewById(rootView, id);
            if (llSlotType == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tilEndDate;
            TextInputLayout tilEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tilEndDate == null) {
                break missingId;
            }

            id = R.id.tilStartDate;
            TextInputLayout tilStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tilStartDate == null) {
                break missingId;
            }

            id = R.id.tvBooked;
            AppCompatTextView tvBooked = ViewBindings.findChildViewById(rootView, id);
            if (tvBooked == null) {
                break missingId;
            }

            id = R.id.tvManageSlotsTitle;
            AppCompatTextView tvManageSlotsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvManageSlotsTitle == null) {
                break missingId;
            }

            id = R.id.tvSlotsAvailable;
            AppCompatTextView tvSlotsAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvSlotsAvailable == null) {
                break missingId;
            }

            id = R.id.tvSlotsUnAvailable;
            AppCompatTextView tvSlotsUnAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvSlotsUnAvailable == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all fourteen children are found; the root is cast last, so a root
            // that is not a RelativeLayout throws ClassCastException here.
            return new DialogBulkDeleteSlotsBinding((RelativeLayout) rootView, clStart, etEndDate,
                    etStartDate, fabSubmit, ivClose, llSlotType, rlTitle, tilEndDate, tilStartDate,
                    tvBooked, tvManageSlotsTitle, tvSlotsAvailable, tvSlotsUnAvailable, vLine);
        }
        // Turns the numeric ID into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
