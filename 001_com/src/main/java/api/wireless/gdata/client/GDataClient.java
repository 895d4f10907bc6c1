package api.wireless.gdata.client;

import api.wireless.gdata.client.http.GDataRequest;
import api.wireless.gdata.util.AuthenticationException;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Basic HTTP client for GData services. It builds requests for a scheme and
 * host, applies the common headers and holds the authentication token.
 */
public class GDataClient extends RequestConfig {

    /**
     * The factory to create login authtokens.
     */
    protected TokenFactory tokenFactory;

    /**
     * The user agent used for this client.
     */
    protected String userAgent;

    /** url protocol, for convenience */
    protected String scheme;
    /** The host string. */
    protected String host;

    /**
     * Initializes members of GDataClient, sets the user-agent, default version, and the
     * default request factory.
     *
     * @param userAgent
     */
    public GDataClient(String userAgent, String scheme, String host) {
        this(userAgent, scheme, host, new GDataRequest.RequestFactory());
    }

    /**
     * Initializes members of GDataClient, sets the user-agent, default version
     * and the given request factory.
     *
     * @param userAgent  User agent for this service.
     * @param requestFactory  Provider of GDataRequest objects for this service.
     */
    protected GDataClient(String userAgent, String scheme, String host, GDataRequest.RequestFactory requestFactory) {
        this.userAgent = userAgent;
        this.scheme = scheme;
        this.host = host;
        this.requestFactory = requestFactory;
        applyHeaders(userAgent);
    }

    /**
     * Applies the user agent and version headers to the requests made by
     * the request factory.
     * @param userAgent
     */
    private void applyHeaders(String userAgent) {
        requestFactory.setHeader(
                "User-Agent", userAgent + "(gzip)");
        requestFactory.setHeader("GData-Version", protocolVersion);
    }

    /**
     * Deletes the resource at the given URL.
     *
     * @param editUrl the url to delete
     * @param etag the entity tag, can be null
     */
    public void execute(URL editUrl, String etag) throws ServiceException, IOException {
        GDataRequest request = createDeleteRequest(editUrl);
        request.setEtag(etag);
        request.execute();
    }

    /**
     * Given a request URL, this constructs a GET request and returns
     * the InputStream from the HttpUrlConnection.
     *
     * @param requestUrl URL to make the request
     * @param etag the entity tag, can be null
     * @return an InputStream from the connection.
     * @throws IOException
     */
    public InputStream getStream(URL requestUrl, String etag)
        throws IOException, ServiceException {
        GDataRequest request = createQueryRequest(requestUrl);
        request.setEtag(etag);
        request.execute();
        return request.getInputStream();
    }

    /**
     * Creates a new request for this type and fetches back a stream
     * based on the content type that is passed in.
     *
     * @param requestUrl Request URL
     * @param etag request entity tag, can be null
     * @param requestContentType Content-Type in header
     * @return InputStream from the connection.
     */
    public InputStream openStream(URL requestUrl, String etag, ContentType requestContentType)
        throws ServiceException, IOException {
        GDataRequest request = createRequest(GDataRequest.RequestType.QUERY, requestUrl,
                requestContentType);
        request.setEtag(etag);
        request.execute();
        return request.getInputStream();
    }

    /**
     * Assigns an authentication token to this service.
     *
     * @param authToken  String representation of the token.
     */
    public void setToken(String authToken) {
        this.tokenFactory = new TokenFactory(authToken, userAgent);
    }

    public void login(String uname, String pword) throws AuthenticationException {
        tokenFactory.login(uname, pword);
        requestFactory.setAuthToken(tokenFactory.getAuthToken());

    }


}
