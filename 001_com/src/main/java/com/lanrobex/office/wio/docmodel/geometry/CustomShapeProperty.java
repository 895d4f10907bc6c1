/*
 * A shape property whose geometry comes from a CustomGeometryProperty. It hands that object out as
 * its geometry property and its freeform geometry as its Geometry. Copies and new instances go
 * through the nested Builder, which takes the base fields, attaches the geometry and returns the
 * built instance.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.CustomGeometryProperty;
import com.lanrobex.office.word.geometry.property.GeometryProperty;

public class CustomShapeProperty extends ShapeProperty {
	private static final long serialVersionUID = -6074438145997868933L;

	private CustomGeometryProperty customGeometry;

	/**
	 * @return new instance
	 */
	@Override
	public ShapeProperty copy() throws CloneNotSupportedException {
		return copy3();
	}

	@Override
	public Geometry toGeometry() {
		// Requires customGeometry to have been set.
		return customGeometry.getFreeformGeometry();
	}

	@Override
	public GeometryProperty toGeometryProperty() {
		return customGeometry;
	}

	@Override
	public boolean matches(Property obj) {
		// Base fields must match first; the geometry comparison then uses this instance's
		// geometry, which must be non-null.
		if (!super.matches(obj) || !(obj instanceof CustomShapeProperty)) {
			return false;
		}
		return customGeometry.matches(((CustomShapeProperty) obj).customGeometry);
	}

	/**
	 * @return a deep copy of this instance
	 */
	public CustomShapeProperty copy3() throws CloneNotSupportedException {

		final CustomShapeProperty.Builder builder = new CustomShapeProperty.Builder();
		builder.copyFrom(this);
		if (this.customGeometry != null) {
			// The geometry is copied, not shared; when it is null the builder keeps its own null.
			builder.setCustomGeometry(this.customGeometry.copy());
		}

		return builder.initDefaults();
	}

	@Override
	public String toString() {
		return "CustomShapeProperty: [" + super.toString() + ", customGeometry=" + customGeometry
				+ "]";
	}

	public static class Builder extends ShapeProperty.ShapePropertyBuilder {
		private CustomGeometryProperty customGeometry;

		@Override
		public ShapeProperty build() {
			return initDefaults();
		}

		@Override
		protected ShapeProperty newInstance() {
			return this.createInstance();
		}

		public Builder setCustomGeometry(CustomGeometryProperty val) {
			this.customGeometry = val;
			return this;
		}

		public CustomShapeProperty initDefaults() {
			// The cast requires super.build() to create the instance through newInstance, which
			// returns a CustomShapeProperty here.
			CustomShapeProperty instance = (CustomShapeProperty) super.build();
			instance.customGeometry = this.customGeometry;

			return instance;
		}

		protected CustomShapeProperty createInstance() {
			return new CustomShapeProperty();
		}
	}
}
