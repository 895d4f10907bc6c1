package com.lanrobex.office.wio.compound;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a compound file front to back: 512-byte sectors, with stream data packed into 64-byte
 * mini chunks inside them. Every writer appends at the current offset and adds what it wrote to
 * it.
 */
public class BlockStorage{
	
	/**
	 * Chain markers are negative so they can never be mistaken for a sector index, which starts at
	 * 0.
	 */
	public static final int UNUSED_BLOCK = -1;
	public static final int END_OF_CHAIN = -2;
	public static final int DIFAT_SECTOR = -3;
	public static final int FAT_SECTOR = -4;
	
	
	// Various parts of the file
	private OleHeader header;
	private FatAllocator fat;
	private MiniFatAllocator blockSpace;
	private Directory directory;

	protected File file;
	
	private byte[] buffer;
	
	private Sector currentBlock;
	private int currentBlockIndex;
	private int blockUsed;
	private int usedChunks;
	
	private List<OleStream> entries;
	private RandomAccessFile raf;
	
	// The next chunk's offset in the file. File grows when chunk is added 
	// and we don't move around and seek so this actually keeps current file offset
	private int offset;
	    
	public BlockStorage(String filename) throws InvalidParameterException, SecurityException, IOException {
		this(new File(filename));
	}

	public BlockStorage(File file) throws InvalidParameterException, SecurityException, IOException {
		this.file = file;

		// 512 matches the sector size that openBlock, createBlock and createEmptyBlock use.
		buffer = new byte[512];
	    offset = 0;
	    currentBlock = null;
	    this.currentBlockIndex = -1;
		this.blockUsed = 0;
		this.usedChunks = 0;
		entries = new ArrayList<OleStream>();

		try {
			// Mode "rw" creates the file if it is absent. A path that cannot be opened is reported
			// as InvalidParameterException.
			raf = new RandomAccessFile(file, "rw");
		} catch (FileNotFoundException e) {
			throw new InvalidParameterException("Can not create such file. Check your path");
		}
		try {
			initialize();
		} catch (IOException | RuntimeException e) {
			try {
				raf.close();
			} catch (IOException ignored) {
			}
			throw e;
		}

	}
	
	/**
	 * Adds count mini sectors, each chained after the previous one, and returns the index of the
	 * last one added. usedChunks grows by 64 bytes per chunk, so count 3 adds 192.
	 */
	private int allocateBlocks(int count, int last) throws IOException {
		usedChunks += (count * 64);
		
		for(int i = 0; i < count; i++) {
			offset += blockSpace.addSector(offset, fat, header, last);
			last = blockSpace.getCount() - 1;
		}

		return last;
	}
	
	/**
	 * The order fixes the file layout: header at 0, then the first FAT sector, then the directory.
	 * Each step moves offset past what it appended.
	 */
	private void initialize() throws IOException {
		// Truncating first keeps offsets counted from 0 in line with the actual file content.
		resetFile();
		
		header = new OleHeader(raf);
		header.writeHeader();
		offset += header.getSectorSize();
	    
		fat = new FatAllocator(raf, buffer);
		offset += fat.appendSector(header, offset);
		
		blockSpace = new MiniFatAllocator(raf, buffer);
		directory = new Directory(raf, buffer);
		offset += directory.create(offset, fat, header);
	}

	private void resetFile() throws IOException {
		if(raf != null) {
			raf.seek(0);
			if(raf.length() > 0) {
				raf.setLength(0);
			}
		}
	}
	
	// public interface methods
	/**
	 * Close file and stop handling data sources. No other calls can be made to this object. 
	 * @throws IOException
	 */
	public void close() throws IOException {
		// Close all streams first, then the only file handle raf.
		int count = entries.size();
		// Streams are closed before raf because closing a stream writes through raf.
		IOException first = null;
		try {
			for(int i = 0; i < count; i++) {
				OleStream oleStream = entries.get(i);
				if(oleStream != null) {
					try {
						oleStream.close(this);
					} catch (IOException e) {
						if (first == null) {
							first = e;
						}
					}
				}
			}
		} finally {
			raf.close();
		}
		if (first != null) {
			throw first;
		}
	}
		
	public boolean hasEntry(String name) {
		return directory.contains(name);
	}
	
	public OleOutputStream createStream(String name) throws IOException {
	    offset += directory.addEntry(name, offset, fat, header);
	    OleStream entry = new OleStream(name, directory.getCurrentIndex());
	    entries.add(entry);
	    return new OleOutputStream(name, this, entries.size() - 1);
	}


	public void flush() {
		directory.flush();
	}
	
	// Protected package methods that can access guts of this class
	
	protected void closeEntry(int index) {
		// Guards entries against concurrent stream calls. The same lock is used in flushEntry,
		// writeToEntry and resizeEntry.
		synchronized (this) {
			if(index >= 0 && index < entries.size()) {
				OleStream entry = entries.get(index);
				if(entry != null) {
					entry.clearPart();
				}
			}
		}
	}
	
	protected void flushEntry(int index) throws IOException {
		synchronized (this) {
			if(index >= 0 && index < entries.size()) {
				OleStream entry = entries.get(index);
				if(entry != null) {
					entry.close(this);
				}
			}
		}
	}	
	
	protected Sector openBlock(int index) {
		// The header takes the first 512 bytes, so index 0 starts at 512 and index 2 at 1536.
		return new Sector(512*(index + 1), raf);
	}

	/**
	 * Returns the index of the last allocated block. Returns -1 if no blocks are present.
	 * @return
	 */
	protected int lastBlockIndex() {
		// Is -1 when the FAT holds no entries.
		return fat.getCount() - 1;
	}

