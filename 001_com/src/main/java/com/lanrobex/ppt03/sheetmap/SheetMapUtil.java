/*
 * Builds a map from persist ids to values taken from persist blocks. The current-user record in
 * the first stream gives the offset of the newest edit. UserEditAtomList walks the edit chain in
 * the second stream from there, and every block it collects is then decoded run by run.
 */
package com.lanrobex.ppt03.sheetmap;

import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.sheetmap.record.CurrentUserAtom;
import com.lanrobex.ppt03.sheetmap.record.PersistPtrIncrementalBlock;
import com.lanrobex.ppt03.sheetmap.record.service.CurrentUserAtomService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SheetMapUtil {
	public HashMap<Integer, Integer> sheetMap = new HashMap<Integer, Integer>();
	// 偏移量--->已读取的记录
	public HashMap<Integer, Record> recordsRead = new HashMap<Integer, Record>();

	/*
	 * 读取sheet的索引
	 */
	public void readSheetMap(RecordInputStream cris, RecordInputStream pris)
			throws IOException {
		/*
		 * CurrentUserStream流分析
		 */
		CurrentUserAtomService currentUserAtomService = new CurrentUserAtomService();
		currentUserAtomService.read(cris);
		CurrentUserAtom currentUserAtom = currentUserAtomService
				.getCurrentUserAtom();

		/*
		 * PowerPointDocument流分析，获取UseEditAtom/PersistPtrIncrementalBlock列表
		 */
		UserEditAtomList userEditAtomList = new UserEditAtomList(pris);

		userEditAtomList.read(currentUserAtom.getOffsetToCurrentEdit());

		// Keys are stream offsets: edit records are keyed by where they start, and blocks by their
		// persist directory offset.
		recordsRead.putAll(userEditAtomList.userEditAtomMap);
		recordsRead.putAll(userEditAtomList.persistPtrIncrementalBlockMap);
		ArrayList<PersistPtrIncrementalBlock> persistPtrIncrementalBlockList = userEditAtomList
				.persistPtrIncrementalBlockList;

		// 遍历
		for (int m = 0; m < persistPtrIncrementalBlockList.size(); m++) {
			int[] data = persistPtrIncrementalBlockList.get(m).getPersistData();
			for (int i = 0, j = 0; i < data.length; i += 1 + j) {
				// A header holds the run length above bit 20 and the first id in the low 20 bits,
				// so 0x00300005 gives j = 3 and x = 5, mapping ids 5, 6 and 7 to the next three
				// ints before the next header at i + 1 + j.
				j = data[i] >> 20;
				int x = data[i] - (j << 20);
				for (int k = i + 1; k < i + 1 + j && k < data.length; k++) {
					// Blocks are decoded in the order the chain was walked, so the first value
					// found for an id is kept.
					if (sheetMap.get(x + k - i - 1) != null) {
						continue;
					}
					sheetMap.put(x + k - i - 1, data[k]);
				}
			}
		}
	}

	public HashMap<Integer, Integer> getSheetMap() {
		return sheetMap;
	}

	public void setSheetMap(HashMap<Integer, Integer> sheetMap) {
		this.sheetMap = sheetMap;
	}
}
