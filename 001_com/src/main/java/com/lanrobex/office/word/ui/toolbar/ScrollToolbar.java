/*
 * A horizontally scrolling strip of item views, one per ToolbarItem and separated by images, that
 * is shown and hidden by changing its own bottom margin in the parent. setItems rebuilds the views
 * and sends their clicks to a single ItemClickListener. collapse sets the bottom margin to minus
 * the measured height, and animateIn moves it back toward zero in passes posted to the view. Both
 * casts need MarginLayoutParams, so the toolbar must be attached to a parent that supplies them.
 */
package com.lanrobex.office.word.ui.toolbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrobex.office.word.AppResources;
import com.lanrobex.office.word.util.UiUtils;
import com.lanrobex.office.word.widget.ScrollController;

import java.util.ArrayList;
import java.util.List;

public abstract class ScrollToolbar extends FrameLayout {

    public interface ItemClickListener {
        void onItemClick(ToolbarItemView item);
    }

    private static final int BACKGROUND_COLOR = 0xff3fb9ff;

    /**
     * Item views in display order, without the separators; findItemView searches this list.
     */
    private final List<ToolbarItemView> items = new ArrayList<ToolbarItemView>();

    private com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ItemClickListener listener;

    private LinearLayout itemContainer;

    private HorizontalScrollView scrollView;

    /** The pass of animateIn still posted, if any; collapse removes it. */
    private Runnable animation;

    /**
     * A pair of icon and title resource ids; subclasses add the behaviour.
     */
    public static class ToolbarItem {

        private final int iconRes;

        private final int titleRes;

        public ToolbarItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    public ScrollToolbar(Context context) {
        super(context);

        setBackgroundColor(BACKGROUND_COLOR);
        setPadding(0, UiUtils.dp(3), 0, 0);

        // Init item container.
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Add item container to scroll view.
        scrollView = new HorizontalScrollView(context);
        scrollView.setBackgroundResource(AppResources.DrawableIds.TOOLBAR_BACKGROUND);
        // fillViewport stretches the container to the scroll view's width when the items together
        // are narrower than the screen.
        scrollView.setFillViewport(true);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(itemContainer);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(scrollView);
    }

    public ToolbarItemView findItemView(ToolbarItem item) {
        for (ToolbarItemView itemView : items) {
            // This is a reference comparison, so an equal but distinct ToolbarItem is not found
            // and the method returns null.
            if (itemView.getItem() == item) {
                return itemView;
            }
        }
        return null;
    }

    public void setItems(ToolbarItem[] toolbarItems) {
        // Clearing both the list and the container lets setItems run again without leaving the old
        // views behind.
        items.clear();
        itemContainer.removeAllViews();
        int i = 0;
        final int length = toolbarItems.length;
        for (final ToolbarItem toolbarItem : toolbarItems) {
            final ToolbarItemView item = new ToolbarItemView(getContext(), toolbarItem);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so it can be set after
                    // setItems.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

            item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            itemContainer.addView(item);
            items.add(item);

            // Separator.
            if (i != length - 1) {
                // Only the items before the last get a separator, so n items get n − 1 separators.
                // With three items the container holds item, separator, item, separator, item.
                ImageView separator = new ImageView(getContext());
                separator.setImageResource(AppResources.DrawableIds.TOOLBAR_SEPARATOR);
                itemContainer.addView(separator);
            }
            i++;
        }
    }

    public void setListener(com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ItemClickListener listener) {
        this.listener = listener;
    }

    public int measureHeight() {
        // UNSPECIFIED in both directions lets the toolbar report its natural height whatever the
        // parent allows; this also overwrites the view's measured size.
        final int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(measureSpec, measureSpec);
        return getMeasuredHeight();
    }

    public void animateIn() {
        final ScrollController scroller = new ScrollController(getContext());
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // After a collapse this margin is minus the toolbar's height. With a height of 120 px,
        // startScroll starts at −120 and is given a change of +120 over 500 ms.
        final int totalHeight = params.bottomMargin;

        // Animate the bottom margin from its current value back to zero.
        scroller.startScroll(0, totalHeight, 0, -totalHeight, 500);

        post(animation = new Runnable() {

            @Override
            public void run() {
                // Each pass applies getCurrY as the margin and reposts itself as long as
                // computeScrollOffset returns true.
                final boolean result = scroller.computeScrollOffset();
                params.bottomMargin = scroller.getCurrY();
                setLayoutParams(params);
                requestLayout();
                if (result) {
                    post(this);
                }
            }
        });
    }

    public void collapse() {
        final MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        // A show still animating would move the margin back toward zero.
        removeCallbacks(animation);
        // The margin is set to minus the toolbar's full measured height, the value that animateIn
        // later scrolls back from.
        layoutParams.bottomMargin = -measureHeight();
        setLayoutParams(layoutParams);
        requestLayout();
    }
}
