/*
 * Converts drawing data between the integer codes stored in OliveArt records and the enum-based
 * line-style model, reads colors, percentages, angles and rectangles out of OPT properties and
 * containers, and writes images into an OLE stream as blip records. The int-to-enum and
 * enum-to-int helpers are paired lookup tables, each falling back to a default on input it does
 * not list. The color getters read raw property values and pass them through toOpaqueColor;
 * blendColors mixes two colors by a mode carried inside the second one. addImageBse is the image
 * entry point: it builds a BSE record, appends the image bytes at the end of the shared OLE
 * stream, stores their offset and size in the BSE, and registers it with the drawing builder.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.drawing.oliveart.property.OliveArtFixedProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.util.ArgbColor;
import com.lanrobex.office.drawing.util.Rectangle2D;
import com.lanrobex.office.drawing.util.ShapeGeometry;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.docx.DocxImage;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineCap;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineJoin;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.MoveTo;
import com.lanrobex.office.word.geometry.PathCommand;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DocShapeConverter extends ShapeUtils {
	/**
	 * Codes 0, 1, 2 map to Bevel, Miter, Round, matching lineJoinToInt; any other code, negative
	 * included, yields Miter.
	 */
	public static LineJoin intToLineJoin(int joinStyle) {
		LineJoin lineJoin;

		switch (joinStyle) {
		case 0:
			lineJoin = LineJoin.Bevel;
			break;

		case 1:
			lineJoin = LineJoin.Miter;
			break;

		case 2:
			lineJoin = LineJoin.Round;
			break;

		default:
			lineJoin = LineJoin.Miter;
			break;
		}

		return lineJoin;
	}

	/**
	 * Codes 0, 1, 2 give Round, Square, Flat; any other code falls back to Round, so a round trip
	 * through lineCapToInt turns it into 0.
	 */
	public static LineCap intToLineCap(int capStyle) {
		LineCap lineCap;

		switch (capStyle) {
		case 0:
			lineCap = LineCap.Round;
			break;

		case 1:
			lineCap = LineCap.Square;
			break;

		case 2:
			lineCap = LineCap.Flat;
			break;

		default:
			lineCap = LineCap.Round;
			break;
		}

		return lineCap;
	}

	/**
	 * Codes 0 to 10 select the presets in the same order dashPropertyToInt produces them;
	 * out-of-range codes fall back to SYS_DOT, the same as code 0.
	 */
	public static LineDashProperty intToDashProperty(int dashProperty) {
		LineDashProperty lineDashProp;

		switch (dashProperty) {
		case 0:
			lineDashProp = LineDashProperty.SYS_DOT;
			break;

		case 1:
			lineDashProp = LineDashProperty.SYS_DASH;
			break;

		case 2:
			lineDashProp = LineDashProperty.ROUND_DOT;
			break;

		case 3:
			lineDashProp = LineDashProperty.SYS_DASH_DOT;
			break;

		case 4:
			lineDashProp = LineDashProperty.SYS_DASH_DOT_DOT;
			break;

		case 5:
			lineDashProp = LineDashProperty.DOT;
			break;

		case 6:
			lineDashProp = LineDashProperty.DASH;
			break;

		case 7:
			lineDashProp = LineDashProperty.LONG_DASH;
			break;

		case 8:
			lineDashProp = LineDashProperty.DASH_DOT;
			break;

		case 9:
			lineDashProp = LineDashProperty.LONG_DASH_DOT;
			break;

		case 10:
			lineDashProp = LineDashProperty.LONG_DASH_DOT_DOT;
			break;

		default:
			lineDashProp = LineDashProperty.SYS_DOT;
			break;
		}

		return lineDashProp;
	}

	/**
	 * Codes 0 to 4 map to the compound types; anything else becomes SINGLE_LINE, which
	 * compoundTypeToInt writes back as 0.
	 */
	public static LineCompoundType intToCompoundType(int compoundType) {
		LineCompoundType lineComp;

		switch (compoundType) {
		case 0:
			lineComp = LineCompoundType.SINGLE_LINE;
			break;

		case 1:
			lineComp = LineCompoundType.DOUBLE_LINES;
			break;

		case 2:
			lineComp = LineCompoundType.THICK_THIN_LINES;
			break;

		case 3:
			lineComp = LineCompoundType.THIN_THICK_LINES;
			break;

		case 4:
			lineComp = LineCompoundType.THIN_THICK_THIN_LINES;
			break;

		default:
			lineComp = LineCompoundType.SINGLE_LINE;
			break;
		}

		return lineComp;
	}

	/**
	 * Codes 0, 1, 2 give Small, Medium, Large; unknown codes default to Medium, which
	 * endWidthToInt writes back as 1.
	 */
	public static LineStyle.EndWidth intToEndWidth(int width) {
		LineStyle.EndWidth endWidth;

		switch (width) {
		case 0:
			endWidth = LineStyle.EndWidth.Small;
			break;

		case 1:
			endWidth = LineStyle.EndWidth.Medium;
			break;

		case 2:
			endWidth = LineStyle.EndWidth.Large;
			break;

		default:
			endWidth = LineStyle.EndWidth.Medium;
			break;
		}

		return endWidth;
	}

	/**
	 * Same table as intToEndWidth for the length: unknown codes default to Medium.
	 */
	public static LineStyle.EndLength intToEndLength(int length) {
		LineStyle.EndLength endLength;

		switch (length) {
		case 0:
			endLength = LineStyle.EndLength.Small;
			break;

		case 1:
			endLength = LineStyle.EndLength.Medium;
			break;

		case 2:
			endLength = LineStyle.EndLength.Large;
			break;

		default:
			endLength = LineStyle.EndLength.Medium;
			break;
		}

		return endLength;
	}

	/**
	 * Codes 0 to 5 map in the order endTypeToInt uses; unknown codes give NONE.
	 */
	public static LineStyle.EndType intToEndType(int endType) {
		LineStyle.EndType endTyp;

		switch (endType) {
		case 0:
			endTyp = LineStyle.EndType.NONE;
			break;

		case 1:
			endTyp = LineStyle.EndType.TRIANGLE;
			break;

		case 2:
			endTyp = LineStyle.EndType.STEALTH;
			break;

		case 3:
			endTyp = LineStyle.EndType.DIAMOND;
			break;

		case 4:
			endTyp = LineStyle.EndType.OVAL;
			break;

		case 5:
			endTyp = LineStyle.EndType.ARROW;
			break;

		default:
			endTyp = LineStyle.EndType.NONE;
			break;
		}

		return endTyp;
	}

	/**
	 * Inverse of intToLineCap. The switch dereferences lineCap and its value, so both must be
	 * non-null or a NullPointerException is thrown; the same holds for the four enum-to-int
	 * methods that follow.
	 */
	public static int lineCapToInt(EnumProperty<LineStyle.LineCap> lineCap) {
		int lineCapInt;

		switch (lineCap.getValue()) {
		case Flat:
			lineCapInt = 2;
			break;

		case Round:
			lineCapInt = 0;
			break;

		case Square:
			lineCapInt = 1;
			break;

		default:
			lineCapInt = 2;
			break;
		}

		return lineCapInt;
	}

	public static int lineJoinToInt(EnumProperty<LineStyle.LineJoin> lineJoin) {
		int lineJoinInt;

		switch (lineJoin.getValue()) {
		case Bevel:
			lineJoinInt = 0;
			break;

		case Miter:
			lineJoinInt = 1;
			break;

		case Round:
			lineJoinInt = 2;
			break;

		default:
			lineJoinInt = 0;
			break;
		}

		return lineJoinInt;
	}

	/**
	 * Produces codes 0 to 5 in the order intToEndType reads them.
	 */
	public static int endTypeToInt(EnumProperty<LineStyle.EndType> endType) {
		int endTypeInt;

		switch (endType.getValue()) {
		case NONE:
			endTypeInt = 0;
			break;

		case TRIANGLE:
			endTypeInt = 1;
			break;

		case STEALTH:
			endTypeInt = 2;
			break;

		case DIAMOND:
			endTypeInt = 3;
			break;

		case OVAL:
			endTypeInt = 4;
			break;

		case ARROW:
			endTypeInt = 5;
			break;

		default:
			endTypeInt = 0;
			break;
		}

		return endTypeInt;
	}

	public static int endWidthToInt(EnumProperty<LineStyle.EndWidth> endWidth) {
		int endWidthInt;

		switch (endWidth.getValue()) {
		case Small:
			endWidthInt = 0;
			break;

		case Medium:
			endWidthInt = 1;
			break;

		case Large:
			endWidthInt = 2;
			break;

		default:
			endWidthInt = 0;
			break;
		}

		return endWidthInt;
	}

	public static int endLengthToInt(EnumProperty<LineStyle.EndLength> endLength) {
		int endLengthInt;

		switch (endLength.getValue()) {
		case Small:
			endLengthInt = 0;
			break;

		case Medium:
			endLengthInt = 1;
			break;

		case Large:
			endLengthInt = 2;
			break;

		default:
			endLengthInt = 0;
			break;
		}

		return endLengthInt;
	}

	/**
	 * Tests the presets with matches, not identity, in code order 0 to 10; the first match wins
	 * and a property matching none gives 0.
	 */
	public static int dashPropertyToInt(LineDashProperty dashProp) {
		int lineDashPropInt;

		if (dashProp.matches(LineDashProperty.SYS_DOT)) {
			lineDashPropInt = 0;
		} else if (dashProp.matches(LineDashProperty.SYS_DASH)) {
			lineDashPropInt = 1;
		} else if (dashProp.matches(LineDashProperty.ROUND_DOT)) {
			lineDashPropInt = 2;
		} else if (dashProp.matches(LineDashProperty.SYS_DASH_DOT)) {
			lineDashPropInt = 3;
		} else if (dashProp.matches(LineDashProperty.SYS_DASH_DOT_DOT)) {
			lineDashPropInt = 4;
		} else if (dashProp.matches(LineDashProperty.DOT)) {
			lineDashPropInt = 5;
		} else if (dashProp.matches(LineDashProperty.DASH)) {
			lineDashPropInt = 6;
		} else if (dashProp.matches(LineDashProperty.LONG_DASH)) {
			lineDashPropInt = 7;
		} else if (dashProp.matches(LineDashProperty.DASH_DOT)) {
			lineDashPropInt = 8;
		} else if (dashProp.matches(LineDashProperty.LONG_DASH_DOT)) {
			lineDashPropInt = 9;
		} else if (dashProp.matches(LineDashProperty.LONG_DASH_DOT_DOT)) {
			lineDashPropInt = 10;
		} else {
			lineDashPropInt = 0;
		}

		return lineDashPropInt;
	}

	/**
	 * Compares by identity against the five constants; null or any other value gives 0.
	 */
	public static int compoundTypeToInt(LineCompoundType compoundType) {
		int compoundTypeInt;

		if (compoundType == LineCompoundType.SINGLE_LINE) {
			compoundTypeInt = 0;
		} else if (compoundType == LineCompoundType.DOUBLE_LINES) {
			compoundTypeInt = 1;
		} else if (compoundType == LineCompoundType.THICK_THIN_LINES) {
			compoundTypeInt = 2;
		} else if (compoundType == LineCompoundType.THIN_THICK_LINES) {
			compoundTypeInt = 3;
		} else if (compoundType == LineCompoundType.THIN_THICK_THIN_LINES) {
			compoundTypeInt = 4;
		} else {
			compoundTypeInt = 0;
		}

		return compoundTypeInt;
	}

	/**
	 * Builds a new list of twelve lock names on every call, so a caller may change its copy
	 * without affecting other callers.
	 */
	public static List<ShapeUtils.LOCKNAME> getLockNames() {
		List<ShapeUtils.LOCKNAME> attrs = new ArrayList<>();
		attrs.add(ShapeUtils.LOCKNAME.noAdjustHandles);
		attrs.add(ShapeUtils.LOCKNAME.noChangeArrowheads);
		attrs.add(ShapeUtils.LOCKNAME.noChangeAspect);
		attrs.add(ShapeUtils.LOCKNAME.noChangeShapeType);
		attrs.add(ShapeUtils.LOCKNAME.noEditPoints);
		attrs.add(ShapeUtils.LOCKNAME.noGroup);
		attrs.add(ShapeUtils.LOCKNAME.noUnGroup);
		attrs.add(ShapeUtils.LOCKNAME.noMove);
		attrs.add(ShapeUtils.LOCKNAME.noRotation);
		attrs.add(ShapeUtils.LOCKNAME.noSelection);
		attrs.add(ShapeUtils.LOCKNAME.noTextEdit);
		attrs.add(ShapeUtils.LOCKNAME.noCrop);
		return attrs;
	}

	// Swaps the first and third channel and makes the color fully opaque.
	public static ArgbColor toOpaqueColor(int argb) {
		// Example: a value whose getRed() is 0x11 and getBlue() is 0x33 comes out with red 0x33
		// and blue 0x11, green kept, alpha 255.
		ArgbColor c = new ArgbColor(argb, false);
		return new ArgbColor(c.getBlue(), c.getGreen(), c.getRed(), 255);
	}

	/**
	 * Decodes blendColor through toOpaqueColor and treats the swapped channels as parameters: the
	 * resulting green is a mode and the resulting blue an opacity from 0 to 255. Mode 0 with
	 * opacity 255 returns color unchanged, mode 1 multiplies each channel of color by the opacity
	 * fraction, and mode 2 moves each channel toward 255 by that fraction.
	 */
	public static int blendColors(int color, int blendColor) {
		// This -1 is returned for any mode other than 1 or 2 that is not mode 0 with opacity 255,
		// for example mode 0 with opacity 200.
		int r = -1;

		ArgbColor argb1 = new ArgbColor(color, false);
		int thisRed = argb1.getRed(), thisGreen = argb1.getGreen(), thisBlue = argb1.getBlue();

		ArgbColor argb2 = toOpaqueColor(blendColor);
		int thatRed = argb2.getRed(), thatGreen = argb2.getGreen();
		{
			int thatOpacity = argb2.getBlue();

			if (thatGreen == 0 && thatOpacity == 255) {
				return color;
			}

			if (thatGreen == 1) {
				// The divisor is 0x100, not 255, so opacity 255 gives a factor of about 0.996: a
				// red of 200 becomes round(199.22) = 199.
				final float thatOpacityFraction = (float) thatOpacity / 0x100;
				final int blendedRed = Math.round(thisRed * thatOpacityFraction);
				final int blendedGreen = Math.round(thisGreen * thatOpacityFraction);
				final int blendedBlue = Math.round(thisBlue * thatOpacityFraction);
				return new ArgbColor(blendedRed, blendedGreen, blendedBlue, 255).getArgb();

			} else if (thatGreen == 2) {
				final float thatOpacityFraction = (float) thatOpacity / 0x100;
				// Scales each channel's distance to 255 and subtracts it from 255: red 100 with
				// opacity 128 gives round(155 * 0.5) = 78, so the output red is 177.
				final int blendedRed = Math.round((255 - thisRed) * thatOpacityFraction);
				final int blendedGreen = Math.round((255 - thisGreen) * thatOpacityFraction);
				final int blendedBlue = Math.round((255 - thisBlue) * thatOpacityFraction);
				return new ArgbColor(255 - blendedRed, 255 - blendedGreen, 255 - blendedBlue, 255).getArgb();
			}
		}

		return r;
	}

	public static ArgbColor getFillColor(OliveArtOPT layoutGeometry) {
		// A missing OPT or missing property 448 uses 0xff000000 as the raw value before the
		// channel swap and alpha forcing.
		OliveArtProperty fillColor = layoutGeometry == null ? null : layoutGeometry.getProperty(448);
		int argb = fillColor != null ? fillColor.getValue() : 0xff000000;
		return toOpaqueColor(argb);
	}

	/**
	 * Chooses the raw line color with property 447 first, then 385, then 772, then 769. When 447
	 * has bit 0x00100000 set and bit 0x10 clear the method returns null, so callers must handle a
	 * null result; every other path goes through toOpaqueColor.
	 */
	public static ArgbColor getLineColor(OliveArtOPT layoutGeometry) {
		OliveArtProperty lineColor = layoutGeometry == null ? null : layoutGeometry.getProperty(385);
		OliveArtProperty lineStyle = layoutGeometry == null ? null : layoutGeometry.getProperty(447);
		// -1, all bits set, is the raw value left when none of the branches below replaces it.
		int argb = -1;
		if (lineStyle != null && (lineStyle.getValue() & 0x00100000) != 0 && (lineStyle.getValue() & 0x00000010) == 0) {
			return null;
		} else if (lineColor == null) {
			if (lineStyle != null) {
				// The first test already excluded bit 0x00100000 set with 0x10 clear, so this
				// holds exactly when 0x00100000 is clear; with both bits set, argb stays -1.
				if ((lineStyle.getValue() & 0x00100000) == 0 || (lineStyle.getValue() & 0x00000010) == 0) {
					argb = 0;
				}
			} else {
				// With neither 385 nor 447 present, property 772 decides: value 9 keeps -1, value
				// 8 gives 0xff000000, any other value gives 0.
				OliveArtProperty hasLine = layoutGeometry == null ? null : layoutGeometry.getProperty(772);
				if (hasLine != null) {
					if (9 != hasLine.getValue()) {
						if (8 == hasLine.getValue()) {
							argb = 0xff000000;
						} else {
							argb = 0;
						}
					}

				} else {
					// Consulted only when 772 is absent; its presence alone selects 0, whatever
					// its value, and with neither property argb stays -1.
					hasLine = layoutGeometry == null ? null : layoutGeometry.getProperty(769);
					if (hasLine != null) {
						argb = 0;
					}
				}
			}
		} else {
			argb = lineColor.getValue();
		}

		return toOpaqueColor(argb);
	}

	/**
	 * Converts a value that is divided by 65536 into thousandths of a percent: 0x10000 gives
	 * 100000 and 0x8000 gives 50000, with the cast truncating any remainder. A missing OPT, a
	 * missing property, or a value below 0 or above 0x10000 all give 100000.
	 */
	public static int getFixedPercent(OliveArtOPT layoutGeometry, short propertyId) {
		int percent;

		OliveArtProperty val = layoutGeometry == null ? null : layoutGeometry.getProperty(propertyId);
		if (val == null) {
			percent = 100000;
		} else {
			int fixedPoint = val.getValue();
			if (fixedPoint < 0 || fixedPoint > 0x10000) {
				percent = 100000;
			} else {
				percent = (int) (val.getValue() / 65536.0 * 1000.0 * 100.0);
			}
		}
		return percent;
	}

	public static int getRotationDegrees(OliveArtOPT layoutGeometry) {
		OliveArtProperty rotationVal = layoutGeometry == null ? null : layoutGeometry.getProperty(395);
		int angle = rotationVal == null ? 0 : rotationVal.getValue();
		// Integer division truncates the fraction before the modulo: 90 << 16 gives 90, 450 << 16
		// gives 90, and a negative value keeps its sign because Java's % follows the dividend, so
		// -90 << 16 gives -90.
		int degrees = angle / 65536 % 360;
		return toLegacyAngle(degrees);
	}

	/**
	 * Unlike the other getters this one calls getProperty on layoutGeometry directly, so it must
	 * be non-null, and property 4 is cast to OliveArtFixedProperty, so another property type
	 * throws ClassCastException. A missing property counts as 0.
	 */
	public static double getPropertyFraction(OliveArtOPT layoutGeometry) {
		OliveArtFixedProperty adj1val = (OliveArtFixedProperty) layoutGeometry.getProperty(4);
		int adj1 = adj1val == null ? 0 : adj1val.getFixedValue();
		return normalizeAngle(adj1 / 65536.0);
	}

    /**
     * Returns a geometry only for a container of type -4092 whose shape is flagged as a child and
     * has a child anchor; otherwise null. Width and height are right minus left and bottom minus
     * top: an anchor of left 10, top 20, right 110, bottom 70 gives x 10, y 20, width 100, height
     * 50.
     */
    public static ShapeGeometry getChildAnchorRect(OliveArtContainer dg) {
		if (-4092 == dg.getType() && dg.getSp().isChild()) {
			OliveArtChildAnchor childAnchor = dg.getChildAnchor();
			Rectangle2D rectangle2D = null;
			if (childAnchor != null) {
				rectangle2D = new Rectangle2D.Double((double) childAnchor.getLeft(), (double) childAnchor.getTop(),
						(double) (childAnchor.getRight() - childAnchor.getLeft()), (double) (childAnchor.getBottom() - childAnchor.getTop()));
			}
			if (rectangle2D != null) {
				return rectangle2D.toShapeGeometry();
			}
		}
		return null;
	}

	/**
	 * Same corner-to-size conversion using the group record's two corners, for any container of
	 * type -4092 regardless of the child flag; null when the type differs or there is no group
	 * record.
	 */
	public static ShapeGeometry getGroupBounds(OliveArtContainer dg) {
		if (-4092 == dg.getType()) {
			OliveArtSpgr spgr = dg.getSpgr();
			Rectangle2D rectangle2D = null;
			if (spgr != null) {
				rectangle2D = new Rectangle2D.Double((double) spgr.getRectX1(), (double) spgr.getRectY1(),
						(double) (spgr.getRectX2() - spgr.getRectX1()), (double) (spgr.getRectY2() - spgr.getRectY1()));
			}
			if (rectangle2D != null) {
				return rectangle2D.toShapeGeometry();
			}
		}
		return null;
	}

	/**
	 * Returns the value of drawingBuilder.addBlip for the new BSE, or -1 when the document model
	 * has no image with this id, in which case nothing is written to the stream.
	 */
	public static int addImageBse(int imageId, DrawingWriter drawingWriter) throws IOException {
		ImageSource imageSource = drawingWriter.documentModel.getImage(imageId);
		if (imageSource == null) {
			return -1;
		}
		byte imageTypeCode = getImageTypeCode(imageSource.getName());
		OliveArtBSE bse = new OliveArtBSE(imageTypeCode);
		// Type code 2 records Win32 type 2, codes 3 and 4 record Win32 type 3, both with Mac type
		// 4; every other code is used for both platforms unchanged.
		if (2 == imageTypeCode) {
			bse.setWin32BlipType((byte) 2);
			bse.setMacOSBlipType((byte) 4);
		} else if (3 == imageTypeCode || 4 == imageTypeCode) {
			bse.setWin32BlipType((byte) 3);
			bse.setMacOSBlipType((byte) 4);
		} else {
			bse.setWin32BlipType(imageTypeCode);
			bse.setMacOSBlipType(imageTypeCode);
		}
		// One fresh GUID per call goes into the BSE and is passed on to writeDocxImage, so a blip
		// written by writeDocxImageBlip carries the same GUID in its header.
		byte[] guid = new byte[16];
		generateGuid(guid);
		bse.setUid(guid);
		bse.setTag((short) 255);
		bse.setVersion(1);
		// The source is cast to ReplaceableImageSource without a check, so any other ImageSource
		// type throws ClassCastException; the wrapped source picks which copy path runs.
		ImageSource source = ((ReplaceableImageSource) imageSource).getSource();
		if (DocImage.class.isInstance(source)) {
			// Seeking to the end before reading the position makes the offset point at where this
			// image's bytes start, after all earlier data. A source that is neither DocImage nor
			// DocxImage writes nothing, and offset and size are not set here.
			drawingWriter.oleStream.seek(OLEOutputStream2.SeekType.end, 0);
			int i = (int) drawingWriter.oleStream.getPosition();
			int copy = ((DocImage) source).copy(drawingWriter.oleStream).picture.getDataBlockSize();
			bse.setOffset(i);
			bse.setSize(copy);
		} else if (DocxImage.class.isInstance(source)) {
			drawingWriter.oleStream.seek(OLEOutputStream2.SeekType.end, 0);
			int i = (int) drawingWriter.oleStream.getPosition();
			int copy = writeDocxImage((DocxImage) source, drawingWriter.oleStream, guid);
			bse.setOffset(i);
			bse.setSize(copy);
		}
		return drawingWriter.drawingBuilder.addBlip(bse);
	}

	/**
	 * Only type-3 images whose freshly opened stream passes hasPlaceableHeader go through
	 * createPicture; all others, including type 3 without that header, get the hand-built header
	 * of writeDocxImageBlip.
	 */
	private static int writeDocxImage(DocxImage image, OLEOutputStream2 olePOIStream, byte[] guid) throws IOException {
		if (3 != getImageTypeCode(image.getName()) || !hasPlaceableHeader(image.openStream())) {
			return writeDocxImageBlip(image, olePOIStream, guid);
		} else {
			return writePictureBlip(image, olePOIStream, guid);
		}
	}

	/**
	 * Helper method to write a picture of image type code 2 to 7 into an
	 * ole-stream.
	 * 
	 * @param image
	 *            an image to write
	 * @param guid
	 *            GUID of the image
	 * @return number of bytes written
	 * @throws IOException
	 */
	private static int writeDocxImageBlip(DocxImage image, OLEOutputStream2 stream, byte[] guid) throws IOException {
		int byteCount = 0;
		// Holding the stream's lock keeps other code that synchronizes on the same stream from
		// interleaving writes between the header and the image data.
		synchronized (stream) {
			byte imageTypeCode = getImageTypeCode(image.getName());
			int length = getImageLength(image);
			int byteCountHeader = 0;
			// Types 2 to 4 get a 58-byte header: an 8-byte record header, 16 GUID bytes, eight
			// ints and two bytes. Types 5 to 7 get 25 bytes: 8, 16 and one byte. Any other code
			// writes no header, leaving byteCountHeader at 0.
			switch (imageTypeCode) {
			case 2:
			case 3:
			case 4:
				if (2 == imageTypeCode){
					stream.writeWord(0x3D40);
				}
				else if (3 == imageTypeCode){
					stream.writeWord(0x2160);
				}
				else if (4 == imageTypeCode){
					stream.writeWord(0x5420);
				}

				// The second word is derived from the type code, for example type 3 gives 3 - 4072
				// = -4069.
				stream.writeWord((imageTypeCode - 4072));
				// Counts everything after the 8-byte record header, 16 GUID bytes plus 34 bytes of
				// fields plus the image data: a 1000-byte image records 1050.
				stream.writeInt(length + 16 + 17 * 2);
				stream.write(guid);
				stream.writeInt(length);
				stream.writeInt(0);
				stream.writeInt(0);
				stream.writeInt(100);
				stream.writeInt(100);
				stream.writeInt(1270000);
				stream.writeInt(1270000);
				stream.writeInt(length);
				stream.writeByte((byte) -2);
				stream.writeByte((byte) -2);
				byteCountHeader = 58;
				break;
			case 5:
			case 6:
			case 7:
				if (5 == imageTypeCode){
					stream.writeWord(0x46A0);
				}
				else if (6 == imageTypeCode){
					stream.writeWord(0x6E00);
				}
				else if (7 == imageTypeCode){
					stream.writeWord(0x7A80);
					// For type 7 the declared length drops by 14 when isBitmapStream accepts a
					// newly opened stream of the image.
					if (isBitmapStream(image.openStream())){
						length -= 14;					
					}
				}

				stream.writeWord((imageTypeCode - 4072));
				// From here length includes the 16 GUID bytes, and the field adds 1 for the byte
				// after the GUID: a 1000-byte type-5 image records 1017.
				length = length + 16;
				stream.writeInt(length + 1);
				stream.write(guid);
				stream.writeByte((byte) -1);
				byteCountHeader = 25;
				break;
			}
			InputStream inputStream = image.openStream();
			// Copies from a newly opened stream in 1 KB chunks and counts the bytes actually read,
			// so the returned size reflects what was written rather than getImageLength.
			if (7 != imageTypeCode) {
				byte[] b = new byte[1024];
				int r;
				while ((r = inputStream.read(b)) != -1) {
					byteCount = byteCount + r;
					stream.writeRange(b, 0, r);
				}
				inputStream.close();
				return byteCountHeader + byteCount;
			} else {
				// Type-7 data goes through stripBitmapHeader, and the returned count uses the
				// length of the array actually written.
				byte[] b = stripBitmapHeader(inputStream);
				stream.write(b);
				return byteCountHeader + b.length;
			}
		}
	}

	/**
	 * Helper method to write a metafile image as a picture into an
	 * ole-stream.
	 * 
	 * @param docxImage
	 *            an metafile image to write
	 * @param guid
	 *            GUID of the image
	 * @return number of bytes written
	 * @throws IOException
	 */

	private static int writePictureBlip(DocxImage docxImage, OLEOutputStream2 stream, byte[] guid) throws IOException {
		synchronized (stream) {
			// The returned size is the length of getData() plus 8, for example 2000 data bytes
			// report 2008, and addImageBse stores it as the BSE size.
			OliveArtPicture pictureData = createPicture(docxImage);
			pictureData.write(stream);
			return (pictureData.getData().length + 8);// add 8 bytes' header
		}
	}

	/**
	 * The geometry is cast to FreeformGeometry, so any other geometry throws ClassCastException.
	 * Paths and their commands are scanned in order, and the first MoveTo found supplies the
	 * point, rounded with Math.round, so (12.5, -3.5) gives (13, -3). Null or empty command lists
	 * are skipped, and null is returned when buildPaths gives null or empty or no MoveTo exists.
	 */
	public static int[] getFreeformFirstPoint(Shape shape) {
		FreeformGeometry freeformGeometry = (FreeformGeometry) shape.getGeometry();
		List<CommonPath> commonPaths = freeformGeometry.buildPaths();

		if (commonPaths != null && commonPaths.size() > 0) {
			for (int i = 0; i < commonPaths.size(); i++) {
				CommonPath commonPath = commonPaths.get(i);
				List<PathCommand> pathCommands = commonPath.getCommands();
				if (pathCommands != null && pathCommands.size() > 0) {
					for (int j = 0; j < pathCommands.size(); j++) {
						PathCommand pathCommand = pathCommands.get(j);
						if (MoveTo.class.isInstance(pathCommand)) {
							MoveTo moveTo = (MoveTo) pathCommand;
							int x = (int) Math.round(moveTo.getX());
							int y = (int) Math.round(moveTo.getY());
							int[] freeformFirstPoint = { x, y };
							return freeformFirstPoint;
						}
					}
				}
			}
		}
		return null;
	}
}
