/*
 * Decides from the launching intent's action whether to start a new document, open an existing
 * one, or list documents left from earlier sessions, then starts the editor activity with request
 * code 0 and the temp path as an extra. Temp directories are registered, claimed and released
 * through DocumentRecoveryManager. A claim returns the owning task id, so a document held by
 * another task leads to a prompt to switch to that task rather than a second editor. When the
 * editor returns, its temp directory is deleted, or, if the record shows the document was loaded
 * and the result is not RESULT_OK, the directory is released and offered for recovery.
 */
package com.lanrobex.office.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.lanrobex.util.FileUtils;
import com.lanrobex.util.TaskUtils;
import com.lanrobex.edit.R;
import com.lanrobex.office.analytics.Analytics;
import com.lanrobex.office.exceptions.ErrorDialogs;
import com.lanrobex.office.recovery.DocumentRecoveryManager;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.util.ArrayList;

/**
 * Launches a document editor on a temp directory and offers recovery of documents left over from earlier sessions.
 */
public class EditorLauncher extends Activity {

	/**
	 * Task id returned by claimTempDir when another task owns the temp dir; SwitchTaskListener
	 * brings that task to the front.
	 */
	protected int otherTaskId;
	/**
	 * Record the recover and external-storage dialogs act on; only its temp path is saved, and
	 * onCreate looks the record up again.
	 */
	protected DocumentRecoveryManager.TempDirRecord otherRecovery;
	/**
	 * Entries shown by the recovery list dialog; onCreateDialog throws AssertionError if this is
	 * null when that dialog is built.
	 */
	protected ArrayList<DocumentRecoveryManager.RecoveryData> recoveryList;
	/**
	 * Temp path of the editor started by startEditor; non-null means an editor result is still
	 * pending, and onActivityResult sets it back to null.
	 */
	protected String launchedTempPath;
	/**
	 * Set in onPause while an editor is pending and on restore; onActivityResult normally runs
	 * before onResume and clears it, so if it is still true there, onResume treats the editor as
	 * cancelled.
	 */
	protected boolean hasLaunched;

	/**
	 * Returns null if this launcher doesn't specify an editor class.
	 */
	protected Class<?> getEditorClass() {
		// Subclasses return the editor activity that startEditor targets; its simple name also
		// names the new-document temp dir.
		return null;
	}

	/**
	 * The dir name is the storage root plus the editor's simple name plus "_newDoc", e.g. root +
	 * "WordEditor_newDoc"; it is registered with no original URI, which handleRecovery later reads
	 * as a new document.
	 */
	protected void createNewDocument() throws SQLiteException, DocumentRecoveryManager.TempDirInUseException {
		TempDirectory dir = TempDirFactory.createTempDirectory(this,
				FileUtils.getStorageRoot() + getEditorClass().getSimpleName() + "_newDoc");
		String tempPath = dir.getRoot().getPath();
		DocumentRecoveryManager.registerTempDir(this, tempPath, null, getEditorClass());
		launchEditor(tempPath);
	}

	protected void openDocument() throws SQLiteException, DocumentRecoveryManager.TempDirInUseException {
		Uri documentPath = getIntent().getData();
		// Lookup, claim and registration run in one DocumentRecoveryManager transaction; commit is
		// reached only when nothing throws, and endTransaction in the finally block runs either
		// way.
		DocumentRecoveryManager.beginTransaction(this);
		try {
			String tempPath = DocumentRecoveryManager.findTempPath(this, documentPath);
			if (tempPath != null) {
				// there's a temp file for this document, see whether it needs to be recovered
				int ownerId = DocumentRecoveryManager.claimTempDir(this, tempPath);
				// claimTempDir returns the id of the task that holds the dir; any id other than
				// ours means another task is already editing this document.
				if (ownerId != getTaskId()) {
					showSwitchTaskDialog(ownerId);
				}
				else {
					DocumentRecoveryManager.TempDirRecord rec = DocumentRecoveryManager.getTempDirRecord(this, tempPath);
					// With no record for the path, no editor is started here.
					if (rec != null) {
						// A loaded document asks the user first; an unloaded one goes straight to
						// handleRecovery, which clears the dir and reopens the original.
						if (rec.isLoaded()) {
							showRecoverDialog(rec);
						}
						else {
							handleRecovery(rec);
						}
					}
				}
			}
			else {
				// no temp file for this document, create a temp dir for it
				TempDirectory dir = TempDirFactory.createTempDirectory(this, documentPath.getPath());
				tempPath = dir.getRoot().getPath();
				DocumentRecoveryManager.registerTempDir(this, tempPath, documentPath, getEditorClass());
				launchEditor(tempPath);
			}
			// Only reached if no branch above threw, so a failed registration is never committed.
			DocumentRecoveryManager.commitTransaction(this);
		} finally {
			DocumentRecoveryManager.endTransaction(this);
		}
	}

