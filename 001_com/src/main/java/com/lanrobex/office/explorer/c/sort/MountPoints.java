/*
 * Reads /proc/mounts line by line and returns the mount point (the second space-separated field)
 * of each vold block device or /dev/fuse entry, as a new list on each call; if the file cannot be
 * opened it prints the error and returns an empty list.
 */
package com.lanrobex.office.explorer.c.sort;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

public class MountPoints {
	
	private static ArrayList<String> mountPaths = new ArrayList<String>();
	public static int mountCount = 0;
	
	public static ArrayList<String> getMountPoints() {
		ArrayList<String> mounts = new ArrayList<String>();
		Scanner s = null;
		try {
		    s = new Scanner(new File("/proc/mounts"));
		    while (s.hasNext()) {
		        String line = s.nextLine();
		        // The test covers the whole line, so an entry is dropped if its device, path or
		        // options contain either word.
		        if (!line.contains("secure") && !line.contains("asec")) {
			        if (line.startsWith("/dev/block/vold/") || 
			        	line.startsWith("/dev/block//vold/")) {
			            String[] lineElements = line.split(" ");
			            if (lineElements != null && lineElements.length > 1) {
				            String mountPoint = lineElements[1];
				            mounts.add(mountPoint);
				        }
			        }
			        if (line.startsWith("/dev/fuse")){
			        	String[] lineElements = line.split(" ");
			        	if (lineElements != null && lineElements.length > 1) {
			            	String mountPoint = lineElements[1];
			            	mounts.add(mountPoint);
			            }
			        }
		        }
		    }
		}
		catch (FileNotFoundException e) {
		    e.printStackTrace();
		}
		finally {
		    if (s!=null) s.close();
		}
		return mounts;
	}

}
