/*
 * Slides a BottomNavigationView down out of sight while nested content scrolls down, and back up
 * when it scrolls up. CoordinatorLayout first asks onStartNestedScroll, and only if that returns
 * true does it pass each scroll step to onNestedPreScroll, which chooses hide or show from the
 * sign of dy.
 */
package app.checkmd.provider.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public BottomNavigationBehavior(){}
    /**
     * The coordinator uses this constructor when the behavior is named in layout XML.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any FrameLayout sibling counts as a dependency, so the coordinator lays this view out after
     * it.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull BottomNavigationView child, @NonNull View dependency) {
        return dependency instanceof FrameLayout;
    }

    /**
     * consumed is left untouched, so the scrolling view still gets the whole distance, and a dy of
     * 0 changes nothing.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (dy < 0) {
            showBottomNavigationView(child);
        }else if (dy > 0) {
            hideBottomNavigationView(child);

        }
    }

    private void hideBottomNavigationView(BottomNavigationView view) {
        view.animate().translationY(view.getHeight());
    }

    private void showBottomNavigationView(BottomNavigationView view) {
        view.animate().translationY(0);
    }

     /**
      * This is an equality test, not a bit test, so a scroll that reports both axes is declined.
      */
     @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        return nestedScrollAxes==ViewCompat.SCROLL_AXIS_VERTICAL;
     }
}
