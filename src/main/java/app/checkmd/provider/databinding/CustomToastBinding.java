/*
 * Binds the custom_toast layout, whose root is a CardView holding an image view and a text view.
 * Either inflate overload creates the tree and hands its root to bind. bind resolves the two
 * children by ID and builds the holder only if both exist; otherwise it throws with the missing
 * ID's name. customToastContainer and getRoot return the same root card.
 */
package app.checkmd.provider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.checkmd.provider.R;

import com.google.android.material.textview.MaterialTextView;

public final class CustomToastBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView customToastContainer;

    @NonNull
    public final AppCompatImageView ivToastIcon;

    @NonNull
    public final MaterialTextView tvToastContent;

    private CustomToastBinding(@NonNull CardView rootView, @NonNull CardView customToastContainer,
            @NonNull AppCompatImageView ivToastIcon, @NonNull MaterialTextView tvToastContent) {
        this.rootView = rootView;
        this.customToastContainer = customToastContainer;
        this.ivToastIcon = ivToastIcon;
        this.tvToastContent = tvToastContent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent can supply layout params while the tree stays
        // detached until the optional addView.
        View root = inflater.inflate(R.layout.custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // The container is the root itself, cast before any lookup, so a root that is not a
            // CardView throws ClassCastException instead of the missing-view error.
            CardView customToastContainer = (CardView) rootView;

            // id is set before each search, so when a break leaves the block it still holds the
            // first absent child's ID; the icon is checked before the text.
            id = R.id.ivToastIcon;
            AppCompatImageView ivToastIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivToastIcon == null) {
                break missingId;
            }

            id = R.id.tvToastContent;
            MaterialTextView tvToastContent = ViewBindings.findChildViewById(rootView, id);
            if (tvToastContent == null) {
                break missingId;
            }

            return new CustomToastBinding((CardView) rootView, customToastContainer, ivToastIcon, tvToastContent);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
