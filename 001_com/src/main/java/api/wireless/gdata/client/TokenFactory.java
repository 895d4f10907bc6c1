package api.wireless.gdata.client;

import api.wireless.gdata.util.AuthenticationException;
import api.wireless.gdata.util.common.text.Escapers;
import api.wireless.gdata.util.common.text.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Handles authentication and session expiration. Retains credentials for the pupose of retry
 * if the (session) token expires. This instance will specifically retain ClientLogin
 * credentials (username, password, service name), and can renew the session if such a
 * session has expired
 */
public class TokenFactory {
  /**
   * Simple structure to house the login response.  The response contains a series of keys
   * which we will consider arbitrary.
   *
   * To obtain the recommended authorization value for HTTP requests, use
   * toAuthorizationHeader().  Otherwise, the values can be obtained collectively with
   * getValues(), or individually with getValue().
   */
  public static class AuthResponse {
    /**
     * Keys of the login response. fetchLoginResponse treats a missing "Auth" line as a failed
     * login.
     */
    public static final String authKey = "Auth";
    public static final String sidKey   = "SID";
    
    private HashMap<String, String> values;

    /**
     * Wrap an auth token up in an AuthResponse object.
     *
     * @param authToken The auth token as a String
     */
    public AuthResponse(String authToken) {
      this.values = new HashMap<String, String>();
      values.put(authKey, authToken);
    }

    /**
     * Wrap a client login response up in an AuthResponse object.
     *
     * @param values The key-value pairs returned by the login server.
     */
    public AuthResponse(HashMap<String, String> values) {
      // The map is kept as given, and getValues returns that same map, so changes made through
      // either one are visible in the other.
      this.values = values;
    }

    /**
     * Returns the auth token (equivalent to getValue("Auth")).
     *
     * @return The auth token as a String.
     */
    public String getAuth() {
      return values.get(authKey);
    }

    /**
     * Returns all of the key-value pairs returned by the login server, in the
     * form of a HashMap of Strings.
     *
     * @return The fields returned by the login server, in the form of a HashMap
     */
    public HashMap<String, String> getValues() {
      return values;
    }

    /**
     * Returns the value associated with the specified key, as returned by the login
     * response server.
     *
     * @param key The key whose value is to be fetched.
     * @return the value associated with the specified key, or null if the key is not
     *         contained in the response
     */
    public String getValue(String key) {
      // Returns null both for a missing key and for a null map.
      return values != null ? values.get(key) : null;
    }

    /**
     * Returns a string suitable for use in the Authorization header of a GData request,
     * in the form of
     *   GoogleLogin auth=yourAuthorizationToken
     *
     * @return The value for the Authorization header of a GData request that
     *         needs to be authenticated.
     */
    public String toAuthorizationHeader() {
      // With no Auth value, string concatenation yields "GoogleLogin auth=null".
      return "GoogleLogin auth=" + values.get(authKey);
    }
  }
  
  public static final String clientLoginPath = "/accounts/ClientLogin";

  public enum ClientLoginAccountType {
    GOOGLE ("GOOGLE"),
    HOSTED ("HOSTED"),
    HOSTED_OR_GOOGLE ("HOSTED_OR_GOOGLE");
    
    private final String accountTypeValue;
    
    private ClientLoginAccountType(String accountTypeValue) {
      this.accountTypeValue = accountTypeValue;
    }

    public String getAccountTypeValue() {
      return accountTypeValue;
    }
  };

  private ClientLoginAccountType accountType;

  private String email;
  private String password;
  private AuthResponse authToken = null;

  private String service;
  private String source;
  private String protocol;
  private String host;
  
  public TokenFactory(String service, String source) {
    this.source = source;
    this.service = service;
    // The setting "gdata.login.server" (scheme://host[:port]) points the login at another server.
    String server = System.getProperty("gdata.login.server", "https://www.google.com");
    protocol = server.substring(0, server.indexOf("://"));
    host = server.substring(server.indexOf("://") + 3);
    accountType = ClientLoginAccountType.HOSTED_OR_GOOGLE;
  }

  /**
   * Converts a dynamic sized Arraylist of BasicHeader elements into an array
   * sized to the number of elements  
   *
   * @param headers ArrayList of headers
   */
  protected BasicHeader[] toHeaderArray(ArrayList<BasicHeader> headers) {
    // The array is sized to the list, so it holds exactly the list's headers with no trailing
    // nulls.
    return headers.toArray(new BasicHeader[headers.size()]);
  }

