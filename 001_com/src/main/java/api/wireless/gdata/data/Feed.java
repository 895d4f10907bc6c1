/*
 * Generic holder for a feed's entries plus feed-level text fields and a start index, all read and
 * written through plain getters and setters. Entries start as an empty LinkedList.
 */
package api.wireless.gdata.data;

import java.util.LinkedList;
import java.util.List;

public class Feed<E extends FeedEntry> {

  /**
   * The list starts empty, so a feed with no entries returns an empty list rather than null.
   */
  protected List<E> entries = new LinkedList<E>();
  
  /**
   * Stays 0 until setStartIndex is called.
   */
  private int startIndex;

  private String author;

  private String category;

  private String categoryScheme;

  private String content;

  private String contentType;

  private String editUri;

  private String label;

  /**
   * Has no getter or setter in this class, so only subclasses or classes in this package can set
   * or read it.
   */
  protected Class<? extends E> entryClass;

  public List<E> getEntries() {
    return entries;
  }

  /**
   * Stores the given list reference itself, so later changes to the caller's list show through
   * getEntries.
   */
  public void setEntries(List<E> entries) {
    this.entries = entries;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getCategoryScheme() {
    return categoryScheme;
  }

  public void setCategoryScheme(String categoryScheme) {
    this.categoryScheme = categoryScheme;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getContentType() {
    return contentType;
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getEditUri() {
    return editUri;
  }

  public void setEditUri(String editUri) {
    this.editUri = editUri;
  }

  
}
