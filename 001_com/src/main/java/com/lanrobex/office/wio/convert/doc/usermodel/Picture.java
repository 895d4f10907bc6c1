/*
 * Describes one picture held in a document stream and locates its image bytes. The stream
 * constructor records the block offset and calls readPictureHeader, which hands the rest to
 * PictureBlip to find the image data, type and compression. getInputStream then reads that range
 * lazily through the inner PictureInputStream, inflating it when compressed. The MIME-and-size
 * constructor fills header fields for a new picture, and writeShape serializes them with drawing
 * records and a blip. Every access to documentStream synchronizes on it, because each read first
 * seeks the shared reader.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.util.DisplayUnits;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.StreamReader;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.olewriter.OLEOutputStream2.SeekType;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.InflaterInputStream;

/**
 * A picture description.  This is a wrapper around a raw blob of data and is
 * used to extract pictures from Microsoft Documents.
 * 
 */
public class Picture implements Serializable, Cloneable
{
	private static final long serialVersionUID = 7496449134464687983L;

	// ~ Enums
	// ----------------------------------------------------------------------------------------------------

	public enum ImageType
	{
		eJpg, ePng, eGif, eBmp, eTiff, eWmf, eEmf, eDib, ePict, eUnknown
	}

	// ~ Instance fields
	// --------------------------------------------------------------------------------------------------

	private int dataBlockStartOffset;
	/**
	 * Absolute offset and length of the image bytes themselves. They are first derived from the
	 * header, then replaced by what PictureBlip reports, and getInputStream reads exactly this
	 * range.
	 */
	private int pictureBytesStartOffset;
	private int dataBlockSize;
	private int pictureSize;
	private int height;
	private int width;
	private int imageID;
	private String name;
	private boolean isCompressed;
	private boolean hasPictureData = false;
	private ImageType imageType;
	private ImageSource.PictureAnchorType pictureAnchorType;
	/**
	 * Not serialized, so after deserialization setStream must rebind it before any read. Every
	 * read synchronizes on it, and synchronizing on null throws NullPointerException.
	 */
	private transient StreamReader documentStream;

	// PICF header fields
	private int cbHeader;
	private short mfp_mm;
	private short mfp_xExt;
	private short mfp_yExt;
	private short mfp_hMF;
	private int dxaGoal;
	private int dyaGoal;
	private int aspectRatioX;
	private int aspectRatioY;
	private short dxaCropLeft;
	private short dyaCropTop;
	private short dxaCropRight;
	private short dyaCropBottom;

	/**
	 * <p>Constructor for Picture.</p>
	 *
	 * @param documentStream a {@link com.lanrobex.office.wio.convert.doc.StreamReader} object.
	 * @param dataBlockOffset a int.
	 * @param type a {@link com.lanrobex.office.wio.docmodel.ImageSource.PictureAnchorType} object.
	 * @throws java.io.IOException if any.
	 */
	public Picture(StreamReader documentStream, int dataBlockOffset,
			ImageSource.PictureAnchorType type) throws IOException
	{
		// -1 marks height, width and imageID as not yet known.
		imageType = ImageType.eUnknown;
		height = -1;
		width = -1;
		this.imageID = -1;
		this.documentStream = documentStream;
		this.dataBlockStartOffset = dataBlockOffset;
		this.pictureAnchorType = type;

		readPictureHeader();
	}

