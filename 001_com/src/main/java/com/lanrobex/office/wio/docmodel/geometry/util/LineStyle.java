package com.lanrobex.office.wio.docmodel.geometry.util;

public final class LineStyle {
	/***
	 * 线形风格<br>
	 * Flat: 默认线头(位于路径末端) <br>
	 * Round: 圆头（半径，直径为线段宽度）<br>
	 * Square: 平头（长方形，由线段宽度的2/1过渡）
	 */
	public static enum LineCap {
		Flat,
		Round,
		Square
	};

	/***
	 * 线条转角
	 */
	public static enum LineJoin {
		Round,
		Bevel,
		Miter
	};
	
	/***
	 * 线头符
	 */
	public static enum EndType {
		NONE,
		TRIANGLE, // 三角
		STEALTH, // 箭头
		DIAMOND, // 菱形
		OVAL, // 椭圆
		ARROW
	};
	
	/****
	 * 线头长度
	 */
	public static enum EndLength {
		Small, Medium, Large
	};

	/***
	 * 线头宽度
	 */
	public static enum EndWidth {
		Small, Medium, Large
	};
	
	/***
	 * 线条描边对齐（居中，内描边）
	 */
	public static enum LineStrokeAlignment {
		CENTER, INSET
	};
}
