/*
 * A scrolling-view behaviour for a child that sits below an AppBarLayout. It gives the child
 * bottom padding equal to the part of the app bar's scroll range not yet scrolled away, so content
 * at the bottom stays reachable while the bar is partly expanded.
 */
package com.pelvavio.sports.utility;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    /**
     * This is cached from the first dependency seen and never replaced afterwards.
     */
    private AppBarLayout appBarLayout;

    /**
     * getTop() is zero when the bar is fully expanded and goes negative as it scrolls up. With a
     * range of 200 and a top of -50 the padding is 150, and when the bar is fully collapsed (top
     * -200) it is 0.
     */
    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        int offset = appBarLayout.getTop();
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        return offset + totalScrollRange;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Every nested scroll is accepted, whatever its axis or type.
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            // The cast assumes the dependency this behaviour is attached to is an AppBarLayout.
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean changed = super.onDependentViewChanged(parent, child, dependency);
        // Keep the bottom padding in step with how far the app bar has scrolled
        final int bottomPadding =
                calculateBottomPadding(appBarLayout);
        // Padding is reset and layout requested only when the value actually differs, which avoids
        // a layout pass on every offset change.
        boolean alteringBottomPadding = bottomPadding != child.getPaddingBottom();
        if (alteringBottomPadding) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    bottomPadding);
            child.requestLayout();
        }
        // Reports a change if either the superclass moved the child or the padding changed, so the
        // CoordinatorLayout re-lays out in both cases.
        return alteringBottomPadding || changed;
    }

}
