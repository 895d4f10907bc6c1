package api.wireless.gdata.util.common.text;

import java.util.HashMap;

public class StringUtil {

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /**
   * Splits text into entries at entryDelimiter and each entry into key and value at the first
   * keyValueDelimiter; an entry without one maps its key to "". With stripEntry the key and value
   * are trimmed.
   */
  public static HashMap<String, String> stringToMap(String text, String entryDelimiter,
      String keyValueDelimiter, boolean stripEntry) {
    HashMap<String, String> map = new HashMap<String, String>();
    for (String entry : text.split(java.util.regex.Pattern.quote(entryDelimiter))) {
      if (entry.length() == 0) {
        continue;
      }
      int index = entry.indexOf(keyValueDelimiter);
      String key = index >= 0 ? entry.substring(0, index) : entry;
      String value = index >= 0 ? entry.substring(index + keyValueDelimiter.length()) : "";
      if (stripEntry) {
        key = key.trim();
        value = value.trim();
      }
      map.put(key, value);
    }
    return map;
  }
}
