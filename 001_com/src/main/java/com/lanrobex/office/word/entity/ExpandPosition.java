/*
 * Names the ten handles around a selected object, plus None. Each constant carries its handle
 * index, the indices of its mirror handles across the X and Y axes (-1 when there is no mirror on
 * that axis), and a description. locate hit-tests a touch point against an array of handle points.
 * That array must be ordered like positionsByIndex, so the matching array position maps straight
 * to a constant.
 */
package com.lanrobex.office.word.entity;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 扩展指示符点位置描述
 */
public enum ExpandPosition {
	TopLeft(0, 2, 6, "左上角"),
	TopMid(1, -1, 5, "中上角"),
	TopRight(2, 0, 4, "右上角"),
	BottomLeft(6, 4, 0, "左下角"),
	BottomMid(5, -1, 1, "中下角,改变高度"),
	BottomRight(4, 6, 2, "右下角,改变宽高"),
	LeftMid(7, 3, -1, "左中角"),
	RightMid(3, 7, -1, "右中角,改变宽度"),

	Center(8, 8, 8, "中间"),
	// 旋转点
	Rotate(9, 9, 9, "旋转"),
	// 不可移动的空位置
	None(100, 100, 100, false, "");

	/**
	 * Ordered by index value, so positionsByIndex[i].getIndex() equals i for i from 0 to 9. None
	 * is not included.
	 */
	static ExpandPosition[] positionsByIndex = { TopLeft, TopMid, TopRight,
			RightMid, BottomRight, BottomMid, BottomLeft, LeftMid, Center,
			Rotate };

	// 此点是否可以移动
	private boolean expandable = false;

	// 索引
	private int index = 0;

	// 对称点的索引
	private int symmetricX = 0;
	private int symmetricY = 0;

	// 描述性字符
	private String desc;

	/**
	 * Every constant built through this constructor is expandable. Only None uses the other
	 * constructor, and it passes false.
	 */
	private ExpandPosition(int index, int symmetricX, int symmetricY,
			String desc) {
		this.expandable = true;
		this.desc = desc;
		this.index = index;
		this.symmetricX = symmetricX;
		this.symmetricY = symmetricY;
	}

	private ExpandPosition(int index, int symmetricX, int symmetricY,
			boolean expandable, String desc) {
		this.index = index;
		this.expandable = expandable;
		this.desc = desc;
		this.symmetricX = symmetricX;
		this.symmetricY = symmetricY;
	}

	public boolean isExpandable() {
		return expandable;
	}

	/**
	 * 对x,y做tolerance的半径，确定在哪个点(失败返回None)
	 * 
	 * @param radius
	 *            是半径，直径为2*radius
	 */
	public static ExpandPosition locate(Point[] points, int x, int y,
			int radius) {
		// 构造一个容差矩形
		Rect rect = new Rect(x - radius, y - radius, x + radius, y + radius);

		// The first point inside the square wins, so overlapping handles resolve to the lower
		// index. Rect.contains excludes the right and bottom edges: with radius 10 at (100, 100),
		// x 90 to 109 match and x 110 does not.
		for (int i = 0; i < points.length; ++i) {
			if (rect.contains(points[i].x, points[i].y)) {
				return positionsByIndex[i];
			}
		}
		// Returned when no point lies in the square, and also for an empty array.
		return None;
	}

	// 点的索引
	public int getIndex() {
		return index;
	}

	// X方向对称点的索引
	public int getSymmetricX() {
		return symmetricX;
	}

	// Y方向对称点的索引
	public int getSymmetricY() {
		return symmetricY;
	}
}
