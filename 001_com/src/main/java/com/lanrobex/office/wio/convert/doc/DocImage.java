/*
 * Wraps a Picture so that it can serve as an ImageSource for the document model. Its name is the
 * picture's MIME type, its stream comes from the picture, and its size comes from the picture's
 * scaled dimensions. Instances come from a StreamReader, from copy (which writes the picture data
 * to an OLEOutputStream2), or from create (which builds a new Picture from another ImageSource and
 * writes its shape). When picture is null, every instance method returns 0 or null, or does
 * nothing. The static writeImageHeader appends a fixed-layout header and shape container at the
 * end of a stream.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.convert.doc.usermodel.Picture;
import com.lanrobex.office.wio.convert.doc.usermodel.Picture.ImageType;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.olewriter.OLEOutputStream2.SeekType;

import java.io.IOException;
import java.io.InputStream;

public class DocImage implements ImageSource {

	private static final long serialVersionUID = -4106350872218891220L;
	Picture picture;

	public DocImage() {
		// Left null here; copy and create assign the picture after construction.
		picture = null;
	}

	public DocImage(StreamReader reader, int ref, ImageSource.PictureAnchorType anchor) throws IOException {
		picture = new Picture(reader, ref, anchor);
	}

	public int getPictureId() {
		// Reports 0 when there is no picture.
		return picture == null ? 0 : picture.getImageID();
	}		
	
	@Override
	public String getName() {
		return picture != null ? picture.getMimeType() : null;
	}

	public SizeProperty getSize() {
		if(picture != null) {
			int cx = picture.getScaledWidth();
			int cy = picture.getScaledHeight();
			// Both scaled dimensions must be positive, so a width of 0 or below yields null rather
			// than a size.
			if (cx > 0 && cy > 0) 
				return new SizeProperty(cx, cy);
		}
		return null;
	}

	@Override
	public InputStream openStream() throws IOException {
		return picture != null ? picture.getInputStream() : null;
	}

	public void load(StreamReader reader) throws IOException {
		// Only attaches the reader to an existing picture; a DocImage without a picture ignores
		// the call.
		if(picture != null) 
			picture.setStream(reader);
	}
	
	public DocImage copy(OLEOutputStream2 outputStream) throws IOException {
		if (picture != null) {
			final DocImage clone = new DocImage();
			try {
				// The clone's picture is whatever writePictureData returns after writing to
				// outputStream.
				clone.picture = picture.writePictureData(outputStream);
			} catch (CloneNotSupportedException e) {}
			return clone;
		}
		return null;
	}
	
	public static DocImage create(OLEOutputStream2 outputStream, ImageSource image, int uid, int picId, int cx,
			int cy, int inlineId) throws IOException {
		DocImage docImage = new DocImage();
		// A source without a name produces null, and no Picture is built.
		if(image.getName() != null) {
			docImage.picture = new Picture(image.getName(), uid, picId, cx,	cy);
			ImageType type = docImage.picture.getImageType();
			// Only six image types are accepted; for any other type the method returns null before
			// writeShape, so nothing is written to the stream.
			if (type != ImageType.eEmf
					&& type != ImageType.eWmf
					&& type != ImageType.eJpg
					&& type != ImageType.eGif
					&& type != ImageType.eBmp
					&& type != ImageType.ePng
					) {
				return null;
			}
			docImage.picture.writeShape(outputStream, image, inlineId);
			return docImage;
		}
		return null;
	}
	
	// appends a picture header followed by its shape container and returns its offset
	static public int writeImageHeader(OLEOutputStream2 outputStream, int cx, int cy, int imageId) throws IOException {
		// Holding the stream's lock keeps the seek, the offset read and every write together for
		// any caller that also synchronizes on this stream.
		synchronized (outputStream) {
			outputStream.seek(SeekType.end, 0);
			// The offset is taken at the end of the stream before anything is written, and it is
			// narrowed to int for the return value.
			final int ptr = (int) outputStream.getPosition();
			outputStream.writeInt(0x90);
			outputStream.writeWord(0x44);
			outputStream.writeShort((short) 100);
			outputStream.writeShort((short) 0);
			outputStream.writeShort((short) 0);
			outputStream.writeShort((short) 0);
			outputStream.writeInt(0);
			outputStream.writeInt(0);
			outputStream.writeShort((short) 0);

			outputStream.writeInt(0);
			// The caller's width and height are written as words, between the fixed fields before
			// and after them.
			outputStream.writeWord(cx);
			outputStream.writeWord(cy);

			outputStream.writeWord(1000);
			outputStream.writeWord(1000);
			outputStream.writeShort((short) 0);
			outputStream.writeShort((short) 0);
			outputStream.writeShort((short) 0);
			outputStream.writeShort((short) 0);
			outputStream.writeByte((byte) 0);
			outputStream.writeByte((byte) 0);
			outputStream.writeInt(0);
			outputStream.writeInt(0);
			outputStream.writeInt(0);
			outputStream.writeInt(0);
			outputStream.writeShort((short) 0);
			outputStream.writeShort((short) 0);

			outputStream.writeShort((short) 0);
			// Children are added in order (shape, options, tertiary options, client anchor) and
			// serialized together as one byte array.
			OliveArtContainer container = new OliveArtContainer(
					(short) -0xFFC);
			OliveArtSp sp = new OliveArtSp((short) 75);
			sp.setShapeId(imageId);
			sp.setFlags(2560);
			container.addChild(sp);
			OliveArtOPT opt = new com.lanrobex.office.drawing.oliveart.record.OliveArtOPT();
			opt.addProperty(new OliveArtSimpleProperty
					((short) 127, false, false, 0x01400140));
			opt.addProperty(new OliveArtSimpleProperty
					((short) 256, false, false, -0xFFF0));
			opt.addProperty(new OliveArtSimpleProperty
					((short) 257, false, false, 0xFFF0));
			// Sorting happens once every property is added, and the count is refreshed afterwards
			// so it matches the final list.
			opt.sortProperties();
			opt.updatePropertyCount();
			container.addChild(opt);
			OliveArtTertiaryOPT opt1 = new OliveArtTertiaryOPT();
			opt1.addProperty(new OliveArtSimpleProperty
					((short)1343, false, false, 0x10001));
			opt1.sortProperties();
			opt1.updatePropertyCount();
			container.addChild(opt1);
			OliveArtClientAnchorWord clientAnchor = new OliveArtClientAnchorWord();
			clientAnchor.setClientAnchor(0x80000000);
			container.addChild(clientAnchor);
			outputStream.write(container.toByteArray());
			return ptr;
		}
	}
}
