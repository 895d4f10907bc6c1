package api.wireless.gdata.model;

import api.wireless.gdata.parser.ParseException;
import api.wireless.gdata.util.common.text.StringUtil;

/**
 * Base class for entries parsed from a GData feed. It holds the values
 * shared by the entries of the different services.
 */
public class Entry {

    private String id = null;
    private String etag = null;
    private String title = null;
    private String editUri = null;
    private String selfUri = null;
    private String htmlUri = null;
    private String summary = null;
    private String content = null;
    private String contentType = null;
    private String author = null;
    private String rights = null;
    private String category = null;
    private String categoryScheme = null;
    private String publicationDate = null;
    private String updateDate = null;

    private boolean deleted = false;
    private boolean starred = false;
    private String label = null;
    private String contentSrc = null;

    public void clear() {

        this.id = null;
        this.etag = null;
        this.title = null;
        this.editUri = null;
        this.htmlUri = null;
        this.summary = null;
        this.content = null;
        this.contentType = null;
        this.author = null;
        this.rights = null;
        this.category = null;
        this.categoryScheme = null;
        this.publicationDate = null;
        this.updateDate = null;

        this.deleted = false;
        this.starred = false;
        this.label = null;
        this.contentSrc = null;
        this.selfUri=null;
    }

    /**
     * @return the etag
     */
    public String getEtag() {
        return etag;
    }

    /**
     * @param etag the etag to set
     */
    public void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * Sets the author of an entry.
     *
     * @param author the entry's author
     */
    public void setAuthor(String author) {

            this.author = author;

    }

    public void setCategory(String category) {

            this.category = category;

    }

    public void setCategoryScheme(String categoryScheme) {

            this.categoryScheme = categoryScheme;

    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryScheme() {
        return categoryScheme;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {

            this.content = content;

    }

    /**
     * @return the contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(String contentType) {

            this.contentType = contentType;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {

            this.label = label;

    }

    /**
     * @return the editUri
     */
    public String getEditUri() {
        return editUri;
    }

    /**
     * @param editUri the editUri to set
     */
    public void setEditUri(String editUri) {
        this.editUri = editUri;
    }

    /**
     * Sets the HTML URI of the entry.
     */
    public void setHtmlUri(String uri) {
        htmlUri = uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Sets the summary of the entry.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title for the entry.
     */
    public void setTitle(String title) {

            this.title = title;

    }

    /**
     * @return the updateDate
     */
    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * @param updateDate the updateDate to set
     */
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Sets the deleted property for this entry.
     */
    public void setDeleted(boolean deleted) {

        this.deleted = deleted;

    }

    /**
     * Sets the starred property for this entry.
     */
    public void setStarred(boolean starred) {

            this.starred = starred;

    }

    /**
     * Appends a "header: input" line to the given StringBuffer if the input
     * is not empty.
     */
    protected void appendField(StringBuffer buffer, String header, String input) {
        if (!StringUtil.isEmpty(input)) {
            buffer.append(header).append(": ").append(input).append("\n");
        }
    }

    protected void appendFields(StringBuffer buffer) {

        appendField(buffer, "ID", id);

        appendField(buffer, "ETAG", etag);

        appendField(buffer, "TITLE", title);

        appendField(buffer, "LABEL", label);

        appendField(buffer, "EDIT URI", editUri);

        appendField(buffer, "HTML URI", htmlUri);

        appendField(buffer, "CONTENT", content);

        appendField(buffer, "CONTENT TYPE", contentType);

        appendField(buffer, "AUTHOR", author);

        appendField(buffer, "CATEGORY", category);

        appendField(buffer, "CATEGORY SCHEME", categoryScheme);

        appendField(buffer, "PUBLICATION DATE", publicationDate);

        appendField(buffer, "UPDATE DATE", updateDate);

        appendField(buffer, "DELETED", String.valueOf(deleted));

        appendField(buffer, "STARRED", String.valueOf(starred));
        appendField(buffer, "SELF", selfUri);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        appendFields(buffer);

        return buffer.toString();
    }

    /**
     * Validates the entry. Does nothing here; subclasses may override it.
     *
     * @throws ParseException
     */
    public void validate() throws ParseException {
    }

    /**
     * Sets the rights for the entry.
     */
    public void setRights(String rights) {
        this.rights = rights;
    }


    /**
     * Sets the content src of the entry.
     *
     * @param cSrc the src attribute of the entry content
     */
    public void setContentSrc(String cSrc) {
        this.contentSrc = cSrc;
    }

    /**
     * Sets the self URI for the entry.
     */
    public void setSelfUri(String selfUri) {
        this.selfUri = selfUri;
    }

    public String getSelfUri() {
    	return this.selfUri;
    }
}
