/*
 * An image button that flips an expanded flag on each click and, when the flag really changes,
 * shows or collapses a linked ScrollToolbar. The flag also appears as the checked drawable state:
 * setExpanded refreshes the state, onCreateDrawableState adds the checked state, and
 * drawableStateChanged copies the result onto the icon.
 */
package com.lanrobex.office.word.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.util.Analytics;

public class ExpandToggle extends ImageView {

    private static final int[] CHECKED_STATE = {
        android.R.attr.state_checked,
    };

    private boolean expanded;

    private ScrollToolbar toolbar;

    private final Drawable icon;

    {
        // Instance initializers run after the superclass constructor and before the constructor
        // body, so every instance is clickable whichever constructor runs.
        setClickable(true);
    }

    public ExpandToggle(Context context) {
        super(context);

        icon = context.getResources().getDrawable(AppResources.DrawableIds.TOOLBAR_TOGGLE);
        setImageDrawable(icon);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label reflects the state before the toggle, so clicking while expanded logs
                // hide.
                Analytics.logUop("other-toolbar-" + (expanded ? "hide" : "show"));
                setExpanded(!expanded);
            }
        });
    }

    public void setToolbar(ScrollToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void show() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(VISIBLE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // Returning early on an unchanged value stops repeated calls from restarting the toolbar
        // animation or collapsing it again.
        if (this.expanded != expanded) {
            this.expanded = expanded;
        } else {
            return;
        }
        refreshDrawableState();

        if (toolbar != null) {
            if (this.expanded) {
                toolbar.animateIn();
            } else {
                toolbar.collapse();
            }
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that the merged checked state fits into the returned
        // array.
        final int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);
        if (isExpanded()) {
            mergeDrawableStates(drawableStates, CHECKED_STATE);
        }
        return drawableStates;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // The icon is null until the constructor assigns it, so state changes that arrive before
        // that are skipped.
        if (icon != null) {
            final int[] currentState = getDrawableState();
            icon.setState(currentState);
            invalidate();
        }
    }
}
