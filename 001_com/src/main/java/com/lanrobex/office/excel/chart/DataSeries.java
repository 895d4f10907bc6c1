/*
 * Holds one chart series: data points addressed by an x position offset from minX, optional labels
 * and per-point index overrides, and running y bounds. Callers set the x range with setRange, size
 * the lists with allocatePoints and allocateLabels, then fill them with setValue and setLabel. The
 * getters map a double x back to a list slot by subtracting minX.
 */
package com.lanrobex.office.excel.chart;

import java.util.ArrayList;

public class DataSeries {

	public static final int NO_INDEX = -1;

	protected Axis axis;
	protected ArrayList<String> labels = null;
	protected int index = NO_INDEX;
	protected int[] indexes = null;
	protected double maxX = 0.0;
	protected double maxY = 0.0;
	protected double minX = 0.0;
	protected double minY = 0.0;
	String title = null;
	protected boolean hasData = false;
	protected ArrayList<DataPoint> points = new ArrayList<DataPoint>();

    /**
     * Starts with five valid points 1.0 to 5.0, but with the default range of 0 to 0 only slot 0
     * is reachable, so getValue(0) returns 1.0.
     */
    public DataSeries() {
    	points.add(new DataPoint(1.0));
    	points.add(new DataPoint(2.0));
    	points.add(new DataPoint(3.0));
    	points.add(new DataPoint(4.0));
    	points.add(new DataPoint(5.0));
	}

	protected void allocateLabels(int count) {
		labels = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			labels.add(null);
		}
	}

	/**
	 * Replaces the list with count invalid points, so hasValue stays false until setValue fills a
	 * slot.
	 */
	protected void allocatePoints(int count) {
		points = new ArrayList<DataPoint>();
		for (int i = 0; i < count; i++) {
			DataPoint p = new DataPoint();
			points.add(p);
		}
	}

	public Axis getAxis() {
		return axis;
	}

	/**
	 * Rounds rather than truncates: with minX 0, x 2.6 gives slot int(3.1) = 3. Returns null
	 * outside the range, past the list end, or with no labels.
	 */
	public String getLabel(double index) {
    	String result = null;
    	if (index >= minX && index <= maxX && labels != null) {
    		int i = (int) (0.5 + (index - minX));
    		if (i < labels.size()) {
    			result = labels.get(i);
    		}
    	}
    	return result;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * A missing table, an invalid point, an out-of-table slot or a stored 0 all yield the series
	 * index.
	 */
	public int getIndexAt(double index) {
		int result = this.index;
		if (indexes != null) {
	    	if (hasValue(index)) {
	    		int i = (int) (index - minX);
	    		if (i >= 0) {
		    		if (i < indexes.length) {
		    			result = indexes[i];
		    			if (result == 0) {
		    				result = this.index;
		    			}
		    		}
	    		}
	    	}
		}
    	return result;
	}

    /**
     * Returns 0 without a resolver. The table is read at the truncated raw x, while each fallback
     * gives the resolver the truncated offset, for example x 5.7 with minX 2 gives 3.
     */
    public int resolveIndexAt(double index, IndexResolver resolver) {
    	int result = 0;
    	if (resolver != null) {
    		double fi = index - minX;
    		if (indexes != null) {
		    	if (hasValue(index)) {
		    		int i = (int) index;
		    		if (i >= 0) {
			    		if (i < indexes.length) {
			    			result = indexes[i];
			    			if (result == 0) {
			    				result = resolver.resolve((int) fi);
			    			}
			    		}
			    		else {
			    			result = resolver.resolve((int) fi);
			    		}
		    		}
		    		else {
		    			result = resolver.resolve((int) fi);
		    		}
		    	}
		    	else {
	    			result = resolver.resolve((int) fi);
	    		}
    		}
    		else {
    			result = resolver.resolve((int) fi);
    		}
    	}
    	return result;
    }

	public String getTitle() {
		return title;
	}

	/**
	 * Skips the valid flag, so an unset slot and an out-of-range x both return 0.0; hasValue tells
	 * them apart.
	 */
	public double getValue(double index) {
		double value = 0.0; 

		if (index >= minX && index <= maxX && points != null) {
    		int i = (int) (index - minX);
    		if (i < points.size()) {
    			DataPoint p = points.get(i);
    			if (p != null) {
    				value = p.value;
    			}
    		}
    	}
    	
		return value;
	}

	public void reset() {
	}

	public boolean hasValue(double index) {
		boolean status = false;
    	if (index >= minX && index <= maxX && points != null) {
    		int i = (int) (index - minX);
    		if (i < points.size()) {
    			DataPoint p = points.get(i);
    			if (p != null) {
    				status = p.valid;
    			}
    		}
    	}
		return status;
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
	
	protected void setLabel(int i, String label) {
    	if (i >= 0) {
    		if (labels != null) {
    			if (i < labels.size()) {
    				String value = label != null ? new String(label) : null;
    				labels.set(i, value);
    			}
    		}
    	}
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The axis receives the series index current at this call, so setIndex must come first.
	 */
	public void setAxis(Axis axis) {
		if (axis == null) {
			throw new AssertionError();
		}
		this.axis = axis;
		this.axis.attach(this);
		this.axis.setSeriesIndex(index);
	}

	public void setTitle(String title) {
		if (title != null) {
			this.title = title;
		}
	}

	public void setRange(double min, double max) {
		minX = min;
		maxX = max;
	}

	/**
	 * Out-of-list slots are ignored. The first stored value sets both y bounds and later ones
	 * widen them, so 3, -1, 7 leave minY -1 and maxY 7.
	 */
	protected void setValue(int i, double value) {
    	if (i >= 0) {
    		if (points != null) {
    			if (i < points.size()) {
    				points.get(i).setValue(value);
		    		if (hasData) {
		    			if (value < minY) {
		    				minY = value;
		    			}
		    			if (value > maxY) {
		    				maxY = value;
		    			}
		    		}
		    		else {
		    			hasData = true;
		    			minY = maxY = value;
		    		}
    			}
    		}
    	}
	}

}
