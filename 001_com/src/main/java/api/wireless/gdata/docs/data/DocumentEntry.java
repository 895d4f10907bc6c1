package api.wireless.gdata.docs.data;

import api.wireless.gdata.model.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the documents list: a document with its resource id and its size in bytes.
 */
public class DocumentEntry extends Entry {
  private String resourceId;
  private String size;
  private String email;
  private String lastModifiedBy;
  private final List<String> parentFolders = new ArrayList<String>();

  @Override
  public void clear() {
    super.clear();
    resourceId = null;
    size = null;
    email = null;
    lastModifiedBy = null;
    parentFolders.clear();
  }

  /** The key of the document: its resource id without the kind, "document:KEY" gives "KEY". */
  public String getKey() {
    return resourceId == null ? null : resourceId.substring(resourceId.indexOf(':') + 1);
  }

  /** The document's MIME type, as its content link gives it. */
  public String getMime() {
    return getContentType();
  }

  /** The author's e-mail address. */
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /** The name of who changed the document last. */
  public String getLastModifiedBy() {
    return lastModifiedBy;
  }

  public void setLastModifiedBy(String lastModifiedBy) {
    this.lastModifiedBy = lastModifiedBy;
  }

  /** The titles of the folders that hold the document. */
  public String[] getParentFolders() {
    return parentFolders.toArray(new String[parentFolders.size()]);
  }

  public void addParentFolder(String title) {
    parentFolders.add(title);
  }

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
