/*
 * Holds one parsed PowerPoint file as a process-wide singleton and writes it back. extractPPT
 * reads the file's streams, builds a map from sheet ids to stream offsets, and parses the record
 * at each offset. Each record is stored twice: by sheet id in idRecord for lookups such as
 * getSheetIdOfDoc and getPageSize, and by offset in offsetToRecords for writing. writeBackPPT lays
 * all records out in offset order, patches the stored offsets that point between records, then
 * serializes again and replaces the PowerPoint stream. The sheet queries, getPageSize and the
 * write methods throw a RuntimeException until extraction has finished.
 */
package com.lanrobex.ppt03.convertor;

import com.lanrobex.compound.io.ReadException;
import com.lanrobex.escher.model.record.Dimension;
import com.lanrobex.ppt03.Record;
import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.RecordContainerService;
import com.lanrobex.ppt03.atom.record.DocumentAtom;
import com.lanrobex.ppt03.container.record.Document;
import com.lanrobex.ppt03.container.record.MainMaster;
import com.lanrobex.ppt03.container.record.Notes;
import com.lanrobex.ppt03.container.record.Slide;
import com.lanrobex.ppt03.container.record.SlideListWithText;
import com.lanrobex.ppt03.container.record.UnProcessContainer;
import com.lanrobex.ppt03.container.record.service.DocumentService;
import com.lanrobex.ppt03.container.record.service.SlideListWithTextService;
import com.lanrobex.ppt03.container.record.service.UnProcessContainerService;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;
import com.lanrobex.ppt03.sheetmap.SheetMapUtil;
import com.lanrobex.ppt03.sheetmap.record.CurrentUserAtom;
import com.lanrobex.ppt03.sheetmap.record.PersistPtrIncrementalBlock;
import com.lanrobex.ppt03.sheetmap.record.UserEditAtom;
import com.lanrobex.ppt03.sheetmap.record.service.CurrentUserAtomService;
import com.lanrobex.ppt03.util.PPTUtil;
import com.lanrobex.ppt03.util.RecordAtomUtil;
import com.lanrobex.ppt03.util.RecordContainerUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * ppt file object for convertion
 * as Singleton design pattern
 */
public class PowerPoint implements Convertor {
	/** singleton instance */
	private static PowerPoint cInstance;

	/** path of the extracted file */
	public static String fileName = "";

	/**
	 * Set only after every sheet has been parsed; the sheet queries and the write methods check
	 * it.
	 */
	private boolean extracted = false;

	/**
	 * Sheet id to parsed record, filled during extraction.
	 */
	private HashMap<Integer, Record> idRecord = new HashMap<Integer, Record>();

	/**
	 * Sheet id to the offset of that sheet's record in the PowerPoint stream, as read from the
	 * sheet map.
	 */
	private HashMap<Integer, Integer> sheetMap = new HashMap<Integer, Integer>();

	/**
	 * Stream offset to record, for everything that gets written back, including the records the
	 * sheet-map reader returned; updateOffset re-keys it to the new offsets.
	 */
	private HashMap<Integer, Record> offsetToRecords = new HashMap<Integer, Record>();

	private PowerPoint() {
	}

	/**
	 * Access to singleton
	 * 
	 * @return the powerpoint object.
	 */
	public static PowerPoint getInstance() {
		// Created on first use; after clear() the next call builds a fresh instance that has not
		// been extracted.
		if (cInstance == null)
			cInstance = new PowerPoint();
		return cInstance;
	}

	/**
	 * Resets the cached file name along with the instance, so extracting the same path afterwards
	 * parses it again; PPTUtil's stream data is cleared as well.
	 */
	public static void clear() {
		fileName = "";
		cInstance = null;
		PPTUtil.clear();
		System.gc();
	}

