package api.wireless.gdata.parser;

import api.wireless.gdata.GDataException;

/**
 * A feed or entry could not be read.
 */
public class ParseException extends GDataException {

  public ParseException(String message) {
    super(message);
  }

  public ParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
