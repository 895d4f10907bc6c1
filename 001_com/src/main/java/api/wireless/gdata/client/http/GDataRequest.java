package api.wireless.gdata.client.http;

import api.wireless.gdata.client.TokenFactory;
import api.wireless.gdata.util.AuthenticationException;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request to a GData service: GET for a query, POST, PUT or DELETE for the others. The
 * authorization token and the common headers come from the factory that made it.
 */
public class GDataRequest {

  public enum RequestType {
    QUERY("GET"), INSERT("POST"), UPDATE("PUT"), DELETE("DELETE");

    final String method;

    RequestType(String method) {
      this.method = method;
    }
  }

  /**
   * Makes requests that carry the headers and the token set here.
   */
  public static class RequestFactory {
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private TokenFactory.AuthResponse authToken;

    public void setHeader(String name, String value) {
      headers.put(name, value);
    }

    public void setAuthToken(TokenFactory.AuthResponse authToken) {
      this.authToken = authToken;
    }

    public GDataRequest createRequest(RequestType type, URL requestUrl, ContentType contentType)
        throws IOException {
      return new GDataRequest(type, requestUrl, contentType, authToken, headers);
    }
  }

  private final RequestType type;
  private final URL requestUrl;
  private final ContentType contentType;
  private final TokenFactory.AuthResponse authToken;
  private final Map<String, String> headers;
  private int connectTimeout = -1;
  private int readTimeout = -1;
  private String etag;
  private HttpURLConnection connection;

  protected GDataRequest(RequestType type, URL requestUrl, ContentType contentType,
      TokenFactory.AuthResponse authToken, Map<String, String> headers) {
    this.type = type;
    this.requestUrl = requestUrl;
    this.contentType = contentType;
    this.authToken = authToken;
    this.headers = new LinkedHashMap<String, String>(headers);
  }

  public void setConnectTimeout(int timeout) {
    connectTimeout = timeout;
  }

  public void setReadTimeout(int timeout) {
    readTimeout = timeout;
  }

  /** The entity tag that an update or a delete must still match on the server; null for none. */
  public void setEtag(String etag) {
    this.etag = etag;
  }

  protected HttpURLConnection openConnection(URL requestUrl) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
    connection.setUseCaches(false);
    connection.setInstanceFollowRedirects(true);
    return connection;
  }

  /**
   * Sends the request. A 401 or 403 answer throws AuthenticationException, any other status of 400
   * or more throws ServiceException with the server's message.
   */
  public void execute() throws IOException, ServiceException {
    connection = openConnection(requestUrl);
    connection.setRequestMethod(type.method);
    if (connectTimeout >= 0) {
      connection.setConnectTimeout(connectTimeout);
    }
    if (readTimeout >= 0) {
      connection.setReadTimeout(readTimeout);
    }
    for (Map.Entry<String, String> header : headers.entrySet()) {
      connection.setRequestProperty(header.getKey(), header.getValue());
    }
    if (authToken != null) {
      connection.setRequestProperty("Authorization", authToken.toAuthorizationHeader());
    }
    if (etag != null && type != RequestType.QUERY) {
      connection.setRequestProperty("If-Match", etag);
    }
    if (type != RequestType.QUERY && contentType != null) {
      connection.setRequestProperty("Content-Type", contentType.toString());
    }
    int status = connection.getResponseCode();
    if (status >= 400) {
      String message = status + " " + readError(connection.getErrorStream());
      connection.disconnect();
      if (status == 401 || status == 403) {
        throw new AuthenticationException(message);
      }
      throw new ServiceException(message);
    }
  }

  /** The body of the answer; execute must have run. */
  public InputStream getInputStream() throws IOException {
    return connection.getInputStream();
  }

  private static String readError(InputStream in) throws IOException {
    if (in == null) {
      return "";
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[512];
    int n;
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    in.close();
    return out.toString("UTF-8").trim();
  }
}
