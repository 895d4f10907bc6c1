package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.property.SimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The OfficeArt content stored in the Data Stream contains OfficeArt record
 * that contains all specific OfficeArt data, such as drawings, shapes, shape
 * properties, consolidated client data, and OLE objects.
 * 
 */
public class OfficeArtContent {
	public static final OfficeArtContent EMPTY = new OfficeArtContent();

	/**
	 * The root container shall be OfficeArtDggContainer.
	 */
	private OliveArtContainer rootContainer;

	/**
	 * All the OfficeArtDrawingBlock shall be sequentially stored.
	 */
	private OfficeArtDrawingBlock[] blocks;

	/**
	 * A list of the drawing[aka. Picture Container].
	 */
	private List<OliveArtContainer> drawings;

	/**
	 * Creates a default content with a root container and a main drawing
	 * block.
	 */
	public OfficeArtContent() {
		initialize();
	}

	/**
	 * This method is used to create the modal of the OfficeArtContent from the
	 * stream(the Data Stream) in the file.
	 * 
	 * @param reader
	 *            Stream Reader;
	 * @param officeArtOffset
	 *            start position in the stream;
	 * @param officeArtSize
	 *            size of the content in bytes;
	 * @throws Exception
	 */
	public OfficeArtContent(CompoundStreamReader reader, int officeArtOffset,
			int officeArtSize) throws Exception {
		if (officeArtOffset < 0 || officeArtSize < 0) {
			throw new Exception("The position[" + officeArtOffset
					+ "] or length[" + officeArtSize
					+ " bytes] of the OfficeArtContent is wrong!");
		}
		byte[] source = new byte[officeArtSize];
		reader.seek(OLEOutputStream2.SeekType.begin, officeArtOffset);
		reader.read(source);
		parse(source, 0, officeArtSize);
		drawings = findPictureContainers();
	}

	/**
	 * Parse the OfficeArt Content, including the rootContainer and all the
	 * drawing blocks.
	 * 
	 * @param source
	 *            source byte array;
	 * @param offset
	 *            offset to the beginning of the record;
	 * @param limit
	 *            the length of the record.
	 * @return the length of the record.
	 * @throws Exception
	 */
	public int parse(byte[] source, int offset, int limit) throws Exception {
		OfficeArtRecordFactory rf = new OfficeArtRecordFactory();
		rootContainer = new OliveArtContainer();
		int pos = offset;
		int len = rootContainer.readFrom(source, pos, rf);
		limit -= len;
		pos += len;
		// Parse blocks here.
		int id = 0;
		List<OfficeArtDrawingBlock> blkList = new ArrayList<OfficeArtDrawingBlock>();
		while (id < limit) {
			OfficeArtDrawingBlock block = new OfficeArtDrawingBlock();
			int ofsLen = block.parse(source, pos, rf);
			blkList.add(block);
			id += ofsLen;
			pos += ofsLen;
		}
		blocks = blkList.toArray(new OfficeArtDrawingBlock[blkList.size()]);
		if (len + id != len + limit) {
			throw new Exception("The length["
					+ (len + id)
					+ " bytes] of the OfficeArtContent is wrong!");
		}
		return len + id;
	}

	/**
	 * Resolve the blips from the OfficeArtContent.
	 **/
	public List<OliveArtBSE> getBlips() {
		if (null != rootContainer) {
			OliveArtContainer bstore = rootContainer.getBStoreContainer();
			if (null != bstore) {
				return bstore.getBlipStoreEntries();
			}
		}
		return null;
	}