	@Override
	public void extractPPT(String inputFile) throws ReadException, IOException {
		// Extraction is skipped when the path equals the last one extracted, so calling again with
		// the same path does not re-read the file.
		if (!inputFile.equals(fileName)) {
			fileName = inputFile;
			extracted = false;
			idRecord.clear();
			offsetToRecords.clear();
			// The streams are loaded into PPTUtil first; the two RecordInputStreams then read the
			// PowerPoint and current-user data from there.
			PPTUtil.readAllStreams(inputFile);
			RecordInputStream pris = new RecordInputStream();
			pris.stream = PPTUtil.powerPointStream;
			RecordInputStream cris = new RecordInputStream();
			cris.stream = PPTUtil.currentUserStream;
			SheetMapUtil sheetMapUtil = new SheetMapUtil();
			sheetMapUtil.readSheetMap(cris, pris);
			offsetToRecords.putAll(sheetMapUtil.recordsRead);
			sheetMap = sheetMapUtil.sheetMap;
			Iterator<Integer> iter = sheetMap.keySet().iterator();
			RecordContainerService service = new RecordContainerService();
			while (iter.hasNext()) {
				Integer sheetId = iter.next();
				pris.offset = sheetMapUtil.sheetMap.get(sheetId);
				// Peeks at the 4-byte record header and rewinds, so that the full record, header
				// included, is parsed below.
				short property = pris.readShort();
				short type = pris.readShort();
				pris.offset -= 4;
				Record record;
				// containers with a dedicated record class
				if (type == Slide.TYPE
						|| type == MainMaster.TYPE
						|| type == Notes.TYPE
						|| type == Document.TYPE) {
					// One service is reused for every sheet; each sheet gets a new generic
					// RecordContainer, which RecordContainerUtil then converts.
					service.setRecordContainer(new RecordContainer());
					System.out.println("pris.offset:" + pris.offset);
					service.read(pris);
					record = RecordContainerUtil
							.getRecordContainer(service.getRecordContainer());
				} else if ((property & 0x0F) == 0x0F) {
					// any other container is kept unprocessed
					record = new UnProcessContainer();
					// A low nibble of 0xF in the header's first short marks a container: property
					// 0x000F is kept as an UnProcessContainer, while property 0x0000 falls through
					// to an atom.
					UnProcessContainerService upContainerSvs = new UnProcessContainerService();
					upContainerSvs.setRecordContainer((RecordContainer) record);
					upContainerSvs.read(pris);
				} else {
					record = RecordAtomUtil.getRecordAtom(type,
							pris);
				}
				idRecord.put(sheetId, record);
				// The same record object is stored under its offset, so changes made through
				// idRecord are what get written.
				offsetToRecords.put(sheetMapUtil.sheetMap.get(sheetId), record);
			}
			extracted = true;
		}
	}

	@Override
	public void writeBackPPT(String outputFile) throws IOException {
		if (!isExtracted()) {
			throw new RuntimeException("PowerPont has not been extracted yet");
		} else {
			// The first pass computes new offsets and patches the pointers inside records; the
			// records are then serialized again below, now carrying the patched values, into the
			// stream that is kept.
			writeRecord();
			RecordOutputStream ros = new RecordOutputStream();
			Set<Integer> offsets = offsetToRecords.keySet();
			Integer[] offsetsArray = offsets.toArray(new Integer[0]);
			// The keys now hold the new offsets from writeRecord, so sorting gives the same record
			// order as the first pass.
			Arrays.sort(offsetsArray);
			for (int i = 0; i < offsetsArray.length; i++) {
				Record record = offsetToRecords.get(offsetsArray[i]);
				if (record.isContainer()) {
					RecordContainer container = (RecordContainer) record;
					RecordContainerService containerService = new RecordContainerService();
					containerService.setRecordContainer(container);
					containerService.write(ros);
				} else {
					RecordAtomService atomService = RecordAtomUtil
							.getRecordAtomService((RecordAtom) record);
					atomService.write(ros);
				}
			}
			// Copies exactly ros.offset bytes, the amount written, into the PowerPoint stream
			// before all streams are saved to outputFile.
			PPTUtil.powerPointStream = new byte[ros.offset];
			for (int i = 0; i < PPTUtil.powerPointStream.length; i++) {
				PPTUtil.powerPointStream[i] = ros.getStream().get(i);
			}
			PPTUtil.writeAllStreams(outputFile);
		}
	}

	/**
	 * write the document all records to {@link RecordOutputStream}
	 * <p>
	 * replace outdated sheet offset with new offset
	 */
	public void writeRecord() {
		if (!isExtracted()) {
			throw new RuntimeException("PowerPont has not been extracted yet");
		} else {
			// This stream only measures where each record lands; its bytes are discarded.
			RecordOutputStream ros = new RecordOutputStream();
			HashMap<Integer, Integer> oldToNewOffset = new HashMap<Integer, Integer>();
			Set<Integer> offsets = offsetToRecords.keySet();
			Integer[] offsetsArray = offsets.toArray(new Integer[0]);
			// Records are laid out in ascending old-offset order, so their relative order in the
			// file is kept.
			Arrays.sort(offsetsArray);
			try {
				for (int i = 0; i < offsetsArray.length; i++) {
					Record record = offsetToRecords.get(offsetsArray[i]);
					if (record.isContainer()) {
						// The stream position just before a record is written becomes that
						// record's new offset.
						oldToNewOffset.put(offsetsArray[i], ros.offset);
						RecordContainer container = (RecordContainer) record;
						RecordContainerService containerService = new RecordContainerService();
						containerService.setRecordContainer(container);
						containerService.write(ros);
					} else {
						oldToNewOffset.put(offsetsArray[i], ros.offset);
						RecordAtomService atomService = RecordAtomUtil
								.getRecordAtomService((RecordAtom) record);
						atomService.write(ros);
					}
				}
				// Pointers are patched only after every new offset is known.
				updateOffset(oldToNewOffset);
			} catch (IOException e) {
			}
		}
	}