	protected void recoverDocuments() throws SQLiteException {
		// A null list finishes the launcher with no dialog.
		ArrayList<DocumentRecoveryManager.RecoveryData> list = DocumentRecoveryManager.getRecoveryData(this);
		if (list != null) {
			showRecoveryListDialog(list);
		}
		else {
			finish();
		}
	}

	protected void launchEditor(String tempPath) {
		Intent intent = getIntent();
		// Reuses the incoming action and data, so the editor sees the same request the launcher
		// received.
		startEditor(intent.getAction(), intent.getData(), getEditorClass(), tempPath);
	}

	protected void startEditor(String action, Uri data, Class<?> editorClass, String tempPath) {
		// All extras of the launching intent are copied, then TEMP_PATH is added under its own
		// key.
		Intent intent = new Intent(action, data, this, editorClass);
		intent.putExtras(getIntent());
		intent.putExtra("com.lanrobex.office.TEMP_PATH", tempPath);
		// Recorded before starting so onPause and onActivityResult know an editor is pending;
		// request code 0 matches case 0 in onActivityResult.
		launchedTempPath = tempPath;
		startActivityForResult(intent, 0);
	}

	protected void cleanUpTemp(String path) {
		// Order is clear the contents, drop the recovery record, then destroy the dir;
		// clearTempDir below empties the dir but keeps both the dir and its record.
		TempDirectory dir = TempDirFactory.createDirectory(path);
		dir.clearContents();
		DocumentRecoveryManager.removeTempDir(this, path);
		dir.destroy();
	}

