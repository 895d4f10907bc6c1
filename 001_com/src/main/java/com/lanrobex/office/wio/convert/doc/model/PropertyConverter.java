/*
 * Turns packed integers read from a binary stream into document-model color, border and shading
 * properties. The static helpers decode a single int or short. The protected instance methods pull
 * raw values from a StreamReader, pass them to those helpers and store the results in a
 * HashMapElementProperties under keys the caller supplies. getSprmParamSize decides how many
 * operand bytes follow an operator from its spra code, and it reads a length byte from the stream
 * only for the variable-length case. The DocumentContext given to the constructor is kept in a
 * field, but no method here reads it.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.exceptions.word.BadWordFormatException;
import com.lanrobex.office.wio.convert.doc.DocumentContext;
import com.lanrobex.office.wio.convert.doc.StreamReader;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.io.IOException;

public class PropertyConverter{
  DocumentContext converter;
  public PropertyConverter(DocumentContext converter){
    this.converter = converter;
  }


  // 
  // ColorRef
  // 
  public static ColorProperty toColorProperty(final int ico) {
    // When all four top-byte bits are set, the value means the automatic color. Otherwise the low
    // and third bytes swap and a full alpha byte is added, e.g. 0x000000FF becomes 0xFFFF0000.
    return (0xFF000000 & ico) == 0xFF000000 ? ColorProperty.AUTO : new ColorProperty((0xFF << 24) | ((0xFF & ico) << 16) | (0xFF00 & ico) | ((0xFF0000 & ico) >> 16));
  }
  
  
  //
  // Border
  // 
  public static BorderProperty toBorderProperty(final int brc80) {
    final BorderProperty result;
    // Both -1 (all bits set) and 0 map to NIL.
    if (brc80 == -1 || brc80 == 0) {
      result= BorderProperty.NIL;
    }else {
      short dxpBorderWidth = (short)(0xFF & (brc80 >> 8));
      dxpBorderWidth = dxpBorderWidth < 0 ? (short) 1 : dxpBorderWidth;
    // The first argument comes from bits 8–15, the second from the low byte, and the highlight
    // index from bits 16–23, e.g. 0x00060301 gives 3, 1 and index 6.
    result= BorderProperty.create(dxpBorderWidth,(short)(0x000000FF & brc80),HighlightProperty.colorPropertyOf((short) (0x000000FF & (brc80 >> 16))));
    }
    return result;
  }
  
  
  /**
   * Stores value as an IntProperty under key, and both colors after the same byte swap and auto
   * check as toColorProperty.
   */
  public static void putColorPair(int color1, int color2, short value, HashMapElementProperties props, int key, int forecolorKey, int backcolorKey) {
    props.putProperty(key, IntProperty.of(value));
    props.putProperty(forecolorKey, toColorProperty(color1));
    props.putProperty(backcolorKey, toColorProperty(color2));
  }
  
  public static void putHighlightColors(short h, HashMapElementProperties props, int key, int forecolorKey, int backcolorKey) {
    // The 16-bit shading word packs the fore index in bits 0–4, the back index in bits 5–9 and the
    // pattern in bits 10–15, e.g. 0x0C22 gives fore 2, back 1, pattern 3.
    int icoFore = h & 0x1F;
    int icoBack = h >> 5 & 0x1F;
    int pattern = h >> 10 & 0x3F;
    
    // all bits set means no shading
    if (icoFore == 31 && icoBack == 31 && pattern == 63) {
      // Only the pattern key is written here, so any colors already under the color keys stay as
      // they were.
      props.putProperty(key, IntProperty.of(0));
    } else {
      props.putProperty(key, IntProperty.of(pattern));
      props.putProperty(forecolorKey, HighlightProperty.colorPropertyOf(icoFore));
      props.putProperty(backcolorKey, HighlightProperty.colorPropertyOf(icoBack));
    }
  }
  //
  // sprm parameter size
  //
  protected int getSprmParamSize(StreamReader reader, byte spra, short sprm) throws IOException {
    final short paramLength;
    switch (spra) {
    case 0:
    case 1:
      paramLength= 1;
      break;
    case 2:
    case 4:
    case 5:
      paramLength= 2;
      break;
    case 3:
      paramLength= 4;
      break;
    case 6:
      // variable length
      paramLength= reader.readUnsignedByte();
      break;
    case 7:
      paramLength= 3;
      break;
    default:
      throw new BadWordFormatException("Unknow sprm parameters size : " + 0);
    }
    return paramLength;
  }
  /**
   * Consumes 4 bytes. A raw 0 or -1 decodes to NIL and is not stored, so the key keeps any earlier
   * value.
   */
  protected void putBorder(StreamReader reader, HashMapElementProperties props, int key) throws IOException {
    final BorderProperty border= toBorderProperty(reader.readInt());
    if (border != BorderProperty.NIL) {
      props.putProperty(key, border);
    }
  }
  /**
   * Consumes 8 bytes through readBorder. Only a null result (type byte 0xFF) is skipped, so an
   * all-ones value still stores NIL.
   */
  protected void putBorderIfSet(StreamReader reader, HashMapElementProperties props, int key) throws IOException {
    BorderProperty border= readBorder(reader);
    if (border !=null) {
      props.putProperty(key, border);
    }
  }

  protected void putBorderPair(StreamReader reader,HashMapElementProperties props, int key, int forecolorKey, int backcolorKey) throws IOException {
    // Consumes one 16-bit shading word.
    putHighlightColors(reader.readShort(),props,key,forecolorKey,backcolorKey);
  }

  protected void putTwoBorders(StreamReader reader,HashMapElementProperties props, int key, int forecolorKey, int backcolorKey) throws IOException {
    // Java evaluates arguments left to right, so the stream is read as color1, color2, then the
    // short value.
    putColorPair(reader.readInt(), reader.readInt(),reader.readShort(),props,key,forecolorKey,backcolorKey);
  }
  /**
   * Reads the color int first, then the value int. An all-ones value gives NIL. Otherwise bits
   * 8–15 are the type and bits 0–7 the width, and a type of 64 or more multiplies the width by 8,
   * e.g. value 0x4003 gives type 64, width 24.
   */
  protected BorderProperty readBorder(StreamReader reader)  throws IOException {
    BorderProperty border;
      int ico = reader.readInt();
      int value = reader.readInt();

      if (0xFFFFFFFF == value) {
        border= BorderProperty.NIL;
      } else {
        int dxpBorderWidth = value & 0xFF;
        int borderType = (value >> 8) & 0xFF;
        if (borderType == 0xFF) {
          border= null; 
        } else {
          border= BorderProperty.create(borderType < 0 ? 1 : borderType, borderType < 64 ? dxpBorderWidth : dxpBorderWidth * 8, toColorProperty(ico));
        }
      }
    return border;
  }
  //
  // Value
  //
  protected short readShort(StreamReader reader) throws IOException {
    // Reads just one byte, 0..255, from the stream.
    return reader.readUnsignedByte();
  }
}
