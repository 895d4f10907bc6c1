/*
 * A ToolbarItem that also carries a title string, which MainToolbar logs on each click, and an
 * execute hook that does nothing unless a subclass overrides it.
 */
package com.lanrobex.office.word.ui.toolbar;

import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.view.WordView;

public abstract class ToolbarCommand extends ToolbarItem {

    private String title;

    public ToolbarCommand(int iconRes, int titleRes, String title) {
        super(iconRes, titleRes);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void execute(WordView wordView, ToolbarItemView item) {
        // Default behaviour.
    }

}
