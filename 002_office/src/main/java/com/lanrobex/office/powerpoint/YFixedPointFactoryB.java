/*
 * Maps an x value to a segment along z at fixed y: startPoint gives (x, fixedY, startZ) and
 * endPoint gives (x, fixedY, endZ).
 */
package com.lanrobex.office.powerpoint;

public class YFixedPointFactoryB implements PointMapper {
	
	private float startZ;
	
	private float endZ;
	
	private float fixedY;
	
	public YFixedPointFactoryB(float startZ, float endZ, float fixedY) {
		this.startZ = startZ;
		this.endZ = endZ;
		this.fixedY = fixedY;
	}

	@Override
	public Point3D startPoint(float x) {
		return new Point3D(x, fixedY, startZ);
	}

	@Override
	public Point3D endPoint(float x) {
		return new Point3D(x, fixedY, endZ);
	}

}
