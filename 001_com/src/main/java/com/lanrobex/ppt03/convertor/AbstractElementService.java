/*
 * Locates the shape record behind a DrawableElement and computes its bounds on the page. The
 * element's sheetId and shapeId attributes select a SheetContainer from the PowerPoint singleton's
 * id map, and then the shape container inside that sheet's group. getAnchor reads that shape's
 * anchor and scales it by POINT_DPI/MASTER_DPI. The element must be set with setElement before
 * either lookup.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.escher.model.record.Rectangle;
import com.lanrobex.escher.model.record.Rectangle2D;
import com.lanrobex.escher.record.atom.MsofbtChildAnchor;
import com.lanrobex.escher.record.atom.MsofbtClientAnchor;
import com.lanrobex.escher.record.atom.MsofbtSp;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.ppt03.container.record.SheetContainer;
import com.lanrobex.ppt03.container.record.service.SheetContainerService;

import java.io.IOException;

/**
 * Abstract element service for ppt
 */
public abstract class AbstractElementService {
	/**
	 * Used with POINT_DPI, this ratio divides stored anchor coordinates by 6: 576 becomes 96.
	 */
	public static final int MASTER_DPI = 576;

	public static final int POINT_DPI = 96;
	/**
	 * the DrawableElement object
	 */
	protected DrawableElement element;

	/**
	 * @return the MsofbtSpContainer of the object
	 */
	public MsofbtSpContainer getSpContainer() {
		// Both attributes must be present and hold Integers, since they are cast directly.
		Integer sheetId = (Integer) element.getAttribute("sheetId");
		Integer shapeId = (Integer) element.getAttribute("shapeId");
		SheetContainer container = (SheetContainer) PowerPoint.getInstance().getIdRecord().get(
				sheetId);
		SheetContainerService containerService = new SheetContainerService();
		containerService.setRecordContainer(container);
		return containerService.getSpContainerFromSpgr(shapeId);
	}

	/**
	 * @return the rectangle of the object
	 */
	public Rectangle getAnchor() {
		MsofbtSpContainer sp =  getSpContainer();
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		spService.setContainer(sp);
		Rectangle2D rec;
		// -4086: MsofbtSp, -4081: MsofbtChildAnchor, -4080: MsofbtClientAnchor
		int flags = ((MsofbtSp) spService.getChildByType(MsofbtSp.TYPE)).getFlags();
		// child shape: prefer the child anchor
		if ((flags & 0x0002) != 0) {
			// When no child anchor exists, the client anchor is used instead, in the same way as
			// for shapes without the 0x0002 bit.
			MsofbtChildAnchor anchor = (MsofbtChildAnchor)spService.getChildByType(MsofbtChildAnchor.TYPE);
			rec = new Rectangle();
			if (anchor != null) {
				// Width and height are corner differences taken before scaling: dx1=576, dy1=1152,
				// dx2=1728, dy2=2304 gives x 96, y 192, width 192, height 192.
				rec = new Rectangle2D.Float(anchor.getDx1()*(float)POINT_DPI/MASTER_DPI,
						anchor.getDy1()*(float)POINT_DPI/MASTER_DPI,
						(anchor.getDx2() - anchor.getDx1())*(float)POINT_DPI/MASTER_DPI,
						(anchor.getDy2() - anchor.getDy1())*(float)POINT_DPI/MASTER_DPI);
			} else {
				// The client anchor's getCol1, getFlag, getDx1 and getRow1 values are used as
				// left, top, right and bottom, in that order.
				MsofbtClientAnchor cltanchor = (MsofbtClientAnchor)spService.getChildByType(MsofbtClientAnchor.TYPE);
				rec = new Rectangle();
				rec = new Rectangle2D.Float(cltanchor.getCol1()*(float)POINT_DPI/MASTER_DPI,
						cltanchor.getFlag()*(float)POINT_DPI/MASTER_DPI,
						(cltanchor.getDx1() - cltanchor.getCol1())*(float)POINT_DPI/MASTER_DPI,
						(cltanchor.getRow1() - cltanchor.getFlag())*(float)POINT_DPI/MASTER_DPI);
			}
		} else {
			// Shapes without the 0x0002 flag bit go straight to the client anchor, which must then
			// exist.
			MsofbtClientAnchor anchor = (MsofbtClientAnchor)spService.getChildByType(MsofbtClientAnchor.TYPE);
			rec = new Rectangle();
			rec = new Rectangle2D.Float(anchor.getCol1()*(float)POINT_DPI/MASTER_DPI,
					anchor.getFlag()*(float)POINT_DPI/MASTER_DPI,
					(anchor.getDx1() - anchor.getCol1())*(float)POINT_DPI/MASTER_DPI,
					(anchor.getRow1() - anchor.getFlag())*(float)POINT_DPI/MASTER_DPI);
		}
		// The float rectangle is turned into the integer Rectangle that callers receive.
		return rec.getBounds();
	}

	/**
	 * @return the DrawableElement
	 * @throws IOException
	 */
	public DrawableElement getElement() throws IOException {
		return element;
	}

	/**
	 * set the DrawableElement
	 * @param element
	 */
	public void setElement(DrawableElement element) {
		this.element = element;
	}
}
