/*
 * Finds a notes container's drawing and its first textbox: getPPDrawing returns the first child of
 * the PPDrawing type, and getTextBox takes that drawing's first textbox wrapper.
 */
package com.lanrobex.ppt03.container.record.service;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.container.record.EscherTextboxWrapper;
import com.lanrobex.ppt03.container.record.PPDrawing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class NotesService extends RecordContainerService{
	public PPDrawing getPPDrawing(){
		Iterator<Record> iter = recordContainer.getChildren().iterator();
		while(iter.hasNext()){
			Record record = iter.next();
			if(record.getType()==PPDrawing.TYPE){
				return (PPDrawing)record;
			}
		}
		return null;
	}

	public EscherTextboxWrapper getTextBox() throws IOException{
		PPDrawing ppdrawing = getPPDrawing();
		ArrayList<EscherTextboxWrapper> tbxWrappers = ppdrawing
				.getTextboxWrappers();
		// Returns null when the drawing holds no textbox wrappers.
		if(tbxWrappers.size()!=0){
			return tbxWrappers.get(0);
		}
		return null;
	}
}
