/*
 * Builds the short-sector allocation table: each entry, indexed by short sector ID, holds the next
 * short sector of its stream or -2 at the end. allocateSpace appends a linked run and returns its
 * first ID. writeSSIDToSector packs all entries into 512-byte sectors, 128 per sector, with unused
 * slots left at 0xFF, and writeFile writes those sectors out.
 */
package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class SSATSector implements CompoundFileStream {
	
	private final int sidSumPerSector = 128;

	private Sector[] sectors = new Sector[0];// SSAT扇区

	/* 存放SSID链的数据结构 */
	private ArrayList<Integer> sSidChain = new ArrayList<Integer>();

	private int sectorCount = 0;

	private int sectorStart = -2;

	/**
	 * The next free short sector ID; allocateSpace depends on it matching the list size.
	 */
	private int chainSize = 0;

	/**
	 * 添加一个SSID
	 * 
	 * @param sSid
	 */
	public void addSSid(int sSid) {
		sSidChain.add(sSid);
		chainSize++;
	}
	
	public void writeSSIDToSector() {
		LinkedList<Sector> tmp = new LinkedList<Sector>();
		byte[] tmpData = new byte[512];
		NumUtil.fill((byte) -1, tmpData, 0, 512);
		int i = 0;// SSID计数
		for (Iterator<Integer> iter = sSidChain.iterator(); iter.hasNext();) {
			// Writes to slot i mod 128 before i is incremented, so the tests below see the count
			// after this entry.
			NumUtil.putFourBytes(iter.next(), tmpData, (i++ % sidSumPerSector)
					* 4);
			if (i % sidSumPerSector == 0) {
				tmp.add(new Sector(tmpData));
				NumUtil.fill((byte) -1, tmpData, 0, 512);
			} else if (!iter.hasNext()) {
				tmp.add(new Sector(tmpData));// 将SSID链表写入这个Sector，放进临时数组中，然后重置tmpData
				NumUtil.fill((byte) -1, tmpData, 0, 512);
				break;
			}
		}

		sectors = tmp.toArray(new Sector[0]);
		sectorCount = sectors.length;
	}
	
	public int allocateSpace(int sectorCount) {
		// Example: with chainSize 2 and 3 short sectors needed, the entries 3, 4 and -2 land at
		// indexes 2, 3 and 4, and 2 is returned. A count of zero or less adds nothing but still
		// returns chainSize.
		int start = chainSize;
		int sid = chainSize + 1;
		if (sectorCount > 0) {
			for (int i = 0; i < sectorCount - 1; i++) {
				addSSid(sid++);
			}
			addSSid(-2);
			return start;
		}
		return start;
	}
	
	public ArrayList<Integer> getSSidChain() {
		return sSidChain;
	}

	public void setSSidChain(ArrayList<Integer> sidChain) {
		this.sSidChain = sidChain;
	}

	public int getSectorStart() {
		return sectorStart;
	}

	public void setSectorStart(int sectorStart) {
		this.sectorStart = sectorStart;
	}

	public int getSectorCount() {
		return sectorCount;
	}

	public void setSectorCount(int sectorCount) {
		this.sectorCount = sectorCount;
	}

	public Sector[] getSectors() {
		return sectors;
	}

	public void setSectors(Sector[] sectors) {
		this.sectors = sectors;
	}

	public int getChainSize() {
		return chainSize;
	}

	public void setChainSize(int chainSize) {
		this.chainSize = chainSize;
	}

	@Override
	public void writeFile(OutputStream stream) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			stream.write(getSectors()[i].getData());
		}
	}

}
