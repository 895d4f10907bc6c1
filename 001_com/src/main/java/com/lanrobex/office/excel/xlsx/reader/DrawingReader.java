/*
 * Parses one DrawingML part from SAX events and records, for each anchored picture or chart, the
 * relationship id it points to and the cell anchor it sits on. startElement and endElement drive
 * one state field. An anchor opening tag creates a new Anchor. The from and to blocks fill its
 * cell and offset fields through value states that both blocks share. The pic and graphicFrame
 * subtrees lead down to the element that carries the relationship id. Image ids are appended
 * together with picture anchors, and chart ids with chart anchors, so after parsing callers read
 * each pair back by the same index.
 */
package com.lanrobex.office.excel.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * DrawingML reader.
 */
public class DrawingReader extends XmlParserBase {

	/**
	 * Idle state between anchors: startElement reacts only to an anchor opening tag here, and
	 * endElement has no case for it, so every end tag is ignored.
	 */
	private static final int TWOCELLANCHOR = -1;

	/**
	 * Inside an anchor, waiting for its from, to, pic or graphicFrame child.
	 */
	private static final int TWOCELLANCHOR_CHILD = 0;
	private static final int TWOCELLANCHOR_FROM = 1;
	private static final int TWOCELLANCHOR_TO = 2;
	private static final int TWOCELLANCHOR_PIC = 3;
	private static final int GRAPHIC_FRAME = 4;
	private static final int PIC_FILL = 5;
	private static final int PIC_PIC_FILL = 6;

	// Shared by FROM and TO

	private static final int FROM_COL = 7;
	private static final int FROM_ROW = 9;
	private static final int FROM_COL_OFF = 8;
	private static final int FROM_ROW_OFF = 10;

	private static final int GRAPHIC_FRAME_GRAPHIC = 11;
	private static final int GRAPHIC_FRAME_GRAPHIC_DATA = 12;

	/**
	 * Current position in the parse; it starts at TWOCELLANCHOR and is changed only by the start
	 * and end handlers below.
	 */
	private int state;

	/**
	 * True inside a from block and false inside a to block; the col, row, colOff and rowOff end
	 * handlers use it to pick the target field and the state to return to.
	 */
	private boolean inFrom;

	/**
	 * Filled in step with chartIds and imageIds, so one index pairs an id with the position it was
	 * placed at.
	 */
	private ArrayList<Anchor> charts = new ArrayList<Anchor>();
	private ArrayList<Anchor> pictures = new ArrayList<Anchor>();

	/**
	 * Created on the first id; the count getters report 0 while these are still null.
	 */
	private ArrayList<String> chartIds = null;
	private ArrayList<String> imageIds = null;

	private String partPath = null;

	/**
	 * Replaced at each twoCellAnchor or absoluteAnchor start; the same object is then stored by
	 * reference in pictures or charts.
	 */
	private Anchor currentAnchor;

	public DrawingReader(String path) {
		this.inFrom = true;
		this.state = TWOCELLANCHOR;
		if (path != null) {
			partPath = new String(path);
		}
	}

	/**
	 * Valid only when the relations contain this part's path.
	 */
	@Override
	protected boolean isValid() {
		// Returns false without touching the package when the constructor was given no path.
		return packageReader != null && partPath != null && packageReader.openEntry(partPath);
	}

	/**
	 * Holder for the start and end cell positions and offsets read as integers from the from and
	 * to blocks; a field whose element never appears stays 0.
	 */
	public class Anchor {
		int fromCol;
		int fromRow;
		int fromColOff;
		int fromRowOff;
		int toRow;
		int toCol;
		int toColOff;
		int toRowOff;
	}

	@Override
	protected boolean startElement(String namespaceURI, String localName,
			Attributes attsSet) {

		boolean succeed = true;

		// An anchor opening tag is handled before the state switch, so it always starts a fresh
		// Anchor, whatever state the parser was left in.
		if (localName.compareTo("twoCellAnchor") == 0
				|| localName.compareTo("absoluteAnchor") == 0) {
			this.state = TWOCELLANCHOR_CHILD;
			currentAnchor = new Anchor();

		} else {
			// States with no case here, such as the idle state and the col, row and offset value
			// states, ignore nested start tags.
			switch (state) {
			case TWOCELLANCHOR_CHILD:
				succeed = readAnchorChild(namespaceURI, localName, attsSet);
				break;
			case TWOCELLANCHOR_FROM:
				succeed = readFromStart(namespaceURI, localName, attsSet);
				break;
			case TWOCELLANCHOR_TO:
				succeed = readToStart(namespaceURI, localName, attsSet);
				break;
			case TWOCELLANCHOR_PIC:
				succeed = readPicStart(namespaceURI, localName, attsSet);
				break;
			case GRAPHIC_FRAME:
				succeed = readGraphicStart(namespaceURI, localName, attsSet);
				break;

			case PIC_FILL:
				succeed = readBlip(namespaceURI, localName, attsSet);
				break;
			case GRAPHIC_FRAME_GRAPHIC:
				succeed = readGraphicData(namespaceURI, localName, attsSet);
				break;

			case GRAPHIC_FRAME_GRAPHIC_DATA:
				succeed = readChartRef(namespaceURI, localName, attsSet);
				break;
			}
		}

		return succeed;
	}

