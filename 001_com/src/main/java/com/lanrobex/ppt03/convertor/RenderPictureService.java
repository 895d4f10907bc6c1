/*
 * Builds a Picture element for the current shape. It looks up property 260 in the shape's
 * MsofbtOPT record. When that property exists and PPTUtil.pictureStream holds data, it creates a
 * Picture sized and placed by the anchor rectangle, carrying the property's value as its picture
 * index; otherwise it returns null.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.Picture;
import com.lanrobex.escher.model.record.Rectangle;
import com.lanrobex.escher.record.atom.MsofbtOPT;
import com.lanrobex.escher.record.atom.service.MsofbtOPTService;
import com.lanrobex.escher.record.container.MsofbtSpContainer;
import com.lanrobex.escher.record.container.service.MsofbtSpContainerService;
import com.lanrobex.escher.record.property.EscherSimpleProperty;
import com.lanrobex.ppt03.util.PPTUtil;

import java.io.IOException;

public class RenderPictureService extends AbstractElementService {


    public RenderPictureService() {

    }

    /**
     * Build the picture element of the current shape.
     * @throws IOException 
     */
	@Override
	public Picture getElement() throws IOException {
		MsofbtSpContainer sp = getSpContainer();
		MsofbtSpContainerService spService = new MsofbtSpContainerService();
		spService.setContainer(sp);

		MsofbtOPT opt = (MsofbtOPT)spService.getChildByType(MsofbtOPT.TYPE);
		MsofbtOPTService optService = new MsofbtOPTService();
		optService.setAtom(opt);

		// The property is cast to a simple property, and its raw value later becomes the picture
		// index.
		EscherSimpleProperty p = (EscherSimpleProperty)optService.getEscherProperty((short)260);

		Picture rendPic = null;
		// A null or empty pictureStream yields null even when the property is present, so callers
		// must handle a null element.
		if(p != null && PPTUtil.pictureStream != null && PPTUtil.pictureStream.length != 0){
			int index = p.getValue();
			rendPic = new Picture(null, null);

			// adjust the bounds
			Rectangle rec = getAnchor();

			rendPic.setDimension(rec.width, rec.height);
			rendPic.setOffset(rec.x, rec.y);
			rendPic.setPicIndex(index);
		}

		return rendPic;
	}

}
