/*
 * Single-method interface for anything that can supply a Geometry.
 */
package com.lanrobex.office.word.geometry;

public interface GeometrySource {
  Geometry getGeometry();
}
