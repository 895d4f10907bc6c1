package api.wireless.gdata.client;

import api.wireless.gdata.model.Entry;
import api.wireless.gdata.model.Feed;
import api.wireless.gdata.parser.FeedReader;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Base class used by subclasses to make service invocations. A subclass is expected
 * to extend this and declare service specific methods which will use these {@code buildUrl}
 * and {@code execute} commands.
 *
 *
 */
public abstract class GDataService {

    /** Reference to GDataService implementation. */
    private final GDataClient service;

    /** Reference to feed types factory. */
    private final FeedParser parserFactory;

    /** path to feeds */
    protected final String feedsPath = "/feeds";

    /** path to download API */
    protected final String downloadPath = "/download";

    protected final String privateFullPath = "/private/full";
    protected final String defaultPath = "/default";
    protected final String contentsPath = "/contents";

    /** suffix for acl feeds */
    protected final String aclPath = "/acl";

    protected final String revisionsPath = "/revisions";

    protected final String documentPath = "/-/document";
    protected final String spreadsheetPath = "/-/spreadsheet";
    protected final String pdfPath = "/-/pdf";
    protected final String presentationPath = "/-/presentation";

    /** path to starred feed */
    protected final String starredPath = "/-/starred";

    /** path suffix to trashed feed */
    protected final String trashedPath = "/-/trashed";
    protected final String folderPath = "/-/folder";

    protected final String exportPath = "/Export";
    protected final String showFoldersParam = "showfolders=true";

    /**
     * Creates a new instance of the service.
     *
     * @param service The underlying service implementation
     * @param feedParser feed types factory
     */
    public GDataService(GDataClient service, FeedParser feedParser) {
        this.service = service;
        this.parserFactory = feedParser;
    }

    /**
     * @return the service
     */
    protected GDataClient getService() {
        return service;
    }

    /**
     * Fetches the feed at the given URL and returns a reader for its entries.
     */
    public <E extends Entry> FeedReader<E> fetchParser(Class<E> classType, URL requestUrl)
            throws ServiceException, IOException, ParseException {

        InputStream response = service.getStream(requestUrl, null);
        return parserFactory.parseFeed(classType, response);
    }


    /**
     * Fetches the feed and follows its next links until at least the given
     * number of entries has been collected or no further page is left.
     *
     * @param <E>   Entry type parameter
     * @param resultsFeedUrl url to use
     * @param classType feed type to return
     * @param maxResults number of entries to fetch
     */
    public <E extends Entry> Feed<E> fetchFeed(Class<E> classType, URL resultsFeedUrl, int maxResults)
            throws ServiceException, IOException, ParseException {
        Feed<E> feed = fetchFeedPage(classType, resultsFeedUrl);
        String nextLink = feed.getNextLink();
        int numFeedResults = feed.getEntries().size();
        while (numFeedResults < maxResults && nextLink != null) {
            URL nextUrl = new URL(nextLink);
            Feed<E> nextFeed = fetchFeedPage(classType, nextUrl);
            if (nextFeed.getEntries().size() == 0) {
                break;
            }
            List<E> nextList = nextFeed.getEntries();
            feed.getEntries().addAll(nextList);
            numFeedResults = feed.getEntries().size();
            nextLink = nextFeed.getNextLink();
        }
        return feed;
    }

    /**
     * Simple getter for {@code ServiceFeed} types that are returned
     * by the service.
     *
     * @param <E>   Entry type parameter
     * @param resultsFeedUrl url to use
     * @param classType feed type to return
     */
    public <E extends Entry> Feed<E> fetchFeedPage(Class<E> classType, URL resultsFeedUrl)
            throws ServiceException, IOException, ParseException {
        FeedReader<E> reader = null;
        Feed<E> feed = null;
        InputStream response = null;

        try {
	        List<E> entries = new LinkedList<E>();

	        feed = new Feed<E>();

	        response = service.getStream(resultsFeedUrl, null);
	        reader = parserFactory.parseFeed(classType, response);

	        feed = reader.getFeed();

	        boolean isDone = false;

	        while (!isDone) {
	            E entry = reader.readEntry(null);

	            if (entry != null) {
	                entries.add(entry);
	            } else {
	                isDone = true;
	            }
	        }
	        feed.setEntries(entries);
        } finally {
	        if (response != null) {
	            response.close();
	        }
        }

        return feed;
    }

    /**
     * Opens a stream for the given URL using a query request with the given
     * content type.
     *
     * @param requestUrl The URL to make the call
     * @param etag the entity tag, can be null
     * @param requestContentType the request content type
     * @return an InputStream
     * @throws IOException
     * @throws ServiceException
     */
    public InputStream openStream(URL requestUrl, String etag, ContentType requestContentType)
            throws IOException, ServiceException {

        return service.openStream(requestUrl, etag, requestContentType);
    }


    /**
     * Deletes the resource based on the url and etag.
     *
     * @param deleteUrl the url to delete
     * @param etag the etag of the resource to delete
     */
    public void execute(URL deleteUrl, String etag) throws IOException, ServiceException {
        service.execute(deleteUrl, etag);
    }

    /**
     * Constructs the feed URL for the given path on the client's host.
     *
     * @param path Path used to construct feed url after base feed
     * @throws  ServiceException if the path is null.
     */
    public URL buildUrl(String path) throws MalformedURLException, ServiceException {

            if (path == null) {
                throw new ServiceException("null path");
            }

            return buildUrl(path, null);

    }

    /**
     * Constructs the feed URL for the given path and query string on the
     * client's host.
     *
     * @param path Path used to construct feed url after base feed. If the path is null,
     *   {@link ServiceException} will be thrown.
     * @param params A set of query-string parameters to append to the feed.
     */
    public URL buildUrl(String path, String[] params)
            throws MalformedURLException, ServiceException {

            if (path == null) {
                    throw new ServiceException("null path");
            }

            return buildUrl(this.service.host, path, params);

    }


    /**
     * Constructs the URL for a given service, path, and query parameters.
     *
     * @param host The host of the service
     * @param path Path used to construct feed url after base feed. If the path is
     *   null, {@link ServiceException} will be thrown.
     * @param params A set of query-string parameters to append to the feed.
     */
    public URL buildUrl(String host, String path, String[] params)
            throws MalformedURLException, ServiceException {

        if (path == null) {
            throw new ServiceException("null path");
        }

        StringBuffer url = new StringBuffer();

        url.append(service.scheme + "://" + host + "/feeds" + path);

        if (params != null && params.length > 0) {
            url.append("?");

            for (int i = 0; i < params.length; ++i) {
                url.append(params[i]);

                if (i != params.length - 1) {
                    url.append("&");
                }
            }
        }

        URL feedUrl = new URL(url.toString());

        return feedUrl;
    }
}
