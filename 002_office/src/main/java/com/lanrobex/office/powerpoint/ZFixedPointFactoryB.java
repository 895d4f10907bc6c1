/*
 * Maps an x value to a segment along y at fixed z: startPoint gives (x, startY, fixedZ) and
 * endPoint gives (x, endY, fixedZ).
 */
package com.lanrobex.office.powerpoint;

public class ZFixedPointFactoryB implements PointMapper {
	
	private float startY;
	
	private float endY;
	
	private float fixedZ;
	
	public ZFixedPointFactoryB(float startY, float endY, float fixedZ) {
		this.startY = startY;
		this.endY = endY;
		this.fixedZ = fixedZ;
	}

	@Override
	public Point3D startPoint(float x) {
		return new Point3D(x, startY, fixedZ);
	}

	@Override
	public Point3D endPoint(float x) {
		return new Point3D(x, endY, fixedZ);
	}
	
	

}
