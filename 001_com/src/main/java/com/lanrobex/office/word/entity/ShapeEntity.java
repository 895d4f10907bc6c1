/*
 * Binds a resizable entity to a shape run in a WordViewImpl and updates the moving flag of the
 * view's active overlay entity. Moving clears the flag, while resize and base-rotation changes set
 * it. updateView sends the new size to the view, through flipShape when a flip is set.
 * commitChange passes the base rotation to the view.
 */
package com.lanrobex.office.word.entity;

import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.view.WordViewImpl;

public class ShapeEntity extends ResizableEntity {

	private WordViewImpl view;

	private Shape shape;

	/**
	 * @param index 用来表示此entity指向哪个元素
	 * @param item 对应的元素
	 */
	public ShapeEntity(WordViewImpl view, int index, RunProperties item) {
		super(index, item);
		this.view = view;
	}

	@Override
	public void updatePosition() {
		// Unlike ImageEntity and TextBoxEntity, x here is the expand indicator's centre, not this
		// entity's.
		int x = view.expandIndicator.getBounds().centerX(), y = view.expandIndicator
				.getBounds().top - 2;
		// 寻找合适的落点
		int l = view.hitTestPosition(x, y);
		// 更新停靠位置
		view.clearIndentAt(getItem(), l);
	}

	@Override
	public void move(int dX, int dY) {
		super.move(dX, dY);
		setOverlayVisible(false);
	}

	@Override
	public void resize(ExpandPosition ep, int newW, int newH) {
		super.resize(ep, newW, newH);
		showOverlay();
	}

	@Override
	public void setBaseRotation(float angle) {
		super.setBaseRotation(angle);
		showOverlay();
	}

	private void showOverlay() {
		setOverlayVisible(true);
	}

	private void setOverlayVisible(boolean visible) {
		if (view.activeEntity != null) {
			view.activeEntity.setMoving(visible);
		}
	}

	@Override
	public void updateView() {
		if (flip.isNoFlip()) {
			view.deleteContentAt(item, getBounds().width(), getBounds()
					.height());
		} else {
			drawShape();
		}
	}

	@Override
	public void commitChange() {
		view.applyFloatAt(item, baseRotation);
	}

	public void drawShape() {
		view.flipShape(item, flip, getBounds().width(), getBounds().height());
	}

	public void setShape(Shape shape) {
		this.shape = shape;
		// Copies the shape's rotation into this entity, so shape must not be null.
		setRotation(shape.getRotation());
	}
}
