/*
 * Reads, edits and writes the array kept in an array property's byte buffer. The buffer starts
 * with a 6-byte header of three shorts, giving the element count, the count in memory and the
 * element size, followed by the element bytes. setArrayData fills the buffer from a stream, the
 * setters rebuild it when a header value changes, and writeSimplePart writes the id and length.
 * Most size calculations pass the stored element size through getRealSize first.
 */
package com.lanrobex.escher.record.property.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.property.EscherArrayProperty;
import com.lanrobex.escher.util.BinaryUtil;

import java.io.IOException;

public class EscherArrayPropertyService extends EscherComplexPropertyService {
	public EscherArrayPropertyService(EscherArrayProperty eap) {
		super(eap);
	}

	// 这里要重写一下writeSimplePart()函数，因为array类写出的长度可能不含头部
	@Override
	public void writeSimplePart(EscherOutputStream eos) throws IOException {
		eos.writeShort(((EscherArrayProperty) ep).getId());
		// The buffer length includes the header; when the stored length left it out, 6 is
		// subtracted so the written length matches the one read.
		int value = ((EscherArrayProperty) ep).getComplexData().length;
		if (!((EscherArrayProperty) ep).isHeaderSizeInSize()) {
			value -= EscherArrayProperty.headerSize;
		}
		eos.writeInt(value);
	}

	/**
	 * 先读出array的6字节头部（元素个数、内存中元素个数、元素大小），再回退到头部开始处，
	 * 把头部和所有元素一起读入complexData
	 * */
	public void setArrayData(EscherInputStream eis) throws IOException {
		// With an empty buffer nothing is read, and the stream offset is not moved.
		if (((EscherArrayProperty) ep).getComplexData().length != 0) {
			short numOfElementInArray = eis.readShort();
			eis.readShort();
			short sizeOfElement = eis.readShort();
			// Moves the offset back over the 6 header bytes just read, so the header is copied
			// into the buffer along with the elements.
			eis.offset -= 6;
			// E.g. 4 elements of stored size -16 have a real size of 4, giving 16 element bytes
			// and 22 bytes read in all, whatever the earlier buffer length was.
			int elementsSize = getRealSize(sizeOfElement) * numOfElementInArray;
			// 记录的长度不含6字节头部时，标记写出时也不计入头部
			if (elementsSize == ((EscherArrayProperty) ep).getComplexData().length) {
				((EscherArrayProperty) ep).setComplexData(new byte[elementsSize + 6]);
				((EscherArrayProperty) ep).setHeaderSizeInSize(false);
			}
			((EscherArrayProperty) ep).setComplexData(eis.readBytes(elementsSize + 6));
		}
	}

	public short getNumOfElementsInArray() {
		return BinaryUtil.getShort(((EscherArrayProperty) ep).getComplexData(), 0);
	}

	public void setNumOfElementsInArray(short numOfElementsInArray) {
		// A new buffer of count times the real element size plus 6 is built and the old bytes are
		// copied up to the shorter length, so growing pads with zeros and shrinking drops the
		// trailing elements; size 4 and count 3 set to 2 gives 14 bytes.
		if (numOfElementsInArray != this.getNumOfElementsInArray()) {
			int arraySize = getRealSize(getSizeOfElement()) * numOfElementsInArray + 6;
			byte[] tmp = new byte[arraySize];
			System.arraycopy(((EscherArrayProperty) ep).getComplexData(), 0, tmp, 0,
					Math.min(((EscherArrayProperty) ep).getComplexData().length, arraySize));
			BinaryUtil.writeShort(tmp, numOfElementsInArray, 0);

			((EscherArrayProperty) ep).setComplexData(tmp);
		}
	}

	public short getNumOfElementsInMemory() {
		return BinaryUtil.getShort(((EscherArrayProperty) ep).getComplexData(), 2);
	}

	public void setNumOfElementsInMemory(short numOfElementsInMemory) {
		if (numOfElementsInMemory != this.getNumOfElementsInMemory()) {
			// This is the same rebuild, but sized from the in-memory count, so the buffer length
			// follows whichever of the two counts was set last.
			int arraySize = getRealSize(getSizeOfElement()) * numOfElementsInMemory + 6;
			byte[] tmp = new byte[arraySize];
			System.arraycopy(((EscherArrayProperty) ep).getComplexData(), 0, tmp, 0,
					Math.min(((EscherArrayProperty) ep).getComplexData().length, arraySize));
			BinaryUtil.writeShort(tmp, numOfElementsInMemory, 2);
			((EscherArrayProperty) ep).setComplexData(tmp);
		}
	}

	public short getSizeOfElement() {
		return BinaryUtil.getShort(((EscherArrayProperty) ep).getComplexData(), 4);
	}

	public void setSizeOfElement(short size) {
		if (size != this.getSizeOfElement()) {
			// Only the 6 header bytes are kept, so all elements become zero; e.g. 3 elements
			// resized to 8 bytes give a 30-byte buffer.
			int arraySize = getNumOfElementsInArray() * getRealSize(size) + 6;
			byte[] tmp = new byte[arraySize];
			System.arraycopy(((EscherArrayProperty) ep).getComplexData(), 0, tmp, 0, 6);
			BinaryUtil.writeShort(tmp, size, 4);
			((EscherArrayProperty) ep).setComplexData(tmp);
		}
	}

	public byte[] getElements() {
		// Everything after the header is copied, so the length follows the buffer size rather than
		// the header counts; the buffer needs at least 6 bytes.
		byte[] elements = new byte[((EscherArrayProperty) ep).getComplexData().length - 6];
		System.arraycopy(((EscherArrayProperty) ep).getComplexData(), EscherArrayProperty.headerSize, elements, 0, elements.length);
		return elements;
	}

	public void setElements(byte[] element, int index) {
		int elementSize = getRealSize(getSizeOfElement());
		// Index 2 with a real size of 4 starts at byte 14; exactly one element's worth is copied,
		// so element must be that long and the slot must lie inside the buffer.
		int startPos = elementSize * index + EscherArrayProperty.headerSize;
		System.arraycopy(element, 0, ((EscherArrayProperty) ep).getComplexData(), startPos, elementSize);
	}

	public int getSizeOfAllElements() {
		// This uses the array count, not the in-memory count.
		return this.getNumOfElementsInArray() * getRealSize(this.getSizeOfElement());
	}

	// 元素大小为负数时，实际大小为其绝对值右移2位
	public int getRealSize(short sizeOfElement) {
		// E.g. -16 gives 16 >> 2 = 4 bytes, while 8 stays 8.
		return sizeOfElement < 0 ? (-sizeOfElement) >> 2 : sizeOfElement;
	}
}
