/*
 * Maps a y value to a segment along z at fixed x: startPoint gives (fixedX, y, startZ) and
 * endPoint gives (fixedX, y, endZ).
 */
package com.lanrobex.office.powerpoint;

public class XFixedPointFactory implements PointMapper {
	
	private float fixedX;
	
	private float startZ;
	
	private float endZ;
	
	public XFixedPointFactory(float startZ, float endZ, float fixedX) {
		this.startZ = startZ;
		this.endZ = endZ;
		this.fixedX = fixedX;
	}

	@Override
	public Point3D startPoint(float y) {
		return new Point3D(fixedX, y, startZ);
	}

	@Override
	public Point3D endPoint(float y) {
		return new Point3D(fixedX, y, endZ);
	}
	
}