	/**
	 * <p>Constructor for Picture.</p>
	 *
	 * @param mime a {@link java.lang.String} object.
	 * @param sourceWidth a int.
	 * @param sourceHeight a int.
	 * @param destinationWidth a int.
	 * @param destinationHeight a int.
	 */
	public Picture(String mime, int sourceWidth, int sourceHeight,
			int destinationWidth, int destinationHeight)
	{
		pictureAnchorType = ImageSource.PictureAnchorType.Inline;
		imageType = ImageType.eUnknown;
		height = -1;
		width = -1;

		this.imageID = -1;

		setImageTypeFromMime(mime);

		// readPictureHeader adds cbHeader to the block start to find the picture bytes; 0x44 (68)
		// is also the fixed offset where it reads a name length when mfp_mm is 102.
		cbHeader = 0x44;

		mfp_mm = 0x0064; // PICF.mfp.mm


		mfp_xExt = 0; // PICF.mfp.xExt
		mfp_yExt = 0; // PICF.mfp.yExt

		mfp_hMF = 0; // PICF.mfp.hMF

		// A destination size of 0 means none was given, so the source pixel size, passed through
		// UnitConverter.pixelsToEmu, is used instead.
		if (destinationWidth != 0)
		{
			dxaGoal = DisplayUnits.emuToTwips(destinationWidth); // PICF.dxaGoal
		}
		else
		{
			dxaGoal = UnitConverter.pixelsToEmu(sourceWidth); // PICF.dxaGoal
		}
		if (destinationHeight != 0)
		{
			dyaGoal = DisplayUnits.emuToTwips(destinationHeight); // PICF.dyaGoal
		}
		else
		{
			dyaGoal = UnitConverter.pixelsToEmu(sourceHeight); // PICF.dyaGoal
		}

		// 1000 means unscaled: getScaledWidth and getScaledHeight multiply by these values and
		// divide by 1000.
		aspectRatioX = 1000; // PICF.mx
		aspectRatioY = 1000; // PICF.my

		dxaCropLeft = 0; // PICF.dxaCropLeft
		dyaCropTop = 0; // PICF.dyaCropTop
		dxaCropRight = 0; // PICF.dxaCropRight
		dyaCropBottom = 0; // PICF.dyaCropBottom

	}

	/**
	 * <p>hasPictureData.</p>
	 *
	 * @return a boolean.
	 */
	public boolean hasPictureData()
	{
		return hasPictureData;
	}

	/**
	 * <p>Getter for the field <code>dataBlockSize</code>.</p>
	 *
	 * @return a int.
	 */
	public int getDataBlockSize()
	{
		return dataBlockSize;
	}

	/**
	 * Copies dataBlockSize bytes from dataBlockStartOffset in 1024-byte chunks, so 2500 bytes go
	 * as 1024, 1024 and 452. Returns a shallow clone whose dataBlockStartOffset is the writer
	 * position before the copy. A read returning 0 or less ends the copy early, and any exception
	 * makes the result null.
	 */
	public Picture writePictureData(OLEOutputStream2 writer)
			throws CloneNotSupportedException, IOException
	{
		Picture newpicture = (Picture) clone();

		final int MAX_READ = 1024;
		byte[] data = new byte[MAX_READ];

		newpicture.dataBlockStartOffset = (int) writer.getPosition();

		synchronized (documentStream)
		{

			try
			{
				int dataLeft = this.dataBlockSize;

				documentStream.seek(SeekType.begin, this.dataBlockStartOffset);

				while (dataLeft > 0)
				{
					int readSize = documentStream.read(data, 0, Math.min(dataLeft, data.length));

					if (readSize > 0)
					{
						writer.writeRange(data, 0, readSize);
						dataLeft -= readSize;
					}
					else
					{
						break;
					}
				}
			}
			catch (Exception e)
			{
				newpicture = null;
			}

		}

		return newpicture;
	}

	/**
	 * <p>getScaledHeight.</p>
	 *
	 * @return a int.
	 */
	public int getScaledHeight()
	{
		// Converts dyaGoal from twips to EMU, scales by aspectRatioY per thousand and rounds half
		// up, in long arithmetic. An EMU height of 914400 with aspectRatioY 500 gives (500 +
		// 457200000) / 1000 = 457200.
		long displayHeight = DisplayUnits.twipsToEmu(this.dyaGoal);
		long m = displayHeight * this.aspectRatioY;

		return (int) ((500 + m) / 1000);
	}

	/**
	 * <p>getScaledWidth.</p>
	 *
	 * @return a int.
	 */
	public int getScaledWidth()
	{
		// Same rounding as getScaledHeight, using dxaGoal and aspectRatioX.
		long displayWidth = DisplayUnits.twipsToEmu(this.dxaGoal);
		long m = displayWidth * this.aspectRatioX;

		return (int) ((500 + m) / 1000);
	}

	/**
	 * <p>Getter for the field <code>imageID</code>.</p>
	 *
	 * @return a int.
	 */
	public int getImageID()
	{
		return this.imageID;
	}

	/**
	 * <p>Getter for the field <code>imageType</code>.</p>
	 *
	 * @return a {@link com.lanrobex.office.wio.convert.doc.usermodel.Picture.ImageType} object.
	 */
	public ImageType getImageType()
	{
		return imageType;
	}

