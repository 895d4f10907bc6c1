/*
 * Reads a CHM file through one RandomAccessFile. load parses the ITSF header, then the ITSP index
 * header and its directory blocks, then the section name list. After that, entries are looked up
 * by name and their bytes returned. The header, directory chunks and section table are shared
 * fields filled in that order, so load must finish before findEntry or readEntryData are used. An
 * entry in a compressed section triggers one LZX decoding of that section's whole content, which
 * is cached on its SectionEntry. Fixed-size integers are little-endian, while directory fields use
 * 7-bit variable-length numbers.
 */
package com.lanrobex.office.chm.parser;

import android.util.Log;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Vector;

public class CHMViewer {

	private RandomAccessFile file = null;
	private ChmHeader header = null;
	private ContentHeader contentHeader = null;
	private IndexHeader indexHeader = null;
	/**
	 * Directory blocks in file order. findEntry and readSectionNames search them front to back.
	 */
	private Vector<PmglChunk> pmglChunks = null; 
	private QuickRefSection quickRefSection = null;
	private SectionTable sectionTable = null;
	private String path;
	/** Frames of 32768 bytes between two resets of the LZX decoder (from the ControlData). */
	private int lzxResetFrames;

	/**
	 * Opens the file read-only. If that fails, the stack trace is printed and both file and
	 * pmglChunks stay null, because the list is created only after a successful open.
	 */
	public CHMViewer(String chmPath){
		path = chmPath;
		try {
			file = new RandomAccessFile(path, "r");
			pmglChunks = new Vector<PmglChunk>();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order matters. readDirectory seeks to the section locations stored in the header.
	 * readSectionNames looks up entries in the chunks that readDirectory fills, and it also needs
	 * the header extension.
	 */
	public void load() throws IOException{
		header = readChmHeader();
		readDirectory();
		readSectionNames();
	}

	/**
	 * Logs fields of the parsed headers, so load must have set header first.
	 */
	public Vector<PmglChunk> getPmglChunks(){
		Log.v("OliveCHM", "Initial Header, languageID: " + header.getItsfHeader().getDirOffset());
		if(indexHeader != null)
			Log.v("OliveCHM", "DirHeader, languageID: " + indexHeader.getLanguageId());
		return pmglChunks;
	}

	/**
	 * Reads from the current position: a 4-byte signature, five ints, then two start/length pairs
	 * of 64-bit values. Returns null without reading further when the signature is not ITSF.
	 */
	public ItsfHeader readItsfHeader() throws IOException{
		ItsfHeader header = null;
		byte[] bytes = new byte[4];
		file.read(bytes);
		if("ITSF".equals(new String(bytes))){
			header = new ItsfHeader();
			header.setVersion(readInt());
			header.setHeaderLength(readInt());

			int timestamp = readInt();
			if(timestamp == 2){
				Log.v("OliveCHM", "");
			}
			header.setTimestamp(timestamp);
			header.setLanguageId(readInt());
			header.setDirOffset(readInt());

			OffsetRange[] sections = new OffsetRange[2];
			for(int i = 0; i < 2; i ++){
				sections[i] = new OffsetRange();
				long start = readLong();
				sections[i].setStart(start);
				long length = readLong();
				sections[i].setLength(length);
			}
			header.setSections(sections);
		}else{
			Log.v("OliveCHM", "The file specified by the filePath is not 'chm'.");
		}

		return header;
	}

	/**
	 * Always starts at offset 0. Returns null when the ITSF signature is missing. The extension
	 * holding the data size is read only for versions above 2, and readSectionNames and
	 * readEntryData both read that data size.
	 */
	public ChmHeader readChmHeader() throws IOException{
		ChmHeader header = null;
				
		int offset = 0;
		file.seek(offset);
		ItsfHeader itsf = readItsfHeader();
		if(itsf != null){
			header = new ChmHeader();
			header.setItsfHeader(itsf);
			header.setSectionLocations(readSectionLocations());			
			if(itsf.getVersion() > 2){	//version 3
				header.setExtension(readExtension());
			}
		}
			

		return header;
	}

	/**
	 * Reads two start/length pairs right after the ITSF fields. readIndexHeader seeks to index 0
	 * for the content header and to index 1 for the ITSP header.
	 */
	public SectionLocation[] readSectionLocations() throws IOException{
		SectionLocation[] locations = new SectionLocation[2];
		for(int i = 0; i < 2; i ++){
			locations[i] = new SectionLocation();
			long start = readLong();
			locations[i].setStart(start);
			long length = readLong();
			locations[i].setLength(length);
		}

		return locations;
	}

	public ChmExtension readExtension() throws IOException{
		ChmExtension extension = new ChmExtension();
		extension.setDataSize(readLong());

		return extension;
	}

	/**
	 * Besides building the index header, this also sets the contentHeader field. Returns null when
	 * the second location does not begin with ITSP.
	 */
	public IndexHeader readIndexHeader() throws IOException{
		IndexHeader header = new IndexHeader();
		long offset = this.header.getSectionLocations()[0].getStart();
		file.seek(offset);
		contentHeader = readContentHeader();
		
		offset = this.header.getSectionLocations()[1].getStart();
		file.seek(offset);
		byte[] bytes = new byte[4];
		file.read(bytes);
		if(! "ITSP".equals(new String(bytes))){
			Log.v("OliveCHM", "");
			header = null;
		}else{
			header.setVersion(readInt());
			header.setExtraCount(readInt());
			file.skipBytes(4);
			header.setBlockLength(readInt());
			header.setBlockIndexInterval(readInt());
			header.setIndexDepth(readInt());
			header.setIndexRoot(readInt());
			header.setIndexHead(readInt());
			header.setIndexTail(readInt());
			file.skipBytes(4);
			header.setBlockCount(readInt());
			header.setLanguageId(readInt());
			OffsetRange range = new OffsetRange();
			long start = readLong();
			range.setStart(start);
			long length = readLong();
			range.setLength(length);
			header.setRange(range);
			header.setExtraCount(readInt());
			// readDirectory takes the file pointer left after this skip as the start of the first
			// directory block, so these reads and skips must consume the whole header.
			file.skipBytes(12);
		}

		return header;
	}

	/**
	 * Consumes 24 bytes: 8 skipped, one 64-bit offset, then 8 more skipped.
	 */
	public ContentHeader readContentHeader() throws IOException{
		ContentHeader header = new ContentHeader();
		file.skipBytes(8);
		header.setOffset(readLong());
		file.skipBytes(8);
		
		return header;
	}

	/**
	 * Walks up to blockCount blocks of blockLength bytes each, starting where readIndexHeader
	 * stopped. Each block is sought to explicitly, so stopping early inside one block does not
	 * shift the next. Always returns 0.
	 */
	public int readDirectory() throws IOException{
		int status = 0;
		indexHeader = readIndexHeader();

		long offset = file.getFilePointer();
		PmglHeader pmglHeader = null;
		for(int i = 0; i < indexHeader.getBlockCount(); i ++){
			file.seek(offset);
			byte[] bytes = new byte[4];
			// offset now marks the end of this block. For example, a block starting at 120 with a
			// block length of 4096 ends at 4216. Entries stop at that end minus the block's free
			// space.
			offset += indexHeader.getBlockLength();

			file.read(bytes);
			if(PmglHeader.getSignature().equals(new String(bytes))){
				Log.v("OliveCHM", "" + new String(bytes));
				PmglChunk chunk = new PmglChunk();

				pmglHeader = new PmglHeader();
				pmglHeader.setFreeSpace(readInt());
				pmglHeader.setReserved(readInt());
				pmglHeader.setPreviousChunk(readInt());
				pmglHeader.setNextChunk(readInt());
				chunk.setHeader(pmglHeader);

				Vector<DirectoryEntry> entries = new Vector<DirectoryEntry>();
				while(true){
					if(file.getFilePointer() >= offset - pmglHeader.getFreeSpace()){
						break;
					}
					int strLen = 0;
					DirectoryEntry entry = new DirectoryEntry();
					// Each name is prefixed by its length as a varint. A zero length ends the
					// listing for this block early.
					strLen = readVarInt();

					//listing is done in this chunk
					if(strLen == 0){
						break;
					}
					bytes = new byte[strLen];
					file.read(bytes);
					entry.setName(new String(bytes));
					// The section index, the offset within that section and the length follow the
					// name, each as a varint.
					entry.setSection(readVarInt());
					entry.setOffset(readVarInt());
					entry.setLength(readVarInt());
					entries.add(entry);
				}
				chunk.setEntries(entries);
				file.skipBytes(pmglHeader.getFreeSpace());
				pmglChunks.add(chunk);
			}else if(QuickRefHeader.getSignature().equals(new String(bytes))){
				Log.v("OliveCHM", "" + new String(bytes));
				quickRefSection = new QuickRefSection();
				QuickRefHeader quickRefHeader = new QuickRefHeader(); 
				int quickRefLength = readInt();
				// empty quickref section
				if(quickRefLength == 0){
					// This break leaves the whole block loop, not just this block, so no later
					// block is read.
					break;
				}
				Log.v("OliveCHM", "QickRefLength: " + quickRefLength);
				quickRefHeader.setQuickRefLength(quickRefLength);
				quickRefSection.setHeader(quickRefHeader);
				Vector<QuickRefEntry> entries = new Vector<QuickRefEntry>();
				while(true){
					if(file.getFilePointer() >= offset - pmglHeader.getFreeSpace()){
						break;
					}
					QuickRefEntry entry = new QuickRefEntry();
					int strLen = readVarInt();
					if(strLen == 0){
						break;
					}
					bytes = new byte[strLen];
					file.read(bytes);
					entry.setName(new String(bytes));
					entry.setOffset(readVarInt());
					entries.add(entry);
				}
				quickRefSection.setEntries(entries);
				file.skipBytes(pmglHeader.getFreeSpace());
			}
			
			// The scan ends when the last PMGL header read has no next chunk, even if blockCount
			// has not been reached.
			if(pmglHeader.getNextChunk() == -1){
				break;
			}
		}

		return status;
	}

	/**
	 * Reads the section name list found at the NameList entry's offset plus the data size, so a
	 * NameList entry must exist. Section 0 keeps start 0. Every other section takes the offset of
	 * its Storage/<name>/Content entry, and when several entries share that name, the last one in
	 * chunk order wins. Returns 0.
	 */
	public int readSectionNames() throws IOException{
		int status = 0;
		long start = 0;
		sectionTable = new SectionTable();
		long startOffset = findEntry("::DataSpace/NameList").getOffset();
		start = startOffset + header.getExtension().getDataSize();
		file.seek(start);
		// skip 2 bytes
		readUnsignedShort();
		int nSections = readUnsignedShort();
		// allocate records the count, and its array is then replaced by setSections below.
		sectionTable.allocate(nSections);

		SectionEntry[] sections = new SectionEntry[nSections];
		for(int i = 0; i < nSections; i ++){
			sections[i] = new SectionEntry();
		}
		for(int i = 0; i < nSections; i ++){
			// Each name is a count of UTF-16 code units, each read as two little-endian bytes,
			// followed by two bytes of padding.
			int len = readUnsignedShort();
			char[] chars = new char[len];

			for(int j = 0; j < len; j ++){
				chars[j] = readChar();
			}
			// skip 2 bytes padding
			file.readShort();
			sections[i].setName(new String(chars));			
			// Only a section named exactly MSCompressed is treated as compressed by readEntryData.
			if("MSCompressed".equals(new String(chars))){
				sections[i].setCompressed(true);
			}else{
				sections[i].setCompressed(false);
			}
			// There is no cache yet. readEntryData fills it on the first access to a compressed
			// section.
			sections[i].setCachedData((byte[]) null);
			// Store a sectionStart value for later
			String secname = "::DataSpace/Storage/" + sections[i].getName() + "/Content";
			sections[i].setStart(0);
			if(i != 0){
				Log.v("OliveCHM", "secname: " + secname);
				Iterator<PmglChunk> iterator = pmglChunks.iterator();
				while(iterator.hasNext()){
					Iterator<DirectoryEntry> dit = iterator.next().getEntries().iterator();
					while(dit.hasNext()){
						DirectoryEntry entry = dit.next();
						if(entry.getName().equals(secname)){
							sections[i].setStart(entry.getOffset());
						}
					}
				}
				
			}	
		}
		sectionTable.setSections(sections);
		return status;
	}

	/**
	 * Returns the bytes of the named entry. Returns null when the entry is absent, or when its
	 * compressed section lacks an LZXC control block or has an unknown window value. ControlData,
	 * ResetTable and Content are fetched through this same method.
	 */
	public byte[] readEntryData(String objPath) throws IOException{
		byte[] controlBytes;
		byte[] data = null;
		boolean validLZXC = false;
		byte[] result = null;
		long sectionStart = 0;

		sectionStart = header.getExtension().getDataSize();
		DirectoryEntry entry = findEntry(objPath);

		if(entry == null){
			return data;
		}
		result = new byte[entry.getLength()];
		int section = entry.getSection();
		// For an uncompressed entry, the read position is data size + section start + entry
		// offset. For example, data size 4096, section start 0 and offset 200 read from 4296.
		if((sectionTable == null) | sectionTable.getSections()[section].isCompressed() == false){
			if(sectionTable != null){
				sectionStart = sectionTable.getSections()[section].getStart() + sectionStart;
			}			
			file.seek(sectionStart + entry.getOffset());

			file.read(result);
			return result;
		}else{
			// Handle compressed section
			if(sectionTable.getSections()[section].getCachedLength() >0){
				System.arraycopy(sectionTable.getSections()[section].getCachedData(), entry.getOffset(), 
						result, 0, entry.getLength());
				return result;
			}else{
				controlBytes = readEntryData("::DataSpace/Storage/" 
						+ sectionTable.getSections()[section].getName()+ "/ControlData");
				// Bytes 4 to 7 of ControlData must spell LZXC. Otherwise nothing is decoded, and
				// the method returns null at its end.
				String strLZXC = new String(controlBytes, 4, 4);
				if("LZXC".equals(strLZXC)){
					validLZXC = true;
					// Integer arithmetic runs left to right. With values 2, 2 and 1 at offsets 12,
					// 16 and 20 this gives 2 * 2 / 2 * 1 = 2. The field must be set here, before
					// LZXdecompress reads it.
					lzxResetFrames = readIntAt(controlBytes, 12) * 2 / readIntAt(controlBytes, 16) * readIntAt(controlBytes, 20);
				}

				if(validLZXC){
					int windowSize = 0;
					// Each doubling of the value at offset 16 adds one to windowSize, starting at
					// 15 for 0x01. For example, 0x08 gives 18. Any other value makes the method
					// return null.
					switch(readIntAt(controlBytes, 16)){
					case 0x01:
						windowSize = 15;
						break;
					case 0x02:
						windowSize = 16;
						break;
					case 0x04:
						windowSize = 17;
						break;
					case 0x08:
						windowSize = 18;
						break;
					case 0x10:
						windowSize = 19;
						break;
					case 0x20:
						windowSize = 20;
						break;
					case 0x40:
						windowSize = 21;
						break;
					default:
						return null;
					}
					int uncompressedLength = 0;
					int compressedLength = 0;

					byte[] resetDataTable = readEntryData("::DataSpace/Storage/" 
							+ sectionTable.getSections()[section].getName() + 
							"/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable");
					if(resetDataTable != null){
						// Both lengths are 4-byte little-endian values at offsets 16 and 24.
						// Without a ResetTable entry, both stay 0.
						uncompressedLength = readIntAt(resetDataTable, 16);
						compressedLength = readIntAt(resetDataTable, 24);
					}


					String secName = sectionTable.getSections()[section].getName();
					String dataPath = "::DataSpace/Storage/" + secName + "/Content";
					byte[] bytes = readEntryData(dataPath);
					ByteBuffer buffer = LZXdecompress(windowSize, bytes, compressedLength, uncompressedLength);
					// The decoded buffer is copied into an array of uncompressedLength bytes,
					// which becomes the section cache. The entry's bytes are then copied from its
					// offset for its length. For example, offset 100 and length 50 take bytes 100
					// to 149.
					byte[] tmpData = new byte[uncompressedLength];
					for(int i = 0; i < buffer.capacity(); i ++){
						tmpData[i] = buffer.get();
					}
					sectionTable.getSections()[section].setCachedData(tmpData);
					sectionTable.getSections()[section].setCachedLength(uncompressedLength);
					result = new byte[entry.getLength()];
					System.out.println("offset: " + entry.getOffset());
					System.out.println("Length: " + entry.getLength());
					System.out.println("Buffer Size: " + buffer.capacity());
					System.arraycopy(tmpData, entry.getOffset(), result, 0, entry.getLength());

					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Searches all chunks in order and returns the first entry whose name matches exactly, or null
	 * if none does.
	 */
	public DirectoryEntry findEntry(String fileName){
		DirectoryEntry dir = null;
		Iterator<PmglChunk> iterator = pmglChunks.iterator();
		while(iterator.hasNext()){
			PmglChunk chunk = iterator.next();
			Iterator<DirectoryEntry> dit = chunk.getEntries().iterator();
			boolean go_out = false;
			while(!go_out && dit.hasNext()){
				DirectoryEntry temp = dit.next();
				if(temp.getName().equals(fileName)){
					dir = temp;
					go_out = true;
				}
			}
			if(dir != null){
				break;
			}
		}

		return dir;
	}

	/**
	 * Little-endian, so bytes 01 02 00 00 give 513. Throws EOFException if any of the four reads
	 * reaches end of file.
	 */
	public int readInt() throws IOException{
		int ch1 = file.read();
		int ch2 = file.read();
		int ch3 = file.read();
		int ch4 = file.read();
		if ((ch1 | ch2 | ch3 | ch4) < 0)
			throw new EOFException();
		return ((ch1 << 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24));
	}
	
	/**
	 * Uses the same byte order as readInt but reads from an array. Signed bytes are first mapped
	 * to 0..255, so byte -1 becomes 255. Returns null for a negative offset or when fewer than
	 * four bytes remain from offset.
	 */
	public Integer readIntAt(byte[] data, int offset){
		int ch1;
		int ch2;
		int ch3;
		int ch4;
		if(offset < 0){
			return null;
		}else if(data.length < offset + 4){
			// array out of bound
			return null;
		}else{
	
			ch1 = data[offset];
			ch1 = ch1 >= 0 ? ch1 : 256 + ch1;
			ch2 = data[offset + 1];
			ch2 = ch2 >= 0 ? ch2 : 256 + ch2;
			ch3 = data[offset + 2];
			ch3 = ch3 >= 0 ? ch3 : 256 + ch3;
			ch4 = data[offset + 3];
			ch4 = ch4 >= 0 ? ch4 : 256 + ch4;
			return (ch1<< 0) + (ch2 << 8) + (ch3 << 16) + (ch4 << 24);
		}
		
	}

	/**
	 * Reads the low 32-bit word first, then the high word shifted up by 32.
	 */
	public long readLong() throws IOException{
		long data = (long)readInt() << 0;
		data += (long)readInt() << 32;
		return data;
	}

	/**
	 * Reads two bytes, low byte first, giving a value from 0 to 65535.
	 */
	public int readUnsignedShort() throws IOException{
		int ch1 = file.read();
		int ch2 = file.read();

		if ((ch1 | ch2) < 0)
			throw new EOFException();
		return (ch1 << 0) + (ch2 << 8);
	}

	public char readChar() throws IOException{
		return (char) readUnsignedShort();
	}

	/**
	 * Reads big-endian groups of 7 bits. A byte with its top bit set, which is negative as a Java
	 * byte, means more bytes follow. For example, 0x81 0x00 gives (1 << 7) | 0 = 128, while a lone
	 * 0x05 gives 5.
	 */
	public int readVarInt() throws IOException{
		int data = 0;
		do{
			byte b = file.readByte();
			data = (data << 7) | (b & 0x7f);
			if(b < 0){
				continue;
			}else{
				break;
			}
		}while(true);
		return data;
	}

	/**
	 * readEntryData passes the compressed length as dataLength and the uncompressed length as
	 * blocks. The reset value comes from the lzxResetFrames field, so readEntryData must have set
	 * it first.
	 */
	public ByteBuffer LZXdecompress(int windowSize, byte[] bytes, int dataLength, int blocks) throws IOException {
		return ByteBuffer.wrap(new LzxDecoder(windowSize, bytes, dataLength).decompress(blocks, lzxResetFrames));
	}

}
