/*
 * Tracks the on-screen rectangle of an object that occupies one index in the content, and reshapes
 * that rectangle when a handle is dragged. The entity always spans from startIndex to startIndex
 * plus one, and shift moves both ends together. resize chooses which edges to move from an
 * ExpandPosition and clears any flip. flipVertical and flipHorizontal set a flip type, then move
 * edges the same way. updatePosition, updateView and commitChange do nothing here; subclasses fill
 * them in to write changes back to the view.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.helper.ShapeUtils2;

/**
 * 可以移动缩放的实体
 */
public abstract class ResizableEntity extends Position {
	/** 图片外围矩形 */
	protected Rect bounds = new Rect();

	/**
	 * Null until setPoints runs, and ResizeHandleOverlay draws nothing while it is null.
	 */
	protected Point[] points = null;

	protected float rotation = 0f;

	/** 附加旋转角度 */
	protected float baseRotation = 0f;

	/** 翻转信息 */
	protected FlipInfo flip = new FlipInfo();

	/*
	 * 图片开始处下标
	 */
	private int startIndex;

	/*
	 * 图片结束处下标
	 */
	private int endIndex;

	protected RunProperties item;

	/**
	 * @param index
	 *            用来表示此entity指向哪个元素
	 * @param imgItem
	 *            对应的元素
	 */
	public ResizableEntity(int index, RunProperties imgItem) {
		super();
		startIndex = index;
		// The span is one element wide: index 7 gives start 7 and end 8.
		endIndex = index + 1;
		item = imgItem;
	}

	@Override
	public int getStart() {
		return startIndex;
	}

	@Override
	public int getEnd() {
		return endIndex;
	}

	@Override
	public void shift(int delta) {
		// Both ends move by the same delta, so the span stays one wide.
		startIndex += delta;
		endIndex += delta;
	}

	public void setBounds(Rect r) {
		// Runs before set, so the log shows the old bounds, not r.
		DebugLog.logFormatted(this, "setBound", "(%s),w[%d],h[%d]",
				this.bounds.toString(), this.bounds.width(), this.bounds
						.height());
		// Copies r's values into the owned Rect, so the caller may reuse r afterwards.
		this.bounds.set(r);
	}

	public Rect getBounds() {
		return bounds;
	}

	public void move(int x, int y) {
		bounds.offset(x, y);
		DebugLog.logFormatted(this, "move", "(%s),w[%d],h[%d]",
				this.bounds.toString(), this.bounds.width(), this.bounds
						.height());
	}

	public void setPoints(float[] p) {
		points = ShapeUtils2.computeHandlePoints(p);
	}

	public Point[] getPoints() {
		return points;
	}

	/** 停靠位置*/
	public void updatePosition() {
	}

	/**
	 * 根据新的尺寸更新view, 具体表现由子类完成
	 */
	public void updateView() {

	}

	public void commitChange() {

	}

	/** 相对于上一位置调整图片的位置和大小 */
	public void resize(ExpandPosition ep, int newW, int newH) {
		// Only the eight edge and corner handles change anything. Center, Rotate and the
		// non-expandable None leave the bounds and the flip untouched.
		if (ep.isExpandable()) {
			// 根据不同expandIndex来决策
			switch (ep) {
			case TopLeft:
			case TopMid:
			case TopRight:
			case BottomLeft:
			case BottomMid:
			case BottomRight:
			case LeftMid:
			case RightMid:
				flip.reset();
				adjustBounds(ep, newW, newH);
				break;
			}
		}
	}

	private void adjustBounds(ExpandPosition ep, int newW, int newH) {
		// Signs are dropped, so the size is always measured from the fixed opposite edge. Example:
		// with left 100 and right 300, TopLeft with newW -50 sets left to 300 - 50 = 250.
		int newWidth = Math.abs(newW);
		int newHeight = Math.abs(newH);

		// 重新设置当前操作的图片的bounds
		switch (ep) {
		case TopLeft:
			bounds.left = bounds.right - newWidth;
			bounds.top = bounds.bottom - newHeight;
			break;
		case TopMid:
			bounds.top = bounds.bottom - newHeight;
			break;
		case TopRight:
			bounds.right = bounds.left + newWidth;
			bounds.top = bounds.bottom - newHeight;
			break;
		case BottomLeft:
			bounds.left = bounds.right - newWidth;
			bounds.bottom = bounds.top + newHeight;
			break;
		case BottomMid:
			bounds.bottom = bounds.top + newHeight;
			break;
		case BottomRight:
			bounds.bottom = bounds.top + newHeight;
			bounds.right = bounds.left + newWidth;
			break;
		case LeftMid:
			bounds.left = bounds.right - newWidth;
			break;
		case RightMid:
			bounds.right = bounds.left + newWidth;
			break;
		}
	}

	public RunProperties getItem() {
		return item;
	}

	/** 设置旋转角度 */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	/** 附加旋转角度 */
	public float getBaseRotation() {
		return baseRotation;
	}

	/** 附加旋转角度 */
	public void setBaseRotation(float rotation) {
		this.baseRotation = rotation;
	}

	public void flipVertical(ExpandPosition ep, int bottomExpandOffset) {
		flip.setFlipType(FlipInfo.FlipType.VERTICAL_FLIP);
		// With width 0, TopMid and BottomMid change only the height, but a corner or side handle
		// would also set the width to zero.
		adjustBounds(ep, 0, bottomExpandOffset);
	}

	public void flipHorizontal(ExpandPosition ep, int rightExpandOffset) {
		flip.setFlipType(FlipInfo.FlipType.HORIZONTAL_FLIP);
		// With height 0, LeftMid and RightMid change only the width, but a corner or top or bottom
		// handle would also set the height to zero.
		adjustBounds(ep, rightExpandOffset, 0);
	}

	public FlipInfo getFlip() {
		return flip;
	}

	/**
	 * Shared placeholder at position 0 with no item. ResizeHandleOverlay compares against this
	 * exact instance to skip drawing.
	 */
	public static class EmptyEntity extends ResizableEntity {

		public EmptyEntity(int position) {
			super(position, null);
		}

		static EmptyEntity instance = new EmptyEntity(0);

		public static EmptyEntity getInstance() {
			return instance;
		}
	}
}