	/**
	 * update offset link when modification of the record location.
	 * <p>
	 * such as the offset value inside UserEditAtom and PersistDirectoryEntry
	 * @param oldToNewOffset the old offset to new offset corresponding map
	 * @throws IOException
	 */
	private void updateOffset(HashMap<Integer, Integer> oldToNewOffset)
			throws IOException {
		if (!isExtracted()) {
			throw new RuntimeException("PowerPont has not been extracted yet");
		} else {
			HashMap<Integer, Record> newOffsetToRecords = new HashMap<Integer, Record>();
			// Tracks, for each PersistPtrIncrementalBlock object, which entries were already
			// rewritten, so a rewritten value is never matched again as an old offset.
			IdentityHashMap<Record, boolean[]> persistUpdated = new IdentityHashMap<Record, boolean[]>();
			Iterator<Integer> iter = oldToNewOffset.keySet().iterator();
			while (iter.hasNext()) {
				Integer oldOffset = iter.next();
				Record record = offsetToRecords.get(oldOffset);
				Iterator<Integer> iter2 = offsetToRecords.keySet().iterator();
				while (iter2.hasNext()) {
					Record record2 = offsetToRecords.get(iter2.next());
					// 6002: PersistPtrIncrementalBlock, 4085: UserEditAtom
					if (record.isContainer()
							&& record2.getType() == PersistPtrIncrementalBlock.TYPE) {
						// A moved container updates, in each persist block, the first
						// not-yet-rewritten entry equal to its old offset. Example: record A moves
						// from 100 to 200 and B moves from 200 to 300; A's entry becomes 200 and
						// is marked, so B then changes only its own entry to 300.
						boolean[] updated = persistUpdated.get(record2);
						if (updated == null) {
							updated = new boolean[((PersistPtrIncrementalBlock) record2)
									.getPersistData().length];
							persistUpdated.put(record2, updated);
						}
						for (int i = 0; i < ((PersistPtrIncrementalBlock) record2)
								.getPersistData().length; i++) {
							if (!updated[i] && ((PersistPtrIncrementalBlock) record2)
									.getPersistData()[i] == oldOffset
									.intValue()) {
								((PersistPtrIncrementalBlock) record2)
										.getPersistData()[i] = oldToNewOffset
										.get(oldOffset).intValue();
								updated[i] = true;
								break;
							}
						}
					} else if (record.getType() == PersistPtrIncrementalBlock.TYPE
							&& record2.getType() == UserEditAtom.TYPE) {
						// A moved persist block updates each UserEditAtom whose persist-directory
						// offset pointed at its old position.
						if (((UserEditAtom) record2).getOffsetPersistDirectory() == oldOffset
								.intValue()) {
							((UserEditAtom) record2)
									.setOffsetPersistDirectory(oldToNewOffset
											.get(oldOffset).intValue());
						}
					} else if (record.getType() == UserEditAtom.TYPE) {
						// A moved UserEditAtom updates other UserEditAtoms' last-edit links to it;
						// when such a link was changed, the current-user check below is skipped
						// for that record.
						if (record2.getType() == UserEditAtom.TYPE) {
							if (((UserEditAtom) record2).getOffsetLastEdit() == oldOffset
									.intValue()) {
								((UserEditAtom) record2)
										.setOffsetLastEdit(oldToNewOffset.get(
												oldOffset).intValue());
								continue;
							}
						}
						// The current-user stream is parsed again for each record compared, and
						// rewritten only when its current-edit offset equals this UserEditAtom's
						// old offset.
						CurrentUserAtomService currentUserAtomService = new CurrentUserAtomService();
						RecordInputStream cris = new RecordInputStream(
								PPTUtil.currentUserStream);
						currentUserAtomService.read(cris);
						CurrentUserAtom currentUserAtom = currentUserAtomService
								.getCurrentUserAtom();
						if (currentUserAtom.getOffsetToCurrentEdit() == oldOffset
								.intValue()) {
							currentUserAtom
									.setOffsetToCurrentEdit(oldToNewOffset
											.get(oldOffset).intValue());
							RecordOutputStream ros = new RecordOutputStream();
							currentUserAtomService.write(ros);
							// Replaces the current-user stream with the re-serialized atom,
							// ros.offset bytes long.
							PPTUtil.currentUserStream = new byte[ros.offset];
							for (int i = 0; i < ros.offset; i++) {
								PPTUtil.currentUserStream[i] = ros.getStream()
										.get(i);
							}
						}
					}
				}
				// Each moved record is re-keyed under its new offset; the rebuilt map replaces
				// offsetToRecords only after all records are processed, so the inner scan always
				// sees the old keys.
				newOffsetToRecords.put(oldToNewOffset.get(oldOffset), record);
			}
			// idRecord and sheetMap are left as they are; sheetMap still holds the offsets read at
			// extraction.
			offsetToRecords = newOffsetToRecords;
		}
	}

