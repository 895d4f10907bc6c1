package api.wireless.gdata.docs.data;

import api.wireless.gdata.model.Entry;

/**
 * An entry of the documents list: a document with its resource id and its size in bytes.
 */
public class DocumentEntry extends Entry {
  private String resourceId;
  private String size;

  public String getResourceId() {
    return resourceId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  /** The size in bytes as the feed gives it, or null. */
  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }
}
