package com.lanrobex.office.powerpoint;

import java.util.List;

/**
 * A point of a 3-D chart in model coordinates.
 */
public class Point3D {
	public float x;
	public float y;
	public float z;

	public Point3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The points' coordinates one after another: x0, y0, z0, x1, ... */
	public static float[] toFloatArray(List points) {
		float[] result = new float[points.size() * 3];
		for (int i = 0; i < points.size(); i++) {
			Point3D p = (Point3D) points.get(i);
			result[i * 3] = p.x;
			result[i * 3 + 1] = p.y;
			result[i * 3 + 2] = p.z;
		}
		return result;
	}
}