	/**
	 * <p>Returns an InputStream for reading the Picture data.</p>
	 *
	 * @return a {@link java.io.InputStream} object.
	 */
	public InputStream getInputStream()
	{
		// Each call returns a fresh stream positioned at the first image byte; compressed data is
		// inflated on the fly by java.util.zip.
		if (!isCompressed)
			return new PictureInputStream(pictureBytesStartOffset, pictureSize);

		return new InflaterInputStream(new PictureInputStream(
				pictureBytesStartOffset, pictureSize));
	}

	/**
	 * IANA MIME media type (image/*) corresponding to the image type.
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public String getMimeType()
	{
		// Reverse of setImageTypeFromMime, except that image/x-ms-bmp comes back as image/bmp.
		if (ImageType.eJpg == imageType)
			return "image/jpeg";

		if (ImageType.ePng == imageType)
			return "image/png";

		if (ImageType.eWmf == imageType)
			return "image/x-wmf";

		if (ImageType.eEmf == imageType)
			return "image/x-emf";

		if (ImageType.eBmp == imageType)
			return "image/bmp";

		if (ImageType.eDib == imageType)
			return "image/dib";

		if (ImageType.eGif == imageType)
			return "image/gif";

		if (ImageType.eTiff == imageType)
			return "image/tiff";

		if (ImageType.ePict == imageType)
			return "image/x-pict";

		return "image/unknown";
	}

	/**
	 * Reads the picture header and locates the picture bytes in the
	 * document stream.
	 * 
	 * @throws java.io.IOException if any.
	 */
	protected void readPictureHeader() throws IOException
	{
		// Parses one of two block layouts. An inline block opens with a length and a header: with
		// lcb 5000 and cbHeader 68, the bytes start 68 past the block and span 4932. When mfp_mm
		// is 102, a name of length n at offset 0x44 pushes them n + 1 bytes further. Only a
		// complete blip sets hasPictureData, type and compression.
		synchronized (documentStream)
		{
			if (ImageSource.PictureAnchorType.Inline == pictureAnchorType)
			{
			    this.documentStream.seek(SeekType.begin, dataBlockStartOffset);
				// For an inline picture, read the PICF first...

				dataBlockSize	= documentStream.readInt();							// PICT.lcb
				cbHeader		= documentStream.readUnsignedShort();				// PICT.cbHeader

				mfp_mm		= documentStream.readShort();						// PICT.mfp.mm
				mfp_xExt	= documentStream.readShort();						// PICT.mfp.xExt
				mfp_yExt	= documentStream.readShort();						// PICT.mfp.yExt
				mfp_hMF		= documentStream.readShort();						// PICT.mfp.hMF

				// skip 14 bytes of BITMAPINFOHEADER which are not used in this class

				this.documentStream.seek(SeekType.current, 14);

				dxaGoal     = documentStream.readShort();						// PICF.dxaGoal
				dyaGoal     = documentStream.readShort();						// PICF.dyaGoal

				aspectRatioX = documentStream.readUnsignedShort();				// PICF.mx
				aspectRatioY = documentStream.readUnsignedShort();				// PICF.my

				dxaCropLeft   = documentStream.readShort();						// PICF.dxaCropLeft
				dyaCropTop    = documentStream.readShort();						// PICF.dyaCropTop
				dxaCropRight  = documentStream.readShort();						// PICF.dxaCropRight
				dyaCropBottom = documentStream.readShort();						// PICF.dyaCropBottom

				pictureBytesStartOffset = dataBlockStartOffset + cbHeader;
				pictureSize = dataBlockSize - cbHeader;

                if (mfp_mm == 102)
                {
                    this.documentStream.seek(SeekType.begin, dataBlockStartOffset + 0x44);
                    short nameLength = documentStream.readUnsignedByte();
                    pictureBytesStartOffset += nameLength + 1;
                    pictureSize -= nameLength + 1;
                    if (nameLength > 0)
                    {
                        try {
                            // a name that fails to decode is ignored
                            name = documentStream.readString(nameLength, "UTF-8");
                        }
                        catch (Exception e){

                        }
                    }
                }
				// Nothing is parsed when the header fills the whole block, so imageType keeps its
				// previous value.
				if (pictureSize > 0)
				{
					PictureBlip picBlip = PictureBlip.readPicture(documentStream, pictureBytesStartOffset, pictureSize, pictureAnchorType);
					if (picBlip != null) 
					{

						if (picBlip.complete) {

							pictureBytesStartOffset = picBlip.getDataOffset();
							pictureSize = picBlip.getDataSize();

							imageType = picBlip.getImageType();
							isCompressed = picBlip.isCompressed();

							this.imageID = picBlip.blipOffset;

							hasPictureData = true; 
						}
						else
						{
							// An incomplete blip still records its offset as imageID, but the
							// picture is marked as having no data.
							this.imageID = picBlip.blipOffset;
							hasPictureData = false; 
						}
					}

				}
			}
			else if (ImageSource.PictureAnchorType.Anchor == pictureAnchorType)
			{
                // The 32-bit length at offset 4 counts only what follows the first 8 bytes, so 8
                // is added to get the whole block size.
                this.documentStream.seek(SeekType.begin, dataBlockStartOffset + 4);                   // identify shape contained
                dataBlockSize = documentStream.readInt() + 8;
                this.documentStream.seek(SeekType.begin, dataBlockStartOffset);                   // identify shape contained

                PictureBlip picBlip = PictureBlip.readPicture(documentStream, dataBlockStartOffset, dataBlockSize, pictureAnchorType);
				if (picBlip != null)
				{
					pictureBytesStartOffset = picBlip.getDataOffset();
					pictureSize = picBlip.getDataSize();

					imageType = picBlip.getImageType();
					isCompressed = picBlip.isCompressed();
				}
			}
		}
	}

