/*
 * Reads and writes a drawing group atom: the 8-byte record header, four ints (max shape id,
 * cluster count, shapes saved, drawings saved), then pairs of ints forming file id clusters. On
 * read, the number of clusters comes from the record length, and the stored count is discarded. On
 * write, getNumIdClusters and the cluster array are emitted, and the stored length is written
 * unchanged.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtDgg;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MsofbtDggService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {

		atom = new MsofbtDgg();
		((MsofbtDgg)atom).setProperty(eis.readShort());
		((MsofbtDgg)atom).setType(eis.readShort());
    	int remainingBytes = eis.readInt();
		((MsofbtDgg)atom).setLength(remainingBytes);
		((MsofbtDgg)atom).setShapeIdMax(eis.readInt());
		// remainingBytes tracks the body bytes not yet consumed, starting from the length.
		remainingBytes = remainingBytes - 4;
		// stored cluster count is skipped; the clusters are sized from the record length
		eis.readInt();
		remainingBytes = remainingBytes - 4;
	    ((MsofbtDgg)atom).setNumShapesSaved(eis.readInt());
	    remainingBytes = remainingBytes - 4;
	    ((MsofbtDgg)atom).setDrawingsSaved(eis.readInt());

		// The drawingsSaved read above is not subtracted yet, so 4 is taken off here. A length of
		// 32 leaves 20 after three subtractions, giving (20-4)/8 = 2 clusters. Length 12 gives
		// (0-4)/8 = 0 because integer division truncates toward zero, while length 8 gives -1 and
		// is rejected.
		int clusterCount = (remainingBytes-4) / 8;
		if (clusterCount < 0) {
			throw new IOException("Invalid record length: " + ((MsofbtDgg)atom).getLength());
		}
		List<MsofbtDgg.FileIdCluster> clusters = new ArrayList<MsofbtDgg.FileIdCluster>();
		for (int i=0; i<clusterCount; i++) {
			// Java evaluates arguments left to right, so the first int read becomes the first
			// constructor argument.
			clusters.add(new MsofbtDgg.FileIdCluster(eis.readInt(), eis.readInt()));
		}
		MsofbtDgg.FileIdCluster[] fc = clusters.toArray(new MsofbtDgg.FileIdCluster[clusters.size()]);
		((MsofbtDgg)atom).setFileIdClusters(fc);
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(((MsofbtDgg)atom).getProperty());
	    eos.writeShort(((MsofbtDgg)atom).getType());

	    eos.writeInt(((MsofbtDgg)atom).getLength());

	    eos.writeInt(((MsofbtDgg)atom).getShapeIdMax());
        // The count written comes from getNumIdClusters, not from fc.length. read ignored the
        // stored count, so the two can differ if the clusters are changed.
        eos.writeInt(((MsofbtDgg)atom).getNumIdClusters());
        eos.writeInt(((MsofbtDgg)atom).getNumShapesSaved());
        eos.writeInt(((MsofbtDgg)atom).getDrawingsSaved());


        MsofbtDgg.FileIdCluster[] fc = ((MsofbtDgg)atom).getFileIdClusters();
        // Each cluster is written as two ints in the order read consumed them, 8 bytes per
        // cluster.
        for (int i=0; i<fc.length; i++) {
            eos.writeInt(fc[i].getDrawingGroupId());
            eos.writeInt(fc[i].getNumShapeIdsUsed());
        }
	}

	@Override
	public MsofbtDgg getAtom() {
		return (MsofbtDgg)atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF006
		if(atom.getType() == MsofbtDgg.TYPE)
			this.atom = atom;
	}
}
