/*
 * Declares the settings a metafile viewer exposes: the loaded EMFObject, size mode, user and
 * window sizes, zoom level and mode, isotropic mode and background colour, each with a getter and
 * a setter, plus loaders for EMF and BMP streams.
 */
package com.brirolio.emf;

import com.brirolio.emf.gdi.core.Dimension;
import com.brirolio.emf.gdi.core.EMFObject;

import java.io.InputStream;

public interface EMFComponent {

	/**
	 * Values for the zoom mode; EMFCanvas starts at GDI_ZOOM.
	 */
	public static final int GDI_ZOOM = 0;
	public static final int GRAPHICS2D_ZOOM = 1;

	/**
	 * Values for the size mode; EMFCanvas starts at EMF_ORG_SIZE.
	 */
	public static final int EMF_ORG_SIZE = 0;
	public static final int EMF_USER_SIZE = 1;
	public static final int EMF_WINDOW_SIZE = 2;

	public EMFObject getEMFObject();

	public int getEMFSizeMode();

	public Dimension getEMFUserSize();

	public Dimension getEMFWindowSize();

	public double getEMFZoom();

	public int getEMFZoomMode();

	public boolean isEMFIsotropicMode();

	public void loadBMP(InputStream in);

	public void loadEMF(InputStream in);

	public void setEMFBackground(int color);

	public void setEMFIsotropicMode(boolean isotropic);

	public void setEMFObject(EMFObject emfobject);

	public void setEMFSizeMode(int mode);

	public void setEMFUserSize(Dimension dim);

	public void setEMFWindowSize(Dimension dim);

	public void setEMFZoom(double zoomLevel);

	public void setEMFZoomMode(int mode);
	
	public int getEMFBackground();	

}
