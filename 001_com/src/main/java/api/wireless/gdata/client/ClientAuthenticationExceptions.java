/*
 * Subclasses of AuthenticationException, each carrying only a reason message.
 * TokenFactory.toAuthException picks one of six from the ClientLogin "Error" value, and
 * TokenFactory.renewSession rethrows a SessionExpiredException when no email and password are
 * saved.
 */
package api.wireless.gdata.client;

import api.wireless.gdata.util.AuthenticationException;

public class ClientAuthenticationExceptions {
  public static class AccountDeletedException extends AuthenticationException {
    public AccountDeletedException(String reason) {
      super(reason);
    }
  }

  public static class AccountDisabledException extends AuthenticationException {
    public AccountDisabledException(String reason) {
      super(reason);
    }
  }

  /**
   * Built by toAuthException when the login response's Error value is BadAuthentication.
   */
  public static class InvalidCredentialsException extends AuthenticationException {
    public InvalidCredentialsException(String reason) {
      super(reason);
    }
  }

  public static class NotVerifiedException extends AuthenticationException {
    public NotVerifiedException(String reason) {
      super(reason);
    }
  }

  public static class ServiceUnavailableException extends AuthenticationException {
    public ServiceUnavailableException(String reason) {
      super(reason);
    }
  }

  /**
   * Never built by TokenFactory; renewSession only receives one and rethrows it when it cannot log
   * in again.
   */
  public static class SessionExpiredException extends AuthenticationException {
    public SessionExpiredException(String reason) {
      super(reason);
    }
  }

  public static class TermsNotAgreedException extends AuthenticationException {
    public TermsNotAgreedException(String reason) {
      super(reason);
    }
  }
}
