/*
 * Walks the chain of edit records in the document stream, starting at a given offset and stepping
 * to each record's previous-edit offset until that offset is zero or negative. For each edit
 * record it moves the shared stream cursor there and reads the record, then jumps to its persist
 * directory offset and reads that block. Both kinds of record are kept in lists in the order
 * visited, and in maps keyed by the offset they were read at.
 */
package com.lanrobex.ppt03.sheetmap;

import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.sheetmap.record.PersistPtrIncrementalBlock;
import com.lanrobex.ppt03.sheetmap.record.UserEditAtom;
import com.lanrobex.ppt03.sheetmap.record.service.PersistPtrIncrementalBlockService;
import com.lanrobex.ppt03.sheetmap.record.service.UserEditAtomService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class UserEditAtomList {
	// UserEditAtom的偏移量--->UserEditAtom记录实体
	public HashMap<Integer, UserEditAtom> userEditAtomMap;
	
	// PersistPtrIncrementalBlock的偏移量--->PersistPtrIncrementalBlock记录实体
	public HashMap<Integer, PersistPtrIncrementalBlock> persistPtrIncrementalBlockMap;
	
	// 链表存放UserEditAtom数据
	public ArrayList<UserEditAtom> userEditAtomList;
	// 链表存放PersistPtrIncrementalBlock数据
	public ArrayList<PersistPtrIncrementalBlock> persistPtrIncrementalBlockList;
	
	// PowerPoint Document
	public RecordInputStream ris;

	public UserEditAtomList(RecordInputStream ris) {
		this.ris = ris;
		userEditAtomList = new ArrayList<UserEditAtom>();
		userEditAtomMap = new HashMap<Integer, UserEditAtom>();
		persistPtrIncrementalBlockList = new ArrayList<PersistPtrIncrementalBlock>();
		persistPtrIncrementalBlockMap = new HashMap<Integer, PersistPtrIncrementalBlock>();
	}
	
	// 从RecordInputStream读取出全部的UserEditAtom和PersistPtrIncrementalBlock到List
	public void read(int offset) throws IOException{		
		while (offset > 0) {
			// Revisiting an offset would loop forever, so a repeated edit-record offset aborts the
			// read. Only edit-record offsets are checked, not block offsets.
			if (userEditAtomMap.containsKey(offset)) {
				throw new IOException(
						"Circular UserEditAtom chain at offset " + offset);
			}
			// The services read from ris.offset, so the cursor must be placed before each read.
			ris.offset = offset;

			UserEditAtomService userEditAtomService = new UserEditAtomService();
			userEditAtomService.read(ris);

			UserEditAtom userEditAtom = userEditAtomService.getUserEditAtom();
			userEditAtomMap.put(offset, userEditAtom);
			userEditAtomList.add(userEditAtom);

			// The block is read from wherever the edit record points, not from the bytes that
			// follow it.
			ris.offset = userEditAtom.getOffsetPersistDirectory();
			PersistPtrIncrementalBlockService persistPtrIncrementalBlockService = new PersistPtrIncrementalBlockService();
			persistPtrIncrementalBlockService.read(ris);

			PersistPtrIncrementalBlock persistPtrIncrementalBlock = persistPtrIncrementalBlockService
					.getPersistPtrIncrementalBlock();
			persistPtrIncrementalBlockMap.put(
					userEditAtom.getOffsetPersistDirectory(),
					persistPtrIncrementalBlock);
			persistPtrIncrementalBlockList.add(persistPtrIncrementalBlock);

			offset = userEditAtom.getOffsetLastEdit();
		}
	}
}
