package com.lanrobex.olewriter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;

/**
 * Representation of a directory entry in an OLE file. Class writing a
 * directory to an OLE file.
 * 
 */
public class DirectoryEntry
{
	
	/**
	 * name of the entry
	 */
	protected String name;
	/**
	 * type of the entry
	 */
	protected byte entryType;
	/**
	 * id of entrys left sibling in binary tree structure
	 */
	protected int leftSibling;
	/**
	 * id of entrys right sibling in binary tree structure
	 */
	protected int rightSibling;
	/**
	 * id of entrys children in binary tree structure
	 */
	protected int childId;
	/**
	 * first sector of the entrys stream
	 */
	protected int startSector;
	/**
	 * byte[]-representation of the entry
	 */
	protected byte[] buffer;
	/**
	 * Random access file to the OLE file
	 */
	protected RandomAccessFile file;
	/**
	 * Offset in bytes to the directory entry from the beginning of the file.
	 */
	protected long offset;
	
	/**
	 * Constructor.A new directory entry is created with the provided name and
	 * at the provided location in the provided file.
	 * 
	 * @param p_offset
	 *        Offset in the random access file to the start of the directory entry.
	 * @param p_file
	 *        Random access file to the OLE file
	 * @param p_name
	 *        Name of the new entry. (Max. 31 characters)
	 * @param p_startSector
	 *        First sector of the new directory entry
	 * @param p_type
	 *        Type for the new directory
	 * @throws InvalidParameterException 
	 */
	protected DirectoryEntry(long p_offset, RandomAccessFile p_file, String p_name, int p_startSector, byte p_type, byte[] p_buffer) throws InvalidParameterException, IOException
	{
		// Null names and names over 31 characters are rejected before any field is set or anything
		// is written.
		if (p_name == null || p_name.length() > 31)
		{
			throw new InvalidParameterException();
		}
		
		this.offset = p_offset;
		this.file = p_file;
		this.name = p_name;
		this.startSector = p_startSector;
		this.entryType = p_type;
		
		this.rightSibling = -1;
		this.leftSibling = -1;
		this.childId = -1;
		
		// The buffer is shared with other entries and the writer, so it keeps no state between
		// calls. Every change goes to the file at once.
		this.buffer = p_buffer;
		// The full 128-byte entry is written at construction, so the slot in the file is filled
		// immediately.
		this.flush();
	}
	
	/**
	 * Compare this entry name to the name of another directory entry
	 * 
	 * @param p_entry
	 * @return 0 if names are equal. -1 if this name is smaller(alphabetically),
	 *         1 if this name is bigger(alphabetically).
	 */
	protected int compareTo(DirectoryEntry p_entry)
	{
		int result = 0;
		
		// Shorter names always sort first, and only names of equal length are compared char by
		// char, so "Z" sorts before "AB". compareName follows the same rule.
		if (this.name.length() > p_entry.name.length())
		{
			result = 1;
		}
		
		else if (this.name.length() < p_entry.name.length())
		{
			result = -1;
		}
		
		else
		{
			result = this.name.compareTo(p_entry.name);
		}
		
		return result;
	}
	
	/**
	 * Compares this entrys name with the supplied name.
	 * 
	 * @param p_name
	 *        Entry name to compare with.
	 * @return 0 if name equal, 1 if this name bigger , -1 if this name smaller.
	 *         (See <see cref="CompareTo(DirectoryEntry)"/>)
	 */
	protected int compareName(String p_name)
	{
		int result = 0;
		
		if (this.name.length() > p_name.length())
		{
			result = 1;
		}
		
		else if (this.name.length() < p_name.length())
		{
			result = -1;
		}
		
		else
		{
			result = this.name.compareTo(p_name);
		}
		
		return result;
	}
	
	/**
	 * Writes the entry to the OLE object. Any changes to the entry are flushed
	 * immediately after they occur.
	 * 
	 *
	 * @throws IOException 
	 */
	protected void flush() throws IOException
	{
		// The file pointer is saved and restored, so the caller's position elsewhere in the file
		// is kept. Every setter below does the same.
		long position = this.file.getFilePointer();
		this.file.seek(this.offset);
		
		// Rewrites all 128 bytes, setting the start sector back to -2 and the stream size to 0.
		// setStartSector and setStreamSize must therefore come after any flush.
		this.fillEntry(this.buffer);
		this.file.write(this.buffer, 0, 128);
		this.file.seek(position);
	}
	
