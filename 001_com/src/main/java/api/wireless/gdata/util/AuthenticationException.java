package api.wireless.gdata.util;

/**
 * The login server or a service refused the credentials or the token.
 */
public class AuthenticationException extends ServiceException {

  public AuthenticationException(String message) {
    super(message);
  }
}
