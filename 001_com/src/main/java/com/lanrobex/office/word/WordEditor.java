/*
 * Hosts the document editor: it builds its view tree in code, opens the document named by the
 * starting intent, and handles saving, exiting and the recent-file thumbnail. onCreate picks one
 * of three routes: a new document, recovery from the temp directory, or a normal open. A normal
 * open reads a local file directly or loads a stream through DocumentLoadTask. Every file open
 * goes through openFile, which recognizes the format, asks for a password if one is needed, and
 * hands the file to the WordView. The view reports back through the listener methods, which update
 * progress and finish loading on the UI thread. documentFile is the shared state: when it is null
 * the editor is read-only, and it decides what the file menu offers, what finishWithResult returns
 * and whether finish writes a thumbnail.
 */
package com.lanrobex.office.word;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import com.lanrobex.office.exceptions.ErrorDialogs;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.wio.convert.Recognizer.Format;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.helper.DocumentCache;
import com.lanrobex.office.word.helper.FileUtils;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.helper.WordPreferences;
import com.lanrobex.office.word.ui.FindReplaceBar;
import com.lanrobex.office.word.ui.bottomtools.misc.WebSearchTool;
import com.lanrobex.office.word.ui.dialog.WordCountThread;
import com.lanrobex.office.word.ui.dialog.ExitSaveDialog;
import com.lanrobex.office.word.ui.dialog.PasswordDialog;
import com.lanrobex.office.word.ui.dialog.SaveAsTypeDialog;
import com.lanrobex.office.word.ui.dialog.WordCountDialog;
import com.lanrobex.office.word.ui.toolbar.ToolbarSwitch;
import com.lanrobex.office.word.ui.toolbar.WordToolbar;
import com.lanrobex.office.word.ui2.ThumbnailUtil;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.widget.QuickScrollBar;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class WordEditor extends BaseDocumentActivity implements
        WordView.ViewEventListener, WordView.ScrollListener,
        QuickScrollBar.OnQuickScrollChangeListener {

    protected ToolbarSwitch navigationBar;
    protected View titleContainer;
    protected QuickScrollBar quickScrollBar;
    protected FindReplaceBar findReplaceBar;

    protected WordView wordView;
    protected WordToolbar toolBar;
    private ZoomControls zoomControls;
    /**
     * Set when a writable file is opened, when recovery falls back to a local URI, or when
     * saveDocument writes to a different file. It stays null for new documents, streams, autosave
     * copies and read-only files, which makes isReadOnly true.
     */
    private File documentFile = null;
    /**
     * Read by onLoadFinished to decide whether the read-only hint is shown.
     */
    private volatile boolean isNewDocument = false;
    /**
     * Set whenever openRecovered finds any file, including the local-file fallback; isCancelled
     * returns it.
     */
    private volatile boolean restoredFromAutosave = false;
    private TempDirectory tempFileManager;
    private RelativeLayout rootLayout;
    private DocumentLoadTask loadTask;
    /**
     * Written only inside setSavingState's UI-thread runnable; Back shows a wait toast while it is
     * true.
     */
    private boolean saving = false;
    /**
     * Filled from the "bitmapPath", "bitmapWidth" and "bitmapHeigth" extras; finish writes a
     * thumbnail only when isValid holds.
     */
    private final ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
    /**
     * Makes the low-memory clearSelection in onPageChanged run at most once per editor.
     */
    private volatile boolean thumbnailRequested = false;

    private static class ThumbnailInfo {
        File file;
        int width;
        int height;

        boolean isValid() {
            return file != null && width > 0 && height > 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        Intent intent = getIntent();
        // With no data URI there is nothing to open, so the activity finishes before the temp
        // directory is created.
        if (intent == null || intent.getData() == null) {
            this.finish();
            return;
        }
        showProgress();
        // The directory named by the TEMP_PATH extra is passed to recovery, DocumentLoadTask and
        // the view's open calls.
        tempFileManager = TempDirFactory.createDirectory(intent
                .getStringExtra("com.lanrobex.office.TEMP_PATH"));
        final String thumbnailPath = intent.getStringExtra("bitmapPath");
        if (!StringUtils.isEmpty(thumbnailPath)) {
            thumbnailInfo.file = new File(thumbnailPath);
            // The -1 defaults keep isValid false when a size extra is missing.
            thumbnailInfo.width = intent.getIntExtra("bitmapWidth", -1);
            thumbnailInfo.height = intent.getIntExtra("bitmapHeigth", -1);
        }
        final String action = intent.getAction();
        final Uri uri = intent.getData();
        // Every starting intent must carry an action, because equals is called on it directly.
        if (action.equals("com.lanrobex.office.Intent.NEW_DOCUMENT")) {
            // A new document opens from the file at the URI but leaves documentFile null, so it is
            // read-only until a Save As sets a file.
            final File file = new File(uri.getPath());
            isNewDocument = true;
            // isNewDocument is set before openFile, so onLoadFinished sees it when loading
            // completes.
            setDocumentName(getString(WordResourceIds.StringIds.word_untitled_doc));
            openFile(file);
            WordAnalytics.logOtherEvent("open-new");
        } else if (action.equals("com.lanrobex.office.Intent.RECOVER_DOCUMENT")) {
            WordAnalytics.logOtherEvent("open-recover");
            openRecovered(uri);
        } else {
            openDocumentUri(uri);
        }
    }

    private void initViews() {
        // android.R.id.title is found only when a default title bar exists; otherwise
        // titleContainer stays null.
        View title = findViewById(android.R.id.title);
        if (title != null) {
            ViewParent parent = title.getParent();
            if (parent instanceof ViewGroup) {
                this.titleContainer = (View) parent;
            }
        }
        rootLayout = new RelativeLayout(getContext2());

        setContentView(rootLayout);

        wordView = WordView.WordViewFactory.create(getContext2());
        this.toolBar = new WordToolbar(getContext2(), wordView);

        findReplaceBar = new FindReplaceBar(getContext2());
        findReplaceBar.setVisibility(View.GONE);
        findReplaceBar.setId(WordResourceIds.ViewIds.find_replace_bar);
        // Pinned to the top and hidden at first; the scroll bar and document view are placed below
        // it by id.
        RelativeLayout.LayoutParams tempparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tempparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        findReplaceBar.setLayoutParams(tempparams);
        rootLayout.addView(findReplaceBar);

        toolBar.setOnWordToolbarItemClickListener(toolBarListener);
        toolBar.setId(WordResourceIds.ViewIds.tool_bar);
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A negative bottom margin equal to the toolbar's intrinsic height pushes it below the
        // bottom edge by its full height.
        rParams.bottomMargin = -toolBar.getIntrinsicHeight();
        toolBar.setLayoutParams(rParams);
        rootLayout.addView(toolBar);

        quickScrollBar = new QuickScrollBar(getContext2());
        quickScrollBar.setQuickScrollChangeListener(this);
        quickScrollBar.setId(WordResourceIds.ViewIds.quick_scroll_bar);
        RelativeLayout.LayoutParams qParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        qParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // These RelativeLayout rules refer to ids, so findReplaceBar and toolBar must get their
        // ids before this point, as they do above.
        qParams.addRule(RelativeLayout.BELOW, findReplaceBar.getId());
        qParams.addRule(RelativeLayout.ABOVE, toolBar.getId());
        quickScrollBar.setLayoutParams(qParams);
        rootLayout.addView(quickScrollBar);

        wordView.setVerticalScrollChangeListener(WordEditor.this);
        wordView.setMotionListener(motionListener);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rp.addRule(RelativeLayout.LEFT_OF, quickScrollBar.getId());
        rp.addRule(RelativeLayout.BELOW, findReplaceBar.getId());
        rp.addRule(RelativeLayout.ABOVE, toolBar.getId());
        final View view = wordView.getView();
        view.setId(WordResourceIds.ViewIds.word_view);
        view.setLayoutParams(rp);
        // The toolbar has not been laid out yet here, so toolBar.getHeight() is 0 and this bottom
        // padding starts at zero.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), toolBar.getHeight());
        rootLayout.addView(view);

        navigationBar = new ToolbarSwitch(getContext2());
        navigationBar.setToolbar(toolBar);

        rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchored to the document view's bottom-left corner and kept hidden until onLoadFinished
        // fades it in.
        rp.addRule(RelativeLayout.ALIGN_LEFT, view.getId());
        rp.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());
        navigationBar.setLayoutParams(rp);
        navigationBar.setVisibility(View.GONE);
        rootLayout.addView(navigationBar);

        zoomControls = new ZoomControls(getContext2());
        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordAnalytics.logUserEvent("other-zoom-in");
                // Zoom-in calls wordView.save() and zoom-out calls wordView.reload(). Each click
                // re-runs showZoomControls, which refreshes which buttons are enabled and restarts
                // the hide timer.
                wordView.save();
                showZoomControls();
            }
        });
        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordAnalytics.logUserEvent("other-zoom-out");
                wordView.reload();
                showZoomControls();
            }
        });
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        zoomControls.setLayoutParams(contentParams);
        zoomControls.setVisibility(View.GONE);
        rootLayout.addView(zoomControls);

        // Must run after toolBar exists, since it sets the toolbar's web-search icon.
        updateWebSearchIcon();
    }

    private void openRecovered(final Uri uri) {
        // Tries files in a fixed order: autosave.dat in the temp directory, then the file at the
        // URI if it is accessible, then stream.dat. The first file that exists is opened and
        // counted as a restore.
        final File root = tempFileManager.getRoot();
        if (!root.exists()) {
            ErrorDialogs.exitWithThrowable(this, new FileNotFoundException(
                    root.getPath()));
        } else {
            setDocumentName(getString(WordResourceIds.StringIds.word_untitled_doc));
            // try recover autosave doc
            File file = tempFileManager.getFile("autosave.dat");
            if (!file.exists()) {
                // try local file
                if (FileUtils.isUriAccessible(uri)) {
                    // Only this fallback sets documentFile, so documents opened from autosave.dat
                    // or stream.dat stay read-only.
                    file = new File(uri.getPath());
                    setDocumentName(file.getName());
                    documentFile = file;
                } else {
                    file = tempFileManager
                            .getFile("stream.dat");
                }
            }
            if (file != null && file.exists()) {
                // Set before openFile so that isCancelled and onLoadFinished see it during the
                // load.
                restoredFromAutosave = true;
                this.openFile(file);
            } else {
                ErrorDialogs.exitWithThrowable(this, new FileNotFoundException(
                        root.getPath()));
            }
        }
    }

    private void openDocumentUri(final Uri uri) {
        if (FileUtils.isUriAccessible(uri)) {
            WordAnalytics.logOtherEvent("open-normal");
            final File file = new File(uri.getPath());
            // A non-writable file still opens, but documentFile stays null, so the file menu
            // treats the document as read-only.
            if (file.canWrite()) {
                documentFile = file;
                WordAnalytics.logOtherEvent("open-writable");
            } else {
                WordAnalytics.logOtherEvent("open-non-writable");
            }
            setDocumentName(file.getName());
            this.openFile(file);
        } else {
            WordAnalytics.logOtherEvent("open-stream");
            // URIs that can't be read as a file are loaded by DocumentLoadTask; the task is kept
            // so onDestroy can cancel it.
            this.openStream(uri);
        }
    }

    private void openStream(final Uri uri) {
        loadTask = new DocumentLoadTask(this, uri, tempFileManager);
        loadTask.execute(new Void[0]);
    }

    protected void openFile(final File file) {
        final Format format;
        try {
            // Cleared before each open so cached data from an earlier document is not reused.
            DocumentCache.getInstance().clear();
            format = Recognizer.recognize(file);
        } catch (FileNotFoundException e) {
            ErrorDialogs.exitWithThrowable(this, e);
            return;
        }
        // Both a null and an UNKNOWN format end the activity through an error dialog.
        if (format == null || format == Recognizer.Format.UNKNOWN) {
            WordAnalytics.logOtherEvent("format-unknown");
            ErrorDialogs.exitWithThrowable(this,
                    new UnsupportedFileFormatException(file.getName()));
            return;
        }
        if (format == Recognizer.Format.DOCX) {
            WordAnalytics.logOtherEvent("format-docx");
        } else if (format == Recognizer.Format.DOC) {
            WordAnalytics.logOtherEvent("format-doc");
        } else if (format == Recognizer.Format.PLAIN_TEXT) {
            WordAnalytics.logOtherEvent("format-txt");
        }
        WordAnalytics.logDocumentSize(format, (int) file.length());

        final boolean needsPassword;
        try {
            // checkFormat returns whether the file needs a password; any exception it throws ends
            // the activity.
            needsPassword = FileUtils.checkFormat(file, format);
        } catch (Exception e1) {
            ErrorDialogs.exitWithThrowable(this, e1);
            return;
        }
        // With a password, the open waits for the dialog; cancelling it ends the editor with its
        // result instead of leaving an empty view.
        if (needsPassword) {
            new PasswordDialog(getContext2(),
                    new PasswordDialog.PasswordCallback() {
                        @Override
                        public void onPasswordEntered(String password) {
                            wordView.openRecognized(file, tempFileManager,
                                    format, password, WordEditor.this);
                        }

                        @Override
                        public void onCancel() {
                            finishWithResult();
                        }
                    }).show();
        } else {
            // The editor passes itself as the listener, so the outcome of the open comes back
            // through the callback methods below.
            wordView.openRecognized(file, tempFileManager, format, null, this);
        }
    }

    protected boolean isReadOnly() {
        // True for new documents, streams, autosave copies and files that can't be written.
        return this.documentFile == null || !this.documentFile.canWrite();
    }

    /**
     * Back first leaves full screen, and while a save runs it only shows a toast. Otherwise
     * editable documents get the file menu and others finish. The finish path and all other keys
     * still reach super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays true for the Back cases that return early, so those events are not passed to
        // super.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (toolBar.isFullScreenChecked()) {
                toolBarListener.onFullScreenClick();
                return result;
            }
            if (isSaving()) {
                this.showToast(getString(WordResourceIds.StringIds.word_saving_please_wait));
                return result;
            }
            if (wordView.isEditable()) {
                showFileMenu(true);
                return result;
            } else {
                // After finishWithResult, the Back event still goes on to super.onKeyDown.
                finishWithResult();
            }
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Stops a stream load that may still be running when the activity goes away.
            loadTask.cancel(true);
        }
        if (wordView != null) {
            wordView.close();
        }
        DocumentCache.getInstance().clear();
        System.gc();
    }

    @Override
    public boolean isCancelled() {
        // Returns restoredFromAutosave, so it is true only for documents opened through
        // openRecovered.
        return this.restoredFromAutosave;
    }

    @Override
    public void onPageChanged(final int number) {
        if (number % 1000 == 0) {
        }
        // Pages that are multiples of 200, including 0, run the low-memory check, while pages such
        // as 201 skip it. thumbnailRequested limits the clearSelection to a single time.
        if (number % 200 == 0) {
            if (DebugLog.isMemoryLow() && !thumbnailRequested) {
                thumbnailRequested = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wordView.clearSelection();
                    }
                });
            }
        }
        // Every page number reported is passed on as the progress value.
        setProgressValue(number);
    }

    @Override
    public void onScrolledX(int x) {
        // The horizontal extent sets the scroll bar's maximum, and onScrolledY sets its current
        // position.
        this.quickScrollBar.setMax(x);
    }

    @Override
    public void onScrolledY(int y) {
        this.quickScrollBar.setCurrentValue(y);
    }

    @Override
    public void onValueChanged(int progress) {
        // Dragging the quick scroll bar enables the view's range from 0 to the dragged value.
        wordView.setRangeEnabled(0, progress, true);
    }

    @Override
    public void onStart3() {
        // Loading completion touches views, so onLoadFinished is moved onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLoadFinished();
            }
        });
    }

    private void onLoadFinished() {
        // Also reached from the load error dialog's ignore button. It sets progress to 10000,
        // calls clearRecovery on the temp directory and fades in the navigation bar.
        setProgressValue(10000);
        clearRecovery(tempFileManager);
        this.navigationBar.fadeIn();
        // The read-only hint appears only for existing files opened without write access,
        // including streams, and never for new or recovered documents.
        if (!isNewDocument && !restoredFromAutosave && isReadOnly()) {
            UiUtils.showLongMessage(getContext2(),
                    WordResourceIds.StringIds.word_recommend_save_readonly_file_for_edit);
        }
    }

    @Override
    public void onComplete() {
        this.finishWithResult();
    }

    @Override
    public void onUpdate() {
        // A wrong password shows a message and closes the editor, so no second attempt is offered.
        this.showMessage(WordResourceIds.StringIds.word_wrong_password);
        this.finishWithResult();
    }

    @Override
    public void onError(String description, Throwable e) {
        e.printStackTrace();
        // The callback may arrive off the UI thread, so the dialog is built inside runOnUiThread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showLoadErrorDialog();

            }

        });

    }

    private void showLoadErrorDialog() {
        // Ignoring the warning continues through onLoadFinished as if the load had succeeded; the
        // exit button returns the current result.
        new AlertDialog.Builder(this.getContext2())
                .setTitle(WordResourceIds.StringIds.word_warning)
                .setMessage(WordResourceIds.StringIds.word_loading_erorr_prompt)
                .setPositiveButton(WordResourceIds.StringIds.word_ignore_the_warning,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                onLoadFinished();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(WordResourceIds.StringIds.word_exit_recommended,
                        new DialogInterface.OnClickListener() {// 直接退出
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                finishWithResult();
                            }
                        }).create().show();
    }

    /**
     * Both controllers are created by field initializers, which Java runs before onCreate, so
     * initViews can rely on them.
     */
    private final EditorToolbarActions toolBarListener = new EditorToolbarActions(
            this);
    private final WordViewController motionListener = new WordViewController(
            this);

    private final Runnable hideZoomControlsTask = new Runnable() {
        @Override
        public void run() {
            zoomControls.hide();
        }
    };

    protected void showZoomControls() {
        // Removing the pending hide before posting a new one keeps the controls visible for two
        // seconds after the latest click.
        rootLayout.removeCallbacks(hideZoomControlsTask);
        if (this.zoomControls.getVisibility() != View.VISIBLE) {
            this.zoomControls.show();
        }
        // Zoom-in is enabled by isModified and zoom-out by canUndo.
        this.zoomControls.setIsZoomInEnabled(this.wordView.isModified());
        this.zoomControls.setIsZoomOutEnabled(this.wordView.canUndo());
        rootLayout.postDelayed(hideZoomControlsTask, 2000L);
    }

    protected void showFileMenu(final boolean fromExit) {
        // When opened from Back, entries 4 and 7 are hidden and entry 3 shows only for read-only
        // documents. Read-only documents also hide entries 2 and 4 in every case. For example,
        // Back on a read-only file hides 2, 4 and 7 and shows 3.
        final int[] visibilities = ExitSaveDialog.copyDefaultVisibility();
        if (fromExit) {
            visibilities[4] = View.GONE;
            visibilities[3] = isReadOnly() ? View.VISIBLE
                    : View.GONE;
            visibilities[7] = View.GONE;
        }
        if (isReadOnly()) {
            visibilities[2] = View.GONE;
            visibilities[4] = View.GONE;
        }
        new ExitSaveDialog(getContext2(), new ExitSaveDialog.OptionListener() {

            @Override
            public void onOptionSelected(int selection) {
                switch (selection) {
                case 0:
                    WordAnalytics.logUserEvent("toolbar-file-no-save-exit");
                    finishWithResult();
                    break;
                case 2:
                    WordAnalytics.logUserEvent("toolbar-file-save-exit");
                    saveAndExit(true);
                    break;
                case 3: {
                    WordAnalytics.logUserEvent("toolbar-file-save-as");
                    showSaveAsDialog(fromExit);
                    break;
                }
                case 4:
                    WordAnalytics.logUserEvent("toolbar-file-save-send");
                    // The send runs as afterSave, so it only happens after the view reports a
                    // successful save.
                    save(false, new Runnable() {
                        @Override
                        public void run() {
                            sendByEmail(documentFile);
                        }
                    });
                    break;
                case 7:
                    WordAnalytics.logUserEvent("toolbar-file-word-count");
                    showWordCount();
                    break;
                default:
                    break;
                }
            }
        }, visibilities, getString(WordResourceIds.StringIds.word_file)).show();
    }

    private void showWordCount() {
        // Counts words over the view's current document; the counting runs in the WordCountThread
        // object that the dialog receives.
        final WordCountThread ds = new WordCountThread(
                this.wordView.getWordDoc());
        new WordCountDialog(getContext2(), ds).show();
    }

    protected void showSaveAsDialog(final boolean fromExit) {
        new SaveAsTypeDialog(getContext2(),
                new SaveAsTypeDialog.FormatListener() {
                    @Override
                    public void onFormatSelected(final Format format) {
                        // Plain text needs confirmation first; every other format goes straight to
                        // the path chooser.
                        if (format == Recognizer.Format.PLAIN_TEXT) {
                            UiUtils.showConfirmDialog(
                                    getContext2(),
                                    WordResourceIds.StringIds.word_save_text_file_message,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            startSavePathChooser(format,
                                                    fromExit);
                                        }
                                    });

                        } else {
                            startSavePathChooser(format, fromExit);
                        }
                    }
                }).show();
    }

    private void startSavePathChooser(Format format, boolean aboutToExit) {
        Intent intent = new Intent(getContext2(),
                WordChooseSavePathActivity.class);
        // Both extras return in the chooser's result, since it copies its starting extras
        // alongside the path under SavePathResult with result code 1.
        intent.putExtra("com.lanrobex.office.word.SaveFileFormat", format);
        intent.putExtra("com.lanrobex.office.word.AboutToExit", aboutToExit);
        startActivityForResult(intent, 10);
    }

    private boolean isSaving() {
        return this.saving;
    }

    private void setSavingState(final boolean saving) {
        // The flag changes inside runOnUiThread, so from another thread isSaving can still read
        // the old value right after this call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WordEditor.this.saving = saving;
                if (WordEditor.this.saving) {
                    toolBar.setSaveButtonEnabled(false);
                } else {
                    toolBar.setSaveButtonEnabled(true);
                }
            }
        });
    }

    protected void saveAndExit(final boolean exit) {
        this.save(exit, null);
    }

    private void save(final boolean exit, final Runnable afterSave) {
        // Marks saving and registers a listener on the view. onStart counts as success, onFinish
        // clears the saving state, and onError shows the description.
        setSavingState(true);
        final WordView.LoadListener saveListener = new WordView.LoadListener() {
            @Override
            public void onProgress(final int progress) {
                WordEditor.this.setProgressValue(progress);
            }

            @Override
            public void onStart() {
                WordEditor.this.onSaveSuccess(exit, afterSave);
            }

            @Override
            public void onFinish() {
                WordEditor.this.onSaveCancelled();
            }

            @Override
            public void onError(final String description, final Throwable e) {
                e.printStackTrace();
                WordEditor.this.onSaveError(description);
            }
        };
        wordView.setLoadListener(saveListener);
    }

    private void onSaveCancelled() {
        setSavingState(false);
    }

    private void onSaveError(final String description) {
        // Sets progress to the same 10000 value that onLoadFinished uses before showing the error
        // toast.
        setProgressValue(10000);
        this.showToast(description);
        setSavingState(false);
    }

    private void onSaveSuccess(final boolean exit, final Runnable afterSave) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSavingState(false);
                showToast(getString(WordResourceIds.StringIds.word_all_file_saved_toast));
                // With exit the activity finishes. Otherwise setReadOnly(false) is called and
                // afterSave runs, for example the email send or saveDocument's switch to the new
                // file.
                if (exit) {
                    finishWithResult();
                } else {
                    setReadOnly(false);
                    if (afterSave != null) {
                        afterSave.run();
                    }
                }
            }
        });
    }

    @Override
    protected void saveDocument(final File file, final Format format,
            final boolean exit) {
        setSavingState(true);
        final WordView.LoadListener saveListener = new WordView.LoadListener() {
            @Override
            public void onProgress(final int progress) {
                WordEditor.this.setProgressValue(progress);
            }

            @Override
            public void onStart() {
                final Runnable updateDocument = new Runnable() {
                    @Override
                    public void run() {
                        // The != comparison is by reference, so a new File for the same path still
                        // counts as a different file and is adopted.
                        if (file != documentFile) {
                            documentFile = file;
                            setDocumentName(documentFile.getName());
                            saveRecovery(documentFile, tempFileManager);
                        }
                    }
                };
                WordEditor.this.onSaveSuccess(exit, updateDocument);
            }

            @Override
            public void onFinish() {
                WordEditor.this.onSaveCancelled();
            }

            @Override
            public void onError(final String description, final Throwable e) {
                WordEditor.this.onSaveError(description);
                e.printStackTrace();
            }
        };
        // Hands the target file, format and listener to wordView.openFile; the listener reports
        // the outcome as in save.
        wordView.openFile(file, format, saveListener);
    }

    @Override
    protected void openUri(Uri uri) {
        // URIs delivered to this editor are inserted into the document as images.
        wordView.insertImageUri(uri);
    }

    @Override
    public void finish() {
        // save a thumbnail of the document view for the recent-files list
        if (documentFile != null && thumbnailInfo.isValid() && wordView != null) {
            final File thumbnailFile = thumbnailInfo.file;
            final int thumbnailWidth = thumbnailInfo.width;
            final int thumbnailHeight = thumbnailInfo.height;
            boolean success = false;
            try {
                View view = wordView.getView();
                // The bitmap matches the view's current size; it is passed to insertBitmap and
                // then scaled down to the requested thumbnail size.
                Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(),
                        view.getHeight(), Bitmap.Config.ARGB_8888);
                this.wordView.insertBitmap(viewBitmap);
                Bitmap thumbnailBitmap = ThumbnailUtil.createThumbnail(
                        viewBitmap, thumbnailWidth, thumbnailHeight);
                viewBitmap.recycle();
                if (thumbnailFile.exists()) {
                    thumbnailFile.delete();
                }
                // Any failure while drawing or writing is caught, so success stays false and the
                // broadcast still goes out with isCreateBitmap false.
                FileOutputStream stream = new FileOutputStream(thumbnailFile);
                thumbnailBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                thumbnailBitmap.recycle();
                success = true;
            } catch (Exception e) {
            }
            // The "notify.recent.file" broadcast carries the document path, the thumbnail path and
            // whether the thumbnail was written.
            Intent intent = new Intent("notify.recent.file");
            intent.putExtra("filePath", documentFile.getAbsolutePath());
            intent.putExtra("thumbnailPath", thumbnailFile.getAbsolutePath());
            intent.putExtra("isCreateBitmap", success);
            sendBroadcast(intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    public WordToolbar getToolBar() {
        return toolBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 30 triggers a refresh of the web-search icon, so a changed engine preference
        // shows at once.
        if (requestCode == 30) {
            updateWebSearchIcon();
        }

    }

    public void updateWebSearchIcon() {
        String name = WordPreferences.getSearchEngine(this);
        int baiduIcon = WordResourceIds.DrawableIds.word_bottom_toolbar_tool_web_baidu_search;
        // searchEngineIds must have an entry for the stored engine name, since intValue is called
        // on the result; only positive ids change the icon.
        int item = WebSearchTool.searchEngineIds.get(name).intValue();
        if (item > 0) {
            getToolBar().setWebSearchButtonIcon(item);
        }
    }

    @Override
    protected void finishWithResult() {
        final Intent result = new Intent();
        // RESULT_OK is sent even without a file; the filePath extra is present only when
        // documentFile is set, for example after a Save As.
        if (this.documentFile != null) {
            result.putExtra("filePath", this.documentFile.getAbsolutePath());
        }
        setResult(RESULT_OK, result);
        this.finish();
    }

}