	@Override
	public Integer getSheetIdOfDoc() {
		if (!isExtracted()) {
			throw new RuntimeException("PowerPont has not been extracted yet");
		} else {
			// Returns the first key, in HashMap iteration order, whose record has the Document
			// type, or null when no sheet is a Document.
			Iterator<Integer> iter = idRecord.keySet().iterator();
			while (iter.hasNext()) {
				Integer key = iter.next();
				// 1000: Document container
				if (idRecord.get(key).getType() == Document.TYPE) {
					return key;
				}
			}
			return null;
		}
	}

	@Override
	public Integer[] getSheetIdOfSlides() {
		if (!isExtracted()) {
			throw new RuntimeException("PowerPont has not been extracted yet");
		} else {
			ArrayList<Integer> sheetIds = new ArrayList<Integer>();
			Document doc = (Document) idRecord.get(getSheetIdOfDoc());
			DocumentService docService = new DocumentService();
			docService.setRecordContainer(doc);
			SlideListWithText slwt = docService.getSlideSlideListWithText();
			if (slwt != null) {
				SlideListWithTextService slwtService = new SlideListWithTextService();
				slwtService.setRecordContainer(slwt);
				Iterator<SlideListWithText.SlideAtomSet> iter = slwtService.getAtomSets()
						.iterator();
				while (iter.hasNext()) {
					SlideListWithText.SlideAtomSet atomSet = iter.next();
					// Sheet ids come from each atom set's psrReference, in slide-list order; the
					// array is empty when the document has no slide list.
					Integer sheetId = new Integer(atomSet
							.getSlidePersistAtom().getPsrReference());
					sheetIds.add(sheetId);
				}
			}
			return sheetIds.toArray(new Integer[0]);
		}
	}

	@Override
	public Integer getSlideSheetId(int slideId) {
		if (!isExtracted()) {
			throw new RuntimeException("PowerPont has not been extracted yet");
		} else {
			Integer sheetId = null;
			Document doc = (Document) idRecord.get(getSheetIdOfDoc());
			DocumentService docService = new DocumentService();
			docService.setRecordContainer(doc);
			SlideListWithText slwt = docService.getSlideSlideListWithText();
			if (slwt == null) {
				return null;
			}
			SlideListWithTextService slwtService = new SlideListWithTextService();
			slwtService.setRecordContainer(slwt);
			Iterator<SlideListWithText.SlideAtomSet> iter = slwtService.getAtomSets().iterator();
			while (iter.hasNext()) {
				SlideListWithText.SlideAtomSet atomSet = iter.next();
				// With several atom sets for the same slide id, the last psrReference wins; null
				// is returned when none matches.
				if (atomSet.getSlidePersistAtom().getSlideId() == slideId) {
					sheetId = new Integer(atomSet.getSlidePersistAtom()
							.getPsrReference());
				}
			}
			return sheetId;
		}
	}
	/**
	 * slide page size in pixels
	 * @return the page size
	 */
	public Dimension getPageSize() {
		if (!isExtracted()) {
			throw new RuntimeException("PowerPont has not been extracted yet");
		} else {
			Document doc = (Document) (idRecord.get(getSheetIdOfDoc()));
			DocumentService docService = new DocumentService();
			docService.setRecordContainer(doc);
			DocumentAtom docAtom = docService.getDocumentAtom();
			// Integer arithmetic, multiplying before dividing: a width of 5760 gives 5760*96/576 =
			// 960 pixels.
			int x = docAtom.getSlidesSizeX()*96/576;
			int y = docAtom.getSlidesSizeY()*96/576;
			return new Dimension(x, y);
		}
	}
	/**
	 * @return whether the document is extracted
	 */
	public boolean isExtracted() {
		return extracted;
	}

	/**
	 * Only the flag changes; no records are read or cleared.
	 */
	public void setExtracted(boolean extracted) {
		this.extracted = extracted;
	}

	public HashMap<Integer, Record> getIdRecord() {
		return idRecord;
	}

	/**
	 * Replaces only the sheet-id map; offsetToRecords is not touched, so writing still uses the
	 * records it holds.
	 */
	public void setIdRecord(HashMap<Integer, Record> idRecord) {
		this.idRecord = idRecord;
	}

}
