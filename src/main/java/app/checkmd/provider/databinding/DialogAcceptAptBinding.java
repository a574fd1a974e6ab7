/*
 * Binds the dialog_accept_apt layout, rooted at a ConstraintLayout, and exposes an autocomplete
 * text field, a Guideline and two text views. Either inflate overload produces the tree and passes
 * its root to bind. bind resolves the four children by ID in order and builds the holder, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

public final class DialogAcceptAptBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as an autocomplete text view, so a view with this ID that belongs to a plainer class
     * fails the assignment in bind.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView etReason;

    /**
     * Required like the other children: bind throws if the layout lacks a view with this ID.
     */
    @NonNull
    public final Guideline guideline19;

    @NonNull
    public final AppCompatTextView tvMsgContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogAcceptAptBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatAutoCompleteTextView etReason, @NonNull Guideline guideline19, @NonNull AppCompatTextView tvMsgContent, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.etReason = etReason;
        this.guideline19 = guideline19;
        this.tvMsgContent = tvMsgContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAcceptAptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAcceptAptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent can supply layout params; a true attachToParent with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_accept_apt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAcceptAptBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Lookups run etReason, guideline19, tvMsgContent, then tvTitle; if several are
            // missing, only the first one reached is reported, since the break skips the rest.
            id = R.id.etReason;
            AppCompatAutoCompleteTextView etReason = ViewBindings.findChildViewById(rootView, id);
            if (etReason == null) {
                break missingId;
            }

            id = R.id.guideline19;
            Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
            if (guideline19 == null) {
                break missingId;
            }

            id = R.id.tvMsgContent;
            AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogAcceptAptBinding((ConstraintLayout) rootView, etReason, guideline19,
                    tvMsgContent, tvTitle);
        }
        // Reached only through a break, with id naming the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
