/*
 * Connects a CloudFragment to the Google Docs and Dropbox managers. Folder listings run as tasks
 * that report through the shared handler; deletes, opens and downloads run on new threads. Two
 * pieces of state are shared across calls: the fragment's item list, which delete threads shrink,
 * and the mode set by the last open call, which openLocalFile reads. An open call must therefore
 * come before openLocalFile. Delete threads send message 10 when they start and 11 as items are
 * removed.
 */
package com.lanrobex.office.explorer.c.sort;

import android.os.Handler;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.lanrobex.edit.dropbox.DropboxManager;
import com.lanrobex.edit.dropbox.MetadataTask;
import com.lanrobex.edit.gdocs.FetchDocsTask;
import com.lanrobex.edit.gdocs.GDocsManager;
import com.lanrobex.office.explorer.CloudFragment;
import com.lanrobex.office.explorer.OfficeBaseActivity;
import com.lanrobex.office.explorer.model.DropboxFile;
import com.lanrobex.office.explorer.model.FileItem;
import com.lanrobex.office.explorer.model.GDocsFile;

import java.util.ArrayList;

import api.wireless.gdata.docs.data.DocumentEntry;

/**
 * Runs cloud deletes, opens and downloads on background threads and reports progress to the caller
 * through handler messages.
 */
public class FileSyncManager {
	private Handler handler;
	private DropboxAPI<AndroidAuthSession> dropboxApi;
	private GDocsManager gdocsManager;
	private OfficeBaseActivity activity;
	private CloudFragment fileSource;
	// 0: Google Docs, 1: Dropbox
	private int mode;
	private DropboxManager dropboxManager;
	private ArrayList<FileItem> files;
	
	public FileSyncManager(final CloudFragment fileSource, OfficeBaseActivity activity, Handler handler){
		this.activity=activity;
		this.handler=handler;
		this.fileSource=fileSource;
		this.gdocsManager=GDocsManager.getInstance(activity);
		this.dropboxManager=DropboxManager.getInstance(activity);
		this.dropboxApi=dropboxManager.getApi();
		// files holds whatever getItems() returns; delete threads remove entries from it as items
		// are handled.
		this.files=fileSource.getItems();
	}
	public GDocsManager getGdocsManager(){
		return gdocsManager;
	}
	public DropboxManager getDropboxManager(){
		return this.dropboxManager;
	}
	public void listDropboxFolder(String userName,String password,String path){
		new MetadataTask(activity,dropboxManager,userName,password,path,handler).execute();
	}
	public void listGDocs(String userName,String password,String feedName){
		new FetchDocsTask(activity, gdocsManager, userName, password, feedName, handler).execute();
	}
	/**
	 * Sends 10 even for an empty selection and then returns without ever sending 11. Otherwise
	 * every selected item is removed from files first, all entries are deleted remotely in one
	 * call, and 11 is sent once at the end.
	 */
	public void deleteSelectedFromGDocs(){
		// The selection is read before the caller redraws the list, which replaces the items.
		final ArrayList<FileItem> selectedItems=fileSource.getSelectedItems();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(10);
				if (selectedItems==null||selectedItems.size()==0) {
					return;
				}
				DocumentEntry[] entries=new DocumentEntry[selectedItems.size()];
				for (int i = 0; i < selectedItems.size(); i++) {
					FileItem fileItem = selectedItems.get(i);
					entries[i]=GDocsFile.toDocsEntry(fileItem);
					files.remove(fileItem);
				}
				gdocsManager.deleteEntries(entries);
				handler.sendEmptyMessage(11);
			}
		}).start();
	}
	/**
	 * Handles items one at a time, removing each from files and sending 11 only after its remote
	 * call succeeds. A failing item is printed and left in the list, and the loop continues with
	 * the next one.
	 */
	public void deleteSelectedFromDropbox(){
		// The selection is read before the caller redraws the list, which replaces the items.
		final ArrayList<FileItem> selectedItems=fileSource.getSelectedItems();
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(10);
				if (selectedItems==null||selectedItems.size()==0) {
					return;
				}
				for (int i = 0; i < selectedItems.size(); i++) {
					FileItem fileItem = selectedItems.get(i);
					try {
						dropboxApi.a(fileItem.getPath());
						files.remove(fileItem);
						handler.sendEmptyMessage(11);
					} catch (DropboxException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	public void openFromGDocs(FileItem item){
		// mode changes before the type check, so a wrong item type still switches it and the
		// ClassCastException is thrown on the caller's thread.
		mode=0;
		if (item instanceof GDocsFile) {
			final GDocsFile gdocsFile=(GDocsFile)item;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The open paths pass true and the download paths pass false as the first
					// argument; that flag is the only difference between them.
					gdocsManager.download(true,gdocsFile,handler);
				}
			}).start();
		}else {
			throw new ClassCastException("The file is not GDocsFile!");
		}
	}
	public void openFromDropbox(FileItem item) {
		mode=1;
		if (item instanceof DropboxFile) {
			final DropboxFile dropboxFile=(DropboxFile)item;
			new Thread(new Runnable() {
				@Override
				public void run() {
					dropboxManager.downloadEntry(true,dropboxFile,handler);
				}
			}).start();
		}else {
			throw new ClassCastException("The file is not DropboxFile!");
		}
	}
	/**
	 * Does not change mode, so a later openLocalFile still uses the last open call's folder.
	 */
	public void downloadFromGDocs(FileItem item){
		if (item instanceof GDocsFile) {
			final GDocsFile gdocsFile=(GDocsFile)item;
			new Thread(new Runnable() {
				@Override
				public void run() {
					gdocsManager.download(false,gdocsFile,handler);
				}
			}).start();
		}else {
			throw new ClassCastException("The file is not GDocsFile!");
		}
	}
	public void downloadFromDropbox(FileItem item){
		if (item instanceof DropboxFile) {
			final DropboxFile dropboxFile=(DropboxFile)item;
			new Thread(new Runnable() {
				@Override
				public void run() {
					dropboxManager.downloadEntry(false, dropboxFile, handler);
				}
			}).start();
		}else {
			throw new ClassCastException("The file is not DropboxFile!");
		}
	}
	/**
	 * Picks the folder from the last open call's mode, which is 0 until an open call changes it.
	 * The local copy is opened; the cloud item keeps its path for later downloads and deletes.
	 */
	public void openLocalFile(FileItem item){
		String localPath = null;
		// In mode 1 no separator is added between the root, the parent path and the name, so
		// getParentPath must end with "/". Example: parent "/docs/" and name "a.pdf" give
		// LOCAL_ROOT + "/docs/a.pdf".
		if(mode==0){
			localPath=GDocsManager.documentsDir+"/"+item.getName();
		}else if (mode==1) {
			localPath=DropboxManager.LOCAL_ROOT+item.getParentPath()+item.getName();
		}
		FileItem localItem=new FileItem();
		localItem.copyFrom(item);
		localItem.setPath(localPath);
		// The string "NULL" is passed as the thumbnail path, and a successful open adds localItem,
		// with the local path, to the recent list.
		FileHelper.openFile(activity, localItem, "NULL");
	}
}
