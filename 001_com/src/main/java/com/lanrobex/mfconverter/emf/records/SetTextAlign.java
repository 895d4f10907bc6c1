package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETTEXTALIGN: how later text lies against its reference point.
 */
public class SetTextAlign extends EmfRecord {
	/** The flags of the alignment mode; LEFT, TOP and NOUPDATECP are 0. */
	public enum TextAlignmentMode {
		TA_NOUPDATECP(0), TA_UPDATECP(1), TA_LEFT(0), TA_RIGHT(2), TA_CENTER(6), TA_TOP(0), TA_BOTTOM(8),
		TA_BASELINE(24), TA_RTLREADING(256);

		private final int value;

		TextAlignmentMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private int mode;

	public SetTextAlign() {
		super(22);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		mode = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setTextAlign(mode);
	}
}
