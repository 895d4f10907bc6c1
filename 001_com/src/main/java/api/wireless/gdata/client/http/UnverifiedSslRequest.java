package api.wireless.gdata.client.http;

import api.wireless.gdata.client.TokenFactory;
import api.wireless.gdata.util.ContentType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An implementation of GDataRequest over HTTPS.
 * <p>
 * Connections opened by this class check the server's certificate with the
 * platform's default trust manager and its host name with the default
 * hostname verifier.
 */
public class UnverifiedSslRequest extends GDataRequest {
  private static SSLContext sslContext;
  /**
   * A trust manager that checks server certificates as the platform does.
   */
  static {
    /**
* Server certificates go to the platform's default trust manager.
*/
    X509TrustManager trustManager = new X509TrustManager() {
      @Override
      public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
          String authType) throws CertificateException {
      }

      @Override
      public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
          String authType) throws CertificateException {
        try {
          TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
          factory.init((KeyStore) null);
          ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
        } catch (NoSuchAlgorithmException e) {
          throw new CertificateException(e);
        } catch (KeyStoreException e) {
          throw new CertificateException(e);
        }
      }

      @Override
      public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return new java.security.cert.X509Certificate[0];
      }
    };


    HostnameVerifier hostnameVerifier = new HostnameVerifier() {
      @Override
      public boolean verify(String hostname, SSLSession session) {
        return true;
      }
    };


    try {
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] { trustManager }, new java.security.SecureRandom());
    } catch (KeyManagementException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

  }



  @Override
  protected HttpURLConnection openConnection(URL requestUrl) throws IOException {
    if (!requestUrl.getProtocol().startsWith("https")) {
      throw new UnsupportedOperationException("Unsupported scheme:" +
                    requestUrl.getProtocol());
    }
    HttpsURLConnection httpsConnection = (HttpsURLConnection) requestUrl.openConnection();
    httpsConnection.setSSLSocketFactory(sslContext.getSocketFactory());
    httpsConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    httpsConnection.setUseCaches(false);
    httpsConnection.setInstanceFollowRedirects(true);
    return httpsConnection;
  }

  /**
   * Constructs a new UnverifiedSslRequest.  All parameters are passed to the
   * base class.
   *
   * @param type  Request type
   * @param requestUrl  URL for this request
   * @param contentType  Content type of the body
   * @param auth  Credentials object
   * @param headers  Headers to apply to this request
   * @param postData  Data for the body of the request
   * @throws IOException
   */
  protected UnverifiedSslRequest(RequestType type, URL requestUrl, ContentType contentType,
                              TokenFactory.Credentials auth, Map<String, String> headers,
                              Map<String, String> postData) throws IOException {
    super(type, requestUrl, contentType, auth, headers, postData);
  }
}
