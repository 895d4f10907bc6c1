/*
 * Keeps one chart series as a list of data points and a matching list of labels. Both lists are
 * addressed by an X value's offset from minX. Writing a point through setPoint widens the Y range.
 * The readers return 0, false or null for any X outside minX..maxX. setRenderer links a renderer
 * back to this series and colours it by index, so setIndex should run first.
 */
package com.lanrobex.office.excel.chart;

import java.util.ArrayList;

public class ChartSeries {
	protected ArrayList<String> labels;
	protected double maxX;
	protected double maxY;
	protected double minX;
	protected double minY;
	protected ArrayList<DataPoint> points;
	/**
	 * False until the first setPoint, which then seeds minY and maxY from that value instead of
	 * comparing against the initial zeros.
	 */
	protected boolean hasRange;
	protected int index;
	protected SeriesRenderer renderer;
	/**
	 * Read by getValueAt, where an entry of 0 counts as unset and falls back to axis scaling.
	 */
	protected int[] indexMap;
	String title;


	
	public ChartSeries() {
		this.labels = null;
		this.index = -1;
		this.indexMap = null;
		this.maxX = 0;
		this.maxY = 0;
		this.minX = 0;
		this.minY = 0;
		this.title = null;
		this.hasRange = false;
		this.points = new java.util.ArrayList<DataPoint>();
		// These five default points last only until allocatePoints builds a new list.
		this.points.add(new DataPoint(1.0));
		this.points.add(new DataPoint(2.0));
		this.points.add(new DataPoint(3.0));
		this.points.add(new DataPoint(4.0));
		this.points.add(new DataPoint(5.0));
	}

	/**
	 * Null slots let setLabel accept indexes 0 to count-1. A count of 0 leaves every later
	 * setLabel ignored.
	 */
	protected void allocateLabels(int count) {
		this.labels = new java.util.ArrayList<String>();
		
		for (int i = 0; i < count; i++) {
			this.labels.add(null);
		}
	}

	/**
	 * Every slot holds a DataPoint, so setPoint can call setValue without a null check. The Y
	 * range and hasRange are not reset here.
	 */
	protected void allocatePoints(int count) {
		this.points = new java.util.ArrayList<DataPoint>();
		
		for (int i = 0; i < count; i++) {
			DataPoint point = new DataPoint();
			this.points.add(point);
		}
	}

	public SeriesRenderer getRenderer() {
		return renderer;
	}

	public String getLabel(double x) {

		String pos = null;
		
		if (x >= this.minX && x <= this.maxX && null != this.labels) {
			// Rounds to the nearest slot. With minX 2 and x 3.6 this gives (int)2.1 = 2, while
			// getPointValue truncates the same offset to 1.
			int labelIndex = (int)(x - this.minX + 0.5);
			if (labelIndex < this.labels.size()) {
				pos = (String)this.labels.get(labelIndex);
			}
		}
		
		
		return pos;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Returns 0 when axis is null. With minX 1 and an input of 3.7, the offset 2.7 becomes
	 * scaleValue(2) unless a set point has a nonzero indexMap entry at (int)3.7 = 3.
	 */
	public int getValueAt(double inRangeValue, AxisBase axis) {

		int pos = 0;
		double offset = inRangeValue - this.minX;
		
		if (null != axis) {
			if (null != this.indexMap) {
				if (isPointSet(inRangeValue)) {
					int mapIndex = (int)inRangeValue; 
					if (mapIndex >= 0) {
						if (mapIndex < this.indexMap.length) {
							pos = this.indexMap[mapIndex];
							if (pos == 0) {
								pos = axis.scaleValue((int)offset);
							}
						}
						else {
							pos = axis.scaleValue((int)offset);
						}
					}
					else {
							pos = axis.scaleValue((int)offset);
					}
					
				}
				else {
					pos = axis.scaleValue((int)offset);
				}
			}
			else {
					pos = axis.scaleValue((int)offset);
			}
		}

		
		
		return pos;
	}

	public String getTitle() {
		return this.title;
	}

	public double getPointValue(double x) {
		double val = 0;
		if (x >= this.minX && x <= this.maxX && null != this.points) {
			int i = (int)(x - this.minX);
			if (i < this.points.size()) {
				DataPoint point = (DataPoint)this.points.get(i);
				if (null != point) {
					val = point.value;
				}
			}
		}
		
		// 0 is returned for both an unset point and a real value of 0, so isPointSet tells them
		// apart.
		return val;
	}
	
	public boolean isPointSet(double x) {
		if (x >= this.minX && x <= this.maxX && null != this.points) {
			int i = (int)(x - this.minX);
			
			if (i < this.points.size()) {
				DataPoint point = (DataPoint)this.points.get(i);
				if (null != point && point.set) {
					return true;
				}
			}
		}
		
		return false;
	}

	public double getMaxX() {
		return maxX;
	}
	public double getMaxY() {
		return maxY;
	}
	public double getMinX() {
		return minX;
	}
	public double getMinY() {
		return minY;
	}

	protected void setLabel(int labelIndex, String label) {
		if (labelIndex >= 0 && null != this.labels && labelIndex < this.labels.size()) {
			String str = null;
			if (null != label) {
				str = new String(label);
			}
			
			this.labels.set(labelIndex, str);
		}
	}

	public void setIndex(int inIndex) {
		this.index = inIndex;
	}

	public void setRenderer(SeriesRenderer inRenderer) {
		// Throws even when assertions are disabled. The color comes from the current index, which
		// is -1 by default.
		if (null == inRenderer) {
			throw new AssertionError();
		}
		
		this.renderer = inRenderer;
		this.renderer.setSeries(this);
		this.renderer.setColor(this.index);
	}

	public void setTitle(String inTitle) {
		// A null title is ignored and the previous one is kept.
		if (null != inTitle) {
			this.title = inTitle;
		}
	}

	protected void setPoint(int pointIndex, double value) {
		// Out-of-range indexes are ignored. Writing 5, -2 and 8 leaves minY -2 and maxY 8.
		if (pointIndex >= 0 && null != this.points && pointIndex < this.points.size()) {
			DataPoint dp = this.points.get(pointIndex);
			dp.setValue(value);
			
			if (this.hasRange) {
				if (value < this.minY)
					this.minY = value;
				if (value > this.maxY)
					this.maxY = value;
			}
			else {
				this.hasRange = true;
				this.minY = value;
				this.maxY = value;
			}
		}
	}
}
