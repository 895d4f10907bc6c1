/*
 * Collects the IDs of the sectors that hold the SAT, in order. IDs come in through addSid. The
 * first 109 stay in the list for the header (getSidChain). writeSIDToSector packs the rest into
 * 512-byte MSAT sectors, 127 IDs per sector, and the last 4-byte slot of each sector links to the
 * next MSAT sector. That link is computed from sectorStart, so sectorStart must be set before
 * writeSIDToSector is called, and writeFile then writes out the sectors it built.
 */
package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MSATSector implements CompoundFileStream {

	private int msatSectorRemain;
	/**
	 * 128 four-byte entries fill one 512-byte sector.
	 */
	private final int sidSumPerSector = 128;
	/**
	 * Chain indexes 0 to 108 belong to the header, so only indexes from 109 on reach MSAT sectors.
	 */
	private final int sidSumInHeader = 109;

	private Sector[] sectors = new Sector[0];// MSAT扇区

	/* 存放SID链的数据结构 */
	private ArrayList<Integer> sidChain = new ArrayList<Integer>();

	private int chainSize = 0;

	private int sectorCount = 0;

	/**
	 * Stays -2 until set; every link value written by writeSIDToSector is derived from it.
	 */
	private int sectorStart = -2;

	/**
	 * 添加一个SID
	 * 
	 * @param sid
	 */
	public void addSid(int sid) {
		sidChain.add(sid);
		chainSize++;
	}

	/**
	 * 将SID写入扇区
	 * 
	 * @return 如果全部在文件头中写不下，则返回使用的扇区数量，否则返回<code>0</code>
	 */
	public int writeSIDToSector() {
		if (sidChain.size() > sidSumInHeader) {
			LinkedList<Sector> tmp = new LinkedList<Sector>();
			byte[] tmpData = new byte[512];
			NumUtil.fill((byte) -1, tmpData, 0, 512);
			int i = 0;// SID计数
			List<Integer> restSid = new ArrayList<Integer>();
			for (int t = sidSumInHeader; t < sidChain.size(); t++) {
				restSid.add(sidChain.get(t));
			}
			Iterator<Integer> iter = restSid.iterator();
			while (iter.hasNext()) {
				// j is the slot within the current sector. Example: 300 IDs leave 191 for the
				// MSAT; slots 0 to 126 of the first sector take 127 IDs, slot 127 takes the link,
				// and the second sector takes the remaining 64.
				int j = i % sidSumPerSector;
				// 每个扇区的最后一项写入下一个MSAT扇区的SID
				if (j < sidSumPerSector - 1) {
					NumUtil.putFourBytes(iter.next(), tmpData, j * 4);
				} else {
					// This slot consumes no ID; i / 128 is the index k of the current MSAT sector,
					// so the link written is sectorStart + k + 1.
					NumUtil.putFourBytes(sectorStart + i / sidSumPerSector + 1, tmpData, j * 4);
				}
				i++;
				if (i % sidSumPerSector == 0) {
					tmp.add(new Sector(tmpData));
					NumUtil.fill((byte) -1, tmpData, 0, 512);
				} else if (!iter.hasNext()) {
					tmp.add(new Sector(tmpData));
					NumUtil.fill((byte) -1, tmpData, 0, 512);
					// Unused bytes at the end of the last sector, which stay 0xFF. With 64 IDs in
					// that sector, j is 63 and 512 - 256 leaves 256 bytes; the value stays 0 when
					// all IDs fit in the header.
					msatSectorRemain = 512 - (j + 1) * 4;
					break;
				}
			}
			sectors = tmp.toArray(new Sector[0]);
			sectorCount = sectors.length;
			return sectorCount;
		}
		return 0;
	}

	/**
	 * @return 进入HeaderBlock的SID链表
	 */
	public ArrayList<Integer> getSidChain() {
		return sidChain;
	}

	/**
	 * @param sidChain
	 *            需要设置进HeaderBlock的SID链表
	 */
	public void setSidChain(ArrayList<Integer> sidChain) {
		this.sidChain = sidChain;
	}

	/**
	 * @return 扇区链起始扇区
	 */
	public int getSectorStart() {
		return (sectorStart);
	}

	/**
	 * @param sectorStart
	 *            扇区链起始扇区
	 */
	public void setSectorStart(int sectorStart) {
		(this.sectorStart) = sectorStart;
	}

	/**
	 * @return 存放SID的扇区数量
	 */
	public int getSectorCount() {
		return (sectorCount);
	}

	/**
	 * @param sectorCount
	 *            存放SID的扇区数量
	 */
	public void setSectorCount(int sectorCount) {
		(this.sectorCount) = sectorCount;
	}

	/**
	 * @return 存放SID的扇区
	 */
	public Sector[] getSectors() {
		return (sectors);
	}

	public void setSectors(Sector[] sectors) {
		(this.sectors) = sectors;
	}

	/**
	 * @return SID链表大小
	 */
	public int getChainSize() {
		return (chainSize);
	}

	public int getMsatSectorRemain() {
		return msatSectorRemain;
	}

	@Override
	public void writeFile(OutputStream stream) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			stream.write(getSectors()[i].getData());
		}
	}

}
