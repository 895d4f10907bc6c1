/*
 * Builds its geometry once, in the constructor, from a preset property's name and, when present,
 * its adjust values, then returns that same object on every getGeometry call.
 */
package com.lanrobex.office.word.geometry;

import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

public class PresetGeometrySource implements GeometrySource {
  private Geometry geometry;
  
  public PresetGeometrySource(PresetGeometryProperty presetGeometryProperty) {
    // A null property leaves geometry null, so getGeometry returns null.
    if (presetGeometryProperty != null) {
      if (presetGeometryProperty.getAdjusts() == null) {
        geometry = GeometryFactory.createGeometry(presetGeometryProperty.getName());
      } else {
        geometry = GeometryFactory.createGeometry(presetGeometryProperty.getName(), presetGeometryProperty.getAdjusts());
      }
    }
  }
  
  @Override
  public Geometry getGeometry() {
    return geometry;
  }
}
