package com.lanrobex.office.wio.compound;

import java.io.IOException;

/**
 * A stream of data inside an OLE compound file.
 * 
 * The data is buffered until the stream is closed or until the buffer of
 * MINI_STREAM_CUTOFF bytes overflows; from then on it is written out in
 * 512 byte sectors that are linked together through the storage. Seeking back
 * into data that was already written is handled by a {@link StreamPart StreamPart}.
 */
public class OleStream {
	/**
	 * The number of bytes of the stream written out to the storage.
	 */
	protected int size;
	
	/**
	 * Name of the stream
	 */
	private final String name;
	
	/**
	 * Internal buffer of MINI_STREAM_CUTOFF bytes
	 */
	private byte[] buffer;
	
	/**
	 * True if this {@link OleStream OleStream} has been closed.
	 */
	private boolean closed;
	
	/**
	 * The part written to after a seek, or null.
	 */
	private StreamPart part;
	
	
	/**
	 * startIndex is this stream's entry index. lastSector is the newest sector written, -1 before
	 * any.
	 */
	protected int startIndex;
	protected Sector currentSector;
	protected int lastSector;
	
	/**
	 * The number of bytes held in the buffer. Valid values range from 0 to 4096.
	 */
	private int bufferLength;
	
	protected OleStream(String name, int index) {
		this.name = name;
		buffer = new byte[OleHeader.MINI_STREAM_CUTOFF];
		closed = false;
		part = null;
		
		startIndex = index;
		bufferLength = 0;
		currentSector = null;
		lastSector = -1;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Copies what fits in the buffer and returns that count, 0 when the buffer is full.
	 */
	private int appendToBuffer(byte[] data, int off, int len) {
		int dataWritten = len;
		
		if (OleHeader.MINI_STREAM_CUTOFF - bufferLength < len) {
			dataWritten = OleHeader.MINI_STREAM_CUTOFF - bufferLength;
		}

		if (dataWritten > 0) {
			System.arraycopy(data, off, buffer, bufferLength, dataWritten);
			bufferLength += dataWritten;
		} else {
			dataWritten = 0;
		}
		return dataWritten;
	}
	
	/**
	 * Writes the buffer out. It first fills the rest of currentSector, then new sectors of up to
	 * 512 bytes linked after lastSector. The first flush links the stream entry to its first new
	 * sector.
	 */
	private void flushBuffer(BlockStorage sink) throws IOException {
		if (closed) {
			throw new IOException("Stream closed");
		}
		if (bufferLength > 0) {
			int remain = bufferLength;

			int lastSectorIndex = -1;
			
			boolean first = (lastSector == -1)?true:false;
			
			// Reset before writing. The bytes stay in the array and are read from it below.
			bufferLength = 0;

			int pointer = 0;
			if(this.currentSector != null){
				pointer = this.currentSector.writeData(buffer, pointer,remain);
				size += pointer;
				if (pointer != remain){
					remain -= pointer;
				} else {
					remain = 0;
				}
			}
			while(remain>0){
				int chunk = Sector.SECTOR_SIZE;
				if(remain>chunk){
					chunk = Sector.SECTOR_SIZE;
				} else {
					chunk = remain;
				}
				// The new block's index is taken before createBlock adds it.
				int shiftCounterBy = sink.lastBlockIndex()+1;
				currentSector = sink.createBlock(lastSector, buffer, pointer, chunk);
				
				lastSector = shiftCounterBy;
				size += chunk;
				
				// Remembers the first new sector for setNextBlock below.
				if(first && lastSectorIndex == -1){
					lastSectorIndex = lastSector;
				}
				// Advances by a full sector even on a shorter last chunk; remain then drops to
				// zero or below and ends the loop.
				remain -= Sector.SECTOR_SIZE;
				pointer += Sector.SECTOR_SIZE;
			}
			if (first) {
				sink.setNextBlock(startIndex, lastSectorIndex);
			}
		}
	}
	
	/**
	 * A stream with no sector yet and fewer than 4096 bytes is handed to writeData in one piece.
	 * Otherwise the rest is flushed into sectors. Either way the final size is stored for the
	 * entry.
	 */
	protected void close(BlockStorage sink) throws IOException {
		if (!closed) {
			if (currentSector == null) {
				// Exactly 4096 buffered bytes also go to sectors.
				if (OleHeader.MINI_STREAM_CUTOFF != bufferLength) {
					sink.writeData(startIndex, buffer, bufferLength);
					size = bufferLength;
				} else {
					flushBuffer(sink);
				}
			} else {
				flushBuffer(sink);
			}
			sink.setPreviousBlock(startIndex, size);
			closed = true;
		}
	}
	
	protected void clearPart() {
		if (part != null) {
			part = null;
		}
	}
	
	/**
	 * A seek before the write point creates a part that overwrites existing data. A seek at or
	 * past the end leaves part null, so writes append.
	 */
	protected void seek(BlockStorage sink, int position) throws IOException {
		if (part != null) {
			part = null;
		}
		if (closed) {
			throw new IOException("Invalid Ole seek");
		}
		
		if (currentSector == null) {
			if (position < bufferLength) {
				part = new BufferPart(position, bufferLength, buffer);
			}
		} else {
			// Flushing first puts all data into sectors, so the chain part can reach it.
			flushBuffer(sink);
			if (position < size) {
				part = new ChainPart(sink, position, sink.firstBlockIndex(startIndex),size);
			}
		}
		
	}
	
	protected void write(BlockStorage sink, byte[] data, int off, int len) throws IOException {
		if (closed) {
			throw new IOException("Stream closed");
		}
		// Writes go to the part first, up to its end; the remainder is appended.
		if (part != null) {
			int processed = part.writeTo(sink, data, off, len);
			if (part.isFull()) {
				part = null;
			}
			off += processed;
			len -= processed;
			if (len <= 0) {
				return;
			}
		}
		int dataWritten = appendToBuffer(data, off, len);
		if (dataWritten != len) {
			// Each pass fills the buffer, flushes it and copies the next piece. Example: 5000
			// bytes into an empty buffer copies 4096, flushes, then copies 904.
			do {
				off += dataWritten;
				len -= dataWritten;
				flushBuffer(sink);
			} while ((dataWritten = appendToBuffer(data, off, len)) != len);
		}
	}
	
	
	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * See the comment for StreamPart.
	 */
	protected static class BufferPart extends StreamPart {
		protected byte[] data;
		protected int limit;
		protected int position;

		@Override
		protected boolean isFull() {
			return limit - position <= 0;
		}

		@Override
		protected int writeTo(BlockStorage sink, byte[] source, int off, int len) throws IOException {
			int dataWritten = len;

			// Clipped to limit, the buffer length at seek time. Data beyond it is appended
			// instead.
			if (dataWritten >= limit - position) {
				dataWritten = limit - position;
			}

			if (dataWritten > 0) {
				System.arraycopy(source, off, data, position, dataWritten);
				position += dataWritten;
			} else {
				dataWritten = 0;
			}

			return dataWritten;
		}
		
		protected BufferPart(int position, int limit, byte[] data) {
			this.position = position;
			this.limit = limit;
			this.data = data;
		}
	}
	
	/**
	 * See the comment for StreamPart.
	 */
	protected static class ChainPart extends StreamPart {
		protected Sector sector;
		protected int sectorIndex;
		protected int position;
		protected int end;

		protected int chunkStart;

		@Override
		protected boolean isFull() {
			return end - position <= 0;
		}
		
		private void locateSector(BlockStorage sink) throws IOException {
			chunkStart = 0;
			// Walks the chain to the sector holding position. Example: position 1100 gives
			// chunkStart 1024 and used 76. A position on a boundary stays in the earlier sector,
			// full, and writeTo then moves on.
			while (chunkStart + Sector.SECTOR_SIZE < position) {
				sectorIndex = sink.nextBlockIndex(sectorIndex);
				if (sectorIndex == -1) {
					throw new IOException();
				}
				chunkStart += Sector.SECTOR_SIZE;
			}
			sector = sink.openBlock(sectorIndex);
			sector.setUsed(position - chunkStart);
		}
		
		@Override
		protected int writeTo(BlockStorage sink, byte[] data, int off, int len) throws IOException {
			int dataWritten = len;
			
			if (dataWritten >= end - position) {
				dataWritten = end - position;
			}
			
			if (dataWritten > 0) {
				int total = 0;
				while (dataWritten > 0) {
					int done = sector.writeData(data, off, dataWritten);
					off += done;
					dataWritten -= done;
					total += done;
					position += done;
	
					// When the sector fills, the next one in the chain is opened. -2 ends the
					// chain, and the bytes written so far are returned.
					if (sector.remaining() <= 0) {
						sectorIndex = sink.nextBlockIndex(sectorIndex);
						
						if (sectorIndex == -1) {
							throw new IOException();
						} else {
							chunkStart += Sector.SECTOR_SIZE;
							if (sectorIndex != -2) {
								sector = sink.openBlock(sectorIndex);
								sector.setUsed(0);
							} else {
								return total; // done, last sector
							}
						}
					}
				}

				dataWritten = total;
			} else {
				dataWritten = 0;
			}

			return dataWritten;
		}
		
		/**
		 * end is the stream size at seek time; writes stop there.
		 */
		protected ChainPart(BlockStorage sink, int position, int sectorIndex, int end) throws IOException {
			this.position = position;
			this.sectorIndex = sectorIndex;
			this.end = end;

			locateSector(sink);
		}
	}
	
	/**
	 * A StreamPart is created when the user seeks into an {@link OleStream OleStream}; the
	 * part implements the seek functionality and provides the access to the
	 * actual stream data.
	 */
	protected abstract static class StreamPart {
		protected abstract boolean isFull();
		protected abstract int writeTo(BlockStorage sink, byte[] data, int off, int len) throws IOException;
	}
	
}
