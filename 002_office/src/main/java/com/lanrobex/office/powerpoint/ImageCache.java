/*
 * Writes a picture's bytes and its data to two caller-given files and remembers those files. A
 * source picture is held only through a weak reference, so it can still be garbage collected.
 */
package com.lanrobex.office.powerpoint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * The Class ImageCache.
 * 
 */
public class ImageCache extends AbstractEntry {
	
	/** The height. */
	private int width, height;
	
	/** The source ref. */
	private WeakReference sourceRef;
	
	/** The image file. */
	private File imageFile;
	
	/** The thumbnail file. */
	private File thumbnailFile;
	
	private String name;

	public void setSource(PictureData p)
	{
		sourceRef = new WeakReference(p);
	}
	
	public ImageCache(PartName parent) {
		super(parent);
	}
	
	/**
	 * The file fields are set only after both files are written and closed, so a failure leaves
	 * the earlier values in place; any I/O error is rethrown as a RuntimeException.
	 */
	public void cache(File image, File thumbnail, PictureData p)
	{
		width = p.getType();
		height = p.getSize();
		
		try {
			FileOutputStream fos = new FileOutputStream(image);
			try {
				fos.write(p.getBytes());
				fos.flush();
			} finally {
				fos.close();
			}
			
			
			// The same variable is reused for the second stream once the first has been closed.
			fos = new FileOutputStream(thumbnail);
			try {
				fos.write(p.getData());
				fos.flush();
			} finally {
				fos.close();
			}
			
			imageFile = image;
			thumbnailFile = thumbnail;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public File getImageFile() {
		return imageFile;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

}
