/*
 * Turns a position into a segment at depth position. Both ends take z as X; Y is x at the start
 * and y at the end.
 */
package com.lanrobex.office.powerpoint;

public class PlanePointMapper implements PointMapper {
	private float x;
	private float y;
	private float z;

	public PlanePointMapper(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Point3D startPoint(float position) {
		return new Point3D(z, x, position);
	}

	@Override
	public Point3D endPoint(float position) {
		return new Point3D(z, y, position);
	}

}
