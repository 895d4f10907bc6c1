/*
 * Binds a resizable entity to a text box positioned by its WrapObject's anchor offset. Moving it
 * marks the view's active overlay entity as moving. updatePosition hit-tests a point above the
 * expand indicator and clears the indent there. updateView replaces the anchored content with the
 * entity's current width and height.
 */
package com.lanrobex.office.word.entity;

import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.WrapObject;
import com.lanrobex.office.word.view.WordViewImpl;

public class TextBoxEntity extends ResizableEntity {

	private WordViewImpl view;
	
	private WrapObject content;
	
	public TextBoxEntity(WordViewImpl view, int index, RunProperties item, WrapObject content) {
		// The start index comes from the content's anchor offset, so content must not be null.
		super(content.getAnchorOffset(), item);
		this.view = view;
		this.content = content;
	}

	@Override
	public void updatePosition() {
		int x = getBounds().centerX(),y = view.expandIndicator.getBounds().top - 2;
		int l = view.hitTestPosition(x, y);
		
		view.clearIndentAt(getItem(), l);
	}
	
	@Override
	public void move(int dX, int dY) {
		super.move(dX, dY);
		notifyOverlay();
	}
	
	private void notifyOverlay() {
		if (view.activeEntity != null) {
			view.activeEntity.setMoving(true);
		}
	}
	
	@Override
	public void updateView() {
		view.replaceContentAt(content.getAnchor(), getBounds().width(), getBounds().height());
	}
}
