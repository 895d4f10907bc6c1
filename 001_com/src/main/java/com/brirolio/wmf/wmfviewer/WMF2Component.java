/*
 * Contract for a component that loads a metafile or bitmap from a stream and exposes the settings
 * a renderer reads back: size mode, user and window sizes, zoom, zoom mode, background colour and
 * isotropic mode. WMF2Canvas implements it with plain fields.
 */
package com.brirolio.wmf.wmfviewer;

import com.brirolio.wmf.wmfviewer.gdi.Dimension;
import com.brirolio.wmf.wmfviewer.gdi.WMF2Object;

import java.io.InputStream;

public interface WMF2Component {
    /**
     * Size-mode values: original metafile size, a user-given size, or the window size.
     */
    public final static int WMF_ORG_SIZE = 0;
    public final static int WMF_USER_SIZE = 1;
    public final static int WMF_WINDOW_SIZE = 2;

    /**
     * Zoom-mode values. WMF2Canvas uses GDI_ZOOM as its starting size mode, and its value 0 equals
     * WMF_ORG_SIZE.
     */
    public final static int GDI_ZOOM = 0;
    public final static int GRAPHICS2D_ZOOM = 1;

     WMF2Object getWMF2Object();

     int getWMFBackground();

     int getWMFSizeMode();

     Dimension getWMFUserSize();

     Dimension getWMFWindowSize();

     double getWMFZoom();

     int getWMFZoomMode();

     boolean isWMFIsotropicMode();

     void loadBMP(InputStream in);

     void loadWMF(InputStream in);

     void setWMF2Object(WMF2Object gdi);

     void setWMFBackground(int c);

     void setWMFIsotropicMode(boolean keep);

     void setWMFSizeMode(int mode);

     void setWMFUserSize(Dimension userdim);

     void setWMFWindowSize(Dimension windowdim);

     void setWMFZoom(double zoom);

     void setWMFZoomMode(int userzoom);
}
