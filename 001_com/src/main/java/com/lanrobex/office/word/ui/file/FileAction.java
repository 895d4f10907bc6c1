/*
 * Toolbar entry with one shared instance that carries the file drawable, dimension and label
 * passed to ToolbarCommand.
 */
package com.lanrobex.office.word.ui.file;

import com.lanrobex.office.word.AppResources.DimenIds;
import com.lanrobex.office.word.AppResources.DrawableIds;
import com.lanrobex.office.word.ui.toolbar.ScrollToolbar.ToolbarItem;
import com.lanrobex.office.word.ui.toolbar.ToolbarCommand;
import com.lanrobex.office.word.ui.toolbar.ToolbarItemView;
import com.lanrobex.office.word.view.WordView;

public class FileAction extends ToolbarCommand {

	private static final ToolbarItem INSTANCE = new FileAction();

	public static ToolbarItem getInstance() {
		return INSTANCE;
	}

	private FileAction() {
		super(DrawableIds.toolbar_file, DimenIds.toolbar_file, "file");
	}

	@Override
	public void execute(WordView view, ToolbarItemView item) {
		// Every call to execute fails here, so the caller has to recognise this item and act on it
		// without going through execute.
		throw new UnsupportedOperationException("handled somewhere else");
	}
}
