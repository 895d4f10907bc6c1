/*
 * Builds preset paragraph properties and shape options for a pair of selectors, subType and
 * typeIdx, or wraps objects supplied by the caller. The selector constructor starts from empty
 * objects and fills only recognized pairs. subTypes 0 and 6 use only typeIdx 0, subTypes 1, 2, 4,
 * 5, 7 and 8 use typeIdx 0 to 4, and any other pair keeps both objects at their defaults with
 * styleId 0. In every branch, the paragraph mask is set after the paragraph value setters, so that
 * final constant, not the setters, decides which values ParagraphProperties2.write emits.
 */
package com.lanrobex.office.powerpoint;

/**
 * 
 * Preset paragraph properties and shape options, selected by type and index.
 * 
 */
public class StyleDefaults {
	/**
	 * Set only by the branches for subTypes 5, 6, 7 and 8, where it equals typeIdx; every other
	 * pair leaves it 0.
	 */
	private short styleId;

	private ParagraphProperties2 properties;

	private ShapeOptions format;

	/**
	 * Keeps the given objects as they are, with no preset applied.
	 */
	public StyleDefaults(short style, ParagraphProperties2 properties,
			ShapeOptions format) {
		styleId = style;
		this.properties = properties;
		this.format = format;
	}

	public StyleDefaults(int subType, int typeIdx) {
		properties = new ParagraphProperties2();
		format = new ShapeOptions();

		switch (subType) {
		case 0:
			if (typeIdx == 0) {
				// Full preset: every paragraph field gets a value, and the final mask marks them
				// all present.
				properties.setSpaceBefore((short) 0x2022);
				properties.setColor(new ColorStruct(0xff000000));
				properties.setFlags2((short) 0x0000);
				properties.setSpaceAfter((short) 0);
				properties.setIndent((short) 100);
				properties.setLineSpacing((short) 0x0240);
				properties.setHangingIndent((short) 0);
				properties.setRightMargin((short) 0);
				properties.setLeftMargin((short) 0);
				properties.setFontIndex((short) 100);
				properties.setKerning((short) 0x0);
				properties.setBaseline((short) 0x0000);
				properties.setTabStops(new PointList());
				properties.setFontSize((short) 1);
				properties.setExtra((short) 0x0000);
				// setBullet must run after a holder exists and before setFlags; the bullet bit it
				// turns on is replaced along with the rest.
				properties.setBullet(new FlagsHolder((short) 0x0007));
				// Replaces every bit the setters turned on; 0x003ffdff is 0x3fffff with 0x200
				// cleared, covering bits 1 through 2097152 except 512.
				properties.setFlags(0x003ffdff);

				format.setProp4((short) 0x0000);
				format.setColorRef(new ColorStruct(0x03000000));
				format.setProp2((short) 0x0000);
				format.setProp6((short) 0x002c);
				format.setProp1((short) 0x0000);
				format.setProp3((short) 0x0001);
				format.setProp8((short) 0x0000);
				format.setProp5((short) 0xffff);
				format.setFlags(0x00efffff);
			}
			break;

		case 1:
			switch (typeIdx) {
			case 0:
				properties.setSpaceBefore((short) 0x2022);
				properties.setColor(new ColorStruct(0xff000000));
				// Differs from the subType 0 preset only in flags2, leftMargin, baseline and
				// fontSize, and in format colorRef and prop6.
				properties.setFlags2((short) 0x0001);
				properties.setSpaceAfter((short) 0);
				properties.setIndent((short) 100);
				properties.setLineSpacing((short) 0x0240);
				properties.setHangingIndent((short) 0);
				properties.setRightMargin((short) 0x0000);
				properties.setLeftMargin((short) 0x00D8);
				properties.setFontIndex((short) 100);
				properties.setKerning((short) 0x0);
				properties.setBaseline((short) 0x14);
				properties.setTabStops(new PointList());
				properties.setFontSize((short) 0x0000);
				properties.setExtra((short) 0x0000);
				properties.setBullet(new FlagsHolder((short) 0x0007));
				properties.setFlags(0x003ffdff);

				format.setProp4((short) 0x0000);
				format.setColorRef(new ColorStruct(0x01000000));
				format.setProp2((short) 0x0000);
				format.setProp6((short) 0x0020);
				format.setProp1((short) 0x0000);
				format.setProp3((short) 0x0001);
				format.setProp8((short) 0x0000);
				format.setProp5((short) 0xffff);
				format.setFlags(0x00efffff);
				break;

			case 1:
				// 0x00000580 is bits 128, 256 and 1024, exactly spaceBefore, leftMargin and
				// rightMargin, so only these three are written. rightMargin grows by 0x120 per
				// index: 0x120, 0x240, 0x360 and 0x480.
				properties.setSpaceBefore((short) 0x2013);
				properties.setRightMargin((short) 0x0120);
				properties.setLeftMargin((short) 0x01d4);
				properties.setFlags(0x00000580);

				format.setProp6((short) 0x001c);
				format.setFlags(0x00020000);
				break;

			case 2:
				properties.setSpaceBefore((short) 0x2022);
				properties.setRightMargin((short) 0x0240);
				properties.setLeftMargin((short) 0x02d0);
				properties.setFlags(0x00000580);

				format.setProp6((short) 0x0018);
				format.setFlags(0x00020000);
				break;

			case 3:
				properties.setSpaceBefore((short) 0x2013);
				properties.setRightMargin((short) 0x0360);
				properties.setLeftMargin((short) 0x03f0);
				properties.setFlags(0x00000580);

				format.setProp6((short) 0x0014);
				format.setFlags(0x00020000);
				break;

			case 4:
				properties.setSpaceBefore((short) 0x00bb);
				properties.setRightMargin((short) 0x0480);
				properties.setLeftMargin((short) 0x0510);
				properties.setFlags(0x00000580);

				format.setFlags(0x00000000);
				break;
			}
			break;

		case 2:
			switch (typeIdx) {
			// Matches the subType 0 preset except for baseline 0x001e, fontSize 0, format colorRef
			// 0x01000000 and prop6 0x000c.
			case 0:
				properties.setSpaceBefore((short) 0x2022);
				properties.setColor(new ColorStruct(0xff000000));
				properties.setFlags2((short) 0x0000);
				properties.setSpaceAfter((short) 0);
				properties.setIndent((short) 100);
				properties.setLineSpacing((short) 0x0240);
				properties.setHangingIndent((short) 0);
				properties.setRightMargin((short) 0);
				properties.setLeftMargin((short) 0);
				properties.setFontIndex((short) 100);
				properties.setKerning((short) 0x0);
				properties.setBaseline((short) 0x001e);
				properties.setTabStops(new PointList());
				properties.setFontSize((short) 0);
				properties.setExtra((short) 0x0000);
				properties.setBullet(new FlagsHolder((short) 0x0007));
				properties.setFlags(0x003ffdff);

				format.setProp4((short) 0x0000);
				format.setColorRef(new ColorStruct(0x01000000));
				format.setProp2((short) 0x0000);
				format.setProp6((short) 0x000c);
				format.setProp1((short) 0x0000);
				format.setProp3((short) 0x0001);
				format.setProp8((short) 0x0000);
				format.setProp5((short) 0xffff);
				format.setFlags(0x00efffff);
				break;

			case 1:
				// 0x00000500 is bits 256 and 1024, so only the two margins are written; both equal
				// 0x120 times typeIdx, here 0x120.
				properties.setRightMargin((short) 0x0120);
				properties.setLeftMargin((short) 0x0120);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;

			case 2:
				properties.setRightMargin((short) 0x0240);
				properties.setLeftMargin((short) 0x0240);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;

			case 3:
				properties.setRightMargin((short) 0x0360);
				properties.setLeftMargin((short) 0x0360);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;

			case 4:
				properties.setRightMargin((short) 0x0480);
				properties.setLeftMargin((short) 0x0480);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;
			}
			break;

		case 4:
			switch (typeIdx) {
			// Matches the subType 2 preset except for baseline 0 and format prop6 0x0012.
			case 0:
				properties.setSpaceBefore((short) 0x2022);
				properties.setColor(new ColorStruct(0xff000000));
				properties.setFlags2((short) 0x0000);
				properties.setSpaceAfter((short) 0);
				properties.setIndent((short) 100);
				properties.setLineSpacing((short) 0x0240);
				properties.setHangingIndent((short) 0);
				properties.setRightMargin((short) 0);
				properties.setLeftMargin((short) 0);
				properties.setFontIndex((short) 100);
				properties.setKerning((short) 0x0);
				properties.setBaseline((short) 0x0000);
				properties.setTabStops(new PointList());
				properties.setFontSize((short) 0);
				properties.setExtra((short) 0x0000);
				properties.setBullet(new FlagsHolder((short) 0x0007));
				properties.setFlags(0x003ffdff);

				format.setProp4((short) 0x0000);
				format.setColorRef(new ColorStruct(0x01000000));
				format.setProp2((short) 0x0000);
				format.setProp6((short) 0x0012);
				format.setProp1((short) 0x0000);
				format.setProp3((short) 0x0001);
				format.setProp8((short) 0x0000);
				format.setProp5((short) 0xffff);
				format.setFlags(0x00efffff);
				break;

			// Same margin ladder as subType 2: both margins are 0x120 times typeIdx, gated by mask
			// 0x00000500.
			case 1:
				properties.setRightMargin((short) 0x0120);
				properties.setLeftMargin((short) 0x0120);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;

			case 2:
				properties.setRightMargin((short) 0x0240);
				properties.setLeftMargin((short) 0x0240);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;

			case 3:
				properties.setRightMargin((short) 0x0360);
				properties.setLeftMargin((short) 0x0360);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;

			case 4:
				properties.setRightMargin((short) 0x0480);
				properties.setLeftMargin((short) 0x0480);
				properties.setFlags(0x00000500);

				format.setFlags(0x00000000);
				break;
			}
			break;

		case 5:
			switch (typeIdx) {
			case 0:
				// 0x00000901 is bits 1, 256 and 2048, so flags2, leftMargin and fontSize are
				// written. leftMargin is 0x120 times typeIdx, here 0.
				styleId = 0;

				properties.setFlags2((short) 0x0000);
				properties.setLeftMargin((short) 0);
				properties.setFontSize((short) 1);
				properties.setFlags(0x00000901);

				format.setFlags(0x00000000);
				break;

			case 1:
				styleId = 1;

				properties.setFlags2((short) 0x0000);
				properties.setLeftMargin((short) 0x0120);
				properties.setFontSize((short) 1);
				properties.setFlags(0x00000901);

				format.setFlags(0x00000000);
				break;

			case 2:
				styleId = 2;

				properties.setFlags2((short) 0x0000);
				properties.setLeftMargin((short) 0x0240);
				properties.setFontSize((short) 1);
				properties.setFlags(0x00000901);

				format.setFlags(0x00000000);
				break;

			case 3:
				styleId = 3;

				properties.setFlags2((short) 0x0000);
				properties.setLeftMargin((short) 0x0360);
				properties.setFontSize((short) 1);
				properties.setFlags(0x00000901);

				format.setFlags(0x00000000);
				break;

			case 4:
				styleId = 4;

				properties.setFlags2((short) 0x0000);
				properties.setLeftMargin((short) 0x0480);
				properties.setFontSize((short) 1);
				properties.setFlags(0x00000901);

				format.setFlags(0x00000000);
				break;
			}
			break;

		case 6:
			if (typeIdx == 0) {
				styleId = 0;
				// With an empty mask, the written paragraph properties are the 4-byte mask alone.
				properties.setFlags(0x00000000);
				format.setFlags(0x00000000);
			}
			break;

		case 7:
			switch (typeIdx) {
			case 0:
				styleId = 0;
				// With paragraph mask 0, no paragraph values are written. Only prop6 varies:
				// 0x001c, 0x0018, 0x0014, 0x0012 and again 0x0012 for index 4.
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x001c);
				format.setFlags(0x00020000);
				break;

			case 1:
				styleId = 1;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0018);
				format.setFlags(0x00020000);
				break;

			case 2:
				styleId = 2;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0014);
				format.setFlags(0x00020000);
				break;

			case 3:
				styleId = 3;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0012);
				format.setFlags(0x00020000);
				break;

			case 4:
				styleId = 4;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0012);
				format.setFlags(0x00020000);
				break;
			}
			break;

		case 8:
			switch (typeIdx) {
			case 0:
				styleId = 0;
				// Same pattern as subType 7, with prop6 running 0x0018, 0x0014, 0x0012, 0x0010 and
				// 0x0010.
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0018);
				format.setFlags(0x00020000);
				break;

			case 1:
				styleId = 1;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0014);
				format.setFlags(0x00020000);
				break;

			case 2:
				styleId = 2;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0012);
				format.setFlags(0x00020000);
				break;

			case 3:
				styleId = 3;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0010);
				format.setFlags(0x00020000);
				break;

			case 4:
				styleId = 4;
				properties.setFlags(0x00000000);
				format.setProp6((short) 0x0010);
				format.setFlags(0x00020000);
				break;
			}
			break;
		}
	}

	public short getStyleId() {
		return styleId;
	}

	public ParagraphProperties2 getProperties() {
		return properties;
	}

	public ShapeOptions getFormat() {
		return format;
	}
}
