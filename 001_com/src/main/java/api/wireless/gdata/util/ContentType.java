package api.wireless.gdata.util;

/**
 * A MIME content type as sent in the Content-Type header of a request.
 */
public class ContentType {

  /** Atom feeds and entries, the default type of GData requests. */
  public static final ContentType DEFAULT = new ContentType("application/atom+xml; charset=UTF-8");

  private final String value;

  public ContentType(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
