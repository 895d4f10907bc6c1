package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * Drawing group atom: the largest shape id, the shapes and drawings saved, and one id cluster per
 * drawing.
 */
public class MsofbtDgg extends EscherRecordAtom {

	public static final short TYPE = (short)0xF006;

	private int shapeIdMax;
	private int numShapesSaved;
	private int drawingsSaved;
	private FileIdCluster[] fileIdClusters = new FileIdCluster[0];

	/**
	 * The shape ids used in one drawing.
	 */
	public static class FileIdCluster {
		private int drawingGroupId;
		private int numShapeIdsUsed;

		public FileIdCluster(int drawingGroupId, int numShapeIdsUsed) {
			this.drawingGroupId = drawingGroupId;
			this.numShapeIdsUsed = numShapeIdsUsed;
		}

		public int getDrawingGroupId() {
			return drawingGroupId;
		}

		public int getNumShapeIdsUsed() {
			return numShapeIdsUsed;
		}
	}

	@Override
	public short getType() {
		return TYPE;
	}

	public int getShapeIdMax() {
		return shapeIdMax;
	}

	public void setShapeIdMax(int shapeIdMax) {
		this.shapeIdMax = shapeIdMax;
	}

	/** As stored in the record: the number of clusters plus one. */
	public int getNumIdClusters() {
		return fileIdClusters.length + 1;
	}

	public int getNumShapesSaved() {
		return numShapesSaved;
	}

	public void setNumShapesSaved(int numShapesSaved) {
		this.numShapesSaved = numShapesSaved;
	}

	public int getDrawingsSaved() {
		return drawingsSaved;
	}

	public void setDrawingsSaved(int drawingsSaved) {
		this.drawingsSaved = drawingsSaved;
	}

	public FileIdCluster[] getFileIdClusters() {
		return fileIdClusters;
	}

	public void setFileIdClusters(FileIdCluster[] fileIdClusters) {
		this.fileIdClusters = fileIdClusters;
	}
}
