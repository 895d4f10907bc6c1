/*
 * Source of binary values for record handlers, offering ints, shorts, bytes, floats, strings,
 * points, rects and matrices. The handlers here read through readIntI, readIntD and
 * readPointArray, and every method except readMatrixTo declares IOException.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public interface StreamReader {
	int readInt() throws IOException;
	int readBytesInto(byte[] gif) throws IOException;
	Point readPoint(boolean b) throws IOException;
	void skipBytes(int i) throws IOException;
	void readBytesAt(int offset, byte[] gif, int destinationOffset) throws IOException;
	/**
	 * Unlike readMatrix, fills a Matrix supplied by the caller and declares no IOException.
	 */
	void readMatrixTo(Matrix out);
	short readShort() throws IOException;
	Point[] readPoints(int count) throws IOException;
	int readIntB() throws IOException;
	int readIntC() throws IOException;
	int readIntD() throws IOException;
	long readLong() throws IOException;
	int readIntE() throws IOException;
	byte readByte() throws IOException;
	int[] readIntArray(int i) throws IOException;
	boolean readBoolean() throws IOException;
	/**
	 * EffectRecordHandler passes the count it read with readIntI just before this call.
	 */
	Point[] readPointArray(int count) throws IOException;
	byte[] readByteArray(int nameLength) throws IOException;
	Rect readRect() throws IOException;
	Matrix readMatrix() throws IOException;
	Rect readRectB() throws IOException;
	Rect readRectC() throws IOException;
	int readIntF() throws IOException;
	String readString(int i) throws IOException;
	byte[] readBytes(int i) throws IOException;
	int readIntG() throws IOException;
	int readIntH() throws IOException;
	Point readPointB() throws IOException;
	int readIntI() throws IOException;
	int readIntJ() throws IOException;
	float readFloat() throws IOException;
}