	protected void clearTempDir(String path) {
		TempDirFactory.createDirectory(path).clearContents();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// A result with no pending editor is ignored.
			if (launchedTempPath != null) {
				// the editor did not finish normally
				if (resultCode != RESULT_OK) {
					DocumentRecoveryManager.TempDirRecord rec = DocumentRecoveryManager.getTempDirRecord(this,
							launchedTempPath);
					if (rec == null || rec.isLoaded() == false) {
						cleanUpTemp(launchedTempPath);
						finish();
					}
					else {
						// a recoverable document exists, offer it for recovery
						DocumentRecoveryManager.releaseTempDir(this, launchedTempPath);
						recoverDocuments();
					}
				}
				else {
					cleanUpTemp(launchedTempPath);
					finish();
				}
				// Reset so onResume does not replay the same result as a cancel.
				launchedTempPath = null;
				hasLaunched = false;
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restores state before super.onCreate; a saved launchedTempPath marks an editor as
		// pending so onResume can handle it if no result arrives.
		if (savedInstanceState != null) {
			otherTaskId = savedInstanceState.getInt("other_task_id");

			String otherTempPath = savedInstanceState.getString("other_temp_dir_path");
			if (otherTempPath != null) {
				otherRecovery = DocumentRecoveryManager.getTempDirRecord(this, otherTempPath);
			}
			recoveryList = (ArrayList<DocumentRecoveryManager.RecoveryData>) savedInstanceState
					.getSerializable("recovery_dirs");
			launchedTempPath = savedInstanceState.getString("launched_temp_dir_path");
			if (launchedTempPath != null) {
				hasLaunched = true;
			}
		}

		super.onCreate(savedInstanceState);

		// On a fresh start only, the action is dispatched; the three tests are independent, so
		// each matching branch runs in order and an action matching none starts nothing.
		if (savedInstanceState == null) {
			String action = getIntent().getAction();
			try {
				if (action.equals("com.lanrobex.office.Intent.RECOVER_DOCUMENT")) {
					recoverDocuments();
				}

				if (action.equals("com.lanrobex.office.Intent.NEW_DOCUMENT")
						|| action.startsWith("com.lanrobex.new")) {
					createNewDocument();
				}

				if (action.equals(android.content.Intent.ACTION_VIEW) || action.startsWith("com.lanrobex.edit")) {
					openDocument();
				}
			} catch (SQLiteException e) {
				e.printStackTrace();
				finish();
			} catch (DocumentRecoveryManager.TempDirInUseException e) {
				ErrorDialogs.exitWithThrowable(this, e);
			}
		}
	}

	protected void showRecoveryListDialog(ArrayList<DocumentRecoveryManager.RecoveryData> dataList) {
		if (dataList != null) {
			// removeDialog drops the cached managed dialog so showDialog builds a new one around
			// the new list.
			removeDialog(DIALOG_RECOVERY_LIST);
			recoveryList = dataList;
			showDialog(DIALOG_RECOVERY_LIST);
		}
	}

	protected void showSwitchTaskDialog(int taskId) {
		otherTaskId = taskId;
		// The id is stored before showing so SwitchTaskListener can read it.
		showDialog(DIALOG_SWITCH_TASK);
	}

	protected void showRecoverDialog(DocumentRecoveryManager.TempDirRecord rec) {
		if (rec != null) {
			otherRecovery = rec;
			showDialog(DIALOG_RECOVER);
		}
	}

	protected void recoverDocument(String tempPath) {
		// Looks the record up again by path, after the caller has claimed it.
		handleRecovery(DocumentRecoveryManager.getTempDirRecord(this, tempPath));
	}

	protected void showExternalStorageDialog(DocumentRecoveryManager.TempDirRecord rec) {
		if (rec != null) {
			removeDialog(DIALOG_RECOVER_EXT);
			otherRecovery = rec;
			showDialog(DIALOG_RECOVER_EXT);
		}
	}

	/**
	 * Three cases: storage not mounted while the temp dir or a file URI document lies under the
	 * storage root shows the storage dialog; an unloaded record clears the dir and restarts from
	 * the original (VIEW) or as NEW_DOCUMENT when there is no URI; a loaded record starts
	 * RECOVER_DOCUMENT.
	 */
	protected void handleRecovery(DocumentRecoveryManager.TempDirRecord rec) {
		if (rec != null) {
			String dirPath = rec.getTempPath();
			Uri docUri = rec.getOriginalUri();
			String root = FileUtils.getStorageRoot();
			String state = Environment.getExternalStorageState();

			// if external storage not mounted, indicate error
			if (Environment.MEDIA_MOUNTED.equals(state) == false
					&& (dirPath.startsWith(root) || (docUri != null && FileUtils.isFileUri(docUri) && docUri.getPath()
							.startsWith(root)))) {
				showExternalStorageDialog(rec);
			}
			else if (!rec.isLoaded()) {
				clearTempDir(dirPath);
				if (docUri != null) {
					startEditor(Intent.ACTION_VIEW, docUri, rec.getActivityClass(), dirPath);
				}
				else {
					startEditor("com.lanrobex.office.Intent.NEW_DOCUMENT", null, rec.getActivityClass(), dirPath);
				}
			}
			else {
				startEditor("com.lanrobex.office.Intent.RECOVER_DOCUMENT", docUri, rec.getActivityClass(), dirPath);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// otherRecovery is saved only by temp path; recoveryList goes in as a Serializable.
		outState.putInt("other_task_id", otherTaskId);
		if (otherRecovery != null) {
			outState.putString("other_temp_dir_path", otherRecovery.getTempPath());
		}
		outState.putSerializable("recovery_dirs", recoveryList);
		outState.putString("launched_temp_dir_path", launchedTempPath);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.startSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Handles an editor whose result was never delivered as a cancel, which may clean up or
		// offer recovery.
		if (hasLaunched) {
			onActivityResult(0, RESULT_CANCELED, null);
		}
		Analytics.resumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the pending editor so onResume can tell a missing result from a delivered one.
		if (launchedTempPath != null) {
			hasLaunched = true;
		}
		Analytics.pauseSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stopSession(this);
	}

	@Override
	protected void onDestroy() {
		// Drops all four managed dialogs so none are kept after the activity goes away.
		removeDialog(DIALOG_SWITCH_TASK);
		removeDialog(DIALOG_RECOVER);
		removeDialog(DIALOG_RECOVERY_LIST);
		removeDialog(DIALOG_RECOVER_EXT);
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_RECOVERY_LIST: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			if (recoveryList == null) {
				// The list dialog depends on recoveryList set by showRecoveryListDialog or
				// restored in onCreate.
				throw new AssertionError();
			}
			builder.setTitle(R.string.document_recovery);

			RecoveryListListener listener = new RecoveryListListener();
			builder.setPositiveButton(R.string.document_recovery_clear, listener);
			builder.setOnCancelListener(listener);

			View view = LayoutInflater.from(this).inflate(R.layout.list, null);
			ListView listView = (ListView) view.findViewById(R.id.list);
			View header = LayoutInflater.from(this).inflate(R.layout.document_recovery_dialog, null);
			// Each row shows the entry's toString in the title view of the same layout used for
			// the header.
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.document_recovery_dialog, R.id.document_recovery_title,
					recoveryList);
			// The header is added before setAdapter, so the ListView wraps the adapter in a
			// HeaderViewListAdapter; the header is not selectable and takes position 0.
			listView.addHeaderView(header, null, false);
			listView.setOnCreateContextMenuListener(listener);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(listener);
			builder.setView(view);

			dialog = builder.create();
		}
			break;
		case DIALOG_RECOVER: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.dlg_recover_title);
			builder.setMessage(R.string.dlg_recover_message);

			RecoverDialogListener listener = new RecoverDialogListener();
			builder.setPositiveButton(R.string.yes, listener);
			builder.setNegativeButton(R.string.no, listener);
			builder.setOnCancelListener(listener);

			dialog = builder.create();
		}
			break;
		case DIALOG_RECOVER_EXT: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.dlg_recover_title);

			String state = Environment.getExternalStorageState();
			// The message depends on whether storage is shared; the dialog has only a positive
			// button, which reruns handleRecovery and so rechecks the mount state.
			if (Environment.MEDIA_SHARED.equals(state) == false) {
				builder.setMessage("unavailable*(&(external_storage((");
			}
			else {
				builder.setMessage("shared*(&(external_storage((");
			}

			RecoverDialogListener listener = new RecoverDialogListener();
			builder.setOnCancelListener(listener);
			builder.setPositiveButton(R.string.yes, listener);

			dialog = builder.create();
		}
			break;
		case DIALOG_SWITCH_TASK: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dlg_switch_task_title);
			builder.setMessage(R.string.dlg_switch_task_message);

			// Yes brings the owning task forward; every outcome finishes this launcher.
			SwitchTaskListener listener = new SwitchTaskListener();
			builder.setPositiveButton(R.string.yes, listener);
			builder.setNegativeButton(R.string.no, listener);
			builder.setOnCancelListener(listener);

			dialog = builder.create();
		}
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Ids for the managed dialogs; each case in onCreateDialog uses one.
	 */
	private static final int DIALOG_SWITCH_TASK = 1;
	private static final int DIALOG_RECOVER = 2;
	private static final int DIALOG_RECOVERY_LIST = 3;
	private static final int DIALOG_RECOVER_EXT = 4;

	/**
	 * Yes recovers through handleRecovery; No clears the temp contents and relaunches with the
	 * incoming action and data, dropping the unsaved work.
	 */
	class RecoverDialogListener implements Dialog.OnCancelListener, Dialog.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (otherRecovery != null) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					handleRecovery(otherRecovery);
				}
				else {
					String tempPath = otherRecovery.getTempPath();
					clearTempDir(tempPath);
					launchEditor(tempPath);
				}
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			if (otherRecovery != null) {
				// Cancelling gives up the claim so a later launch can take the dir.
				DocumentRecoveryManager.releaseTempDir(EditorLauncher.this, otherRecovery.getTempPath());
				finish();
			}
		}
	}

	class SwitchTaskListener implements Dialog.OnCancelListener, Dialog.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Any button finishes this launcher; only Yes switches to the other task first.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				TaskUtils.bringTaskToFront(otherTaskId);
			}
			finish();
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			finish();
		}
	}

	private class RecoveryListListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
			MenuItem.OnMenuItemClickListener, View.OnCreateContextMenuListener, AdapterView.OnItemClickListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			finish();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// Only the clear button is handled: every entry is discarded, then the launcher
			// finishes.
			case DialogInterface.BUTTON_POSITIVE:
				// discard
				int count = recoveryList.size();
				for (int i = 0; i < count; i++) {
					discardRecovery(recoveryList.get(i));
				}
				finish();
				break;
			}
		}

		private void discardRecovery(DocumentRecoveryManager.RecoveryData data) {
			String tempPath = data._tempPath;
			// claim temp dir
			if (getTaskId() == DocumentRecoveryManager.claimTempDir(EditorLauncher.this, tempPath)) {
				// clean up the temp dir
				cleanUpTemp(tempPath);
			}
		}

		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			MenuInflater inflater = getMenuInflater();
			// Each item of the inflated menu gets this listener so onMenuItemClick handles them
			// all.
			inflater.inflate(R.menu.recovery_list_context_menu, menu);
			int count = menu.size();
			for (int i = 0; i < count; i++) {
				menu.getItem(i).setOnMenuItemClickListener(this);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// close this dialog first
			dismissDialog(DIALOG_RECOVERY_LIST);

			// got record
			DocumentRecoveryManager.RecoveryData rec;
			// getItemAtPosition counts the header, so positions from the list map to the right
			// entry.
			rec = (DocumentRecoveryManager.RecoveryData) parent.getItemAtPosition(position);

			// test for claim
			String tempPath = rec._tempPath;
			try {
				if (getTaskId() == DocumentRecoveryManager.claimTempDir(EditorLauncher.this, tempPath)) {
					recoverDocument(tempPath);
				}
				else {
					// Another task already holds this dir, so the launcher ends with a message.
					ErrorDialogs.finishWithMessage(EditorLauncher.this,
							getString(R.string.error_document_already_recovered));
				}
			} catch (SQLiteException e) {
				ErrorDialogs.exitWithThrowable(EditorLauncher.this, e);
			}
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			boolean succeeded;
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			// The clicked row's parent is the ListView; the position comes from the context menu
			// info.
			AdapterView parent = (AdapterView) menuInfo.targetView.getParent();
			int position = menuInfo.position;
			switch (item.getItemId()) {
			case R.id.recovery_list_open:
				// Open reuses onItemClick with a null view and id 0, neither of which onItemClick
				// reads.
				onItemClick(parent, null, position, 0);
				succeeded = true;
				break;
			case R.id.recovery_list_remove: {
				// finds out which item it was
				DocumentRecoveryManager.RecoveryData rec;
				rec = (DocumentRecoveryManager.RecoveryData) parent.getItemAtPosition(position);
				// discard this recovery
				discardRecovery(rec);
				// remove entry
				Adapter adapter = parent.getAdapter();
				ArrayAdapter arrAdapter;
				// The ListView's adapter is the header wrapper here, so the ArrayAdapter is
				// unwrapped before removing the row.
				if ((adapter instanceof HeaderViewListAdapter) == false) {
					arrAdapter = (ArrayAdapter) adapter;
				}
				else {
					arrAdapter = (ArrayAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
				}
				arrAdapter.remove(rec);
				// check empty
				if (arrAdapter.isEmpty()) {
					dismissDialog(DIALOG_RECOVERY_LIST);
					finish();
				}

				succeeded = true;
			}
				break;
			default:
				// Unknown ids return false so other handlers may take the item.
				succeeded = false;
				break;
			}
			return succeeded;
		}
	}

}
