/*
 * Maps a z value to a segment along x at fixed y: startPoint gives (startX, fixedY, z) and
 * endPoint gives (endX, fixedY, z).
 */
package com.lanrobex.office.powerpoint;

public class YFixedPointFactory implements PointMapper {
	
	private float startX;
	
	private float endX;
	
	private float fixedY;
	
	public YFixedPointFactory(float startX, float endX, float fixedY) {
		this.startX = startX;
		this.endX = endX;
		this.fixedY = fixedY;
	}

	@Override
	public Point3D startPoint(float z) {
		return new Point3D(startX, fixedY, z);
	}

	@Override
	public Point3D endPoint(float z) {
		return new Point3D(endX, fixedY, z);
	}

}
