/*
 * Defines byte constants for the record type numbers of Enhanced Metafile (EMF) records, which
 * other code compares against the type read at the start of each record. Every value here lies
 * between 0x1 and 0x7a, so it fits a signed byte without turning negative and compares equal to
 * the same number held in an int.
 */
package com.brirolio.emf;

/**
 * EMF record type identifiers.
 */
public interface Config {

  /**
   * The header record, type 1, opens every EMF file and carries its bounds and size.
   */
  byte EMR_HEADER= 0x1;
  byte EMR_SETMAPMODE= 0x11;
  byte EMR_SETBKMODE= 0x12;
  byte EMR_SETPOLYFILLMODE= 0x13;
  byte EMR_SETSTRETCHBLTMODE= 0x15;
  byte EMR_SETTEXTALIGN= 0x16;
  byte EMR_SETCOLORADJUSTMENT= 0x17;
  byte EMR_SETTEXTCOLOR= 0x18;
  byte EMR_SETBKCOLOR= 0x19;
  byte EMR_MOVETOEX= 0x1B;
  byte EMR_INTERSECTCLIPRECT= 0x1E;
  /**
   * Window and viewport extent and origin records share the consecutive numbers 0x9 to 0xC, with
   * the brush origin record at 0xD.
   */
  byte EMR_SETWINDOWEXTEX= 0x9;
  byte EMR_SETWINDOWORGEX= 0xA;
  byte EMR_SETVIEWPORTEXTEX= 0xB;
  byte EMR_SETVIEWPORTORGEX= 0xC;
  byte EMR_SETBRUSHORGEX= 0xD;
  byte EMR_SETPIXELV= 0xF;
  byte EMR_RESTOREDC= 0x22;
  byte EMR_SAVEDC= 0x21;
  byte EMR_SELECTOBJECT= 0x25;
  byte EMR_MODIFYWORLDTRANSFORM= 0x24;
  byte EMR_SETWORLDTRANSFORM= 0x23;
  byte EMR_CREATEBRUSHINDIRECT= 0x27;
  byte EMR_CREATEPEN= 0x26;
  byte EMR_LINETO= 0x36;
  byte EMR_EXTCREATEFONTINDIRECTW= 0x52;
  byte EMR_EXTCREATEPEN= 0x5F;
  byte EMR_RECTANGLE= 0x2B;
  byte EMR_POLYPOLYLINE= 0x7;
  byte EMR_POLYGON= 0x3;
  byte EMR_POLYLINE= 0x4;
  byte EMR_DELETEOBJECT= 0x28;
  byte EMR_ROUNDRECT= 0x2C;
  byte EMR_ELLIPSE= 0x2A;
  byte EMR_CREATEDIBPATTERNBRUSHPT= 0x5E;
  byte EMR_CREATEMONOBRUSH= 0x5D;
  /**
   * Entries are not in numeric order, so search the whole list for a number before adding a new
   * constant, or two names may end up sharing one value.
   */
  byte EMR_POLYBEZIER= 0x2;
  byte EMR_POLYBEZIERTO= 0x5;
  byte EMR_OFFSETCLIPRGN= 0x1A;
  byte EMR_SETMETARGN= 0x1c;
  byte EMR_EXCLUDECLIPRECT= 0x1D;
  byte EMR_SETICMMODE= 0x62;
  byte EMR_EXTSELECTCLIPRGN= 0x4b;
  byte EMR_EXTTEXTOUTA= 0x53;
  byte EMR_EXTTEXTOUTW= 0x54;
  byte EMR_CREATECOLORSPACE= 0x63;
  byte EMR_GDICOMMENT= 0x46;
  /**
   * The end-of-file record, type 14, marks the last record of the stream.
   */
  byte EMR_EOF= 0xe;
  byte EMR_GLSRECORD= 0x66;
  byte EMR_SETDIBITSTODEVICE= 0x50;
  byte EMR_STRETCHDIBITS= 0x51;
  byte EMR_GRADIENTFILL = 0x76;
  byte EMR_CREATECOLORSPACEW= 0x7a;
  byte EMR_GLSBOUNDEDRECORD = 0x67 ;
  byte EMR_DELETECOLORSPACE = 0x65 ;
  byte EMR_POLYLINETO = 0x6 ;
  byte EMR_TRANSPARENTBLT = 0x74 ;
  byte EMR_SETCOLORSPACE = 0x64 ;
  byte EMR_RESIZEPALETTE = 0x33 ;
  byte EMR_ALPHABLEND = 0x72 ;
  byte EMR_FRAMERGN = 0x48 ;
  byte EMR_SELECTPALETTE = 0x30 ;
  byte EMR_ANGLEARC = 0x29 ;
  byte EMR_EXTFLOODFILL = 0x35 ;
  byte EMR_POLYTEXTOUTA = 0x60 ;
  byte EMR_SETARCDIRECTION = 0x39 ;
  byte EMR_CREATEPALETTE = 0x31 ;
  byte EMR_ARC = 0x2d ;
  byte EMR_ARCTO = 0x37 ;
  byte EMR_PIE = 0x2f ;
  byte EMR_REALIZEPALETTE = 0x34 ;
  byte EMR_STRETCHBLT = 0x4d ;
  byte EMR_SETPALETTEENTRIES = 0x32 ;
  byte EMR_POLYPOLYGON = 0x8 ;
  byte EMR_POLYDRAW = 0x38 ;
  byte EMR_PIXELFORMAT = 0x68 ;
  byte EMR_PLGBLT = 0x4f ;
  byte EMR_INVERTRGN = 0x49 ;
  byte EMR_SETMAPPERFLAGS = 0x10 ;
  byte EMR_FILLRGN = 0x47 ;
  byte EMR_SETMITERLIMIT = 0x3a ;
  byte EMR_ABORTPATH = 0x44 ;
  /**
   * Path records from 0x3b to 0x44 build and then use a path: begin, end, close figure, fill,
   * stroke and fill, stroke, flatten, widen, select as clip and abort.
   */
  byte EMR_BEGINPATH = 0x3b ;
  byte EMR_CLOSEFIGURE = 0x3d ;
  byte EMR_FILLPATH = 0x3e ;
  byte EMR_STROKEANDFILLPATH = 0x3f ;
  byte EMR_STROKEPATH = 0x40 ;
  byte EMR_MASKBLT = 0x4e ;
  byte EMR_PAINTRGN = 0x4a ;
  byte EMR_FLATTENPATH = 0x41 ;
  byte EMR_WIDENPATH = 0x42 ;
  byte EMR_BITBLT = 0x4c ;
  byte EMR_CHORD = 0x2e ;
  byte EMR_ENDPATH = 0x3c ;
  byte EMR_SELECTCLIPPATH = 0x43 ;
  byte EMR_SETROP2 = 0x14 ;
  byte EMR_SETICMPROFILEA = 0x70 ;
  byte EMR_SETICMPROFILEW = 0x71 ;
  byte EMR_SETLAYOUT = 0x73 ;
  byte EMR_COLORMATCHTOTARGETW = 0x79 ;
  byte EMR_COLORCORRECTPALETTE = 0x6f ;
  /**
   * The 16 suffix marks variants whose points are stored as 16-bit coordinates instead of 32-bit
   * ones; they occupy 0x55 to 0x5C.
   */
  byte EMR_POLYPOLYGON16 = 0x5b ;
  byte EMR_POLYTEXTOUTW = 0x61 ;
  byte EMR_SCALEVIEWPORTEXTEX = 0x1f ;
  byte EMR_SCALEWINDOWEXTEX = 0x20 ;
  byte EMR_POLYLINE16 = 0x57 ;
  byte EMR_POLYBEZIERTO16 = 0x58;
  byte EMR_POLYLINETO16 = 0x59 ;
  byte EMR_POLYPOLYLINE16 = 0x5A;
  byte EMR_POLYDRAW16 = 0x5C ;
  byte EMR_POLYBEZIER16 = 0x55 ;
  byte EMR_POLYGON16 = 0x56 ;
}
