/*
 * Chooses which record object to create for the record starting at a given offset. It decides from
 * the 16-bit options and 16-bit type read little-endian from the record's first four bytes. Only
 * the object is created and given those options and type; readRecord reads nothing past the type
 * field. Three checks run in order: container records first, then blip records within a type
 * range, then a switch over single types. UnknownOliveArtRecord is the fallback, so the result is
 * never null.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtArcRule;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBlip;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBlipBitmap;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBlipMetafile;
import com.lanrobex.office.drawing.oliveart.record.OliveArtCalloutRule;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtColorMRU;
import com.lanrobex.office.drawing.oliveart.record.OliveArtConnectorRule;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDGSL;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtPSPL;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRIT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordReader;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSecondaryOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSplitMenuColor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.drawing.oliveart.record.UnknownOliveArtRecord;
import org.apache.poi.util.LittleEndian;

/**
 * In order to parse the proprietary OfficeArtRecord, a factory is very
 * appropriate. This class creates the object according to its type;
 * 
 */
public class OfficeArtRecordFactory implements OliveArtRecordReader {

	@Override
	public OliveArtRecord readRecord(byte[] source, int offset) {
		OliveArtRecord record = null;
		int pos = offset;
		// Options occupy the first two bytes of the header and the type the next two.
		short options = LittleEndian.getShort(source, pos);
		pos += 2;
		short type = LittleEndian.getShort(source, pos);
		// Containers, except client text box (-4083) and client data (-4079)
		if ((options & 0x000F) == 0x000F
				&& type != -4083
				&& type != -4079) {
			// A low nibble of 0xF in options marks a container; for example, options 0x000F with
			// type -4092 yields an OliveArtContainer.
			OliveArtContainer container = new OliveArtContainer();
			container.setType(type);
			container.setOptions(options);
			record = container;
		} else if (type >= -4072
				&& type <= -3817) {
			// The range -4072 to -3817 is inclusive. Three types map to bitmap blips, three to
			// metafile blips, and any other type in the range to a plain OliveArtBlip.
			OliveArtBlip blip = null;
			if (type == -4065
					|| type == -4067
					|| type == -4066) {
				blip = new OliveArtBlipBitmap();
			} else if (type == -4070
					|| type == -4069
					|| type == -4068) {
				blip = new OliveArtBlipMetafile();
			} else {
				blip = new OliveArtBlip();
			}
			blip.setType(type);
			blip.setOptions(options);
			record = blip;
		} else {
			// Only types outside both earlier branches reach here, so the cases from -3816 upward
			// sit just past the blip range's upper end.
			switch (type) {
			case -4090: {
				record = new OliveArtDgg();
				break;
			}
			case -4089: {
				record = new OliveArtBSE();
				break;
			}
			case -4088: {
				record = new OliveArtDg();
				break;
			}
			case -4087: {
				record = new OliveArtSpgr();
				break;
			}
			case -4086: {
				record = new OliveArtSp();
				break;
			}
			case -4085: {
				record = new OliveArtOPT();
				break;
			}
			// Reached for this type even when options mark a container, because the first branch
			// excludes it; the same holds for -4079 below.
			case -4083: {
				record = new OliveArtClientTextBoxWord();
				break;
			}
			case -4081: {
				record = new OliveArtChildAnchor();
				break;
			}
			case -4080: {
				record = new OliveArtClientAnchorWord();
				break;
			}
			case -4079: {
				record = new OliveArtClientDataWord();
				break;
			}
			case -4078: {
				record = new OliveArtConnectorRule();
				break;
			}
			case -4076: {
				record = new OliveArtArcRule();
				break;
			}
			case -4073: {
				record = new OliveArtCalloutRule();
				break;
			}
			case -3816: {
				record = new OliveArtRIT();
				break;
			}
			case -3815: {
				record = new OliveArtDGSL();
				break;
			}
			case -3814: {
				record = new OliveArtColorMRU();
				break;
			}
			case -3811: {
				record = new OliveArtPSPL();
				break;
			}
			case -3810: {
				record = new OliveArtSplitMenuColor();
				break;
			}
			case -3807: {
				record = new OliveArtSecondaryOPT();
				break;
			}
			case -3806: {
				record = new OliveArtTertiaryOPT();
				break;
			}
			default:
			}
			// Options and type are set here only on records built by the switch, because the
			// UnknownOliveArtRecord constructor takes them directly.
			if (null != record) {
				record.setOptions(options);
				record.setType(type);
			} else {
				/* Unidentified escher record */
				record = new UnknownOliveArtRecord(options, type);
			}
        }

		return record;
	}
}