	/**
	 * Returns index of the next block in block chain after index.
	 * @param index
	 * @return 
	 * @throws IOException 
	 */
	protected int nextBlockIndex(int index) throws IOException {
		return fat.getEntry(index);
	}

	protected int getDirectoryIndex(int index) throws IOException {
		return directory.getIndex(index);
	}
	
	protected void writeToEntry(int index, byte[] data, int pos, int bytes) throws IOException {
		synchronized (this) {	
			if(index >= 0 && index < entries.size()) {
				OleStream entry = entries.get(index);
				if(entry != null) {
					entry.write(this, data, pos, bytes);
				}
			}
		}	
	}
	
	protected void setNextBlock(int index, int next) throws IOException {
		directory.setNext(index, next);
	}	

	protected void setPreviousBlock(int index, int previous) throws IOException {
		directory.setPrevious(index, previous);
	}
	

	/**
	 * Creates a new full block and appends it to file. If file is empty, creates the block at position 0
	 * Returns an object representing the block that can be written to
	 * @param previousBlock 
	 * @param data 
	 * @param pos 
	 * @param bytes 
	 * @throws IOException 
	 */
	protected Sector createBlock(int previousBlock, byte[] data, int pos, int bytes) throws IOException {
	    Sector sector;
	    sector = new Sector(offset, raf, buffer, data, pos, bytes);
	    offset += 512;
	    // After the 512 data bytes, offset also grows by whatever the FAT appends for the new
	    // entry.
	    offset += fat.writeBlock(offset, header, previousBlock, END_OF_CHAIN);
	    return sector;
	}
	
	/**
	 * Creates an empty block and appends it to file. If file is empty, creates the block at position 0
	 * Returns an object representing the block that can be written to
	 * @param previousBlock 
	 * @throws IOException 
	 */
	protected Sector createEmptyBlock(int previousBlock) throws IOException {
	    Sector sector;
	    sector = new Sector(offset, raf, buffer);
	    offset += 512;
	    offset += fat.writeBlock(offset, header, previousBlock, END_OF_CHAIN);
	    return sector;
	}
		
	public void deleteEntry(String name) throws IOException {
			offset += directory.removeEntry(name, offset, fat, header);		
	}
	
	protected void resizeEntry(int index, int newSize) throws IOException {
		synchronized (this) {
			if(index >= 0 && index < entries.size()) {
				OleStream entry = entries.get(index);
				if(entry != null) {
					entry.seek(this, newSize);
				}
			}
		}		
	}
	
	protected void writeData(int directoryIndex, byte[] data,int bytes) throws IOException {
	    // Zero or negative byte counts allocate nothing and leave the directory untouched.
	    if (bytes<=0) {
	    	return;
	    }

	    // The first mini FAT sector is created only on the first real write.
	    if (blockSpace.isEmpty())
	    	offset += blockSpace.appendSector(fat, header, offset);
	    
	    boolean createEntry;
	    int firstBlock;
	    int preBlock;
	    int byteCount;
	    int pos;
	    
	    createEntry = (currentBlock == null);
	    // Mini block count before writing, stored for the directory entry
	    firstBlock = blockSpace.getCount();
	    if (currentBlock!=null)
	    {
	      pos=0;
	      preBlock = -1;
	      for (;;)
	      {
	        int restSize = this.buffer.length-blockUsed;
	        // The current block is filled only while a whole 64-byte chunk still fits. At
	        // blockUsed 448 one more chunk fits; at 512 nothing does.
	        if (restSize < 64) {
	          break;
	        }
	        byteCount = currentBlock.writeData(data,pos,bytes);	        
	        // Rounds up to whole chunks: 100 bytes gives 2 chunks, which take 128 bytes.
	        int chunkCnt = (byteCount+64-1)/64;
	        int blockCnt = chunkCnt*64;
	        blockUsed += blockCnt;
	        currentBlock.setUsed(blockUsed);
	        bytes -= byteCount;
	        pos += byteCount;
	        preBlock = allocateBlocks(chunkCnt, preBlock);	        
	        if (bytes<=0) break;
	      }
	    }
	    else
	    {
	      pos=0;
	      preBlock = -1;
	    }
	    
	    for(;bytes>0;)
	    {
	        // Read before createBlock, because createBlock adds a FAT entry and so raises the
	        // count.
	        int nextBlockIndex = lastBlockIndex() + 1;
	        // currentBlockIndex still holds the previous block here, so the new block is chained
	        // after it.
	        currentBlock = createBlock(currentBlockIndex,data, pos, bytes);
	        this.currentBlockIndex = nextBlockIndex;
	        // A new block takes at most 512 bytes; the rest goes to further blocks.
	        if (512 < bytes)
	        	byteCount = 512;
	        else
	        	byteCount = bytes;
	        
	        int chunkCnt = (byteCount+64-1)/64;
	        int blockCnt = chunkCnt*64;      
	        blockUsed = blockCnt;
	        currentBlock.setUsed(blockUsed);
	        if (createEntry)
	        {
	          directory.setStreamStart(currentBlockIndex);
	          createEntry = false;
	        }
	        bytes -= byteCount;
	        pos += byteCount;
	        preBlock = allocateBlocks(chunkCnt, preBlock);	        
	     }
	    // usedChunks is cumulative across writes and counts whole chunks, so a single 100-byte
	    // write records 128.
	    directory.setStreamSize(usedChunks);
	    directory.setNext(directoryIndex, firstBlock);
	}
}
