package com.lanrobex.office.powerpoint;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.TempFileManager;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * A document extractor.
 * 
 */
public abstract class DocumentExtractor {
	
	/** The listener. */
	protected ExtractListener listener;
    /*
     * Flag of cancelled.
     */
    /** The cancelled. */
    private volatile boolean cancelled = false;
    
    /**
     * Instantiates a new document extractor.
     */
    protected DocumentExtractor() {
    }
    
    /**
     * Set the listener callback while the am is doing the converting task.
     * 
     * @param listener
     *            the listener
     */
    public void setListener(ExtractListener listener) {
        this.listener = listener;
    }

    /**
     * the logic method is do extract. 
     *
     * @param stream the stream
     * @param cache the cache
     */
    public void extract(PowerPointDocument stream,EntityCache cache)
    {
    	extract(stream, cache, null);
    }
    
    /**
  * Do the job of extract, call the method in throws exception in order to catch the exception for triggering listener.
     */
    public void extract(PowerPointDocument stream,EntityCache cache,String pptFileName) {
        try {
            if (this.listener != null) {
            	listener.onStart();
            }
            doExtract(cache,stream.getTempFileManager());
        } catch (PowerPointException ill) {
            if (this.cancelled) {
            	if (this.listener != null) {
            		listener.onCancel();
            	}
                return;
            }
            try {
                if (this.listener != null) {
                    this.listener.onError(new IllegalStateException(ill));
                }
            } catch (Exception e) {
                AppLog.error(null, ill);
            }
        } catch (Exception e) {
            try {
                if (this.listener != null) {
                    this.listener.onError(e);
                }
            } catch (Exception ex) {
                AppLog.warn(null, e);
            }
        } finally {
        	try {
	            dispose();
        	} catch (Exception e) {
        		AppLog.warn("Extract dispose", e);
        	}
        
            try {
                if (this.listener != null) {
                    this.listener.onFinish();
                }
            } catch (Exception e) {
                AppLog.warn("Extract finish but some problems..", e);
            }
        }
    }

    /**
     * Cancel task.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Check if the task has been cancelled.
     */
    public void checkCancelled() {
    	if (this.cancelled) {
    		throw new PowerPointException();
    	}
    }
    
    /**
     * Dispose the am if needed.
     */
    protected void dispose() {
    }

    /**
     * return the listener.
     * 
     * @return listener
     */
    public ExtractListener getListener() {
        return this.listener;
    }

    /**
     * Creates the result.
     * 
     * @return the abstract converter
     */
    public abstract AbstractConverter createResult();
    
    /**
     * Do real job of extract.
     * 
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws ParserConfigurationException the parser configuration exception
     * @throws SAXException the sAX exception
     */
  protected abstract void doExtract(EntityCache cache,TempFileManager manager)
            throws IOException, ParserConfigurationException, SAXException;
  
  
  static {
	  DocumentFactory.register(DocumentFormat.PPT.ext(), FileBackedStream.class);
	  DocumentFactory.register(DocumentFormat.PPS.ext(), FileBackedStream.class);
  	
  	DocumentFactory.register(DocumentFormat.PPTX.ext(), FileLoader.class);
  	DocumentFactory.register(DocumentFormat.PPSX.ext(), FileLoader.class);
  }
  
  
}
