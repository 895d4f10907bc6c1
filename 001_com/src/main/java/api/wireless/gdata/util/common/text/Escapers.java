package api.wireless.gdata.util.common.text;

import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

public class Escapers {

  /** Escapes text for a form-encoded key or value. */
  public static Escaper uriEscaper() {
    return UrlEscapers.urlFormParameterEscaper();
  }
}
