/*
 * Looks up font entries by position: the type-4023 children, cast to FontEntityAtom, are numbered
 * in child order, the id selects one, and FontEntityAtomService reads its name.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.FontEntityAtom;
import com.lanrobex.ppt03.atom.service.FontEntityAtomService;

import java.util.ArrayList;
import java.util.Iterator;

public class FontCollectionService extends RecordContainerService{

	/**
	 * The list is rebuilt on each call; an id outside 0 to count-1 makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public FontEntityAtom getFontEntityAtomById(int id){
		ArrayList<FontEntityAtom> fontList = new ArrayList<FontEntityAtom>();
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while(iter.hasNext()){
			Record record = iter.next();
			if(record.getType()==4023){
				fontList.add((FontEntityAtom)record);
			}
		}
		return fontList.get(id);
	}
	
	public String getFontNameById(int fontIndex){
		FontEntityAtom atom = getFontEntityAtomById(fontIndex);
		FontEntityAtomService atomService = new FontEntityAtomService();
		atomService.setFontEntityAtom(atom);
		return atomService.getFontName();
	}
}
