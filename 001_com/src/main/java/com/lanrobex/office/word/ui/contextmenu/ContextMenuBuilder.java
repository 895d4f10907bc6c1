/*
 * Fills a ContextMenuView with item labels from ResourceProvider and installs a click listener.
 * The listener maps each item's index to a call on the WordViewImpl. Both builders choose between
 * a full list and a single-item list using the static simpleMode flag. Each returns the same menu
 * object it was given, after changing it. The listener's index equals the label's position in the
 * array, because setMenuItems gives each item its list position.
 */
package com.lanrobex.office.word.ui.contextmenu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lanrobex.office.word.resource.ResourceProvider;
import com.lanrobex.office.word.view.WordViewImpl;

/**
 * 创建一级、二级菜单对象。
 */
public class ContextMenuBuilder {
    /**
     * Nothing in this class assigns this flag, so both builders take the full-menu branch.
     */
    private static boolean simpleMode = false;

    /**
     * Builds the main menu with five labels. In the switch, index 0 highlights the selection, 1
     * cuts it, 2 closes the view, 3 zooms in, and 4 opens the input method picker.
     */
    public static ContextMenuView buildMainMenu(final Context context, ContextMenuView menu, final WordViewImpl wordView) {
        if (!simpleMode) {
            String[] menuItems = new String[]{
                    ResourceProvider.getString(context, 15),
                    ResourceProvider.getString(context, 16),
                    ResourceProvider.getString(context, 17),
                    ResourceProvider.getString(context, 18),
                    ResourceProvider.getString(context, 19),
            };
            menu.setMenuItems(menuItems);

            menu.setOnWordContextMenuItemClickListener(new ContextMenuView.OnWordContextMenuItemClickListener() {
                @Override
                public void onItemClick(ToolItem item, int index) {
                    // Each case index must stay in step with the label order above. Reordering the
                    // array without the cases would run the wrong action.
                    switch (index) {
                        case 0:
                            // The selection is read at click time. An empty selection is still
                            // passed to highlight unchanged.
                            int start = wordView.getSelectionStart();
                            int end = wordView.getSelectionEnd();
                            wordView.highlight(start, end);
                            break;
                        case 1:
                            wordView.cutSelection();
                            break;
                        case 2:
                            wordView.close();
                            break;
                        case 3:
                            wordView.zoomIn();
                            break;
                        case 4:
                            // Gets the system input method service from the context and opens the
                            // keyboard picker.
                            InputMethodManager imm = (InputMethodManager) context
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showInputMethodPicker();
                            break;
                    }
                }
            });
        } else {
            // The simple menu keeps only the first label, so only index 0 can arrive and it
            // highlights the selection.
            String[] menuItems = new String[]{
                    ResourceProvider.getString(context, 15),
            };
            menu.setMenuItems(menuItems);

            menu.setOnWordContextMenuItemClickListener(new ContextMenuView.OnWordContextMenuItemClickListener() {
                @Override
                public void onItemClick(ToolItem item, int index) {
                    switch (index) {
                        case 0:
                            int start = wordView.getSelectionStart();
                            int end = wordView.getSelectionEnd();
                            wordView.highlight(start, end);
                            break;
                    }
                }
            });
        }

        return menu;
    }

    /**
     * Builds the secondary menu. Its first label differs from the main menu and jumps to a page.
     * The last three labels are shared with the main menu but each sits one position earlier:
     * close is index 1 here against 2 in the main menu, zoomIn is 2 against 3, and the picker is 3
     * against 4.
     */
    public static ContextMenuView buildSecondaryMenu(final Context context, final ContextMenuView menu, final WordViewImpl wordView) {
        if (!simpleMode) {
            String[] menuItems = new String[]{
                    ResourceProvider.getString(context, 20),
                    ResourceProvider.getString(context, 17),
                    ResourceProvider.getString(context, 18),
                    ResourceProvider.getString(context, 19),
            };
            menu.setMenuItems(menuItems);

            menu.setOnWordContextMenuItemClickListener(new ContextMenuView.OnWordContextMenuItemClickListener() {
                @Override
                public void onItemClick(ToolItem item, int index) {
                    switch (index) {
                        case 0:
                            // The menu's tag must be an Integer set before the click. A null tag
                            // throws NullPointerException when unboxed, and any other type throws
                            // ClassCastException.
                            int pageIndex = (Integer) menu.getTag();
                            wordView.setCurrentPage(pageIndex);
                            break;
                        case 1:
                            wordView.close();
                            break;
                        case 2:
                            wordView.zoomIn();
                            break;
                        case 3:
                            InputMethodManager imm = (InputMethodManager) context
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showInputMethodPicker();

                            break;
                    }

                }
            });
        } else {
            // The simple variant offers only the page jump, so only index 0 is handled.
            String[] menuItems = new String[]{
                    ResourceProvider.getString(context, 20),
            };
            menu.setMenuItems(menuItems);

            menu.setOnWordContextMenuItemClickListener(new ContextMenuView.OnWordContextMenuItemClickListener() {
                @Override
                public void onItemClick(ToolItem item, int index) {
                    switch (index) {
                        case 0:
                            int pageIndex = (Integer) menu.getTag();
                            wordView.setCurrentPage(pageIndex);
                            break;
                    }

                }
            });
        }


        return menu;
    }

}
