/*
 * Decodes numbers, UTF-16LE strings, colors, points, rectangles and matrices from a byte source,
 * building every value from two primitives: readInt, whose negative result marks end of input, and
 * readBytesInto for bulk copies. Multi-byte reads join successive 8-bit units in the order chosen
 * by littleEndian. Point readers given a true flag pass each coordinate pair to updateBounds,
 * which maps it through the matrix last stored by readMatrixTo and widens the public min/max box.
 * readMatrixTo must therefore come before the points it should apply to, and the box keeps growing
 * across reads since nothing here resets it.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public abstract class BinaryStreamReader implements StreamReader {
    protected InputStream inputStream;
    /**
     * Row-major 3x3 values in the order android.graphics.Matrix.getValues uses, starting as
     * identity; updateBounds reads only the first six entries, and only once hasTransform is set.
     */
    protected float[] transform = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    /**
     * Byte order for every multi-byte read; it starts false, so values are big-endian unless a
     * subclass or caller sets it.
     */
    protected boolean littleEndian;
    protected boolean hasTransform = false;
    /**
     * Bounds start at opposite extremes so the first point passed to updateBounds sets all four;
     * they are only ever widened here.
     */
    public float maxX = -9.223372E18f;
    public float maxY = -9.223372E18f;
    public float minY = 9.223372E18f;
    public float minX = 9.223372E18f;

    public InputStream getInputStream() {
        return this.inputStream;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public byte readByte() throws IOException {
        // A negative readInt result becomes EOFException; other results are narrowed to a byte, so
        // 200 comes back as -56.
        int b = readInt();
        if (b < 0) {
            throw new EOFException();
        }
        return (byte) b;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public byte[] readBytes(int length) throws IOException {
        byte[] bytes = new byte[length];
        readBytesAt(length, bytes, 0);
        return bytes;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public byte[] readByteArray(int length) throws IOException {
        // Unlike readBytes, this pulls one readByte at a time, so it throws EOFException as soon
        // as the input ends.
        byte[] bytes = new byte[length];
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = readByte();
        }
        return bytes;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public void readBytesAt(int length, byte[] bytes, int offset) throws IOException {
        // Reads whole 2048-byte chunks, then the remaining tail in one smaller chunk.
        int lastChunkStart = length - 2048;
        byte[] buffer = null;
        int seek = 0;
        // With length 5000, lastChunkStart is 2952: reads at seek 0 and 2048 use the 2048-byte
        // buffer, and at seek 4096 a 904-byte buffer is made, so no read asks for more than
        // remains.
        if (lastChunkStart > -1) {
            buffer = new byte[2048];
        }
        while (seek < length) {
            // Inside the tail the buffer is resized on every pass to exactly what is left; for
            // length under 2048 this first pass makes the only buffer, and for length 0 the loop
            // never runs.
            if (seek > lastChunkStart) {
                buffer = new byte[length - seek];
            }
            // readBytesInto may fill less than the whole buffer; only the returned count is copied
            // and added to seek, and a zero result just goes round again.
            int seekTmp = readBytesInto(buffer);
            if (seekTmp > 0) {
                System.arraycopy(buffer, 0, bytes, seek + offset, seekTmp);
                seek += seekTmp;
            } else if (seekTmp < 0) {
                throw new EOFException();
            }
        }
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntF() throws IOException {
        int b = readInt();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int[] readIntArray(int count) throws IOException {
        int[] result = new int[count];
        for (int seek = 0; seek < count; seek++) {
            int tmp = readInt();
            if (tmp < 0) {
                throw new EOFException();
            }
            result[seek] = tmp;
        }
        return result;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public boolean readBoolean() throws IOException {
        if (readByte() == 0) {
            return false;
        }
        return true;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public short readShort() throws IOException {
        int b1 = readIntF();
        int b2 = readIntF();
        if (this.littleEndian) {
            // Bytes 0x34 then 0x12 give 0x1234 little-endian or 0x3412 big-endian; the short cast
            // wraps, so 0xFF 0xFF gives -1.
            return (short) (b1 + (b2 << 8));
        }
        return (short) ((b1 << 8) + b2);
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntE() throws IOException {
        // The high byte is read signed, the low byte unsigned.
        if (this.littleEndian) {
            // Little-endian bytes 0x00, 0xFF give 0 | (-1 << 8) = -256, the same signed 16-bit
            // value readShort would return; in the big-endian branch Java evaluates readByte
            // first, so the first stream byte is the high one.
            return readIntF() | (readByte() << 8);
        }
        return (readByte() << 8) | readIntF();
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntD() throws IOException {
        // Both parts are non-negative readIntF values and nothing narrows the sum, so no sign is
        // extended: bytes 0xFF 0xFF give 65535.
        int b1 = readIntF();
        int b2 = readIntF();
        if (this.littleEndian) {
            return b1 + (b2 << 8);
        }
        return (b1 << 8) + b2;
    }

    public int readIntEndian() throws IOException {
        int b1 = readIntF();
        int b2 = readIntF();
        int b3 = readIntF();
        int b4 = readIntF();
        if (this.littleEndian) {
            // The top byte shifts into the sign bit, so a top byte of 0x80 or more yields a
            // negative int in two's complement.
            return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
        }
        return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntB() throws IOException {
        return (int) readLong();
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public long readLong() throws IOException {
        // Same byte assembly as readIntEndian but in long, so the result stays non-negative, 0 to
        // 4294967295; readIntB, readIntG and readIntH cast it back to int, giving the same bits as
        // readIntEndian.
        long b1 = readIntF();
        long b2 = readIntF();
        long b3 = readIntF();
        long b4 = readIntF();
        if (this.littleEndian) {
            return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
        }
        return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntC() throws IOException {
        return readIntEndian();
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntG() throws IOException {
        return (int) readLong();
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public float readFloat() throws IOException {
        // Reinterprets the four bytes as IEEE 754 single-precision bits in the current byte order.
        return Float.intBitsToFloat(readIntEndian());
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntI() throws IOException {
        return readIntD();
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntH() throws IOException {
        return (int) readLong();
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public String readString(int max) throws IOException {
        int length;
        // Always consumes max*2 bytes even when the terminator comes earlier, so the stream ends
        // up just past the fixed-size field.
        byte[] chars = readBytes(max * 2);
        int byteCount = max * 2;
        int seek = 0;
        // UTF-16LE text, ending at the first two-byte zero terminator or at the buffer end.
        while (true) {
            if (seek >= max * 2) {
                length = byteCount;
                break;
            } else if (chars[seek] == 0 && chars[seek + 1] == 0) {
                length = seek;
                break;
            } else {
                seek += 2;
            }
        }
        return new String(chars, 0, length, "UTF-16LE");
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public int readIntJ() throws IOException {
        int red = readIntF();
        int green = readIntF();
        int blue = readIntF();
        // The fourth byte is read and dropped; Color.rgb always yields an opaque color, so that
        // byte never reaches alpha.
        readByte();
        return Color.rgb(red, green, blue);
    }

    public Point readScaledShortPoint() throws IOException {
        return readShortPoint(true);
    }

    public Point readShortPoint(boolean scale) throws IOException {
        short x = readShort();
        short y = readShort();
        if (scale) {
            // scaledPoint returns the coordinates unchanged and only records them in the bounds
            // box.
            return scaledPoint(x, y);
        }
        return new Point(x, y);
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Point[] readPointArray(int length) throws IOException {
        Point[] result = new Point[length];
        for (int seek = 0; seek < length; seek++) {
            result[seek] = readScaledShortPoint();
        }
        return result;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Point readPointB() throws IOException {
        return readPoint(true);
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Point readPoint(boolean zoomable) throws IOException {
        // Coordinates are two 32-bit values; zoomable true sends them through updateBounds, as the
        // short form does.
        int x = readIntC();
        int y = readIntC();
        if (zoomable) {
            return scaledPoint(x, y);
        }
        return new Point(x, y);
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Point[] readPoints(int count) throws IOException {
        Point[] points = new Point[count];
        for (int i = 0; i < count; i++) {
            points[i] = readPointB();
        }
        return points;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Rect readRect() throws IOException {
        // Java evaluates arguments left to right, so the first value read is the right edge and
        // the second the bottom, giving a rectangle anchored at the origin.
        return new Rect(0, 0, readIntC(), readIntC());
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Rect readRectC() throws IOException {
        // Four unsigned 16-bit values, read in left, top, right, bottom order.
        int l = readIntD();
        int t = readIntD();
        return new Rect(l, t, readIntD(), readIntD());
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Rect readRectB() throws IOException {
        int l = readIntC();
        int t = readIntC();
        return new Rect(l, t, readIntC(), readIntC());
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public Matrix readMatrix() throws IOException {
        Matrix rst = new Matrix();
        float[] num = {readFloat(), readFloat(), readFloat(), readFloat(), readFloat(), readFloat(), 0.0f, 0.0f, 1.0f};
        // Stream floats a0 to a5 end up as [a0, a1, a4, a2, a3, a5] in setValues order, so a0 is
        // scaleX, a1 skewX, a2 skewY, a3 scaleY, and a4 and a5 the x and y translation.
        float tmp = num[2];
        num[2] = num[4];
        num[4] = num[3];
        num[3] = tmp;
        rst.setValues(num);
        return rst;
    }

    @Override // com.lanrobex.office.powerpoint.StreamReader
    public void readMatrixTo(Matrix m) {
        // Reads nothing from the stream: it copies the given matrix into transform and turns on
        // mapping in updateBounds for every later scaled point, until another call replaces it.
        m.getValues(this.transform);
        this.hasTransform = true;
    }

    public void updateBounds(float x, float y) {
        if (this.hasTransform) {
            // Applies the affine part and ignores the perspective row; with only an x translation
            // of 10, the point (5, 5) is recorded as (15, 5).
            float tx = (this.transform[0] * x) + (this.transform[1] * y) + this.transform[2];
            float ty = (this.transform[3] * x) + (this.transform[4] * y) + this.transform[5];
            x = tx;
            y = ty;
        }
        if (x > this.maxX) {
            this.maxX = x;
        }
        if (y > this.maxY) {
            this.maxY = y;
        }
        if (x < this.minX) {
            this.minX = x;
        }
        if (y < this.minY) {
            this.minY = y;
        }
    }

    private Point scaledPoint(int x, int y) {
        updateBounds(x, y);
        return new Point(x, y);
    }
}
