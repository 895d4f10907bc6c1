package api.wireless.gdata.util;

import api.wireless.gdata.GDataException;

/**
 * A request to a GData service failed: an error status from the server or a request that cannot
 * be built.
 */
public class ServiceException extends GDataException {

  public ServiceException(String message) {
    super(message);
  }

  public ServiceException(String message, Throwable cause) {
    super(message, cause);
  }
}
