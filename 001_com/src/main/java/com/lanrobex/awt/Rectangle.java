/*
 * Integer rectangle in the java.awt style, built on Rectangle2D, with origin x, y and size width,
 * height held in public mutable fields. setBounds, setLocation, setSize, translate, grow, add and
 * addPoint change the fields in place, while union, intersection, copy and duplicate return new
 * rectangles. The containment and intersection tests treat a negative size as empty, and they read
 * a far edge whose int sum wrapped below its origin as reaching past Integer.MAX_VALUE. The
 * Rectangle2D overloads use the double-precision helpers when the argument is not an integer
 * Rectangle.
 */
package com.lanrobex.awt;

import android.graphics.Point;

import java.io.Serializable;

/**
 * A rectangle with an integer origin and size.
 * 
 */
public class Rectangle extends Rectangle2D implements Shape, Serializable {
	private static final long serialVersionUID = -4345857070255674764L;
	/**
	 * Nothing keeps width or height non-negative; the tests below treat negative sizes as empty.
	 */
	public int x, y, width, height;

	/**
	 * Constructs an empty rectangle at the origin.
	 */
	public Rectangle() {
		this(0, 0, 0, 0);
	}

	public Rectangle(int width, int height) {
		this(0, 0, width, height);
	}

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rectangle(Dimension dim) {
		this(0, 0, dim.width, dim.height);
	}

	public Rectangle(Point loc) {
		this(loc.x, loc.y, 0, 0);
	}

	public Rectangle(Point loc, Dimension dim) {
		this(loc.x, loc.y, dim.width, dim.height);
	}

	public Rectangle(Rectangle rect) {
		this(rect.x, rect.y, rect.width, rect.height);
	}

	/**
	 * Grows to the smallest rectangle covering the current area and the point, e.g. (0,0,10,10)
	 * plus (15,-5) gives (0,-5,15,15); a point placed on the new right or bottom edge is then not
	 * inside by containsPoint.
	 */
	public void addPoint(int newX, int newY) {
		int x1 = Math.min(x, newX);
		int x2 = Math.max(x + width, newX);
		int y1 = Math.min(y, newY);
		int y2 = Math.max(y + height, newY);
		
		x = x1;
		y = y1;
		width = x2 - x1;
		height = y2 - y1;
	}

	public void addPoint(Point pt) {
		this.addPoint(pt.x, pt.y);
	}

	/**
	 * Same covering rule as addPoint, applied to rect's origin and its far corner.
	 */
	public void add(Rectangle rect) {
		int x1 = Math.min(x, rect.x);
		int x2 = Math.max(x + width, rect.x + rect.width);
		int y1 = Math.min(y, rect.y);
		int y2 = Math.max(y + height, rect.y + rect.height);
	
		x = x1;
		y = y1;
		width = x2 - x1;
		height = y2 - y1;
	}

	public boolean containsPoint(int x, int y){
		return this.containsCoords(x, y);
	}
	
	/**
	 * Checks that the whole region lies within the bounds, e.g. (0,0,10,10) holds (2,2,5,5) since
	 * 7 <= 10 on both axes but not (2,2,9,5) since its right edge 11 passes 10. A zero-width
	 * region is rejected unless this rectangle's right edge wrapped.
	 */
	public boolean containsRegion(int x, int y, int width, int height) {
	    boolean contains = false;
	    int w = this.width;
	    int h = this.height;
	    // all dimensions must be non-negative
	    if ((w | h | width | height) >= 0) {
	        int cX = this.x;
	        int cY = this.y;
	        if (x >= cX && y >= cY) {
	            int right = w + cX;
	            int otherRight = width + x;
	            if (otherRight > x) {
	                if (right >= cX && otherRight > right) {
	                    return contains;
	                }
	            } else if (right >= cX || otherRight > right) {
	                return contains;
	            }
	            int bottom = h + cY;
	            int otherBottom = height + y;
	            if (otherBottom <= y || bottom < cY || otherBottom <= bottom) {
	                contains = true;
	            }
	        }
	    }
	    return contains;
	}
	
