package app.checkmd.provider.common.utils;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.checkmd.provider.databinding.LayoutTagBinding;

import java.util.ArrayList;

/**
 * Lays a list of text tags out as a flow: each tag is inflated from layout_tag and the tags fill
 * horizontal rows, starting a new row when the next tag would not fit in the parent's width.
 */
public class TagLayout {
    private final AppCompatActivity mActivity;
    private ArrayList<ItemTag> listTag = new ArrayList<>();

    public TagLayout(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list itself; the tags are built from it on the next attackToView.
     */
    public void setListTag(ArrayList<ItemTag> listTag) {
        this.listTag = listTag;
    }

    /**
     * Removes every child of parent, then adds one horizontal row per line of tags. Before the
     * parent has been laid out its width is 0, so the screen width is used instead.
     */
    public void attackToView(ViewGroup parent) {
        parent.removeAllViews();
        int maxWidth = parent.getWidth();
        if (maxWidth <= 0)
            maxWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        maxWidth = maxWidth - parent.getPaddingLeft() - parent.getPaddingRight();

        LinearLayout row = null;
        int rowWidth = 0;
        for (ItemTag itemTag : listTag) {
            LayoutTagBinding tagBinding = LayoutTagBinding.inflate(mActivity.getLayoutInflater(), parent, false);
            tagBinding.tvTag.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tagBinding.tvTag.setText(itemTag.text);
            tagBinding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTag.textSize);
            tagBinding.tvTag.setTextColor(itemTag.textColor);
            tagBinding.tvTag.setTypeface(tagBinding.tvTag.getTypeface(), itemTag.textStyle);
            tagBinding.tvTag.setBackgroundResource(itemTag.background);
            tagBinding.tvTag.setPadding(itemTag.padding.left, itemTag.padding.top, itemTag.padding.right, itemTag.padding.bottom);
            if (itemTag.onClickListener != null)
                tagBinding.tvTag.setOnClickListener(itemTag.onClickListener);

            // The padding's right and bottom also space the tag from its neighbours.
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tagParams.setMargins(0, 0, itemTag.padding.right, itemTag.padding.bottom);
            tagBinding.getRoot().setLayoutParams(tagParams);
            tagBinding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int tagWidth = tagBinding.getRoot().getMeasuredWidth() + tagParams.rightMargin;

            // A tag wider than the parent still gets a row of its own.
            if (row == null || (rowWidth > 0 && rowWidth + tagWidth > maxWidth)) {
                row = new LinearLayout(mActivity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                parent.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                rowWidth = 0;
            }
            row.addView(tagBinding.getRoot());
            rowWidth += tagWidth;
        }
    }

    /**
     * One tag: text size in pixels, text colour as a colour int, a Typeface style (0 for normal),
     * a background drawable resource, the padding inside that background and an optional click
     * listener (null for none).
     */
    public static class ItemTag {
        private String text;
        private final int textSize;
        private final int textColor;
        private final int textStyle;
        private final int background;
        private final Rect padding;
        private final View.OnClickListener onClickListener;

        public ItemTag(String text, int textSize, int textColor, int textStyle, int background, Rect padding,
                       View.OnClickListener onClickListener) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.textStyle = textStyle;
            this.background = background;
            this.padding = padding;
            this.onClickListener = onClickListener;
        }

        /**
         * Returns this same tag so a call can be chained onto a freshly built one.
         */
        public ItemTag setText(String text) {
            this.text = text;
            return this;
        }
    }
}