  /**
   * Saves the provided credentials and authenticates with the ClientLogin servers,
   * retrieving an auth token on success.
   * This currently defaults to using login credentials of accountType HOSTED_OR_GOOGLE.
   *
   * @param email The account email address to use when fetching auth token
   * @param password The account password to use when fetching auth token
   */
  public void login(String email, String password) throws AuthenticationException {
    // Credentials are saved before the request so renewSession can reuse them. They stay saved
    // even if the login throws.
    this.email = email;
    this.password = password;

    // Always resets to HOSTED_OR_GOOGLE and overrides any earlier setAccountType; use
    // loginWithType to keep another type.
    this.accountType = ClientLoginAccountType.HOSTED_OR_GOOGLE;
    
    HashMap<String,String> responseValues = fetchLoginResponse(email, password, service, source, accountType);
    setAuthTokenFromMap(responseValues);
  }

  public void loginWithType(String email, String password, ClientLoginAccountType accountType) throws AuthenticationException {
    this.email = email;
    this.password = password;
    this.accountType = accountType;
    
    HashMap<String,String> responseValues = fetchLoginResponse(email, password, service, source, accountType);
    
    setAuthTokenFromMap(responseValues);
  }

  /**
   * Set the current auth token in use by this client service.  The token provided is
   * wrapped in a new authentication response.
   *
   * @param authToken The auth token to use for this session.
   */
  public void setAuthToken(String authToken) {
    this.authToken = new AuthResponse(authToken);
  }
  
  /**
   * Set the current auth token in use by this client service, along with the entire
   * set of keys/values returned by the login response.
   *
   * @param responseValues The entire set of keys/values returned by the login response.
   */
  public void setAuthTokenFromMap(HashMap<String, String> responseValues) {
    this.authToken = new AuthResponse(responseValues);
  }

  /**
   * Returns the AuthResponse for the auth token currently in use by this client service.
   */
  public AuthResponse getAuthToken() {
    return authToken;
  }

