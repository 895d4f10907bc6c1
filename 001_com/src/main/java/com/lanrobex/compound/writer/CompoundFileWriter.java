/*
 * Builds a compound file from named byte arrays and writes it to an OutputStream. entryNames keeps
 * insertion order with the root first, and entries maps each name to its Entry; every phase of
 * write reads and updates both. write runs fixed steps: short streams are packed into the root
 * stream and given SSAT space, the directory is sized, SAT sectors go to long streams, directory,
 * root and SSAT, the directory tree is linked and rewritten, and SAT and MSAT sectors come last
 * because their count depends on every earlier allocation. The header and all sectors are then
 * emitted in allocation order.
 */
package com.lanrobex.compound.writer;

import com.lanrobex.compound.util.NumUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CompoundFileWriter{
	/**
	 * Position in this list becomes the entry's directory ID in updateDirectoryStream, so the
	 * root, added first, gets ID 0.
	 */
	List entryNames = new ArrayList();
	
	/**
	 * Name to Entry lookup; the Entry objects here are the ones later serialized into the
	 * directory.
	 */
	Map entries = new HashMap();
	
	Header header;
	SATSector sat;
	SSATSector ssat;
	MSATSector msat;
	DirectoryStream directoryStream;

	RootEntryStream rootStream;
	
	List<UserStream> userStream;
	
	public CompoundFileWriter(){
		header = new Header();
		sat = new SATSector();
		ssat = new SSATSector();
		msat = new MSATSector();
		directoryStream = new DirectoryStream();
		rootStream = new RootEntryStream();
		//先加入Root在创建其它
		entryNames.add(rootStream.getEntry().getEntryName());
		entries.put(rootStream.getEntry().getEntryName(), rootStream.getEntry());
		
		userStream = new ArrayList<UserStream>();
	}
	
	/**
	 * 创建UserStream，并把其加入entryNames，方便创建Directory Stream
	 * @param name
	 * @param stream
	 */
	public void createUserStream(String name, byte[] stream){

		// An empty array is skipped silently, so it gets no entry and no directory slot.
		if(stream.length != 0) {
			UserStream tempStream = new UserStream(name, stream);
			entryNames.add(tempStream.getEntry().getEntryName());
			entries.put(tempStream.getEntry().getEntryName(),tempStream.getEntry());
			userStream.add(tempStream);
		}
	}
	
	/**
	 * Streams with a nonzero short-sector count are handled here; their short sectors are queued
	 * in the same loop order as the SSAT reservations, and each entry's start ID and size are
	 * recorded before the queued sectors are packed into the root stream.
	 */
	private void createRootStreamAndSSAT(){
		Iterator iter = userStream.iterator();	
		
		LinkedList<ShortSector> list = new LinkedList<ShortSector>();
		
		while(iter.hasNext()){
			UserStream temp = (UserStream)iter.next();
			if(temp.getShortSectorCount()!= 0){
				for(int i = 0; i < temp.getShortSectorCount(); i++){
					list.add(temp.getShortSectors()[i]);
				}
				int tempStartSector = ssat.allocateSpace(temp.getShortSectorCount());	
								
				String tempEntryName = temp.getEntry().getEntryName();
				Entry tempEntry = (Entry)entries.get(tempEntryName);
				updateEntryProperty(temp.getStreamSize(), tempStartSector, tempEntryName, tempEntry);
			}
		}
		
		
		//在创建完Root Stream之后才会确定SSIDStart 和 SSIDSectorCount
		ssat.writeSSIDToSector();
		
		ShortSector[] tempShortSectors = new ShortSector[list.size()];
		for(int i = 0; i < list.size(); i++){
			tempShortSectors[i] = list.get(i);
		}
		
		rootStream.writeSectors(tempShortSectors);

	}
	/**
	 * Sizing pass: the unlinked entries are written once so the directory's sector count is known
	 * before allocateSpaceForSectorReady runs; updateDirectoryStream later rewrites them with
	 * links.
	 */
	private void createDirectoryStream(){
		Iterator iter = entryNames.iterator();
		LinkedList<Entry> list = new LinkedList<Entry>(); 
			
		while(iter.hasNext()){
			String tempEntryName = (String)iter.next();
			Entry tempEntry = (Entry)entries.get(tempEntryName);
			if(tempEntry == null) throw new NullPointerException("entry" + tempEntryName + " is not found in hashmap entries");
			list.add(tempEntry);
		}
		
		Entry[] tempEntries = new Entry[list.size()];
		for(int i = 0; i < list.size(); i++) 
			tempEntries[i] = list.get(i);
		
		directoryStream.writeSectors(tempEntries);
	}
	
	/**
	 * The remove and put store the same object under the same key; the setters also write the size
	 * and start ID into the entry's byte image. A null entry throws NullPointerException.
	 */
	private void updateEntryProperty(int tempStreamSize, int tempStartSector, String tempEntryName, Entry tempEntry){
		if(tempEntry == null) throw new NullPointerException("Entry " + tempEntryName + " is not found in hashmap entries");
		
		entries.remove(tempEntryName);
		
		tempEntry.setStreamSize(tempStreamSize);
		tempEntry.setStartSectorID(tempStartSector);
		
		entries.put(tempEntryName, tempEntry);			
	}
	
	/**
	 * Must run after both create steps, because the directory and root sector counts it allocates
	 * come from them. SAT order is long user streams in list order, then directory, root and SSAT.
	 */
	private void allocateSpaceForSectorReady(){
		Iterator<UserStream> iter = userStream.iterator();
		
		while(iter.hasNext()){
			UserStream tempUserStream = iter.next();
			// Streams with short sectors live inside the root stream and already got their start
			// from the SSAT.
			if(tempUserStream.getShortSectorCount() == 0){
				int tempStartSector = sat.allocateSectors(tempUserStream.getSectorCount());
				
				tempUserStream.setSectorStart(tempStartSector);
				
				String tempEntryName = tempUserStream.getEntry().getEntryName();
				Entry tempEntry = (Entry)entries.get(tempEntryName);
				
				updateEntryProperty(tempUserStream.getStreamSize(), tempStartSector, tempEntryName, tempEntry);

			}
		}
		
		/***********directory stream*****************/
		int tempStartSector = sat.allocateSectors(directoryStream.getSectorCount());
		
		// Stored so write can copy it into the header.
		directoryStream.setSectorStart(tempStartSector);
		
		/***********root stream*****************/
		tempStartSector = sat.allocateSectors(rootStream.getSectorCount());
		// The root entry's start and size locate the container that holds every short stream.
		rootStream.setSectorStart(tempStartSector);
		
		String tempEntryName = rootStream.getEntry().getEntryName();
		Entry tempEntry = (Entry)entries.get(tempEntryName);
		
		updateEntryProperty(rootStream.getStreamSize(), tempStartSector, tempEntryName, tempEntry);
		
		/***********SSAT*****************/
		
		tempStartSector = sat.allocateSectors(ssat.getSectorCount());
		// SSAT is allocated last here; write copies its start and count into the header.
		ssat.setSectorStart(tempStartSector);
	}
	
	/**
	 * IDs follow entryNames order; the sorted children are chained around the middle one. Example
	 * with five sorted children c0..c4: midPoint is 2, c1 and c2 get left links to c0 and c1, c2
	 * and c3 get right links to c3 and c4, and c2 becomes the root's child.
	 */
	private void updateDirectoryStream(){
		Entry root = (Entry) entries.get(entryNames.get(0)); //That's RootEntry
		if(root == null) throw new NullPointerException("RootEntry is not found in hashmap entries");
		
		root.setId(0);
		Entry[] children = new Entry[0];
		
		// With only the root, no links are set and the directory holds the root alone.
		if(entryNames.size() > 1) {
			children = new Entry[entryNames.size() - 1];
			for(int t = 1; t < entryNames.size(); t++){
				children[t - 1] = (Entry)entries.get(entryNames.get(t));
				if(children[t - 1] == null) throw new NullPointerException("Entry "+entryNames.get(t)+" is not found in hashmap entries");
				children[t - 1].setId(t);
			}
			
			Arrays.sort(children, new EntryComparator());
			
			// One child gives midPoint 0 and no links; two children give midPoint 1, c1 links left
			// to c0 and becomes the child.
			int midPoint = children.length/2;

			for(int j = 1; j < midPoint; j++)
				children[j].setLeftDID(children[j-1].getId());			
			
			if(midPoint != 0)
				children[midPoint].setLeftDID(children[midPoint-1].getId());
			
			if(midPoint != children.length - 1 && children.length != 0){
				children[midPoint].setRightDID(children[midPoint+1].getId());	
				for(int j = midPoint + 1; j < children.length - 1; j++)
					children[j].setRightDID(children[j+1].getId());
			}
			
			root.setChildRootDID(children[midPoint].getId());
		}
		// Restores ID order so each entry's array position equals the ID that the link fields
		// point to.
		children = mySort(children);
		Entry[] directory = new Entry[children.length + 1];
		directory[0] = root;
		for(int i = 0; i < children.length; i++)
			directory[i+1] = children[i];
		
		// Same entries as the sizing pass, so the sector count allocated earlier is unchanged.
		directoryStream.writeSectors(directory);
		
	}
	
	/**
	 * In-place bubble sort by ascending ID; returns the array it was given.
	 */
	private Entry[] mySort(Entry[] src){
		for(int i = src.length; i > 1; i--){
			for(int j = 0; j < i - 1; j++){
				if(src[j].getId() > src[j+1].getId()){
					Entry tmp = src[j+1];
					src[j+1] = src[j];
					src[j] = tmp;
				}
			}
		}
		return src;
	}
	private void allocateSpaceForSAT(){
		
		//The number of Sector to be allocated for SAT must not occupy any space in SAT
		//which means that SAT changed Sector numbers may not change, whereas MSAT changed does not matter.
	
		int tempSectorStart = sat.getChainSize();
		// One 4-byte SID per sector, rounded up: a chain of 300 sectors needs (1200 + 511) / 512 =
		// 3 SAT sectors.
		int satSectorCount = (tempSectorStart*4 + Constraint.sectorSize - 1)/ Constraint.sectorSize;
		
		// Up to 109 SAT SIDs fit in the header, so no MSAT sectors are needed.
		if(satSectorCount - Constraint.sidSumInHeader <= 0)
		{
			// SAT sectors take the next IDs from the chain end, e.g. 300, 301 and 302, and are
			// recorded before they are allocated.
			for(int i = tempSectorStart; i < tempSectorStart + satSectorCount; i++)
			{
				msat.addSid(i);
			}
			writeMSATToHeader();
			sat.allocateSectorsForXAT(satSectorCount,Constraint.satSID);
			sat.writeSIDToSector();
			return;
		}
		
		// Only SIDs beyond the first 109 need MSAT sectors: 120 SAT sectors leave 11, which is 44
		// bytes and one MSAT sector.
		int msatSectorCount = ((satSectorCount - Constraint.sidSumInHeader) * 4 + Constraint.sectorSize - 1) / Constraint.sectorSize;
		msat.setSectorStart(sat.allocateSectorsForXAT(msatSectorCount, Constraint.msatSID));
		
		// The MSAT sectors lengthened the chain, so the SAT count is recomputed.
		int newTempSectorStart = sat.getChainSize();
		int newSatSectorCount = (newTempSectorStart * 4 + Constraint.sectorSize - 1 )/ Constraint.sectorSize;
		
		// Compares old and new counts modulo 128; e.g. 120 growing to 121 gives 1, triggering the
		// MSAT recount.
		int satAddedSectorCount = newSatSectorCount % Constraint.sidPerSector - satSectorCount % Constraint.sidPerSector;
		
		if(satAddedSectorCount != 0) {
			int newMsatSectorCount = ((newSatSectorCount - Constraint.sidSumInHeader) * 4 + Constraint.sectorSize - 1)/Constraint.sectorSize;
			int msatAddedSectorCount = newMsatSectorCount % Constraint.sidPerSector - msatSectorCount % Constraint.sidPerSector;
			if(msatAddedSectorCount != 0)
				sat.allocateSectorsForXAT(msatAddedSectorCount, Constraint.msatSID);
			newTempSectorStart = sat.getChainSize();
			newSatSectorCount = (newTempSectorStart * 4 + Constraint.sectorSize - 1) / Constraint.sectorSize;
		}
		// New SAT IDs start after the MSAT sectors; writeMSATToHeader copies only the first 109.
		for(int i = newTempSectorStart ; i<newTempSectorStart+newSatSectorCount;i++)
		{
			msat.addSid(i);
		}
		writeMSATToHeader();
		sat.allocateSectorsForXAT(newSatSectorCount, Constraint.satSID);
		sat.writeSIDToSector();
		msat.writeSIDToSector();
	}
	
	/**
	 * At most 109 SIDs at 4 bytes from offset 76 end exactly at byte 512.
	 */
	private void writeMSATToHeader() {
		int len;
		if(msat.getChainSize() > Constraint.sidSumInHeader) {
			len = Constraint.sidSumInHeader;
		}
		else {
			len = msat.getChainSize();
		}
		int offset = Header.msatOffset;
		for( int i = 0 ; i<len; i++) {
			NumUtil.putFourBytes(msat.getSidChain().get(i).intValue(), header.getData(), offset);
			offset += 4;
		}
	}
	
	/**
	 * Step order is required: allocation needs sizes from the create steps, linking needs
	 * allocated starts, and the SAT comes last.
	 */
	public void write(OutputStream stream) throws IOException{
		createRootStreamAndSSAT();
		createDirectoryStream();
		
		allocateSpaceForSectorReady();
		updateDirectoryStream();
		allocateSpaceForSAT();
		
		// Header fields are copied only after every allocation is final.
		header.setSatCount(sat.getSectorCount());
		header.setDirectoryEntryStreamStart(directoryStream.getSectorStart());
		header.setSsatStart(ssat.getSectorStart());
		header.setSsatCount(ssat.getSectorCount());
		
		header.setMsatStart(msat.getSectorStart());
		header.setMsatCount(msat.getSectorCount());
		
		stream.write(header.getData());
		ArrayList<CompoundFileStream> streams = new ArrayList<CompoundFileStream>();
		Iterator iter = userStream.iterator();
		while(iter.hasNext()) {
			UserStream ustream = (UserStream)iter.next();
			// Short streams travel inside rootStream and are not written on their own.
			if(ustream.getShortSectorCount() == 0) {
				streams.add(ustream);
			}
		}	
		// Follows the allocation order of the two allocateSpace methods.
		streams.add(directoryStream);
		streams.add(rootStream);
		streams.add(ssat);
		streams.add(msat);
		streams.add(sat);
		iter = streams.iterator();
		while(iter.hasNext()) {
			CompoundFileStream cfStream = (CompoundFileStream)iter.next();
			cfStream.writeFile(stream);
		}
	}
}
