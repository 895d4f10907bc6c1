/*
 * Label settings read through getters that fall back to defaults when a field is unset, visible to
 * true and alignment to Right, while getValueForIndex scans the raw entry list for the first
 * IndexedEntry2 whose index matches.
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;
import java.util.List;

public class LabelSettings {

	BoolValue visible;
	EnumValue2 alignment;

	ScalingPropertySet position;
	
	List entries;
	
	public ScalingPropertySet getPosition() {
		return position;
	}

	/**
	 * Falls back to Right when unset; a stored value that is not a ShadowPosition throws
	 * ClassCastException.
	 */
	public ShadowPosition getAlignment() {
		return alignment != null ? (ShadowPosition) alignment.getValue() : ShadowPosition.Right;
	}

	public boolean isVisible() {
		return visible != null ? visible.getValue() : true;
	}

	/**
	 * Returns null when entries is null or no index matches; an element that is not an
	 * IndexedEntry2 throws ClassCastException.
	 */
	public PresentationRecordRegistry getValueForIndex(int index) {
		PresentationRecordRegistry r = null;
		if (entries != null) {

			Iterator iterator = entries.iterator();
			while (iterator.hasNext()) {
				IndexedEntry2 e = (IndexedEntry2) iterator.next();

				if (e.getIndex() == index) {
					r = e.getValue();
					break;
				}
			}
		}
		return r;
	}

}
