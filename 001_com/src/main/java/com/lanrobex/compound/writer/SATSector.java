/*
 * Builds the sector allocation table as a list of 4-byte entries. The entry at index n belongs to
 * sector n and holds the next sector's ID, -2 at the end of a chain, or a value the caller passes
 * in. allocateSectors reserves linked chains and allocateSectorsForXAT reserves table sectors;
 * both append at index chainSize and return that index as the first sector ID. writeSIDToSector
 * then packs the whole list into 512-byte sectors, and writeFile writes them out.
 */
package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class SATSector implements CompoundFileStream {

	private final int sidSumPerSector = 128;

	private Sector[] sectors = new Sector[0];// SAT扇区

	/* 存放SID链的数据结构 */
	private ArrayList<Integer> sidChain = new ArrayList<Integer>();

	private int sectorCount = 0;

	private int sectorStart = -2;

	/**
	 * addSid raises it and remove lowers it. The allocation methods use it as the next free sector
	 * ID, so it must equal the list size.
	 */
	private int chainSize = 0;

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
	 * 移除最后一个SID，并将链表大小减一
	 */
	public void remove() {
		// Decrements first, so the last entry is the one removed; the chain must not be empty.
		sidChain.remove(--chainSize);
	}

	/**
	 * 将所有SID写入SAT扇区，存放在SAT扇区中
	 * 
	 * @return SAT扇区的的数量
	 */
	public int writeSIDToSector() {
		LinkedList<Sector> tmp = new LinkedList<Sector>();
		byte[] tmpData = new byte[512];
		NumUtil.fill((byte) -1, tmpData, 0, 512);
		int i = 0;// SID计数
		for (Iterator<Integer> iter = sidChain.iterator(); iter.hasNext();) {
			// Each sector takes 128 entries, and slots after the last entry stay 0xFF. Example:
			// 130 entries give 2 sectors, the second holding 2 entries; an empty chain gives zero
			// sectors.
			NumUtil.putFourBytes(iter.next(), tmpData, (i++ % sidSumPerSector)
					* 4);
			if (i % sidSumPerSector == 0) {
				tmp.add(new Sector(tmpData));
				NumUtil.fill((byte) -1, tmpData, 0, 512);
			} else if (!iter.hasNext()) {
				tmp.add(new Sector(tmpData));
				NumUtil.fill((byte) -1, tmpData, 0, 512);
				break;
			}
		}
		sectors = tmp.toArray(new Sector[0]);

		sectorCount = sectors.length;
		return sectorCount;
	}

	public int allocateSectors(int sectorCount) {
		int start = chainSize;
		// Example: with chainSize 5 and sectorCount 3, the entries 6, 7 and -2 go to indexes 5, 6
		// and 7, and 5 is returned. A count of zero or less adds nothing and returns -2.
		int sid = chainSize + 1;
		if (sectorCount > 0) {
			for (int i = 0; i < sectorCount - 1; i++) {
				addSid(sid++);// 将分配的扇区串成一条链
			}
			addSid(-2);
			return start;
		} else {
			return -2;
		}
	}

	/**
	 * 为XAT分配空间
	 * 
	 * @param sectorCount
	 *            要分配的扇区数
	 * @param value
	 *            写入每个分配项的值
	 * @return 返回XAT的起始扇区ID
	 */
	public int allocateSectorsForXAT(int sectorCount, int value) {
		// Unlike allocateSectors, the entries are not linked; each one gets value. The start index
		// is returned even when nothing is allocated.
		int start = chainSize;
		if (sectorCount > 0) {
			for (int i = 0; i < sectorCount; i++) {
				addSid(value);
			}
			return start;
		} else {
			return start;
		}
	}

	public int getSectorStart() {
		return (sectorStart);
	}

	/**
	 * @return 存放SID的扇区的数量
	 */
	public int getSectorCount() {
		return (sectorCount);
	}

	/**
	 * @param sectorCount
	 *            存放SID的扇区的数量
	 */
	public void setSectorCount(int sectorCount) {
		(this.sectorCount) = sectorCount;
	}

	/**
	 * @param sectorStart
	 *            扇区链起始扇区
	 */
	public void setSectorStart(int sectorStart) {
		(this.sectorStart) = sectorStart;
	}

	/**
	 * @return 存储SID的数据结构
	 */
	public ArrayList<Integer> getList() {
		// Returns the same live list as getSidChain.
		return (sidChain);
	}

	/**
	 * @return 存放SID的数据结构
	 */
	public ArrayList<Integer> getSidChain() {
		return (sidChain);
	}

	/**
	 * @param sidChain
	 *            需要设置的SID链表
	 */
	public void setSidChain(ArrayList<Integer> sidChain) {
		(this.sidChain) = sidChain;
	}

	/**
	 * @return SAT扇区
	 */
	public Sector[] getSectors() {
		return (sectors);
	}

	public void setSectors(Sector[] sectors) {
		(this.sectors) = sectors;
	}

	/**
	 * @return SID链表的大小
	 */
	public int getChainSize() {
		return (chainSize);
	}

	/**
	 * @param chainSize
	 *            设置SID链表的大小
	 */
	public void setChainSize(int chainSize) {
		(this.chainSize) = chainSize;
	}

	@Override
	public void writeFile(OutputStream stream) throws IOException {
		for (int i = 0; i < getSectorCount(); i++) {
			stream.write(getSectors()[i].getData());
		}
	}

}
