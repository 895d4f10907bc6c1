/*
 * Downloads a URL into the external-storage folder through FileInput, sending the static session
 * id as the Cookie header. downfile returns 1 when a file of that name is already present, and no
 * request is made in that case. It returns 0 after a full write and -1 when the connection, the
 * copy or the name check fails.
 */
package com.lanrobex.edit.olivebox;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLdownloader {
	  private URL url ;
	  /**
	   * The caller owns the returned stream and must close it. The url field is overwritten on
	   * each call.
	   */
	  public InputStream geturlInpoutStream(String strurl) throws IOException{
		  url = new URL(strurl);
		  HttpURLConnection urlCon =  (HttpURLConnection)url.openConnection();
		  urlCon.setRequestProperty("Cookie", OliveboxService.sessionId);
		  urlCon.connect(); 
		  return urlCon.getInputStream();
	  }
	  
	  public int downfile(String strurl,String name){            
	        FileInput fileinput = new FileInput() ; 
	        
	        if(fileinput.isFileExist(name))         
	            return 1;        
	        else{            
     
	            InputStream inputstream = null;  
	            try {  
		            inputstream  = geturlInpoutStream(strurl);
	                File f = fileinput.FileInputToSD(name,inputstream );  
	                if(f==null){  
	            	   return -1;  
	                }  
	         
	            } catch (IOException e) {  
	                e.printStackTrace();  
	                return -1 ;             
	            }  
	            
	            finally{  
	            	try {  
	            		if (inputstream != null) {
	                    	// The input stream is closed here because FileInputToSD closes only
	                    	// its own output stream.
	                    	inputstream.close();  
	            		}
	            	 } catch (IOException e) {
	                    e.printStackTrace();  
	            	 }  
	            }  
	        }               
	            return 0 ;  
	  } 
}
