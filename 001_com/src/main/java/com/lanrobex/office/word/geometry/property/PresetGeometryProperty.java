/*
 * Describes a shape by preset name plus optional adjust values, and turns that pair into a
 * Geometry through GeometryFactory. The constructors build the geometry at once, and getGeometry
 * rebuilds it on demand when it is still null. matches compares name and adjusts, not the built
 * geometry. copy works from name and adjusts, so the copy gets a newly created geometry rather
 * than a shared one.
 */
package com.lanrobex.office.word.geometry.property;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.GeometryFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PresetGeometryProperty extends GeometryProperty {
	private static final long serialVersionUID = 7834691385276093678L;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public static PresetGeometryProperty createRectangle() {
		return new PresetGeometryProperty(GeometryFactory.createGeometry("Rect"));
	}
	
	private String name;
	/**
	 * Adjust values keyed by name; when null, the factory is called with the name alone.
	 */
	private Map<String, Double> adjusts;

	private Geometry geometry;

	public PresetGeometryProperty(String name) {
		this.name = name;
		geometry = GeometryFactory.createGeometry(this.name);
	}

	public PresetGeometryProperty(String name, Map<String, Double> adjusts) {
		this.name = name;
		this.adjusts = adjusts;
		geometry = GeometryFactory.createGeometry(this.name, this.adjusts);
	}

	/**
	 * Keeps the given geometry with no name or adjusts, so two such properties match each other in
	 * matches whatever their geometries are.
	 */
	public PresetGeometryProperty(Geometry geometry) {
		this.geometry = geometry;
	}

	public Map<String, Double> getAdjusts() {
		return adjusts;
	}

	public String getName() {
		return name;
	}

	@Override
	public Geometry getGeometry() {
		// created lazily; falls back to a rectangle when the preset is unknown
		if (geometry == null) {
			if (name != null && adjusts == null) {
				geometry = GeometryFactory.createGeometry(name);
			} else if (name != null && adjusts != null) {
				geometry = GeometryFactory.createGeometry(name, adjusts);
			}
			if (geometry == null) {
				geometry = GeometryFactory.createGeometry("Rect");
			}
		}
		return geometry;
	}

	@Override
	public boolean matches(Property property) {
		if(PresetGeometryProperty.class.isInstance(property)) {
			PresetGeometryProperty psgeoprop = (PresetGeometryProperty)property;
			// Null-safe comparison: the names are both null or equal, and the adjust maps are both
			// null or equal by Map.equals, so entry order does not matter.
			if((psgeoprop.name == null ? this.name == null : psgeoprop.name.equals(this.name)) && (psgeoprop.adjusts == null ? this.adjusts == null : psgeoprop.adjusts.equals(this.adjusts))) {
				return true;
			}
		} 
		return false;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PresetGeometryProperty: [");
		sb.append("name: " + name);
		if(adjusts != null) {
			sb.append(", adjusts: {");
			Iterator<String> it = adjusts.keySet().iterator();
			int length = adjusts.size();
			int count = 0;
			while(it.hasNext()) {
				String key = it.next();
				Double value = adjusts.get(key);
				sb.append(key+"="+value);
				// The separator goes after every entry except the last, counted against the map
				// size; for example, two entries print as "a=1.0, b=2.0".
				if(count != length - 1) {
					sb.append(", ");
				}
				count++;
			}
			sb.append("}");
		}
		return sb.append("]").toString();
	}

	public PresetGeometryProperty copy() throws CloneNotSupportedException {
		PresetGeometryProperty geo = null;
		if(name != null && adjusts == null) {
			String newName = new String(name);
			geo = new PresetGeometryProperty(newName);
		}else if(name != null && adjusts != null) {
			String newName = new String(name);
			// The adjust map is rebuilt entry by entry into a new HashMap, so later edits to
			// either property's map do not reach the other.
			Map<String, Double> newAdjusts = new HashMap<String, Double>();
			Set<String> keySet = adjusts.keySet();
			for(String s : keySet) {
				Double d = adjusts.get(s);
				newAdjusts.put(new String(s), new Double(d.doubleValue()));
			}
			geo = new PresetGeometryProperty(newName, newAdjusts);
		}
		return geo;
	}
}
