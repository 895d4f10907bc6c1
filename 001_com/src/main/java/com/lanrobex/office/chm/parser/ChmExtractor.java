/*
 * Writes every regular entry of a CHM file into a temporary directory and returns the path of a
 * contents file found along the way. Entries come from CHMViewer in directory order. Names of
 * length 1, names starting with :: or #, and names with a .. segment are skipped. Names ending in
 * / become directories, and the rest are written out with the bytes from readEntryData.
 */
package com.lanrobex.office.chm.parser;

import android.util.Log;

import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class ChmExtractor {
	/**
	 * Returns the path of the last .hhc entry seen, or null when none was found or any file write
	 * fails. An IOException while loading or reading stops the walk but still returns the path
	 * found so far. Entries whose bytes come back null are skipped.
	 */
	public static String extract(String chmFilePath, TempDirectory directory){
		CHMViewer chmViewer = new CHMViewer(chmFilePath);
		String entryPath = null;

		try {
			chmViewer.load();
			Vector<PmglChunk> chunks = chmViewer.getPmglChunks();
			Log.v("OliveCHM", "Entry" + chunks.get(0).getEntries().get(0).getOffset());
			Iterator<PmglChunk> iterator = chunks.iterator();
			while(iterator.hasNext()){
				PmglChunk chunk = iterator.next();
				Iterator<DirectoryEntry> eit = chunk.getEntries().iterator();
				while(eit.hasNext()){
					DirectoryEntry entry = eit.next();
					String path = entry.getName();
					Log.v("OliveCHM", "Name: " + path);
					Log.v("OliveCHM", "Offset: " + entry.getOffset());
					
					if(path.length() != 1 && !(path.startsWith("::") || path.startsWith("#")) && hasNoParentSegment(path)){	
						if(path.endsWith("/")){
							File f = directory.getFile(path.substring(0, path.length() - 1));
							if(!f.exists()){
								f.mkdirs();
							}
							continue;
						}
						String filePath = directory.getFile(path).getPath();
						if(path.endsWith(".hhc")){
							entryPath = filePath;
						}
						byte[] bytes = chmViewer.readEntryData(path);
						if(bytes != null){
							try{
								FileOutputStream s = new FileOutputStream(filePath);
								s.write(bytes);
								s.close();
							}catch(Exception e){
								return null;
							}
							
						}
					}
				}
				
			}

		}catch(IOException e){
			e.printStackTrace();
		}

		return entryPath;
	}

	private static boolean hasNoParentSegment(String path){
		// Splits on both / and \ and trims each segment. For example, a/../b and a\..\b give
		// false, while a/b..c gives true.
		for(String segment : path.split("[/\\\\]")){
			if("..".equals(segment.trim())){
				return false;
			}
		}
		return true;
	}
}
