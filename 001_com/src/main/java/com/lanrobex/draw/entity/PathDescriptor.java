/*
 * Stores a parsed shape as an ordered list of sub-paths. Each sub-path is an ordered Vector of
 * SegInfo records, and each record pairs a SEG_ operation code with its raw string arguments. The
 * parser appends segments to the current sub-path, and CreateNewPath starts another while keeping
 * the largest width and height seen. While drawing, handlers and DrawerUtil read and write the
 * current point, start point and nf/ns flags held here. A single descriptor therefore carries pen
 * state from one segment to the next, and segments must run in stored order.
 */
package com.lanrobex.draw.entity;

import android.graphics.Color;

import java.util.Vector;

public class PathDescriptor {
	private int fillColor = Color.WHITE;

	/**
	 * Codes stored in SegInfo.operation; StringUtil maps each to its argument-group size and
	 * PathConverter switches on it, so every value must stay distinct.
	 */
	public static final int SEG_MOVE_TO = 0;
	public static final int SEG_LINE_TO = 2;
	public static final int SEG_CLOSE = 1;
	public static final int SEG_QUAD_BEZ_TO = 3;
	public static final int SEG_CUBIC_BEZ_TO = 4;
	public static final int SEG_ARC_TO = 5;
	public static final int SEG_ANGLEELLIPSE_TO = 11;
	public static final int SEG_ANGLEELLIPSE = 12;
	public static final int SEG_ARC = 13;
	public static final int SEG_CLOCKWISE_ARC = 14;
	public static final int SEG_CLOCKWISE_ARC_TO = 15;

	public static final int SEG_QX = 16;
	public static final int SEG_QY = 17;
	public static final int SEG_R_CUBIC_BEZ_TO = 10;

	// 0个点
	public static final int SEG_NOFILL = 6;
	public static final int SEG_NOSTROKE = 7;
	public static final int SEG_END = 18;

	public static final int SEG_R_LINE_TO = 8;
	public static final int SEG_R_MOVE_TO = 9;

	// 一个路径的描述，并且有后期转换的opration-preparation
	public class SegInfo {
		/**
		 * arguments holds one string per number, padded by the parser to whole groups;
		 * CreateNewPath stores null here for its NOFILL and NOSTROKE segments.
		 */
		public int operation;
		public String[] arguments;
	}

	// 单个path，由多条路径组成
	public class Path {
		/**
		 * Segment order here is execution order.
		 */
		Vector<SegInfo> _segments;

		public Path() {
			_segments = new Vector<SegInfo>();
		}

		// 获得路径信息
		public Vector<SegInfo> getSegments() {
			return _segments;
		}
	}

	// path的描述
	Vector<Path> _paths;
	// 当前正在描述Path
	Path _currentPath;
	// 已经描述出来的图形的绝对大小
	private int _width;
	private int _height;
	// 当前结束点坐标
	private float currentX;
	/**
	 * Updated by drawing helpers: arcto sets it to the arc's end point, and qxqy reads it as the
	 * curve start before moving it to the target.
	 */
	private float currentY;
	// 当前开始点坐标
	private float startX;
	private float startY;
	private float maxWidth;
	private float maxHeight;
	// nf,ns标志
	private boolean nf;
	private boolean ns;

	public float getStartX() {
		return startX;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public float getStartY() {
		return startY;
	}

	public void setStartY(float startY) {
		this.startY = startY;
	}

	public boolean getNf() {
		return nf;
	}

	public void setNf(boolean nf) {
		this.nf = nf;
	}

	public boolean getNs() {
		return ns;
	}

	public void setNs(boolean ns) {
		this.ns = ns;
	}

	public float getCurrentX() {
		return currentX;
	}

	public void setCurrentX(float currentX) {
		this.currentX = currentX;
	}

	public float getCurrentY() {
		return currentY;
	}

	public void setCurrentY(float currentY) {
		this.currentY = currentY;
	}

	public float getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(float maxWidth) {
		this.maxWidth = maxWidth;
	}

	public float getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(float maxHeight) {
		this.maxHeight = maxHeight;
	}

	/**
	 * One empty sub-path is created up front so addSegmentToCurrentPath works before any
	 * CreateNewPath call.
	 */
	public PathDescriptor() {
		_paths = new Vector<PathDescriptor.Path>();
		_currentPath = new PathDescriptor.Path();
		_paths.add(_currentPath);
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public int getFillColor() {
		return fillColor;
	}

	// 在Path路径中创建新的Path,形参表示当前Path的绝对大小;这里对_width,_height进行取大值（两条Path分别为2*4,3*4,如果取3*4，画出的是2*4的图形，怪异，所以取大值）
	public void CreateNewPath(int width, int height, boolean _nf, boolean _ns) {
		_currentPath = new PathDescriptor.Path();
		_paths.add(_currentPath);

		if (width > _width)
			_width = width;
		if (height > _height)
			_height = height;
		// A false flag puts a NOFILL or NOSTROKE segment, with null arguments, first in the new
		// sub-path, so it takes effect before that sub-path's drawing segments.
		if (!_nf)
			addSegmentToCurrentPath(SEG_NOFILL, null);
		if (!_ns)
			addSegmentToCurrentPath(SEG_NOSTROKE, null);
	}

	// 添加一个路径描述
	public void addSegmentToCurrentPath(int operation, String[] arguments) {
		SegInfo segment = new SegInfo();
		segment.operation = operation;
		segment.arguments = arguments;
		_currentPath._segments.add(segment);

	}

	// 获取已描述图形的高度
	public int getHeight() {
		return _height;
	}

	// 获得Path
	public Vector<Path> getPaths() {
		return _paths;
	}

	// 获取已描述图形的宽度
	public int getWidth() {
		return _width;
	}

	// 重置相关数据
	public void reset() {
		_paths = new Vector<PathDescriptor.Path>();
		// After reset, _currentPath is null, so CreateNewPath has to run before segments are added
		// again.
		_currentPath = null;
		_width = 0;
		_height = 0;
	}
}
