/*
 * Adds a preset geometry to a shape property and uses it as the shape's geometry in toGeometry and
 * toGeometryProperty. The Builder starts from a rectangle preset and supplies instances through
 * newInstance, which returns create(). buildPresetShape casts the parent build result to
 * PresetShapeProperty before setting the geometry. copyPresetShape fills the inherited part with
 * copyFrom, then adds a copy of the geometry.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.GeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

public class PresetShapeProperty extends ShapeProperty {

	private static final long serialVersionUID = -2305734507228617881L;

	/**
	 * the preset geometry of the shape
	 */
	private PresetGeometryProperty presetGeometry;

	@Override
	public ShapeProperty copy() throws CloneNotSupportedException {
		return copyPresetShape();
	}

	@Override
	public Geometry toGeometry() {
		return presetGeometry.getGeometry();
	}

	@Override
	public GeometryProperty toGeometryProperty() {
		return presetGeometry;
	}

	@Override
	public boolean matches(Property otherProperty) {
		// The type test comes first, so the cast in the last term only runs on a
		// PresetShapeProperty. Inherited fields are compared through super.matches, then the
		// preset geometry.
		return otherProperty instanceof PresetShapeProperty && super.matches(otherProperty)
				&& this.presetGeometry.matches(((PresetShapeProperty) otherProperty).presetGeometry);
	}

	public String toString() {
		return "PresetShapeProperty: [" + super.toString() + ", presetGeometry=" + this.presetGeometry + "]";
	}

	public static class Builder extends ShapePropertyBuilder {
		private PresetGeometryProperty presetGeometry;

		public Builder() {
			initPresetDefaults();
		}

		private void initPresetDefaults() {
			presetGeometry = PresetGeometryProperty.createRectangle();
		}

		public Builder setPresetGeometry(PresetGeometryProperty presetGeometry) {
			this.presetGeometry = presetGeometry;
			return this;
		}

		public PresetShapeProperty buildPresetShape() {
			// The cast needs super.build() to return a PresetShapeProperty; the preset geometry is
			// set on that object afterwards.
			PresetShapeProperty result = (PresetShapeProperty) super.build();
			result.presetGeometry = this.presetGeometry;
			return result;
		}

		protected PresetShapeProperty create() {
			return new PresetShapeProperty();
		}

		@Override
		protected ShapeProperty newInstance() {
			return create();
		}

		@Override
		public ShapeProperty build() {
			return buildPresetShape();
		}
	}

	public PresetShapeProperty copyPresetShape() throws CloneNotSupportedException {
		Builder builder = new Builder();
		// copyFrom fills the inherited fields from this object. A null presetGeometry below is
		// skipped, which leaves the Builder's rectangle default in the copy.
		builder.copyFrom(this);

		if (this.presetGeometry != null) {
			builder.setPresetGeometry(this.presetGeometry.copy());
		}

		return builder.buildPresetShape();
	}

}
