package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextContent;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

/**
 * <p>
 * Implementation of {@link ITextContent} using {@link RandomAccessFile}. This is a readers
 * aware implementation - it manages reads from the file keeping a single
 * CacheBuffer per each reader thread available so there is no data swap between
 * the threads.
 * </p>
 */
public class TextContentBufferedFileImpl implements ITextContent {

	/**
	 * Number of chars read from the file into a cache buffer at a single
	 * operation.
	 */
	private static final int CACHE_WINDOW_SIZE = 4096;

	private transient byte[] byteBuffer;
	private transient Map<Long, CacheBuffer> cacheBuffers;

	private transient RandomAccessFile file;
	private int _textLength;

	private static class ThreadCacheBuffer implements Serializable {
		final long mThreadId;
		final CacheBuffer mCacheBuffer;

		ThreadCacheBuffer(final long threadId, final CacheBuffer cacheBuffer) {
			mThreadId = threadId; mCacheBuffer = cacheBuffer;
		}
	}

	private volatile ThreadCacheBuffer mLastCacheBuffer;

	/**
	 * Creates new TextContentFile with given random access file.
	 * 
	 * @param file
	 */
	public TextContentBufferedFileImpl(final RandomAccessFile file) {
		initialize(file);
	}

	private synchronized void initialize(final RandomAccessFile file) {
		Assert.assertNotNull(file);
		this.file = file;
		this.byteBuffer = new byte[CACHE_WINDOW_SIZE * 2];
		this.cacheBuffers = new HashMap<Long, CacheBuffer>();
	}

	@Override
	public synchronized void append(final CharSequence characters) {
		this.appendText(characters, 0);
	}

	public synchronized void appendText(final CharSequence text, final int start) {
		try {
			file.seek(_textLength << 1);
			int byteBufferIndex = 0;
			for (int i = start; i < text.length(); i++) {
				final char ch = text.charAt(i);
				byteBuffer[byteBufferIndex++] = (byte) (ch >> 8);
				byteBuffer[byteBufferIndex++] = (byte) ch;
				if (byteBufferIndex == byteBuffer.length) {
					file.write(byteBuffer);
					byteBufferIndex = 0;
				}
			}
			if (byteBufferIndex > 0) {
				file.write(byteBuffer, 0, byteBufferIndex);
			}

			// Check cache buffers and change them if needed
			final int cwpos = _textLength / CACHE_WINDOW_SIZE;
			for (final CacheBuffer cacheBuffer : cacheBuffers.values()) {
				/* Buffers pointing to other chunks are not interesting. */
				if (cacheBuffer._cacheWindowPos != cwpos) {
					continue;
				}
				/*
				 * Update cache buffer if
				 * _textLength/CACHE_WINDOW_SIZE==_cacheWindowPos
				 */
				for (int i = start; i < text.length()
						&& cacheBuffer._cacheBufferSize < CACHE_WINDOW_SIZE; i++) {
					// Appending characters to cache buffer
					cacheBuffer._cacheBuffer[cacheBuffer._cacheBufferSize++] = text
							.charAt(i);
				}
			}
			_textLength += text.length() - start;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the char at a given position, or 0 if the position is not
	 * available.
	 */
	@Override
	public synchronized char charAt(final int pos) {
		char result = 0;
		if (pos < _textLength) {
			final int wpos = pos / CACHE_WINDOW_SIZE;
			final CacheBuffer currentCache = this.currentCacheBuffer();
			if (currentCache._cacheWindowPos != wpos) {
				this.loadWindow(currentCache, wpos);
			}
			// char window position in the tree
			final int cpos = pos - currentCache._cacheWindowPos
					* CACHE_WINDOW_SIZE;
			if (cpos < currentCache._cacheBufferSize && cpos >= 0) {
				result = currentCache._cacheBuffer[cpos];
			}
		}
		return result;
	}

	/**
	 * Flushes the file data to the storage device.
	 * 
	 * @throws IOException
	 */
	public synchronized void flush() throws IOException {
		Assert.assertNotNull(file);
		file.getFD().sync();
	}

	/**
	 * Returns the cache buffer of the current thread, creating it if needed.
	 * The buffer is remembered as the last used one.
	 * 
	 * @return current cache buffer
	 */
	protected synchronized CacheBuffer currentCacheBuffer() {
		final long threadID = Thread.currentThread().getId();
		CacheBuffer result;

		if (mLastCacheBuffer != null && mLastCacheBuffer.mThreadId == threadID) {
			result = mLastCacheBuffer.mCacheBuffer;
		} else {
			result = cacheBuffers.get(threadID);
			if (result == null) {
				result = new CacheBuffer();
				cacheBuffers.put(threadID, result);
			}
			mLastCacheBuffer = new ThreadCacheBuffer(threadID, result);
		}
		return result;
	}

	/**
	 * Copies chars in the given range to dest. Does nothing if the range is
	 * invalid.
	 */
	@Override
	public synchronized void getChars(final int fromPos, final int toPos,
			final char[] dest, final int dstPos) {
		if (fromPos < 0 || fromPos > toPos || toPos > _textLength
				|| dstPos < 0 || dstPos > dest.length
				|| dest.length - dstPos < toPos - fromPos) {
			return;
		}

		int currentPos = fromPos;
		int currentDstPos = dstPos;
		while (currentPos < toPos) {
			final int wpos = currentPos / CACHE_WINDOW_SIZE;
			final CacheBuffer currentCache = this.currentCacheBuffer();
			if (currentCache._cacheWindowPos != wpos) {
				this.loadWindow(currentCache, wpos);
			}
			// char window position in the tree
			final int cpos = currentPos
					- currentCache._cacheWindowPos * CACHE_WINDOW_SIZE;
			final int availableLength = CACHE_WINDOW_SIZE - cpos;
			final int charsToCopy = Math.min(availableLength, toPos
					- currentPos);
			System.arraycopy(currentCache._cacheBuffer, cpos, dest,
					currentDstPos, charsToCopy);
			currentPos += charsToCopy;
			currentDstPos += charsToCopy;
		}
	}

	@Override
	public synchronized String substring(final int fromPos, final int length) {
		final int toPos = fromPos + length;
		final char[] charArray = new char[length];
		getChars(fromPos, toPos, charArray, 0);
		return new String(charArray);
	}

	@Override
	public synchronized int length2() {
		return _textLength;
	}

	/**
	 * Loads chunk of data starting from wpos * CACHE_WINDOW_SIZE. Data is loaded
	 * to a cache buffer.
	 * 
	 * @param wpos
	 */
	private synchronized void loadWindow(final CacheBuffer currentCache,
			final int wpos) {
		try {
			final int pos = wpos * CACHE_WINDOW_SIZE;
			file.seek(pos << 1);
			final int count = Math.min(CACHE_WINDOW_SIZE, _textLength - pos);
			file.read(byteBuffer, 0, count << 1);
			currentCache._cacheBufferSize = 0;
			while (currentCache._cacheBufferSize < count) {
				currentCache._cacheBuffer[currentCache._cacheBufferSize] = (char) (((byteBuffer[currentCache._cacheBufferSize << 1] & 0xFF) << 8) + (byteBuffer[(currentCache._cacheBufferSize << 1) + 1] & 0xFF));
				currentCache._cacheBufferSize++;
			}
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
		currentCache._cacheWindowPos = wpos;
	}

	/**
	 * Sets a file to write the content to or read from.
	 * 
	 * @param file
	 */
	public synchronized void setFile(final RandomAccessFile file) {
		initialize(file);
	}
}
