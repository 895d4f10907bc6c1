package api.wireless.gdata.docs.service;

import api.wireless.gdata.client.FeedParser;
import api.wireless.gdata.client.GDataClient;
import api.wireless.gdata.client.GDataService;
import api.wireless.gdata.docs.data.DocumentEntry;
import api.wireless.gdata.docs.data.FolderEntry;
import api.wireless.gdata.model.Feed;
import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.util.AuthenticationException;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * The documents list service: log in, list the user's documents, download and delete one.
 */
public class DocsService extends GDataService {

  /** ClientLogin name of the documents service. */
  private static final String SERVICE_NAME = "writely";

  public DocsService(ServiceConfig config, FeedParser feedParser) {
    super(new GDataClient(config.getApplicationName(), config.getScheme(), config.getHost()),
        feedParser);
  }

  /** Logs in; the token is then sent with every request of this service. */
  public void setUserCredentials(String user, String password) throws AuthenticationException {
    getService().setToken(SERVICE_NAME);
    getService().login(user, password);
  }

  /**
   * Every page of the user's documents feed: "all", or only one category such as "document" or
   * "spreadsheet".
   */
  public Feed<DocumentEntry> getFeedOf(String category)
      throws IOException, ServiceException, ParseException {
    String path = defaultPath + privateFullPath;
    if (!"all".equals(category)) {
      path += "/-/" + category;
    }
    return fetchFeed(DocumentEntry.class, buildUrl(path), Integer.MAX_VALUE);
  }

  /** The user's folders. */
  public List<FolderEntry> getFolders()
      throws IOException, ServiceException, ParseException {
    return fetchFeed(FolderEntry.class, buildUrl(defaultPath + privateFullPath + folderPath),
        Integer.MAX_VALUE).getEntries();
  }

  /** What a folder holds, the folder named by its resource id. */
  public Feed<DocumentEntry> getFolderFeed(String folderResourceId)
      throws IOException, ServiceException, ParseException {
    return fetchFeed(DocumentEntry.class,
        buildUrl(defaultPath + privateFullPath + "/" + folderResourceId + contentsPath),
        Integer.MAX_VALUE);
  }

  /** The content of a document, exported by its resource id in the given type. */
  public InputStream getDocumentStream(String resourceId, ContentType contentType)
      throws IOException, ServiceException {
    return openStream(buildUrl(downloadPath + "/documents" + exportPath,
        new String[] { "docID=" + resourceId.substring(resourceId.indexOf(':') + 1) }),
        null, contentType);
  }

  /** The content of a document, read from its content link. */
  public InputStream getMediaStream(URL contentUrl, String etag, ContentType contentType)
      throws IOException, ServiceException {
    return openStream(contentUrl, etag, contentType);
  }

  /** Deletes the document, provided it still has the entry's etag on the server. */
  public void delete(DocumentEntry entry)
      throws IOException, ServiceException, ParseException {
    execute(buildUrl(defaultPath + privateFullPath + "/" + entry.getResourceId()),
        entry.getEtag());
  }
}