	/**
	 * Rebinds the stream and reparses the header, which overwrites offsets, sizes and type with
	 * values from the new stream.
	 */
	public void setStream(StreamReader documentStream) throws IOException
	{
		this.documentStream = documentStream;
		readPictureHeader();
	}

	public void setImageTypeFromMime(String mime)
	{
		if (mime == null)
		{
			imageType = ImageType.eUnknown;
			return;
		}

		String lowerMime = mime.toLowerCase();
		if (lowerMime.compareTo("image/jpeg") == 0)
			imageType = ImageType.eJpg;
		else if (lowerMime.compareTo("image/png") == 0)
			imageType = ImageType.ePng;
		else if (lowerMime.compareTo("image/x-wmf") == 0)
			imageType = ImageType.eWmf;
		else if (lowerMime.compareTo("image/x-emf") == 0)
			imageType = ImageType.eEmf;
		else if (lowerMime.compareTo("image/bmp") == 0 || lowerMime.compareTo("image/x-ms-bmp") == 0)
			imageType = ImageType.eBmp;
		else if (lowerMime.compareTo("image/dib") == 0)
			imageType = ImageType.eDib;
		else if (lowerMime.compareTo("image/gif") == 0)
			imageType = ImageType.eGif;
		else if (lowerMime.compareTo("image/tiff") == 0)
			imageType = ImageType.eTiff;
		else if (lowerMime.compareTo("image/x-pict") == 0)
			imageType = ImageType.ePict;
		else
			imageType = ImageType.eUnknown;
	}

