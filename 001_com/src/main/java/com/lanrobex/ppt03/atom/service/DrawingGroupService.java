/*
 * Reads a drawing-group record into plain public fields: the header's two shorts and int are
 * discarded, then six ints follow in order, the first two going into the fic cluster entry and the
 * rest into the shape and count fields.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.IOService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrawingGroupService implements IOService{
	public List<fileIfCluster> culsters = new ArrayList<fileIfCluster>();
	public fileIfCluster fic = new fileIfCluster();
	public int maxShapeId;
	public int idClustersCount;
	public int shapesSavedCount;
	public int drawingsSavedCount;
	
	/**
	 * Inner non-static class, so each instance belongs to an enclosing DrawingGroupService; it
	 * holds one cluster's drawing group id and cspIdCur.
	 */
	public class fileIfCluster{
		private int drawingGroupId;
		private int cspIdCur;
		
		public int getDrawingGroupId() {
			return drawingGroupId;
		}
		public void setDrawingGroupId(int drawingGroupId) {
			this.drawingGroupId = drawingGroupId;
		}
		public int getCspIdCur() {
			return cspIdCur;
		}
		public void setCspIdCur(int cspIdCur) {
			this.cspIdCur = cspIdCur;
		}
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		// The header values are consumed only to move past them; the record length is not used, so
		// the body must hold these six ints.
		ris.readShort();
		ris.readShort();
		ris.readInt();
		fic.setDrawingGroupId(ris.readInt());
		fic.setCspIdCur(ris.readInt());
		maxShapeId = ris.readInt();
		idClustersCount = ris.readInt(); 
		shapesSavedCount = ris.readInt();
		drawingsSavedCount = ris.readInt();
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
	}
	
}
