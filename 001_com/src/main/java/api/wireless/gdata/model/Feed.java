package api.wireless.gdata.model;

import java.util.LinkedList;
import java.util.List;

/**
 * Base class for feeds, holding the entries of a feed together with its
 * feed-level values.
 */
public class Feed<E extends Entry> {
	private String etag = null;
    private String category = null;
    protected List<E> entries = new LinkedList<E>();
    private String author = null;
    private String categoryScheme = null;
    private String content = null;
    private int startIndex;
    private String label;

	/**
	 * @return the entries
	 */
	public List<E> getEntries() {
		return entries;
	}

	/**
	 * @param entries the entries to set
	 */
	public void setEntries(List<E> entries) {
		this.entries = entries;
	}

	/**
	 * @param startIndex the startIndex to set
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * @param etag the etag to set
	 */
	public void setEtag(String etag) {
		this.etag = etag;
	}

	/**
	 * @param author the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * @param categoryScheme the categoryScheme to set
	 */
	public void setCategoryScheme(String categoryScheme) {
		this.categoryScheme = categoryScheme;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the URL of the next page of the feed
	 */
	public String getNextLink() {
		return nextLink;
	}

	private String nextLink;

	/**
	 * @param nextLink the URL of the next page of the feed
	 */
	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
}
