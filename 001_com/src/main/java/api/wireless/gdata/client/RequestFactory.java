/*
 * Builds GDataRequest objects through a GDataRequest.Factory and applies any configured connect
 * and read timeouts before handing each request back. The per-operation helpers (query, feed,
 * insert, delete, update) call createRequest with a fixed RequestType and the stored content type.
 * Timeouts are shared state: whatever the setters store is applied to every request made
 * afterwards.
 */
package api.wireless.gdata.client;

import api.wireless.gdata.client.http.GDataRequest;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.IOException;
import java.net.URL;

public class RequestFactory {
  /**
   * -1 means no timeout has been set. The setters reject negatives, so -1 can only be the starting
   * value.
   */
  protected int connectTimeout = -1;
  int readTimeout = -1;
  protected String gdataVersion = "3.0";
  
  /**
   * Dereferenced by createRequest and createRequestWithDefaultType without a null check, so a
   * subclass or same-package caller must assign it before any request is built.
   */
  protected GDataRequest.Factory requestFactory;
  
  /**
   * Content type passed by every helper below and by createRequestWithDefaultType.
   */
  private ContentType contentType = ContentType.DEFAULT;

  /**
   * Sets the connect timeout to be applied to requests.
   *
   * @param connectTimeout
   */
  public void setConnectTimeout(int connectTimeout) {
    if (connectTimeout < 0) {
      throw new IllegalArgumentException("Timeout value cannot be negative");
    } else
      this.connectTimeout = connectTimeout;
  }

  /**
   * Sets the read timeout to be applied to requests.
   *
   * @param readTimeout
   */
  public void setReadTimeout(int readTimeout) {
    if (readTimeout < 0) {
      throw new IllegalArgumentException("Timeout value cannot be negative");
    } else
      this.readTimeout = readTimeout;
  }

  /**
   * Applies connect and read timeouts to the given request.
   *
   * @param req
   */
  public void applyTimeouts(api.wireless.gdata.client.http.GDataRequest req) {
    // A value of 0 is still applied because only negatives are skipped; the untouched -1 leaves
    // the request's own default.
    if (connectTimeout >= 0) {
      req.setConnectTimeout(connectTimeout);
    }
    if (readTimeout >= 0) {
      req.setReadTimeout(readTimeout);
      
    }
  }

  public GDataRequest createRequest(GDataRequest.RequestType requestType, URL requestUrl,
      ContentType contentType) throws IOException, ServiceException {
    GDataRequest request = requestFactory.create(requestType, requestUrl, contentType);
    // Timeouts are applied after creation, so whatever the factory set is replaced once a timeout
    // has been configured.
    applyTimeouts(request);
    return request;
  }

  public GDataRequest createRequestWithDefaultType(GDataRequest.RequestType requestType, URL requestUrl)
      throws IOException, ServiceException {
    GDataRequest request = requestFactory.create(requestType, requestUrl, contentType);
    applyTimeouts(request);
    return request;
  }

  public GDataRequest createQueryRequest(URL requestUrl)
      throws IOException, ServiceException {
    return createRequest(GDataRequest.RequestType.QUERY, requestUrl, contentType);
  }
  
  /**
   * Builds the same QUERY request as createQueryRequest.
   */
  public GDataRequest createFeedRequest(URL requestUrl)
      throws IOException, ServiceException {
    return createRequest(GDataRequest.RequestType.QUERY, requestUrl, contentType);
  }

  public GDataRequest createInsertRequest(URL requestUrl)
      throws IOException, ServiceException {
    return createRequest(GDataRequest.RequestType.INSERT, requestUrl, contentType);
  }

  public GDataRequest createDeleteRequest(URL requestUrl)
      throws IOException, ServiceException {
    return createRequest(GDataRequest.RequestType.DELETE, requestUrl, contentType);
  }

  public GDataRequest createUpdateRequest(URL requestUrl)
      throws IOException, ServiceException {
    return createRequest(GDataRequest.RequestType.UPDATE, requestUrl, contentType);
  }
}
