package api.wireless.gdata.docs.service;

/**
 * Where a docs service is reached: the application name sent as user agent, the scheme and the
 * host (with its port, if any).
 */
public class ServiceConfig {
  private final String applicationName;
  private final String scheme;
  private final String host;

  public ServiceConfig(String applicationName, String scheme, String host) {
    this.applicationName = applicationName;
    this.scheme = scheme;
    this.host = host;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public String getScheme() {
    return scheme;
  }

  public String getHost() {
    return host;
  }
}