  /**
   * Returns every key=value pair of a successful login, such as Auth and SID. It does not change
   * this instance's token, so the caller stores the result.
   */
  public HashMap<String, String> fetchLoginResponse(
      String email, String password, String service, String source, ClientLoginAccountType accountType)
      throws AuthenticationException {
    String responseBody;
    try {
      List<NameValuePair> parameters = new ArrayList<NameValuePair>();
      parameters.add(new BasicNameValuePair("Email", email));
      parameters.add(new BasicNameValuePair("Passwd", password));
      parameters.add(new BasicNameValuePair("source", source));
      parameters.add(new BasicNameValuePair("service", service));
      parameters.add(new BasicNameValuePair("accountType", accountType.getAccountTypeValue()));
      UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters);
      ArrayList<BasicHeader> headers = new ArrayList<BasicHeader>();
      headers.add(new BasicHeader("Content-type", "application/x-www-form-urlencoded"));
      
      // These five fields are what postForm sends as the URL-encoded request body.
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("Email", email);
      params.put("Passwd", password);
      params.put("source", source);
      params.put("service", service);
      params.put("accountType", accountType.getAccountTypeValue());
      responseBody = postForm(new URL(protocol + "://" + host + clientLoginPath), params);
    } catch (IOException ioe) {
      AuthenticationException e =
          new AuthenticationException("Error connecting with login URI");
      e.initCause(ioe);
      throw e;
    }
    // The response holds one key=value pair per line.  This just splits them,
    // and passes it on for others to handle.
    HashMap<String, String> values = StringUtil.stringToMap(responseBody.trim(), "\n", "=", true);
    // Success is judged by the presence of Auth, not by the HTTP status. postForm also returns the
    // body of an error response, so an "Error=..." line reaches toAuthException.
    if (values.get(AuthResponse.authKey) == null) {
      throw toAuthException(values);
    } else {
      return values;
    }
  }

  public String fetchAuthToken(
      String email, String password, String service, String source, ClientLoginAccountType accountType) 
      throws AuthenticationException {
    // Never null, because fetchLoginResponse throws when Auth is missing.
    return fetchLoginResponse(email, password, service, source, accountType).get(AuthResponse.authKey);
  }

  public void setAccountType(ClientLoginAccountType accountType) {
    this.accountType = accountType;
  }
  
  public ClientLoginAccountType getAccountType() {
    return accountType;
  }

  public void setEmail(String email) {
    this.email = email;
  }
  
  public String getEmail() {
    return email;
  }
  
  /**
   * Returns the account's domain from the provided email address.
   * @return The account's hosting domain, or the empty string if not available.
   */
  public String getDomain() {
    // Takes the text after the first "@". A null email, or one without "@", gives "".
    String domain = "";
    if (email != null) {
      int index = email.indexOf("@");
      if (index >= 0) {
        domain = email.substring(index + 1);
      }
    }
    return domain;
  }
  
  /**
   * Only a 200 response's body is read; any other status returns "". Every line, including the
   * last, is ended with '\n'.
   */
  protected String postForResponse(URI uri, Header[] headers, HttpEntity entity) 
      throws IOException {
    HttpPost post = new HttpPost(uri);
    post.setHeaders(headers);
    post.setEntity(entity);
    DefaultHttpClient client = new DefaultHttpClient();
    InputStream responseStream = null;
    StringBuilder responseBuilder = new StringBuilder();
    try {
      HttpResponse response = client.execute(post);
      if (response.getStatusLine().getStatusCode() == 200) {
        responseStream = response.getEntity().getContent();
      }
      
      if (responseStream != null) {
        InputStreamReader in = new InputStreamReader(responseStream);
        BufferedReader reader = new BufferedReader(in);
        String line;
        while ((line = reader.readLine()) != null) {
          responseBuilder.append(line + '\n');
        }
      }
    } finally {
      if (responseStream != null) {
        responseStream.close();
      }
      client.getConnectionManager().shutdown();
    }
    return responseBuilder.toString();
  }

  /**
   * Keys and values are URI-escaped and joined with "&" in the map's iteration order. The body is
   * written as UTF-8 and the output stream is closed before the response is read.
   */
  public String postForm(URL url, Map<String, String> data) throws IOException {
    InputStream responseStream = null;
    HttpURLConnection con = (HttpURLConnection) url.openConnection();
    con.setDoInput(true);
    con.setDoOutput(true);
    con.setUseCaches(false);
    con.setRequestMethod("POST");
    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    
    StringBuilder parameters = new StringBuilder();
    boolean first = true;
    for (Map.Entry<String, String> entry : data.entrySet()) {
      if (!first) {
        parameters.append("&");
      }
      parameters.append(Escapers.uriEscaper().escape(entry.getKey()) + "=");
      parameters.append(Escapers.uriEscaper().escape(entry.getValue()));
      first = false;
    }
    
    OutputStream out = null;
    try {
      out = con.getOutputStream();
      out.write(parameters.toString().getBytes("utf-8"));
      out.flush();
    } finally {
      if (out != null) {
        out.close();
      }
    }

    StringBuilder response = new StringBuilder();
    try {
      if (con.getResponseCode() == 200) {
        responseStream = con.getInputStream();
      } else {
        // On a non-200 status the error body is returned, so the login server's "Error=" text
        // reaches the caller. A null error stream yields "".
        responseStream = con.getErrorStream();
      }
      
      if (responseStream != null) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
        String line;
        while ((line = reader.readLine()) != null) {
          response.append(line).append('\n');
        }
      }
    } finally {
      if (responseStream != null) {
        responseStream.close();
      }
    }
    return response.toString();
  }

  /**
   * Any unlisted or missing Error value falls through to a generic AuthenticationException.
   */
  protected AuthenticationException toAuthException(Map<String, String> values) {
    String error = values.get("Error");
    if ("BadAuthentication".equals(error))
      return new ClientAuthenticationExceptions.InvalidCredentialsException(
          "Invalid credentials");
    else if ("AccountDeleted".equals(error))
      return new ClientAuthenticationExceptions.AccountDeletedException(
          "Account deleted");
    else if ("AccountDisabled".equals(error))
      return new ClientAuthenticationExceptions.AccountDisabledException(
          "Account disabled");
    else if ("NotVerified".equals(error))
      return new ClientAuthenticationExceptions.NotVerifiedException(
          "Not verified");
    else if ("TermsNotAgreed".equals(error))
      return new ClientAuthenticationExceptions.TermsNotAgreedException(
          "Terms not agreed");
    else if ("ServiceUnavailable".equals(error))
      return new ClientAuthenticationExceptions.ServiceUnavailableException(
          "Service unavailable");
    else
      return new AuthenticationException("Error authenticating (check service name)");
  }

  /**
   * Attempt to renew the session, using previous credentials.
   * If there are no cached credentials, the underlying SessionExpiredException is thrown.
   *
   * @param e The SessionExpiredException that asked for a session to be renewed
   * @throws SessionExpiredException If there are no saved credentials for renewing the
   *         session
   */
  public void renewSession(ClientAuthenticationExceptions.SessionExpiredException e)
      throws ClientAuthenticationExceptions.SessionExpiredException, AuthenticationException {

    // Renewal needs both email and password; setEmail alone is not enough. The new token is
    // Auth-only, so other keys such as SID are dropped.
    if (email != null && password != null) {
      setAuthToken(fetchAuthToken(email, password, service, source, accountType));
    } else {
      throw e;
    }
  }
}
