/*
 * Holds one app entry's texts, prices, download links, icons and promotion as plain fields with
 * accessors. Two entries are equal when their unique ids match, and compareTo sorts them by size
 * in ascending order. Both uniqueId and size must therefore be set before entries are compared or
 * sorted.
 */
package com.lanrobex.office.explorer.model;

import com.lanrobex.office.explorer.promotion.Promotion;

/**
 * An app of the explorer's app list, read from the app list file. It is identified only by
 * uniqueId, its package name, which is set in the constructor
 * and has no setter.
 */
public class FileInfo implements Comparable
{
	/**
	 * Set only by the constructor; equals dereferences it, so it must be non-null.
	 */
	String uniqueId;
	String description;
	String downloadUrl5;
	String iconUrl;
	String downloadUrl1;
	String downloadUrl2;
	String name;
	String cnName;
	String downloadUrl4;
	String downloadUrl3;
	/**
	 * Stays 0 until setBadgeResId is called.
	 */
	int badgeResId;
	/**
	 * Boxed, so it stays null until setSize is called; compareTo unboxes it on both sides and
	 * throws NullPointerException if either is null.
	 */
	Float size;
	String info;
	Promotion promotion;
	String cnInfo;
	int iconResId;
	int labelResId;
	String sellType;
	String price;
	String version;
	String iconPath;

	/**
	 * Display strings kept apart from name and price; nothing in this class derives them from
	 * those fields.
	 */
	String label;
	String priceLabel;

	public String getDownloadUrl1()
	{
		return downloadUrl1;
	}

	public void setDownloadUrl1(String downloadUrl1)
	{
		this.downloadUrl1 = downloadUrl1;
	}

	public String getDownloadUrl2()
	{
		return downloadUrl2;
	}

	public void setDownloadUrl2(String downloadUrl2)
	{
		this.downloadUrl2 = downloadUrl2;
	}

	public String getDownloadUrl3()
	{
		return downloadUrl3;
	}

	public void setDownloadUrl3(String downloadUrl3)
	{
		this.downloadUrl3 = downloadUrl3;
	}

	public String getDownloadUrl4()
	{
		return downloadUrl4;
	}

	public void setDownloadUrl4(String downloadUrl4)
	{
		this.downloadUrl4 = downloadUrl4;
	}

	public String getDownloadUrl5()
	{
		return downloadUrl5;
	}

	public void setDownloadUrl5(String downloadUrl5)
	{
		this.downloadUrl5 = downloadUrl5;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public Promotion getPromotion()
	{
		return promotion;
	}

	public void setPromotion(Promotion promotion)
	{
		this.promotion = promotion;
	}

	public int getBadgeResId()
	{
		return badgeResId;
	}

	public void setBadgeResId(int badgeResId)
	{
		this.badgeResId = badgeResId;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getPriceLabel()
	{
		return priceLabel;
	}

	public void setPriceLabel(String priceLabel)
	{
		this.priceLabel = priceLabel;
	}

	public Float getSize()
	{
		return size;
	}

	public void setSize(Float size)
	{
		this.size = size;
	}

	public String getInfo()
	{
		return info;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public String getCnInfo()
	{
		return cnInfo;
	}

	public void setCnInfo(String cnInfo)
	{
		this.cnInfo = cnInfo;
	}

	public int getIconResId()
	{
		return iconResId;
	}

	/**
	 * iconResId and labelResId have getters but no setters in this class.
	 */
	public int getLabelResId()
	{
		return labelResId;
	}

	public String getSellType()
	{
		return sellType;
	}

	public void setSellType(String sellType)
	{
		this.sellType = sellType;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCnName()
	{
		return cnName;
	}

	public void setCnName(String cnName)
	{
		this.cnName = cnName;
	}

	public String getIconPath()
	{
		return iconPath;
	}

	public void setIconPath(String iconPath)
	{
		this.iconPath = iconPath;
	}

	/**
	 * The only constructor, so every entry has its id from creation.
	 */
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
		// A null argument, or one of another type, gives false.
		if (o instanceof FileInfo)
		{
			FileInfo fo = (FileInfo) o;
			// Only uniqueId is compared, so entries with different names or sizes can still be
			// equal.
			return uniqueId.equals(fo.getUniqueId());
		}
		return false;
	}

	@Override
	public int compareTo(Object o)
	{
		// An argument of another type compares as 0. Example: sizes 2.5 and 10.0 give a negative
		// result, which puts the smaller entry first.
		if (o instanceof FileInfo)
		{
			FileInfo fo = (FileInfo) o;
			// Sizes are compared directly, so any difference in size orders the entries.
			return Float.compare(size, fo.getSize());
		}
		return 0;
	}

}
