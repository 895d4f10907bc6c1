/*
 * Declares the per-sheet lookups that subclasses implement: the drawable elements, the background
 * picture and the background color for a given sheet id.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.edit.ppt03.rendering.entity.element.DrawableElement;
import com.lanrobex.global.picture.GlobalPicture;
import com.lanrobex.office.awt.Color;

import java.io.IOException;
import java.util.ArrayList;

public abstract class SheetService {

	protected abstract ArrayList<DrawableElement> getElements(Integer sheetId) throws IOException;
	
	public abstract GlobalPicture getBgPicture(Integer sheetId) throws IOException;
	
	public abstract Color getBgColor(Integer sheetId);

}