	/**
	 * Writes a header block at the writer's current position, then drawing records and the image
	 * blip. dataBlockStartOffset, dataBlockSize and the picture byte range are repointed at what
	 * was written. Locking the writer keeps the block contiguous while other callers share it. For
	 * a 1000-byte picture, artSize is 1008 and lcb is 1008 + 8 + 160 = 1176.
	 */
	public void writeShape(OLEOutputStream2 writer, ImageSource image, int shapeId) throws IOException
	{
		synchronized(writer)
		{
			OliveArtPicture picture = ShapeUtils.createPicture(image);

			int artSize = 8 + picture.getData().length; // OliveArtContainer data size + its header

			int shapeSize = artSize + 8 + 160;
			int shapeStageOffset = (int) writer.getPosition();
			int shapeHeaderSize = shapeSize;

			dataBlockStartOffset = shapeStageOffset; // update the image list position
			dataBlockSize = shapeHeaderSize; // update data size

			writer.writeInt(shapeHeaderSize);	// lcb
			writer.writeWord(cbHeader);			// cbHeader

			// MFP

            writer.writeShort(mfp_mm);
            writer.writeShort(mfp_xExt);
            writer.writeShort(mfp_yExt);
            writer.writeShort(mfp_hMF);

			// BITMAPINFOHEADER
			writer.writeInt(0);
			writer.writeInt(0);
			writer.writeShort((short)0);
			writer.writeInt(0);

            // Goal sizes and scale factors follow the 14 zero bytes that readPictureHeader skips,
            // so reading and writing share one layout.
            writer.writeWord(dxaGoal);
            writer.writeWord(dyaGoal);
            writer.writeWord(aspectRatioX);
            writer.writeWord(aspectRatioY);

            writer.writeShort(dxaCropLeft);
            writer.writeShort(dyaCropTop);
            writer.writeShort(dxaCropRight);
            writer.writeShort(dyaCropBottom);

			writer.writeByte((byte)0);
			writer.writeByte((byte)0);

			writer.writeInt(0);
			writer.writeInt(0);
			writer.writeInt(0);
			writer.writeInt(0);

			writer.writeShort((short)0);
			writer.writeShort((short)0);
			writer.writeShort((short)0);

			// write olearts

			OliveArtContainer oliveContainer = new OliveArtContainer((short)0xF004);

			OliveArtSp oliveShape = new OliveArtSp((short) 75);

			oliveShape.setShapeId(shapeId);
			oliveShape.setFlags(0xA00);

			oliveContainer.addChild(oliveShape);

			OliveArtOPT oliveProperty = new OliveArtOPT();

			oliveProperty.addProperty(new OliveArtSimpleProperty((short)0x104, false, true, 1));
			oliveProperty.addProperty(new OliveArtSimpleProperty((short)0x1ff, false, false, 0x80000));
			oliveProperty.sortProperties();
			oliveProperty.updatePropertyCount();
			oliveContainer.addChild(oliveProperty);

			OliveArtClientAnchorWord oliveClientAnchorWord = new OliveArtClientAnchorWord();

			oliveClientAnchorWord.setClientAnchor(0x80000000);
			oliveContainer.addChild(oliveClientAnchorWord);

			writer.write(oliveContainer.toByteArray());

			// write the 'bitmap'

			PictureBlip pictureBlip = new PictureBlip(ShapeUtils.getImageTypeCode(image.getName()));
			// Written after the drawing records; the blip then reports where the image bytes
			// landed, and that becomes this picture's byte range.
			pictureBlip.write(writer, image, picture, artSize);

			pictureBytesStartOffset = pictureBlip.getDataOffset();
			pictureSize = pictureBlip.getDataSize();
		}
	}

	/**
	 * Read-only window [offset, offset + size) over the shared document stream. Each read seeks to
	 * its own position while holding the stream lock, so several such streams and the outer
	 * Picture can take turns on one StreamReader.
	 */
	class PictureInputStream extends InputStream
	{
		long startOffset;
		long endOffset;
		long position;

		public PictureInputStream(int offset, int size)
		{
			startOffset = offset;
			endOffset = offset + size;
			position = offset;
		}

		@Override
		public int available()
		{
			return (int) (endOffset - position);
		}
		
		public int read() throws IOException
		{
			synchronized (Picture.this.documentStream)
			{
				// At the end of the window the single-byte read throws EOFException, while the
				// array read returns -1.
				if (this.position >= endOffset)
				{
					throw new EOFException();
				}
				else
				{
					Picture.this.documentStream.seek(SeekType.begin, position);
					byte b = documentStream.readByte();
					position++;

					return b & 0xFF;
				}
			}
		}

		@Override
		public int read(byte[] b) throws IOException
		{
			return read(b, 0, b.length);
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException
		{
			synchronized (Picture.this.documentStream)
			{
				if (position >= endOffset)
				{
					return -1;
				}
				else
				{
					// Clamps the request to what remains: at position 4990 with endOffset 5000, a
					// 1024-byte request reads at most 10.
					len = (int) Math.min(len, endOffset - position);

					Picture.this.documentStream.seek(SeekType.begin, position);

					int count = documentStream.read(b, off, len);
					if (count <= 0 && len > 0)
					{
						// the stream ended before the picture did
						return -1;
					}
					position += count;

					return count;
				}
			}
		}

		@Override
		public void reset()
		{
			// Rewinds to the window start without any mark; it touches only position, so it locks
			// this stream rather than documentStream.
			synchronized (this)
			{
				position = startOffset;
			}
		}

		/**
		 * Moves position, clamps it at endOffset and returns the distance actually moved: from
		 * 4990 with endOffset 5000, skip(100) returns 10.
		 */
		@Override
		public long skip(long n)
		{
			long oldPosition = position;

			position += n;
			if (position < 0)
				position = 0;
			if (position > endOffset)
				position = endOffset;

			return position - oldPosition;
		}
	}
}
