/*
 * Reads a map mode number, converts it through MapModeEnum and stores it, then has the context
 * rebuild its mapping from logical to device units.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.emf.enums.MapModeEnum;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETMAPMODE: how logical units map to device units.
 */
public class SetMapModeRecord extends EmfRecord {
	private int value;

	public SetMapModeRecord() {
		super(17);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		value = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setMapMode(MapModeEnum.fromValue(value));
		// Must follow the setter, or the mapping would be rebuilt from the old mode.
		rc.recomputeMapping();
	}
}
