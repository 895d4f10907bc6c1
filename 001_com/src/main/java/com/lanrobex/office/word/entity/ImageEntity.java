/*
 * Binds a resizable entity to an image run in a WordViewImpl. Moving it marks the view's active
 * overlay entity as moving. updatePosition finds a text position to dock at, and updateView pushes
 * the entity's current width and height back into the view.
 */
package com.lanrobex.office.word.entity;

import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.view.WordViewImpl;

public class ImageEntity extends ResizableEntity {

	private WordViewImpl view;

	private RunProperties imageItem;
	
	/**
	 * @param index 用来表示此entity指向哪个元素
	 * @param imgItem 对应的元素
	 */
	public ImageEntity(WordViewImpl view, int index, RunProperties imgItem) {
		super(index, imgItem);
		this.imageItem = imgItem;
		this.view = view;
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
	public void updatePosition() {
		// x is this entity's horizontal centre, and y is two pixels above the top of the view's
		// expand indicator. hitTestPosition turns that point into a content position.
		int x = getBounds().centerX(), y = view.expandIndicator.getBounds().top - 2;
		// 寻找合适的落点
		int l = view.hitTestPosition(x, y);
		// 更新停靠位置
		view.applyIndentAt(getItem(), l);
	}
	
	@Override
	public void updateView() {
		view.insertContentAt(imageItem, getBounds().width(), getBounds().height());
	}

}