	/**
	 * Tests whether a drawing with the given shape id exists.
	 * 
	 * @param shapeId
	 *            drawing's shape id;
	 **/
	public boolean hasDrawing(int shapeId) {
		if (null != drawings && !drawings.isEmpty()) {
			for (OliveArtContainer container : drawings) {
				if (shapeId == container.getShapeId()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Return the pre-stored drawing container with the given shape id, the
	 * same one tested by {@link #hasDrawing(int)}.
	 */
	public OliveArtContainer getDrawing(int shapeId) {
		if (null != drawings && !drawings.isEmpty()) {
			for (OliveArtContainer container : drawings) {
				if (shapeId == container.getShapeId()) {
					return container;
				}
			}
		}
		return null;
	}

	/**
	 * Return a list of picture containers from the OfficeArtContent.
	 * 
	 * @return return a List that will never be null.
	 */
	List<OliveArtContainer> findPictureContainers() {
		List<OliveArtContainer> list = new ArrayList<OliveArtContainer>();
		Map<Integer, OliveArtContainer> conversion = collectRecords();
		Set<Integer> keySet = conversion.keySet();
		for (Integer key : keySet) {
			OliveArtContainer record = conversion.get(key);
			// -4092: shape container
			if (null != record
					&& -4092 == record
							.getType()) {
				OliveArtOPT opt = record.getOpt();
				if (null != opt) {
					SimpleProperty property = (SimpleProperty) opt.lookup(769);
					if (null != property) {
						int shapeId = property.getPropertyValue();
						OliveArtContainer picture = conversion.get(shapeId);
						if (null != picture) {
							list.add(picture);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Collects the shape containers of all drawing blocks, keyed by shape id.
	 */
	Map<Integer, OliveArtContainer> collectRecords() {
		Map<Integer, OliveArtContainer> totalRecords = new HashMap<Integer, OliveArtContainer>();
		if (null != blocks && blocks.length > 0) {
			int index = 0;
			while (index != blocks.length) {
				OliveArtContainer container = blocks[index].getContainer();
				Map<Integer, OliveArtContainer> spRecords = container
						.getSpContainerMap();
				if (null != spRecords && !spRecords.isEmpty()) {
					totalRecords.putAll(spRecords);
				}
				index++;
			}
		}
		return totalRecords;
	}

	/**
	 * Lookup a OfficeArtSp escher record with the given shapeId if there is
	 * such a record inside.
	 * <p>
	 * </p>
	 * Please note: if the shapeId belongs to a stored drawing, null will be
	 * returned by this method;
	 * 
	 * @param shapeId
	 * @return return the record with the procured shape id.
	 */
	public OliveArtContainer findRecord(int shapeId) {
		if (hasDrawing(shapeId)) {
			return null;
		}

		int len = 0;
		if (null != blocks && (len = blocks.length) > 0) {
			OliveArtContainer container = null;
			for (int i = 0; i != len; i++) {
				container = blocks[i].getContainer();
				if (null != container
						&& null != (container = container
								.findSpContainer(shapeId))) {
					return container;
				}
			}
		}
		return null;
	}

	void initialize() {
		rootContainer = createRootContainer();
		addBlock(createDefaultBlock());
	}

	/**
	 * Creates the root container holding an OliveArtDgg.
	 */
	OliveArtContainer createRootContainer() {
		OliveArtContainer container = new OliveArtContainer((short) -4096);
		OliveArtDgg dgg = new OliveArtDgg();
		dgg.setShapeIdMax(0x03ffd7fe);
		container.addChild(dgg);
		return container;
	}

	OfficeArtDrawingBlock createDefaultBlock() {
		return new OfficeArtDrawingBlock((byte) 0);
	}

	/**
	 * Appends a drawing block.
	 * 
	 * @param block
	 *            A processed OfficeArtDrawingBlock object.
	 */
	public void addBlock(OfficeArtDrawingBlock block) {
		if (null == blocks) {
			blocks = new OfficeArtDrawingBlock[1];
			blocks[0] = block;
		} else {
			OfficeArtDrawingBlock[] temp = new OfficeArtDrawingBlock[blocks.length + 1];
			System.arraycopy(blocks, 0, temp, 0, blocks.length);
			temp[blocks.length] = block;
			blocks = temp;
		}
	}

	/**
	 * Stored a existing drawing in the first block.
	 * 
	 * @param container
	 *            A Drawing Container(Picture Container);
	 */
	public void addDrawingRecord(OliveArtContainer container) {
		if (null != blocks && blocks.length > 0) {
			OliveArtContainer dblock = blocks[0].getContainer();
			dblock.getSpgrContainer().addChild(container);
		}
	}

	/**
	 * Register a blip to the document.
	 * 
	 * @param bse
	 *            The blip store entry to add;
	 * @return the index of the blip in the store, or -1 without a root
	 *         container
	 */
	public int addBlip(OliveArtBSE bse) {
		int index = -1;
		if (null != rootContainer) {
			OliveArtContainer container = rootContainer.getBStoreContainer();
			if (null == container) {
				container = new OliveArtContainer((short) -4095);
				rootContainer.addChild(container);
				container = rootContainer.getBStoreContainer();
			}
			container.addChild(bse);
			index = container.getChildCount() - 1;
		}
		return index;
	}

	/**
	 * @return the rootContainer
	 */
	public OliveArtContainer getRootContainer() {
		return rootContainer;
	}

	/**
	 * @return the blocks
	 */
	public OfficeArtDrawingBlock[] getBlocks() {
		return blocks;
	}

	public int writeTo(OLEOutputStream2 out) throws IOException {
		int len = 0;
		if (null != rootContainer) {
			byte[] buffer = rootContainer.toByteArray();
			out.write(buffer);
			len += buffer.length;
		}
		if (null != blocks && blocks.length > 0) {
			int index = 0;
			while (index != blocks.length) {
				len += blocks[index].writeTo(out);
				index++;
			}
		}
		return len;
	}
}