	/**
	 * Get the entrys start sector
	 * 
	 * @return id of first sector in stream of the entry
	 * @throws IOException 
	 */
	protected int getStartSector() throws IOException
	{
		long position = this.file.getFilePointer();
		this.file.seek(this.offset + 116);
		this.file.read(this.buffer, 0, 4);
		// Little-endian read from the file, not from the startSector field: bytes 02 01 00 00 give
		// 258.
		int startSector = (this.buffer[3] & 255);
		startSector = (startSector << 8) | (this.buffer[2] & 255);
		startSector = (startSector << 8) | (this.buffer[1] & 255);
		startSector = (startSector << 8) | (this.buffer[0] & 255);
		
		this.file.seek(position);
		
		return startSector;
	}
	
	/**
	 * Get the length of an entry
	 * 
	 * @return the length
	 */
	protected int getEntrySize()
	{
		return 128;
	}
	
	/**
	 * Set entrys child
	 * 
	 * @param p_childId
	 *        Id of the child of the OLE object
	 * @throws IOException 
	 */
	protected void setChild(int p_childId) throws IOException
	{
		long position = this.file.getFilePointer();
		this.file.seek(this.offset + 76);
		ByteArrayUtils.putInt(this.buffer, 0, p_childId);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(position);
		// Tree searches follow this in-memory link. It is set only after the file write has
		// returned.
		this.childId = p_childId;
	}
	
	/**
	 * Sets the id of the new entrys right sibling in the binary tree
	 * structure.
	 * 
	 * @param p_rightSibling
	 *        Id of the right sibling
	 * @throws IOException 
	 */
	protected void setRightSibling(int p_rightSibling) throws IOException
	{
		long position = this.file.getFilePointer();
		this.file.seek(this.offset + 68);
		ByteArrayUtils.putInt(this.buffer, 0, p_rightSibling);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(position);
		this.rightSibling = p_rightSibling;
	}
	
	/**
	 * Sets the id of the new entrys left sibling in the binary tree structure.
	 * 
	 * @param p_leftSibling
	 *        Id of the left sibling
	 * @throws IOException 
	 */
	protected void setLeftSibling(int p_leftSibling) throws IOException
	{
		long position = this.file.getFilePointer();
		this.file.seek(this.offset + 72);
		ByteArrayUtils.putInt(this.buffer, 0, p_leftSibling);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(position);
		this.leftSibling = p_leftSibling;
	}
	
	/**
	 * Sets the containers first sector.
	 * 
	 * @param p_startSector
	 *        First sector of the entry.
	 * @throws IOException 
	 */
	protected void setStartSector(int p_startSector) throws IOException
	{
		long position = this.file.getFilePointer();
		this.file.seek(this.offset + 116);
		ByteArrayUtils.putInt(this.buffer, 0, p_startSector);
		this.file.write(this.buffer, 0, 4);
		// Only the file changes here; the startSector field keeps its construction value, which is
		// why getStartSector reads the file.
		this.file.seek(position);
	}
	
	/**
	 * Fills the provided buffer with the contents of the dir. entry
	 * 
	 * @param p_array
	 *        buffer to fill
	 */
	protected void fillEntry(byte[] p_array)
	{
		int namelength = this.name.length();
		int i = 0;
		int counter = 0;
		
		while (i < namelength)
		{
			// The name is stored as UTF-16 units, two bytes each. Zero units then pad the 64-byte
			// name field.
			ByteArrayUtils.putChar(p_array, counter, this.name.charAt(i));
			i++;
			counter += 2;
		}
		
		while (i < 32)
		{
			ByteArrayUtils.putShort(p_array, counter, (short) 0);
			i++;
			counter += 2;
		}
		
		namelength++; // because of nullterminator
		
		// Length in bytes including the terminator: "Root Entry" gives (10 + 1) * 2 = 22.
		ByteArrayUtils.putShort(p_array, 64, (short) (namelength *= 2));
		p_array[66] = this.entryType;
		
		p_array[67] = (byte) 0x1;
		ByteArrayUtils.putInt(p_array, 68, this.rightSibling);
		ByteArrayUtils.putInt(p_array, 72, this.leftSibling);
		ByteArrayUtils.putInt(p_array, 76, this.childId);
		
		// Fill CLSID, CreationTime and ModifyTime with 0x0
		for (int j = 80; j < 128; j++)
		{
			p_array[j] = (byte) 0;
		}
		
		// Written after the zero fill, so a freshly flushed entry always has start sector -2,
		// whatever startSector holds.
		ByteArrayUtils.putInt(p_array, 116, -2);
	}
	
	/**
	 * Sets the stream length of an entry
	 * 
	 * @param p_size
	 *        The new stream length
	 * @throws IOException 
	 */
	protected void setStreamSize(int p_size) throws IOException
	{
		long position = this.file.getFilePointer();
		this.file.seek(this.offset + 120);
		ByteArrayUtils.putInt(this.buffer, 0, p_size);
		this.file.write(this.buffer, 0, 4);
		this.file.seek(position);
	}
}
