/*
 * Wraps another ImageSource and forwards name and stream requests to it; setSource, visible only
 * within this package, swaps the wrapped source so every holder of this wrapper sees the new
 * image.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.ImageSource;

import java.io.IOException;
import java.io.InputStream;

public class ReplaceableImageSource implements ImageSource{

	private static final long serialVersionUID = -4846803326803979315L;
	
	ImageSource _source;
	
	public ReplaceableImageSource(ImageSource source){
		_source = source;
	}
	
	@Override
	public String getName() {
		return _source.getName();
	}

	public ImageSource getSource(){
		return _source;
	}
	
	@Override
	public InputStream openStream() throws IOException {
		return _source.openStream();
	}

	void setSource(ImageSource source){
		_source = source;
	}
}
