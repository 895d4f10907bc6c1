/*
 * Plain holder for the values of an extended-properties part: application and template names,
 * company and manager, text statistics, slide counts, a security level and four flags. Every field
 * has a matching getter and setter with no checks, so values stay exactly as the reader supplied
 * them. Numbers are int and flags are primitive boolean, so a value that was never set reads back
 * as 0 or false, the same as an explicit zero or false. String fields read back as null instead.
 */
package com.lanrobex.office.excel.xlsx.openxml.types;

public class ExtendedProperties
{
	/**
	 * These are single-bit masks with values 8, 4, 1 and 2. Nothing in this class applies them, so
	 * which field they are tested against, and how, is up to the caller.
	 */
	public static final int		MASK_EIGHT				= 0x08;
	public static final int		MASK_FOUR				= 0x04;
	public static final int		MASK_ONE				= 0x01;
	public static final int		MASK_TWO				= 0x02;

	private String				application;
	/**
	 * Counts are plain int with no range check; a negative value passed to a setter is stored as
	 * given.
	 */
	private int					characters;
	private int					charactersWithSpaces;
	private String				company;
	private String				manager;
	private String				template;
	/**
	 * Integer level stored without checking; any meaning of its bits is left to callers.
	 */
	private int					docSecurity;
	private boolean				scaleCrop;
	private boolean				linksUpToDate;
	private boolean				sharedDoc;
	private boolean				hyperlinksChanged;

	private String				hyperlinkBase;
	private int					hiddenSlides;
	private int					lines;
	private int					mmClips;
	private int					notes;
	private int					pages;
	private int					paragraphs;
	private int					slides;
	private int					totalTime;
	private int					words;
	/**
	 * headingPairs and titlesOfParts are single strings rather than lists, so any entries inside
	 * them must be split by the caller.
	 */
	private String				headingPairs;
	private String				titlesOfParts;

	/**
	 * Accessors do not follow field order, so check the field list when adding a property. Each
	 * setter stores exactly what it is given.
	 */
	public String getTemplate()
	{
		return template;
	}

	public String getManager()
	{
		return manager;
	}

	public int getPages()
	{
		return pages;
	}

	public int getWords()
	{
		return words;
	}

	public String getCompany()
	{
		return company;
	}

	public int getCharacters()
	{
		return characters;
	}

	public int getLines()
	{
		return lines;
	}

	public String getHyperlinkBase()
	{
		return hyperlinkBase;
	}

	public int getParagraphs()
	{
		return paragraphs;
	}

	public String getHeadingPairs()
	{
		return headingPairs;
	}

	public int getSlides()
	{
		return slides;
	}

	public int getNotes()
	{
		return notes;
	}

	public int getTotalTime()
	{
		return totalTime;
	}

	public int getHiddenSlides()
	{
		return hiddenSlides;
	}

	public String getTitlesOfParts()
	{
		return titlesOfParts;
	}

	public int getCharactersWithSpaces()
	{
		return charactersWithSpaces;
	}

	public String getApplication()
	{
		return application;
	}

	public int getDocSecurity()
	{
		return docSecurity;
	}

	/**
	 * This pair spells MMClips for the mmClips field. JavaBeans introspection keeps a name
	 * unchanged when its first two letters are capitals, so bean tools see the property as
	 * MMClips.
	 */
	public int getMMClips()
	{
		return mmClips;
	}

	/**
	 * Boolean flags use is-prefixed getters, the JavaBeans form for primitive boolean properties.
	 */
	public boolean isScaleCrop()
	{
		return scaleCrop;
	}

	public boolean isLinksUpToDate()
	{
		return linksUpToDate;
	}

	public boolean isSharedDoc()
	{
		return sharedDoc;
	}

	public boolean isHyperlinksChanged()
	{
		return hyperlinksChanged;
	}

	public void setTemplate(String template)
	{
		this.template = template;
	}

	public void setScaleCrop(boolean scaleCrop)
	{
		this.scaleCrop = scaleCrop;
	}

	public void setPages(int pages)
	{
		this.pages = pages;
	}

	public void setManager(String manager)
	{
		this.manager  = manager;
	}

	public void setLinksUpToDate(boolean linksUpToDate)
	{
		this.linksUpToDate = linksUpToDate;
	}

	public void setWords(int words)
	{
		this.words = words;
	}

	public void setCompany(String company)
	{
		this.company = company;
	}

	public void setSharedDoc(boolean sharedDoc)
	{
		this.sharedDoc = sharedDoc;
	}

	public void setCharacters(int characters)
	{
		this.characters = characters;
	}

	public void setHyperlinkBase(String hyperlinkBase)
	{
		this.hyperlinkBase = hyperlinkBase;
	}

	public void setHyperlinksChanged(boolean hyperlinksChanged)
	{
		this.hyperlinksChanged = hyperlinksChanged;
	}

	public void setLines(int lines)
	{
		this.lines = lines;
	}

	public void setHeadingPairs(String headingPairs)
	{
		this.headingPairs = headingPairs;
	}

	public void setParagraphs(int paragraphs)
	{
		this.paragraphs = paragraphs;
	}

	public void setTitlesOfParts(String titlesOfParts)
	{
		this.titlesOfParts = titlesOfParts;
	}

	public void setSlides(int slides)
	{
		this.slides = slides;
	}

	public void setApplication(String application)
	{
		this.application = application;
	}

	public void setNotes(int notes)
	{
		this.notes = notes;
	}

	public void setTotalTime(int totalTime)
	{
		this.totalTime = totalTime;
	}

	public void setHiddenSlides(int hiddenSlides)
	{
		this.hiddenSlides = hiddenSlides;
	}

	public void setCharactersWithSpaces(int charactersWithSpaces)
	{
		this.charactersWithSpaces = charactersWithSpaces;
	}

	public void setDocSecurity(int docSecurity)
	{
		this.docSecurity = docSecurity;
	}

	public void setMMClips(int mmClips)
	{
		this.mmClips = mmClips;
	}
}
