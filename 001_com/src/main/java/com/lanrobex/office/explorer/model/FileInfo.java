package com.lanrobex.office.explorer.model;

import com.lanrobex.office.explorer.promotion.Promotion;

/**
 * A remote file's description. It is identified only by uniqueId, which is set in the constructor
 * and has no setter.
 */
public class FileInfo implements Comparable
{
	String uniqueId;
	String displayName;
	String downloadUrl;
	String mimeType;
	String title;
	String subtitle;
	String createdTime;
	String modifiedTime;
	String previewUrl;
	String iconUrl;
	int pageCount;
	Float sortScore;
	String sizeText;
	Promotion fileType;
	String extension;
	int position;
	int total;
	String lastEditor;
	String ownerEmail;
	String sharedWith;
	String ownerName;

	String checksum;
	String version;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public void setSubtitle(String subTitle)
	{
		this.subtitle = subTitle;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public String getPreviewUrl()
	{
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl)
	{
		this.previewUrl = previewUrl;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public void setMimeType(String mimeType)
	{
		this.mimeType = mimeType;
	}

	public Promotion getFileType()
	{
		return fileType;
	}

	public void setFileType(Promotion fileType)
	{
		this.fileType = fileType;
	}

	public int getPageCount()
	{
		return pageCount;
	}

	public void setPageCount(int pageCount)
	{
		this.pageCount = pageCount;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public Float getSortScore()
	{
		return sortScore;
	}

	public void setSortScore(Float sortScore)
	{
		this.sortScore = sortScore;
	}

	public String getSizeText()
	{
		return sizeText;
	}

	public void setSizeText(String sizeText)
	{
		this.sizeText = sizeText;
	}

	public String getExtension()
	{
		return extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}

	public int getPosition()
	{
		return position;
	}

	/**
	 * position and total have getters but no setters in this class.
	 */
	public int getTotal()
	{
		return total;
	}

	public String getLastEditor()
	{
		return lastEditor;
	}

	public void setLastEditor(String lastEditor)
	{
		this.lastEditor = lastEditor;
	}

	public String getOwnerEmail()
	{
		return ownerEmail;
	}

	public void setOwnerEmail(String ownerEmail)
	{
		this.ownerEmail = ownerEmail;
	}

	public void setSharedWith(String sharedWith)
	{
		this.sharedWith = sharedWith;
	}

	public String getCreatedTime()
	{
		return createdTime;
	}

	public void setCreatedTime(String createdTime)
	{
		this.createdTime = createdTime;
	}

	public String getModifiedTime()
	{
		return modifiedTime;
	}

	public void setModifiedTime(String modifiedTime)
	{
		this.modifiedTime = modifiedTime;
	}

	public String getOwnerName()
	{
		return ownerName;
	}

	public void setOwnerName(String ownerName)
	{
		this.ownerName = ownerName;
	}

	public FileInfo(String uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o instanceof FileInfo)
		{
			FileInfo fo = (FileInfo) o;
			// Only uniqueId is compared, so entries with different titles or scores can still be
			// equal.
			return uniqueId.equals(fo.getUniqueId());
		}
		return false;
	}

	@Override
	public int compareTo(Object o)
	{
		if (o instanceof FileInfo)
		{
			FileInfo fo = (FileInfo) o;
			// Scores are compared directly, so any difference in score orders the entries.
			return Float.compare(sortScore, fo.getSortScore());
		}
		return 0;
	}

}
