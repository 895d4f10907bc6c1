/*
 * Turns one scaled axis position into the two endpoints of a line.
 */
package com.lanrobex.office.powerpoint;

public interface PointMapper {

	Point3D startPoint(float f);

	Point3D endPoint(float value);
}
