package api.wireless.gdata.serializer;

import api.wireless.gdata.parser.ParseException;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentWriter {

  public static final int MODE_NONE   = 0;
  public static final int MODE_FIRST  = 1;
  public static final int MODE_SECOND = 2;
  
  String getContentType();
  
  /**
   * Writes the contents of the object to an OutputStream.
   * @param os - the OutputStream to write the contents to.
   * @param mode - the write mode.
   */
  void writeTo(OutputStream os,int mode) throws IOException, ParseException;
}
