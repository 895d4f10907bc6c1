/*
 * Nine anchor points of a three-by-three grid, ordered row by row from the top.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

/***
 * 填充位置
 */
public enum RectangleAlignment {
	TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight
}