	/**
	 * Names other than from, to, pic and graphicFrame leave the state unchanged, so any other
	 * child of the anchor is passed over.
	 */
	private boolean readAnchorChild(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		if (localName.compareTo("from") == 0) {
			state = TWOCELLANCHOR_FROM;
		} else if (localName.compareTo("to") == 0) {
			state = TWOCELLANCHOR_TO;
		} else if (localName.compareTo("pic") == 0) {
			state = TWOCELLANCHOR_PIC;
		} else if (localName.compareTo("graphicFrame") == 0) {
			state = GRAPHIC_FRAME;
		}
		return succeed;
	}

	private boolean readFromStart(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		// Text collection is switched on for every child, so the end handler of the matching value
		// element can parse the gathered text.
		inFrom = true;
		collectText = true;
		if (localName.compareTo("col") == 0) {
			state = FROM_COL;
		} else if (localName.compareTo("row") == 0) {
			state = FROM_ROW;
		} else if (localName.compareTo("colOff") == 0) {
			state = FROM_COL_OFF;
		} else if (localName.compareTo("rowOff") == 0) {
			state = FROM_ROW_OFF;
		}
		return succeed;
	}

	private boolean readToStart(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		inFrom = false;
		collectText = true;
		if (localName.compareTo("col") == 0) {
			// The to block reuses the FROM_* value states; inFrom being false is what sends the
			// parsed numbers into the to fields.
			state = FROM_COL;
		} else if (localName.compareTo("row") == 0) {
			state = FROM_ROW;
		} else if (localName.compareTo("colOff") == 0) {
			state = FROM_COL_OFF;
		} else if (localName.compareTo("rowOff") == 0) {
			state = FROM_ROW_OFF;
		}
		return succeed;
	}

	private boolean readPicStart(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		if (attsSet != null) {
			// This tests the inherited currentElement rather than localName; only a blipFill moves
			// on, and any other child of pic leaves the state at TWOCELLANCHOR_PIC.
			if (currentElement().name.compareTo("blipFill") == 0) {
				state = PIC_FILL;
			}
		}
		return succeed;
	}

	private boolean readBlip(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		if (attsSet != null) {
			if (currentElement().name.compareTo("blip") == 0) {
				// Looks up embed in the relationships namespace; when it is absent, a blip records
				// neither an id nor an anchor.
				int index = attsSet
						.getIndex(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
								"embed");
				if (-1 != index) {
					addImageId(new String(attsSet.getValue(index)));
					pictures.add(currentAnchor);
				}
			}
		}
		return succeed;
	}

	private boolean readGraphicStart(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		if (attsSet != null) {
			// Only a graphic child advances; other children of graphicFrame leave the state
			// unchanged.
			if (localName.compareTo("graphic") == 0) {
				state = GRAPHIC_FRAME_GRAPHIC;
			}
		}
		return succeed;
	}

	private boolean readGraphicData(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		if (attsSet != null) {
			if (localName.compareTo("graphicData") == 0) {
				state = GRAPHIC_FRAME_GRAPHIC_DATA;
			}
		}
		return succeed;
	}

	private boolean readChartRef(String namespaceURI, String localName,
			Attributes attsSet) {
		boolean succeed = true;
		if (attsSet != null) {
			// The id attribute in the relationships namespace names the chart part; it is stored
			// together with the current anchor so getChartId and getChartAnchor line up.
			if (currentElement().name.compareTo("chart") == 0) {
				int index = attsSet
						.getIndex(
								"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
								"id");
				if (-1 != index) {
					addChartId(new String(attsSet.getValue(index)));
					charts.add(currentAnchor);
				}
			}
		}
		return succeed;
	}

	@Override
	protected boolean endElement(String namespaceURI, String localName) {
		boolean succeed = true;
		// Most end handlers change state only when the closing name matches the element that
		// opened that state, so end tags of unknown nested elements leave it in place.
		switch (state) {
		case TWOCELLANCHOR_CHILD:
			succeed = endTwoCellAnchor(namespaceURI, localName);
			break;
		case TWOCELLANCHOR_FROM:
			succeed = endFrom(namespaceURI, localName);
			break;
		case TWOCELLANCHOR_TO:
			succeed = endTo(namespaceURI, localName);
			break;
		case TWOCELLANCHOR_PIC:
			succeed = endPic(namespaceURI, localName);
			break;
		case GRAPHIC_FRAME:
			succeed = endGraphicFrame(namespaceURI, localName);
			break;
		case PIC_FILL:
			succeed = startPicFill(namespaceURI, localName);
			break;

		case FROM_COL:
			succeed = readCol(namespaceURI, localName);
			break;
		case FROM_COL_OFF:
			succeed = readColOff(namespaceURI, localName);
			break;
		case FROM_ROW:
			succeed = readRow(namespaceURI, localName);
			break;
		case FROM_ROW_OFF:
			succeed = readRowOff(namespaceURI, localName);
			break;

		// These two states step back one level on any end tag, without checking its name.
		case GRAPHIC_FRAME_GRAPHIC:
			state = GRAPHIC_FRAME;
			break;
		case GRAPHIC_FRAME_GRAPHIC_DATA:
			state = GRAPHIC_FRAME_GRAPHIC;
			break;
		}
		return succeed;
	}

