package api.wireless.gdata.client;

import api.wireless.gdata.client.http.GDataRequest;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.IOException;
import java.net.URL;

/**
 * This class exposes functionality for service configuration shared between GDataClient
 * and various utility API's.  Mostly, this centralizes the mechanisms to configure HTTP
 * requests (acquired from the GData service's request factory), using common protocol and
 * timeout information.
 *
 *
 */
public class RequestConfig {
    /**
     * The initial connection timeout.
     */
    protected int connectTimeout = -1;
    /**
     * The read timeout.
     */
    int readTimeout = -1;

    /**
     * Factory for service requests.
     */
    protected GDataRequest.RequestFactory requestFactory;

    /**
     * Current protocol version.
     */
    protected String protocolVersion = "3.0";

    /**
     * The default content type.
     */
    private ContentType defaultContentType = ContentType.DEFAULT;

    /**
     * Sets the connect and read timeouts on the request object.
     * Timeouts less than 0 are simply not set.
     *
     * @param request
     */
    public void applyTimeouts(GDataRequest request) {
        // Set timeout parameters, if they have been specified.
        if (connectTimeout >= 0) {
            request.setConnectTimeout(connectTimeout);
        }
        if (readTimeout >= 0) {
            request.setReadTimeout(readTimeout);
        }
    }

    /**
     * Creates a generic request of the given type to the given url, using
     * the pre-configured timeouts.
     *
     * @param type  Type of this request.
     * @param requestUrl URL to prepare.
     * @param contentType Content type to use.
     * @return  Configured request object.
     */
    public GDataRequest createRequest(GDataRequest.RequestType type, URL requestUrl, ContentType contentType)
            throws IOException, ServiceException {

        GDataRequest request = this.requestFactory.createRequest(type, requestUrl,
                contentType);
        applyTimeouts(request);
        return request;
    }

    /**
     * Convenience method to create a GET request to the given URL. The request
     * is pre-configured with timeout information.
     *
     * @param requestUrl URL for the request
     * @return Preconfigured GET request
     * @throws IOException  Request creation failed.
     */
    public GDataRequest createQueryRequest(URL requestUrl)
            throws IOException, ServiceException {
        return createRequest(GDataRequest.RequestType.QUERY, requestUrl, defaultContentType);
    }

    /**
     * Convenience method to create a DELETE request to the given URL. The request
     * is pre-configured with timeout information.
     *
     * @param editUrl URL for the request
     * @return Preconfigured DELETE request
     * @throws IOException  Request creation failed.
     */
    public GDataRequest createDeleteRequest(URL editUrl)
            throws IOException, ServiceException {
        return createRequest(GDataRequest.RequestType.DELETE, editUrl, defaultContentType);
    }

}