	public boolean containsPoint(Point pt){
		return this.containsPoint(pt.x, pt.y);
	}

	public boolean containsRectangle(Rectangle rect){
		return this.containsRegion(rect.x, rect.y, rect.width, rect.height);
	}

	/**
	 * Uses the integer overload for a Rectangle; any other Rectangle2D is intersected in doubles
	 * into a new Rectangle2D.Double.
	 */
	@Override
	public Rectangle2D intersection(Rectangle2D rect) {
		if (!(rect instanceof Rectangle)) {
			Rectangle2D dest = new Rectangle2D.Double();
			Rectangle2D.intersect(this, rect, dest);
			return dest;
		}
		return intersection((Rectangle) rect);
	}

	@Override
	public Rectangle2D union(Rectangle2D src) {
		if (!(src instanceof Rectangle)) {
			Rectangle2D dest = new Rectangle2D.Double();
			Rectangle2D.union(this, src, dest);
			return dest;
		}
		return union((Rectangle) src);
	}

	@Override
	public boolean equals(Object o) {
		// Only a Rectangle with the same four fields is equal; another Rectangle2D type with the
		// same bounds compares false.
		if (!(o instanceof Rectangle)) {
			super.equals(o);
			return false;
		}
		Rectangle r = (Rectangle) o;
		return (x == r.x) && (y == r.y) && (width == r.width)
				&& (height == r.height);
	}

	@Override
	public Rectangle copy() {
		return new Rectangle(x, y, width, height);
	}

	@Override
	public Rectangle2D duplicate() {
		return new Rectangle(x, y, width, height);
	}

	@Override
	public double getHeight() {
		return height;
	}

