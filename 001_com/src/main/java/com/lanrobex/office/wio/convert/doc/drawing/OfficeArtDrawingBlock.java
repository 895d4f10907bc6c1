/*
 * Models a drawing block as one type byte followed by one drawing container. The container is
 * either built from scratch for type 0 or 1, or read from a byte array by parse. parse and writeTo
 * mirror each other: each handles the type byte first and then the container bytes. Each returns
 * the total byte count including that one byte, so a caller can advance its position by the
 * returned length.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.property.BooleanProperty;
import com.lanrobex.office.drawing.oliveart.property.SimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordReader;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * A drawing block: a one-byte type followed by a drawing container.
 */
public class OfficeArtDrawingBlock {
	/**
	 * The drawing type: 0 for the main drawing, 1 for the secondary drawing.
	 */
	private byte type;
	/**
	 * Stays null after the no-argument constructor until parse runs, and also stays null when the
	 * typed constructor gets a type other than 0 or 1.
	 */
	private OliveArtContainer container;

	/**
	 * Leaves type at 0 and container null; parse later sets both.
	 */
	public OfficeArtDrawingBlock() {
		super();
	}

	/**
	 * @param type
	 */
	public OfficeArtDrawingBlock(byte type) {
		super();
		this.type = type;
		if (0 == type) {
			// Main Drawing
			container = createMainDrawing();
		} else if (1 == type) {
			// Secondary Drawing
			container = createSecondaryDrawing();
		}
	}

	/**
	 * Default implementation of the MainDrawing, may be extended if
	 * modification is desired.
	 */
	public OliveArtContainer createMainDrawing() {
		// The main drawing holds, in order, the Dg record, a group container, and a separate shape
		// container carrying an OPT and client data.
		OliveArtContainer blockContainer = new OliveArtContainer((short) -4094);
		OliveArtDg dg = new OliveArtDg();
		dg.setInstance2((short) 1);
		dg.setNumShapes(2);
		// The last shape id is derived from the shape count: 2 + 1024 - 1 = 1025, which is the id
		// given to the second shape below.
		dg.setLastMSOSPID(dg.getNumShapes() + 1024 - 1);
		blockContainer.addChild(dg);
		// The group container holds one shape container that pairs an OliveArtSpgr with shape
		// 1024, ahead of the separate container for shape 1025.
		OliveArtContainer spgrContainer = new OliveArtContainer((short) -4093);
		OliveArtContainer spc = new OliveArtContainer((short) -4092);
		spc.addChild(new OliveArtSpgr());
		OliveArtSp sp = new OliveArtSp((short) 0);
		sp.setShapeId(1024);
		sp.setFlags(0x0005);
		spc.addChild(sp);
		spgrContainer.addChild(spc);
		blockContainer.addChild(spgrContainer);
		OliveArtContainer shapeContainer = new OliveArtContainer((short) -4092);
		sp = new OliveArtSp((short) 1);
		sp.setShapeId(1025);
		sp.setFlags(0x0e00);
		shapeContainer.addChild(sp);
		OliveArtOPT opt = new OliveArtOPT();
		opt.addProperty(new BooleanProperty((short) 447,
				false, false, 1048576));
		opt.addProperty(new SimpleProperty((short) 459, false, false, 0));
		opt.addProperty(new BooleanProperty((short) 511,
				false, false, 524288));
		opt.addProperty(new SimpleProperty((short) 772, false, false, 9));
		opt.addProperty(new SimpleProperty((short) 831, false, false, 65537));
		// Sorting and the count update come after all five properties are added, so the record
		// reflects the full set.
		opt.sortProperties();
		opt.updatePropertyCount();
		shapeContainer.addChild(opt);
		OliveArtClientDataWord cd = new OliveArtClientDataWord();
		cd.setClientData(1);
		shapeContainer.addChild(cd);
		blockContainer.addChild(shapeContainer);
		return blockContainer;
	}

	/**
	 * Default implementation of the secondary drawing, may be extended if
	 * modification is desired.
	 */
	public OliveArtContainer createSecondaryDrawing() {
		OliveArtContainer blockContainer = new OliveArtContainer((short) -4094);
		OliveArtDg dg = new OliveArtDg();
		dg.setInstance2((short) 2);
		dg.setNumShapes(1);
		// With one shape, 1 + 2048 - 1 = 2048, which is the id of the single shape set below.
		dg.setLastMSOSPID(dg.getNumShapes() + 2048 - 1);
		blockContainer.addChild(dg);
		OliveArtContainer spgrContainer = new OliveArtContainer((short) -4093);
		OliveArtContainer spc = new OliveArtContainer((short) -4092);
		spc.addChild(new OliveArtSpgr());
		OliveArtSp sp = new OliveArtSp((short) 0);
		sp.setShapeId(2048);
		sp.setFlags(0x0005);
		spc.addChild(sp);
		spgrContainer.addChild(spc);
		blockContainer.addChild(spgrContainer);
		return blockContainer;
	}

	/**
	 * @param offset
	 *            position offset from where we begin parsing the record;
	 * @param reader
	 *            reader creating the child records;
	 */
	public int parse(byte[] source, int offset, OliveArtRecordReader reader) {
		// The first byte is the block type, and the container starts right after it.
		this.type = source[offset];
		offset += 1;
		container = new OliveArtContainer();
		// Adds 1 for the type byte so the returned length covers the whole block.
		return container.readFrom(source, offset, reader) + 1;
	}

	/**
	 * @return the container
	 */
	public OliveArtContainer getContainer() {
		return container;
	}

	public int writeTo(OLEOutputStream2 out) throws IOException {
		out.writeByte(type);
		// Starts at 1 for the type byte, which is written even when there is no container; in that
		// case the method returns 1.
		int len = 1;
		if (null != container) {
			byte[] buffer = container.toByteArray();
			out.write(buffer);
			len += buffer.length;
		}
		return len;
	}
}
