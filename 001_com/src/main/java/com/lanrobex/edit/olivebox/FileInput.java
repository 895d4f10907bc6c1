/*
 * Writes downloaded content into a subfolder of external storage. FileInputToSD makes sure the
 * folder exists, rejects names that resolve outside it, creates the file and copies the stream in.
 * SDPATH is the storage root with a trailing slash, and every path here is built by plain
 * concatenation with it, so values passed to setSDPATH need that trailing separator too.
 */
package com.lanrobex.edit.olivebox;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileInput {
    String dir = "OliveBox";
	private String SDPATH;  
	public FileInput(){  
		//得到当前外部存储设备的目录  
		// /SDCARD  
		SDPATH = Environment.getExternalStorageDirectory()+"/";  
	}  
	public String getSDPATH(){  
		return SDPATH;  
	}  
	public void setSDPATH(String sdpath){  
		SDPATH = sdpath;  
	}  
	//在SD卡上创建文件         
	public File createSDFile(String strurl,String name) {  
		File file = new File(strurl + name);  
		try {  
			// The File is returned even when it already existed or creation failed; only a newly
			// created file is logged.
			if(file.createNewFile()){
				Log.v("file->","true");
			} 
		} catch (IOException e) {  
			e.printStackTrace();  
		}  
		return file;  
	}  
	//在SD卡上创建目录         
	public File createSDDir(String dir) {  
		File dirFile = new File(SDPATH + dir);  
		dirFile.mkdir();  
		return dirFile;  
	}  
	//判断文件是否已经存在        
	public Boolean isFileExist(String filename)  {  
		File file = new File(SDPATH + dir + "/", filename);  
		return file.exists();  
	}  
	private static boolean isInsideDir(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// Appending the separator stops a sibling folder whose name merely starts with the
			// same text from matching. A target equal to the base folder itself also fails.
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	//将一个InputStream输入写到SD卡中         
	public File FileInputToSD(String filename,InputStream inputstream ){  
		OutputStream outputstream = null;  
		try{  
    	
			File dire = new File(SDPATH + dir);  
			if(!dire.exists()){ createSDDir(dir);   }
	     
			// Example: the name "../x" resolves to SDPATH + "x", which lies outside the folder, so
			// null is returned before any file is created.
			if (!isInsideDir(dire, new File(SDPATH + dir + "/" + filename))) {
				return null;
			}
			File file = createSDFile(SDPATH + dir + "/", filename);  
			try{  
				outputstream = new FileOutputStream(file);  
				byte buffer [] = new byte[4*1024];  
				int leg ;  
				while((leg=inputstream.read(buffer))!=-1){  
					outputstream.write(buffer, 0, leg);  
				}  
				outputstream.flush();  
				return file;  
			}catch(IOException ioe){  
				ioe.printStackTrace();  
			}   
			// Reached only after a copy error, and the partial file is removed. The input stream
			// is left open for the caller to close.
			file.delete();  
			return null;  
		}finally{  
			try {  
				if (outputstream != null) {
					outputstream.close();  
				}
			} catch (IOException e) {  
				e.printStackTrace();  
			}  
		}  
	}         
}
