/*
 * Lists one level of a CHM table of contents, with "/../" at the top of every non-root level. The
 * tree comes from the intent's DirNode extra; when that is absent, it is a flat list of the .html
 * and .htm files in the extraction folder. Tapping a row climbs to the parent, descends into a
 * node with children, or opens a leaf's page in ChmDisplay if its path resolves inside the
 * extraction folder. Every navigation rebuilds the row strings and creates a new adapter. Row
 * positions must match child indices, offset by one when the parent row is present.
 */
package com.lanrobex.edit.chm;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.lanrobex.resources.AppResources;
import com.lanrobex.office.chm.dir.DirNode;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class ChmContent extends ListActivity {

	/**
	 * Extraction folder passed in by ChmViewer; every leaf page is resolved against it.
	 */
	private String chmPath;
	/**
	 * Node whose children are currently listed; replaced on each navigation.
	 */
	private DirNode currentDirNode = null;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		// A null node here triggers the folder scan below.
		currentDirNode = (DirNode) intent.getExtras().get("currentDirNode");
		this.chmPath = intent.getStringExtra("com.lanrobex.office.TEMP_PATH");
		if (currentDirNode == null) {
			// no table of contents: list the extracted html files
			File file = new File(this.chmPath);
			Vector<DirNode> chapterList = new Vector<DirNode>();

			if (file.exists()) {
				File[] files = file.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						if (files[i].getName().endsWith(".html")
								|| files[i].getName().endsWith(".htm")) {
							// Name and Local are both the bare file name, so the row shows the
							// file name and the page is opened from the folder root.
							DirNode dn = new DirNode();
							String name = files[i].getName();
							dn.putAttribute("Name", name);
							dn.putAttribute("Local", files[i].getName());
							chapterList.add(dn);
						}
					}

					// Created even when no HTML files are found, which gives an empty list rather
					// than the error dialog.
					currentDirNode = new DirNode();
					currentDirNode.setChildren(chapterList);
					
				} else {
					// A folder that exists but cannot be listed leaves currentDirNode null, so the
					// error dialog below also appears.
					Toast.makeText(this, getString(AppResources.Strings.open_error) + "1008)", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (currentDirNode != null) {
			Vector<String> entries = buildEntries();
			ChmEntryAdapter adapter = new ChmEntryAdapter(this, AppResources.Layouts.chm_content_list_view, entries);
			this.setListAdapter(adapter);
			getListView().setBackgroundColor(Color.WHITE);
		} else {

			// Shown when neither the extra nor the folder produced a tree. OK or Back closes the
			// activity, and the key listener consumes every key.
			new AlertDialog.Builder(this).setMessage(getString(AppResources.Strings.open_error)+"1010)").setPositiveButton(AppResources.Strings.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							ChmContent.this.finish();
						}
					}).setOnKeyListener(
					new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								dialog.dismiss();
								ChmContent.this.finish();
							}
							return (true);
						}
					}).show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Row 0 is the parent entry only when the node has a parent, matching buildEntries.
		if (currentDirNode.getParent() != null && position == 0) {
			currentDirNode = currentDirNode.getParent();
			l.setAdapter(new ChmEntryAdapter(this,
					AppResources.Layouts.chm_content_list_view, buildEntries()));
			l.invalidate();
		} else {
			// skip the "/../" entry
			if (currentDirNode.getParent() != null) {
				position--;
			}
			// When there is a parent, tapping row 3 opens child 2.
			DirNode thisNode = currentDirNode.getChild(position);
			if (thisNode.hasChildren()) {
				currentDirNode = thisNode;
				l.setAdapter(new ChmEntryAdapter(this,
						AppResources.Layouts.chm_content_list_view,
						buildEntries()));
				l.invalidate();
			} else {
				String local = thisNode.getAttribute("Local");
				String target = chmPath.concat("/").concat(local);
				// A page whose canonical path leaves the folder, such as a Local of "../x.html",
				// is ignored without any message.
				if (!isInsideFolder(chmPath, target)) {
					return;
				}
				Intent intent = new Intent(ChmContent.this, ChmDisplay.class);
				intent.putExtra("filePath", target);
				startActivity(intent);
			}
		}
	}

	/**
	 * Canonicalizes both paths, which resolves ".." and links, and requires the target to start
	 * with the base plus a separator. With base /t/a, the path /t/a/p.html passes, while
	 * /t/ab/p.html and /t/a itself fail. An IOException counts as outside.
	 */
	private static boolean isInsideFolder(String basePath, String path) {
		try {
			String base = new File(basePath).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Produces one string per row: "/../" first when there is a parent, then each child's name. A
	 * "/" is appended to children that have their own children, so the adapter can choose the
	 * folder icon.
	 */
	private Vector<String> buildEntries() {
		Vector<String> items = new Vector<String>();
		String name = currentDirNode.getAttribute("Name");
		if (currentDirNode.getParent() != null) {
			items.add("/../");
		}
		if (currentDirNode.getChildren() != null) {
			for (DirNode cur : currentDirNode.getChildren()) {
				String currentName = cur.getAttribute("Name");
				if (currentName == null) {
					// Every child keeps a row so that row positions match child indices.
					currentName = "";
				}
				if (currentName != null) {
					if (cur.hasChildren()) {
						items.add(currentName+"/");
					} else {
						items.add(currentName);
					}
				}
			}
		}
		return items;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back asks for confirmation instead of closing at once. OK finishes the activity, and
			// Cancel only dismisses the dialog.
			new AlertDialog.Builder(this).setTitle(AppResources.Strings.confirm_exit)
					.setNegativeButton(AppResources.Strings.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setPositiveButton(AppResources.Strings.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									ChmContent.this.finish();
								}
							}).show();
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

}