	public Point getLocation() {
		return new Point(x, y);
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	/**
	 * Moves each edge outward by h or v, so the size grows by twice each amount, e.g. (5,5,10,10)
	 * grown by (2,3) gives (3,2,14,16); negative amounts shrink it and can make the size negative.
	 */
	public void grow(int h, int v) {
		x -= h;
		y -= v;
		width += h * 2;
		height += v * 2;
	}

	/**
	 * Left and top edges are inside, right and bottom edges are not, e.g. (0,0,10,10) holds (0,0)
	 * and (9,9) but not (10,5).
	 */
	public boolean containsCoords(int x2, int y2) {
	    if ((width | height) < 0) {
	        // At least one of the dimensions is negative...
	        return false;
	    }
	    int tx = this.x;
	    int ty = this.y;
	    if (x2 < tx || y2 < ty) {
	        return false;
	    }
	    int tx2 = tx + width;
	    int ty2 = ty + height;
	    //    overflow || intersect
	    return ((tx2 < tx || tx2 > x2) &&
	            (ty2 < ty || ty2 > y2));
	}

	/**
	 * Takes the larger origin and the smaller far edge on each axis, summing far edges in long so
	 * they cannot wrap. Disjoint inputs give a negative size, which isEmpty reports, e.g.
	 * (0,0,10,10) with (20,5,5,5) gives (20,5,-10,5).
	 */
	public Rectangle intersection(Rectangle rect) {
		int thisx = x;
		int thisy = y;
		int rectx = rect.x;
		int recty = rect.y;
		long thisx2 = width + thisx;
		long thisy2 = height + thisy;
		long rectx2 = rect.width + rectx;
		long recty2 = rect.height + recty;
		if (thisx >= rectx) {
			rectx = thisx;
		}
		if (thisy >= recty) {
			recty = thisy;
		}
		long resw = (thisx2 <= rectx2 ? thisx2 : rectx2) - rectx;
		long resh = (thisy2 <= recty2 ? thisy2 : recty2) - recty;

		// The result is never wider or taller than this rectangle, so only the low end needs
		// clamping before the int cast.
		if (resw < -2147483648L) {
			resw = -2147483648L;
		}
		if (resh < -2147483648L) {
			resh = -2147483648L;
		}

		return new Rectangle(rectx, recty, (int) resw, (int) resh);
	}

	/**
	 * A rectangle with any non-positive size meets nothing, and sharing just an edge does not
	 * count, e.g. (0,0,10,10) and (10,0,5,5) give false because 10 > 10 fails.
	 */
	public boolean intersects(Rectangle rect) {
		int w = width;
		int h = height;
		int rw = rect.width;
		int rh = rect.height;
		if (rw <= 0 || rh <= 0 || w <= 0 || h <= 0) {
			return false;
		}
		int x1 = x;
		int y1 = y;
		int rx1 = rect.x;
		int ry1 = rect.y;
		// From here rw, rh, w and h hold far edges, not sizes.
		rw += rx1;
		rh += ry1;
		w += x1;
		h += y1;
		
		boolean b = 	//     overflow || intersect
		        ((rw < rx1 || rw > x1) &&
		         (rh < ry1 || rh > y1) &&
		         (w < x1 || w > rx1) &&
		         (h < y1 || h > ry1));
		return b;
	}
	

	
	@Override
	public boolean isEmpty() {
		return width <= 0 || height <= 0;
	}

	@SuppressWarnings("hiding")
	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public int outcode(double pX, double pY) {
		int out = 0;
		if (this.width > 0) {
			if (pX < this.x)
				out = 1;
			else if (pX > this.x + this.width)
				out = 4;
		} else {
			out |= 5;
		}
		if (this.height > 0) {
			if (pY < this.y)
				out |= 2;
			else if (pY > this.y + this.height)
				out |= 8;
		} else {
			out |= 10;
		}
		return out;
	}

	@SuppressWarnings("hiding")
	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	public void resizeTo(int width, int height) {
	    this.width = width;
	    this.height = height;
	}

	/**
	 * Sets the bounds of this <code>Rectangle</code>.
	 * 
	 * @param x the origin's x-coordinate.
	 * @param y the origin's y-coordinate.
	 * @param width the rectangle's width.
	 * @param height the rectangle's height.
	 */
	public void setBounds2(int x, int y, int width, int height) {
	    setBounds(x, y, width, height);
	}
	
	public void setBounds(Rectangle abs) {
		setBounds2(abs.x, abs.y, abs.width, abs.height);
	}

	public void setLocation(int abs, int abs2) {
		moveTo(abs, abs2);
	}

	public void setLocation(Point p) {
		setLocation(p.x, p.y);
	}

	@Override
	public void setBounds(double x, double y, double width, double height) {
		int x2 = (int) Math.floor(x);
		int y2 = (int) Math.floor(y);
		int x3 = (int) Math.ceil(x + width);
		int y3 = (int) Math.ceil(y + height);
		setBounds2(x2, y2, x3 - x2, y3 - y2);
	}

	public void setSize(int colSpan, int rowSpan) {
		resizeTo(colSpan, rowSpan);
	}

	public void setSize(Dimension widthAndHeight) {
		setSize(widthAndHeight.width, widthAndHeight.height);
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder(getClass().getName()).append(
				"[x=").append(x).append(",y=").append(y).append(",width=");
		buf.append(width).append(",height=").append(height).append("]");
		return (buf.toString());
	}

	public void translate(int dx, int dy) {
		x += dx;
		y += dy;
	}

	/**
	 * Same covering rule as add, but leaves this rectangle unchanged and returns a new one.
	 */
	public Rectangle union(Rectangle rect) {
		int x1 = Math.min(x, rect.x);
		int x2 = Math.max(x + width, rect.x + rect.width);
		int y1 = Math.min(y, rect.y);
		int y2 = Math.max(y + height, rect.y + rect.height);
		
		return new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}
}
