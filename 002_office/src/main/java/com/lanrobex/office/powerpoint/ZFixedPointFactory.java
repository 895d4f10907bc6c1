/*
 * Maps a y value to a segment along x at fixed z: startPoint gives (startX, y, fixedZ) and
 * endPoint gives (endX, y, fixedZ).
 */
package com.lanrobex.office.powerpoint;

public class ZFixedPointFactory implements PointMapper {
	
	private float startX;
	
	private float endX;
	
	private float fixedZ;
	
	public ZFixedPointFactory(float startX, float endX, float fixedZ) {
		this.startX = startX;
		this.endX = endX;
		this.fixedZ = fixedZ;
	}

	@Override
	public Point3D startPoint(float y) {
		return new Point3D(startX, y, fixedZ);
	}

	@Override
	public Point3D endPoint(float y) {
		return new Point3D(endX, y, fixedZ);
	}
	
}
