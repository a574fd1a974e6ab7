package app.checkmd.provider.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;

/**
 * Swipe-left-to-delete for a RecyclerView: rows cannot be dragged, and while a row is swiped a red
 * background with a cross icon is drawn in the space it uncovers. What a finished swipe does is
 * left to the subclass's onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    private final ColorDrawable background;
    private final Drawable deleteIcon;

    public SwipeToDeleteCallback(Context context) {
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.reject_red));
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_cancel_cross);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * dX is negative while the row moves left; the background covers the strip between the row's
     * new right edge and its original one, and the icon sits at the right, centred vertically.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        if (dX < 0) {
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            background.draw(c);

            int iconHeight = deleteIcon.getIntrinsicHeight();
            int iconWidth = deleteIcon.getIntrinsicWidth();
            int iconMargin = (itemView.getHeight() - iconHeight) / 2;
            int iconTop = itemView.getTop() + iconMargin;
            int iconRight = itemView.getRight() - iconMargin;
            deleteIcon.setBounds(iconRight - iconWidth, iconTop, iconRight, iconTop + iconHeight);
            deleteIcon.draw(c);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
