/*
 * Common base for shape geometry properties: subclasses supply the geometry, and by default no two
 * properties match.
 */
package com.lanrobex.office.word.geometry.property;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.Geometry;

public abstract class GeometryProperty extends Property {
	@Override
	public boolean matches(Property property) {
		return false;
	}
	
	public abstract Geometry getGeometry();
}
