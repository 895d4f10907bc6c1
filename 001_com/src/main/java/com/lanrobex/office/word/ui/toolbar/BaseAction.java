package com.lanrobex.office.word.ui.toolbar;

import com.lanrobex.office.word.view.WordView;

/**
 * A tool of the bottom toolbar: its icon and label, the name it is logged under, and what a tap
 * on its button does to the document view.
 */
public abstract class BaseAction extends BottomToolbar.ToolItem {
	private final String eventName;

	protected BaseAction(int iconRes, int labelRes, String eventName) {
		super(iconRes, labelRes);
		this.eventName = eventName;
	}

	public String getEventName() {
		return eventName;
	}

	public abstract void execute(WordView view, ToolbarItemView item);
}
