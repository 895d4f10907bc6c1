/*
 * Converts a group shape container into a Table element made of rows and cells. setContainer must
 * run first: it keeps the first shape container as the table's own shape and the later ones as
 * candidate cells. getRenderTable sizes and places the table from that shape's client anchor. It
 * then sorts the candidates by position and groups cells that share a top edge into rows, giving
 * each cell a fill color and a text body. The element must be a Table that carries a sheetId
 * attribute.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt03.rendering.entity.element.Table;
import com.lanrobex.edit.ppt03.rendering.entity.element.TableCell;
import com.lanrobex.edit.ppt03.rendering.entity.element.TableRow;
import com.lanrobex.escher.record.EscherRecord;
import com.lanrobex.escher.record.atom.MsofbtChildAnchor;
import com.lanrobex.escher.record.atom.MsofbtClientAnchor;
import com.lanrobex.escher.record.atom.MsofbtClientTextbox;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.MsofbtSpgrContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.office.awt.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public class RenderTableService {

	/**
	 * getRenderTable casts this to Table and reads its sheetId attribute.
	 */
	protected DrawableElement element;
	protected MsofbtSpgrContainer container;
	/**
	 * The group's first shape container, which holds the table anchor; children holds the later
	 * ones in document order.
	 */
	protected MsofbtSpContainer spec;
	protected ArrayList<MsofbtSpContainer> children;

	public DrawableElement getElement() {
		return element;
	}

	public void setElement(DrawableElement element) {
		this.element = element;
	}

	public MsofbtSpgrContainer getContainer() {
		return container;
	}

	public void setContainer(MsofbtSpgrContainer container) {
		// Each call resets spec and children. Nested group containers are skipped, with a warning
		// only when they come before any shape container. A group without any shape container
		// throws IllegalArgumentException.
		this.container = container;
		spec = null;
		children = new ArrayList<MsofbtSpContainer>();
		for (Iterator<EscherRecord> iter = container.getChildren().iterator(); iter
				.hasNext();) {
			EscherRecord child = iter.next();
			if (child.getType() == MsofbtSpContainer.TYPE) {
				if (spec == null)
					spec = (MsofbtSpContainer) child;
				else
					children.add((MsofbtSpContainer) child);
			} else if (child.getType() == MsofbtSpgrContainer.TYPE) {
				if (spec == null)
					System.out
							.println("Waring: We can't find spec for a SpgrContainer. Skip it");
			} else {
				System.out
						.println("Waring: Unknow child from SpgrContainer. Skip it");
			}
		}
		if (spec == null)
			throw new IllegalArgumentException(
					"We can't find spec for a SpgrContainer.");
	}

	public Table getRenderTable() {
		if (spec == null)
			throw new NullPointerException();
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		spService.setContainer(spec);
		MsofbtClientAnchor anchor = (MsofbtClientAnchor) spService
				.getChildByType(MsofbtClientAnchor.TYPE);
		// The anchor values are divided by 6 with integer division, e.g. col1 600 and dx1 3000
		// give offset 100 and width 400.
		element.setDimension(
				(anchor.getDx1() - anchor.getCol1()) / 6,
				(anchor.getRow1() - anchor.getFlag()) / 6);
		element.setOffset(anchor.getCol1() / 6,
				anchor.getFlag() / 6);
		// sort cells by row, then by column
		MsofbtSpContainer[] records = children
				.toArray(new MsofbtSpContainer[0]);
		// Orders by top edge, then by left edge; every candidate cell needs a child anchor here.
		Arrays.sort(records, new Comparator<MsofbtSpContainer>() {
			@Override
			public int compare(MsofbtSpContainer o1, MsofbtSpContainer o2) {
				MsofbtSpContainerService sps = new MsofbtSpContainerService();
				sps.setContainer(o1);
				MsofbtChildAnchor anchor1 = (MsofbtChildAnchor) sps
						.getChildByType(MsofbtChildAnchor.TYPE);
				sps.setContainer(o2);
				MsofbtChildAnchor anchor2 = (MsofbtChildAnchor) sps
						.getChildByType(MsofbtChildAnchor.TYPE);
				int delta = anchor1.getDy1() - anchor2.getDy1();
				if (delta == 0)
					delta = anchor1.getDx1() - anchor2.getDx1();
				return delta;
			}
		});

		// convert
		int curY = -1;
		TableRow renderRow = null;
		int rowIndex = 0, cellIndex = 0;
		MsofbtSpContainerService sps = new MsofbtSpContainerService();
		for (int i = 0; i < records.length; i++) {
			sps.setContainer(records[i]);
			// Only containers with a client textbox become cells, and skipped ones use no index.
			if (sps.getChildByType(MsofbtClientTextbox.TYPE) == null); // not a cell
			else {
				MsofbtChildAnchor anchor1 = (MsofbtChildAnchor) sps
						.getChildByType(MsofbtChildAnchor.TYPE);
				// A new row starts whenever the top edge differs from the previous cell's, and
				// cellIndex restarts at 0. For example, tops 0, 0 and 500 give rows of two and one
				// cells.
				if (anchor1.getDy1() != curY) {
					cellIndex = 0;
					curY = anchor1.getDy1();
					renderRow = new TableRow((Table) element, rowIndex++);
					((Table) element).addRow(renderRow);
				}
				TableCell cell = new TableCell(renderRow, cellIndex++);
				cell.setDimension((anchor1.getDx2() - anchor1
						.getDx1()) / 6, (anchor1.getDy2() - anchor1
						.getDy1()) / 6);
				Color color = this.getColor(sps);
				if (color != null) {
					cell.setFillObject(color.getRGB());
				} else {
					cell.setFillObject(0xFFFFFFFF);
				}
				RenderTextBodyService service = new RenderTextBodyService(
						(Integer) element.getAttribute("sheetId"), records[i]);
				try {
					cell.setTextBody(service.getTextBody());
				} catch (IOException e) {
					
					// The cell is still added, without a text body.
					e.printStackTrace();
				}
				renderRow.addTableCell(cell);
			}
		}
		return (Table) element;
	}

	/**
	 * Requires a fill color and flag bit 0x10, as RenderSlideService.getBgColor does. The value is
	 * resolved with the element's sheetId, so a sheet without a color scheme also yields null.
	 */
	protected Color getColor(MsofbtSpContainerService spService) {
		MsofbtOPTService optService;
		MsofbtOPT opt;
		opt = (MsofbtOPT) spService
				.getChildByType(MsofbtOPT.TYPE);
		if (opt != null) {
			optService = new MsofbtOPTService();
			optService.setAtom(opt);
			EscherSimpleProperty fillColorProp = (EscherSimpleProperty) optService
					.getEscherProperty((short) 0x0181);
			EscherSimpleProperty fillFlagsProp = (EscherSimpleProperty) optService
					.getEscherProperty((short) 0x01BF);
			EscherSimpleProperty fillOpacityProp = (EscherSimpleProperty) optService
					.getEscherProperty((short) 0x0182);
			int flags = fillFlagsProp == null ? 0 : fillFlagsProp
					.getValue();
			int alpha = fillOpacityProp == null
					|| fillOpacityProp.getValue() >= 0x10000 ? 255 : (fillOpacityProp
					.getValue() >> 8) & 0xFF;
			if (fillColorProp != null
					&& (flags & 0x10) != 0) {
				int rgb = fillColorProp.getValue();
				RenderSlideService slideService = new RenderSlideService();
				return slideService.getColor(
						(Integer) element.getAttribute("sheetId"), rgb, alpha);
			}
		}
		return null;
	}
}
