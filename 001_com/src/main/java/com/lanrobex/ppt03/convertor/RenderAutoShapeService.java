/*
 * Builds a shape element for an auto shape record. getPath takes the shape type from the MsofbtSp
 * child and collects adjust values from the MsofbtOPT properties, then passes both to
 * ShapePathGenerator. getElement sets the fill colour, the text body and that path on the
 * inherited element. It returns null when no path is produced; otherwise it sizes and places the
 * element by the anchor rectangle.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.edit.ppt03.rendering.entity.element.Shape;
import com.lanrobex.escher.model.record.Rectangle;
import com.lanrobex.escher.record.EscherProperty;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.MsofbtSp;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.office.awt.Color;
import com.lanrobex.ppt03.util.ShapePathGenerator;

import java.io.IOException;
import java.util.HashMap;

public class RenderAutoShapeService extends RenderTextShapeService {

	public RenderAutoShapeService() {

	}

	public String getPath(){

		HashMap<Integer,Integer> adjValues = new HashMap<Integer,Integer>();
		
		MsofbtSpContainer spContainer = getSpContainer();
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		spService.setContainer(spContainer);

		// The instance field of the MsofbtSp child is used as the shape type for the path
		// generator.
		int type = spService.getChildByType(MsofbtSp.TYPE).getInstance();
		MsofbtOPT opt = (MsofbtOPT)spService.getChildByType(MsofbtOPT.TYPE);
		if (opt != null) {
			// adjust values are stored in properties 327..336
			for (EscherProperty prop : opt.getEscherProperties()) {
				// Masking with 0x3fff keeps only the low 14 bits of the id, so the high bits do
				// not affect the range check.
				int id = prop.getId() & 0x3fff;
				if (id >= 327 && id <= 336) {
					// Keys are zero-based, so property 327 becomes key 0 and 336 becomes key 9. An
					// adjust value absent from the OPT record leaves no key in the map.
					adjValues.put(id-327, prop.getValue());
				}
			}
		}
		return ShapePathGenerator.getPathByShape(type, adjValues);
	}
	
	@Override
	public DrawableElement getElement() throws IOException {

		MsofbtSpContainer sp = getSpContainer();
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		spService.setContainer(sp);

		{		
			Color clr = getFgFillColor();
			if(clr != null){
				((Shape)element).setFillObject(new Integer(clr.getRGB()));
			}
		}

		((Shape)element).setTextBody((Shape)element, getTextBody());
		((Shape)element).setPath(getPath());
		if(((Shape)element).getPath() == null){
			return null;
		}

		// adjust the bounds
		Rectangle rec = getAnchor();
		element.setDimension(rec.width, rec.height);
		element.setOffset(rec.x, rec.y);
		return element;
	}
}
