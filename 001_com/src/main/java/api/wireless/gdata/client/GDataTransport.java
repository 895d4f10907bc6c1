package api.wireless.gdata.client;

import api.wireless.gdata.serializer.ContentWriter;
import api.wireless.gdata.util.ContentType;
import api.wireless.gdata.util.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A transport implementation that uses http clients (or other stream endpoints)
 * to access data, such as from GData servers.
 */
public interface GDataTransport {
  /**
   * Open a connection with the given URL.
   */
  InputStream openStreamForRequest(URL url, ContentWriter requestWriter)
      throws ServiceException, IOException;
  
  /**
   * Open a connection with the given URL.
   */
  InputStream openStream(URL url, String authToken)
      throws IOException, ServiceException;

  /**
   * Open a connection with the given URL.
   */
  InputStream openStreamWithRequest(URL url, String authToken,
      ContentWriter requestWriter) throws ServiceException, IOException;

  /**
   * Open a connection with the given URL.
   */
  InputStream openStreamWithType(URL url, String authToken,
      ContentType contentType) throws ServiceException, IOException;

  /**
   * Upload the given media content.
   */
  InputStream uploadStream(URL editMediaLink, String authToken,
      InputStream mediaInputStream, ContentType contentType)
      throws ServiceException, IOException;

  /**
   * Delete the given resource.
   */
  void deleteResource(URL editMediaLink, String authToken)
      throws ServiceException, IOException;

  /**
   * Close the transport connections.
   */
  void close();
}