	private boolean endTwoCellAnchor(String namespaceURI, String localName) {
		boolean succeed = true;
		// Only a closing twoCellAnchor returns to idle; any other end tag seen in this state keeps
		// it.
		if (localName.compareTo("twoCellAnchor") == 0) {
			this.state = TWOCELLANCHOR;
		}
		return succeed;
	}

	private boolean endFrom(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("from") == 0) {
			state = TWOCELLANCHOR_CHILD;
		}
		return succeed;
	}

	private boolean endTo(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("to") == 0) {
			state = TWOCELLANCHOR_CHILD;
		}
		return succeed;
	}

	private boolean endPic(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("pic") == 0) {
			state = TWOCELLANCHOR_CHILD;
		}
		return succeed;
	}

	/**
	 * Runs on end tags in PIC_FILL; closing blipFill returns to the pic state, so a blip after it
	 * is not read.
	 */
	private boolean startPicFill(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("blipFill") == 0) {
			state = TWOCELLANCHOR_PIC;
		}
		return succeed;
	}

	private boolean endGraphicFrame(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("graphicFrame") == 0) {
			state = TWOCELLANCHOR_CHILD;
		}
		return succeed;
	}

	/**
	 * Integer.parseInt does not trim and throws NumberFormatException on empty or non-numeric
	 * text, and nothing here catches it. For example, col text 3 inside from sets fromCol to 3 and
	 * returns to TWOCELLANCHOR_FROM. Collection is then switched off and the buffer cleared, so
	 * the next value starts empty.
	 */
	private boolean readCol(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("col") == 0) {
			if (inFrom) {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.fromCol = value;
				state = TWOCELLANCHOR_FROM;
			} else {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.toCol = value;
				state = TWOCELLANCHOR_TO;
			}
			collectText = false;
			clearText();
		}
		return succeed;
	}

	/**
	 * Same pattern as readCol, for the row index.
	 */
	private boolean readRow(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("row") == 0) {
			if (inFrom) {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.fromRow = value;
				state = TWOCELLANCHOR_FROM;
			} else {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.toRow = value;
				state = TWOCELLANCHOR_TO;
			}
			collectText = false;
			clearText();
		}
		return succeed;
	}

	/**
	 * Same pattern for the column offset; these are EMU values, and text beyond the int range
	 * makes parseInt throw.
	 */
	private boolean readColOff(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("colOff") == 0) {
			if (inFrom) {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.fromColOff = value;
				state = TWOCELLANCHOR_FROM;
			} else {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.toColOff = value;
				state = TWOCELLANCHOR_TO;
			}
			collectText = false;
			clearText();
		}
		return succeed;
	}

	/**
	 * Same pattern for the row offset.
	 */
	private boolean readRowOff(String namespaceURI, String localName) {
		boolean succeed = true;
		if (localName.compareTo("rowOff") == 0) {
			if (inFrom) {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.fromRowOff = value;
				state = TWOCELLANCHOR_FROM;
			} else {
				int value = Integer.parseInt(currentText);
				this.currentAnchor.toRowOff = value;
				state = TWOCELLANCHOR_TO;
			}
			collectText = false;
			clearText();
		}
		return succeed;
	}

	/**
	 * Null ids are skipped.
	 */
	private void addChartId(String id) {

		if (id != null) {
			if (chartIds == null) {
				chartIds = new ArrayList<String>();
			}
			chartIds.add(id);
		}
	}

	/**
	 * Returns null for a negative or too large index, and when no chart has been recorded.
	 */
	public String getChartId(int index) {
		String chartId = null;
		if (0 <= index && chartIds != null && index < chartIds.size()) {
			chartId = chartIds.get(index);
		}
		return chartId;
	}

	public int getChartCount() {
		return (chartIds != null) ? chartIds.size() : 0;
	}

	private void addImageId(String id) {

		if (id != null) {
			if (imageIds == null) {
				imageIds = new ArrayList<String>();
			}
			imageIds.add(id);
		}
	}

	public int getImageCount() {
		return (imageIds != null) ? imageIds.size() : 0;
	}

	/**
	 * Returns null when the index is out of range or no image has been recorded.
	 */
	public String getImageId(int index) {
		String indexId = null;
		if (0 <= index && imageIds != null && index < imageIds.size()) {
			indexId = imageIds.get(index);
		}
		return indexId;
	}

	/**
	 * Uses the same index as getImageId; returns null when the index is out of range.
	 */
	public Anchor getPictureAnchor(int index) {
		return (0 <= index && pictures != null && index < pictures.size()) ? pictures
				.get(index) : null;
	}

	/**
	 * Uses the same index as getChartId; returns null when the index is out of range.
	 */
	public Anchor getChartAnchor(int index) {
		return (0 <= index && charts != null && index < charts.size()) ? charts
				.get(index) : null;
	}
}
