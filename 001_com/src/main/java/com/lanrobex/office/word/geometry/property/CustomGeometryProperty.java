/*
 * Wraps a freeform geometry as a document property, so a custom outline is stored, copied and read
 * back through the same getGeometry call that preset shapes use.
 */
package com.lanrobex.office.word.geometry.property;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;

public class CustomGeometryProperty extends GeometryProperty {
	@Override
	public Geometry getGeometry() {
		return getFreeformGeometry();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	private static final long serialVersionUID = -4108505002206277638L;

	private FreeformGeometry geometry;
	
	public CustomGeometryProperty(FreeformGeometry geometry) {
		this.geometry = geometry;
	}
	
	public FreeformGeometry getFreeformGeometry() {
		return geometry;
	}
	
	@Override
	public boolean matches(Property property) {
		return false;
	}

	/**
	 * Builds a new property around a deep copy of the freeform geometry; a null geometry stays
	 * null in the copy instead of failing.
	 */
	public CustomGeometryProperty copy() throws CloneNotSupportedException {
		return new CustomGeometryProperty(geometry == null ? null : geometry.copy());
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CustomGeometryProperty: [");
		sb.append("geometry=" + geometry);
		return sb.append("]").toString();
	}
}
