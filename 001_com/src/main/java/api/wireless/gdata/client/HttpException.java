package api.wireless.gdata.client;

import java.io.InputStream;

/**
 * Carries the status code and the raw response body of a failed HTTP call. The stream is stored as
 * given and is never read or closed here, so whoever catches this must close it.
 */
public class HttpException extends Exception {
  private final int statusCode;
  private final InputStream responseStream;
  
  /**
   * Named codes for comparing with getStatusCode(); the constructor accepts any int.
   */
  public static final int BAD_REQUEST      = 400;
  public static final int UNAUTHORIZED     = 401;
  public static final int FORBIDDEN        = 403;
  public static final int NOT_FOUND        = 404;
  public static final int CONFLICT         = 409;
  public static final int GONE             = 410;
  public static final int INTERNAL_SERVER_ERROR = 500;

  /**
   * Creates an exception carrying the details of an HTTP error response.
   * 
   * @param reason Free-text explanation / message
   * @param statusCode Status code from the HTTP response
   * @param responseStream The message content from the HTTP response
   */
  public HttpException(String reason, int statusCode, InputStream responseStream) {
    super(reason);
    this.statusCode = statusCode;
    this.responseStream = responseStream;
  }

  /**
   * @return the HTTP status code associated with this exception
   */
  public int getStatusCode() {
    return statusCode;
  }

  /**
   * @return stream containing the response from the server
   */
  public InputStream getResponseStream() {
    return responseStream;
  }
}
