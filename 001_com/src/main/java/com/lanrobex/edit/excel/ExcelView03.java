/*
 * Hosts the spreadsheet editing screen: it reads a file path from the launching intent, loads the
 * workbook on a background thread, and then builds an address bar, a scrolling ExcelView and
 * overlaid zoom controls on the UI thread. The loading thread and a UI-thread Handler share the
 * result field: the thread sets a status code and then posts an empty message. After a successful
 * load, the static oliveView, textView and editText hold the sheet view and the address-bar
 * widgets that the buttons, the address bar and onActivityResult work through. Editing happens in
 * separate menu activities whose result codes come back to onActivityResult, which either opens
 * another menu or applies the edit through AreaEdit and redraws with updateView. Leaving the
 * screen goes through exitConfirm, which offers to save the WorkBookXLS singleton when it reports
 * edits.
 */
package com.lanrobex.edit.excel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.lanrobex.edit.R;
import com.lanrobex.edit.excel03.menu.MenuEditCellContent;
import com.lanrobex.edit.excel03.menu.MenuEditCellFormat;
import com.lanrobex.edit.excel03.menu.MenuEditNumericFormat;
import com.lanrobex.edit.excel03.menu.MenuFileCreate;
import com.lanrobex.edit.excel03.menu.MenuFileSaveAs;
import com.lanrobex.edit.excel03.menu.MenuSelectCell;
import com.lanrobex.edit.excel03.menu.MenuSelectRegion;
import com.lanrobex.edit.excel03.menu.MenuSelectSheet;
import com.lanrobex.edit.excel03.ui.Constants;
import com.lanrobex.edit.excel03.ui.ExcelView;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.FormulaCellValue;
import com.lanrobex.edit.excel03.ui.entity.Selection;
import com.lanrobex.edit.excel03.ui.entity.Sheet;
import com.lanrobex.edit.excel03.util.Converter;
import com.lanrobex.edit.excel03.util.MenuUtil;
import com.lanrobex.edit.util.ConfigUtil;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.TempFileManager;
import com.lanrobex.xls.edit.AreaEdit;
import com.lanrobex.xls.model.WorkBookXLS;

import java.io.File;
import java.io.IOException;

/**
 * 
 * 这个类是整个 ExcelView的父容器，地址栏、滚动框中的工作表显示面板
 * 和Zoom Controls都已经加入这个容器中
 * 这个类同时是加载组件Loading的位置
 *
 */
public class ExcelView03 extends Activity {
	/**
	 * Sheet view created by the loading thread. It stays null if loading fails, and is reset to
	 * null if creating it throws. Most handlers cast it to ExcelView directly, but the zoom
	 * listeners check it for null first.
	 */
	public static View oliveView;
	/**
	 * Label for the cell position in the address bar. It is created in loadAddressBar and starts
	 * empty.
	 */
	public static TextView textView;
	/**
	 * Single-line field in the address bar that shows cell content. It is made non-focusable, so a
	 * tap opens the cell-content editor instead of typing in place.
	 */
	public static EditText editText;
	
	/**
	 * Root layout, created in the handler only when result is 1.
	 */
	private RelativeLayout rlLayout;
	/**
	 * Scroll container, built by the loading thread before the handler adds it to mainLayout.
	 */
	private Excel03ScrollView fsv;
	/**
	 * Created in the handler on success, so zoomControlsUpdate and zoomControlsVisibility need a
	 * completed load before they are called.
	 */
	private ZoomControls zoomControls;
	/**
	 * Load status, written by the loading thread and read by the handler. 1 means loaded and view
	 * built; 2 means the loader returned false, threw, or the view could not be created; 0 means
	 * the loader returned null; 3 means the file is over 600000 bytes. Any value other than 1 or 2
	 * leads to the second error dialog.
	 */
	private int result = 0;
	/**
	 * Stays null whenever starting the tracker fails, and every use checks for null.
	 */
	private GoogleAnalyticsTracker tracker = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 加载的时候去掉标签和标题
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content view is set, which happens later
		// inside the handler.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//初始化一些常量，这个方法内部需要Activity对象
		initViewConstant();
		// Any failure while starting analytics, including SQLite errors, leaves tracker null. The
		// file still opens; only tracking is skipped.
		try{
			tracker = GoogleAnalyticsTracker.getInstance();
			tracker.start(getString(R.string.unique_ip_property), 1, this);
		}catch(SQLiteException e){
			tracker = null;
		}catch(Exception e){
			tracker = null;
		}
		
		// The open event is sent only when the tracker started.
		if(tracker != null){
			tracker.trackEvent("OfficeEdit-XLS","click","open xls file",1);
		}
		
		//加载进度条控件
		final ProgressDialog pd = ProgressDialog.show(this,getString(R.string.loading),getString(R.string.welcome_to_olive),true,true);
		
		//加载完成后，处理加载过程中获得的数据的句柄
		final Handler handler = new Handler(){
			// The Handler was created in onCreate, so this runs on the UI thread, where views can
			// be added. It branches on result and dismisses the progress dialog at the end on
			// every path.
			public void handleMessage(Message msg) {
				if(result == 1){
					/**
					 * 主要部分的容器是一个LinearLayout，其中包括地址栏和
					 * 放着 ExcelView 的滚动框， 整个编辑文档的核心工作在 ExcelView 中完成
					 */
					int fill_parent = ViewGroup.LayoutParams.FILL_PARENT;
					// The address bar and the scroll view are stacked vertically in mainLayout,
					// with the bar on top.
					int wrap_content = ViewGroup.LayoutParams.WRAP_CONTENT;
					/**
					 * 这是一个地址栏，地址栏的高度为可变的
					 */
					LinearLayout addressBarLayout = loadAddressBar();
					// These params replace the fixed-height params set inside loadAddressBar, so
					// the bar's height wraps its children, which are themselves textViewHeight
					// tall.
					ViewGroup.LayoutParams addressBarLayoutParams = new ViewGroup.LayoutParams(fill_parent,wrap_content);      
					addressBarLayout.setLayoutParams(addressBarLayoutParams);
					//这是主要部分容器
					LinearLayout mainLayout = new LinearLayout(ExcelView03.this);
					ViewGroup.LayoutParams mainLayoutParams = new ViewGroup.LayoutParams(fill_parent,wrap_content);      
					mainLayout.setLayoutParams(mainLayoutParams);
					//设置主要的父容器的显示方式为纵向排列
					mainLayout.setOrientation(LinearLayout.VERTICAL);
					//加入地址栏和ScrollView
					mainLayout.addView(addressBarLayout);
					// fsv is non-null here: result stays 1 only when the loading thread built fsv
					// and the ExcelView without an exception.
					mainLayout.addView(fsv);
					
					// A RelativeLayout lets the zoom controls float over the bottom centre of the
					// sheet instead of taking a row of their own.
					rlLayout = new RelativeLayout(ExcelView03.this);
					//设置Zoom Controls控件
					zoomControls = new ZoomControls(ExcelView03.this);
					RelativeLayout.LayoutParams paramsz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
					paramsz.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					paramsz.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					
					// Each zoom button only forwards to the ExcelView. Enabling and disabling the
					// buttons is done separately through zoomControlsUpdate.
					zoomControls.setOnZoomInClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							//点击一次放大
							if(oliveView != null){
								
								((ExcelView)oliveView).zoomIn();
							}
						}
						
					});
					zoomControls.setOnZoomOutClickListener(new View.OnClickListener(){

						public void onClick(View v) {
							//点击一次缩小
							if(oliveView != null){
								
								((ExcelView)oliveView).zoomOut();
							}
						}
						
					});
					// mainLayout is added before zoomControls so the controls are drawn on top of
					// the sheet.
					rlLayout.addView(mainLayout);//mainLayout
					rlLayout.addView(zoomControls,paramsz);//zoom
					ExcelView03.this.setContentView(rlLayout);
					
					// Shows the zoom controls briefly right after loading, then they hide on a
					// timer.
					zoomControlsVisibility();
					

				}else if(result == 2){
					/**
					 * 普通的响应框，只包括确定按钮
					 * 加载文件读取错误，输入无效的xls文件
					 */
					new AlertDialog.Builder(ExcelView03.this).setMessage(ExcelView03.this.getString(R.string.open_error) + "1003" + ")").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						// There is nothing to show, so OK closes the dialog and the whole
						// activity.
						public void onClick(DialogInterface dialog,int whichButton) {
							dialog.dismiss();
							ExcelView03.this.finish();
						}
					}).setOnKeyListener(new DialogInterface.OnKeyListener() {
						// Returning true consumes every key while the dialog is up. Only the back
						// key dismisses it and finishes the activity.
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if(keyCode==KeyEvent.KEYCODE_BACK){
								dialog.dismiss();
								ExcelView03.this.finish();
							}
							return true;
						}
					}).show();
				}else{
					/**
					 * 普通的响应框，只包括确定按钮
					 * 加载文件失败：内部错误或文件过大
					 */
					new AlertDialog.Builder(ExcelView03.this).setMessage(ExcelView03.this.getString(R.string.open_error) + "1000" + ")").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						// Same handling as the dialog for result 2. The two differ only in the
						// code appended to the open_error text.
						public void onClick(DialogInterface dialog,int whichButton) {
							dialog.dismiss();
							ExcelView03.this.finish();
						}
					}).setOnKeyListener(new DialogInterface.OnKeyListener() {
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if(keyCode==KeyEvent.KEYCODE_BACK){
								dialog.dismiss();
								ExcelView03.this.finish();
							}
							return true;
						}
					}).show();
				}
				// Any exception thrown while dismissing the progress dialog is swallowed, so it
				// cannot escape handleMessage.
				try{
					pd.dismiss();
				}catch(Exception e){
					
				}
			}
			
			/**
			 * 载入菜单
			 */
			private LinearLayout loadMenu() {
				int fill_parent = ViewGroup.LayoutParams.FILL_PARENT;
				int wrap_content = ViewGroup.LayoutParams.WRAP_CONTENT;
				/**
				 * 整个Menu的按钮面板分成8等份
				 */
				int buttonWidth = Constants.VIEW_WIDTH/8;
				// The bar holds eight equal buttons, each one eighth of the view width, with
				// height 0.7 of that width. For example, a 480 px view gives buttons 60 px wide
				// and 42 px tall.
				int menuHeight = (int) (buttonWidth*0.7);
				//这是菜单按钮的容器
				LinearLayout menuLayout = new LinearLayout(ExcelView03.this);
				ViewGroup.LayoutParams menuLayoutParams = new ViewGroup.LayoutParams(fill_parent,menuHeight);      
				menuLayout.setOrientation(LinearLayout.HORIZONTAL);
				menuLayout.setLayoutParams(menuLayoutParams);
				/**
				 * buttonLayoutParams是所有Image Button的Layout Params
				 */
				ViewGroup.LayoutParams buttonLayoutParams = new ViewGroup.LayoutParams(wrap_content,wrap_content);
				// This one params object is shared by all eight buttons, so changing it resizes
				// every button.
				buttonLayoutParams.width = buttonWidth;
				buttonLayoutParams.height = menuHeight;
				//打开按钮
				ImageButton button3 = new ImageButton(ExcelView03.this);
				button3.setBackgroundResource(R.drawable.public_btn_open_new);
				button3.setLayoutParams(buttonLayoutParams);
				// Opens the file chooser and finishes this editor, so the editor is not left
				// underneath it.
				button3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						Intent intent = new Intent(ExcelView03.this,ExcelFileChooser.class);
						ExcelView03.this.startActivity(intent);
						ExcelView03.this.finish();
					}
				});
				menuLayout.addView(button3);
				//新建按钮
				ImageButton button2 = new ImageButton(ExcelView03.this);
				button2.setBackgroundResource(R.drawable.public_btn_new_file);
				button2.setLayoutParams(buttonLayoutParams);
				// Starts the create-file screen with request code 10003 and marks the current view
				// dirty straight away, before any result comes back.
				button2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//新建一个文件
						Intent intent = new Intent(ExcelView03.this,MenuFileCreate.class);
						ExcelView03.this.startActivityForResult(intent, 10003);
						((ExcelView) oliveView).setDirty(true);
					}
				});
				menuLayout.addView(button2);
				
				//保存
				ImageButton button5 = new ImageButton(ExcelView03.this);
				button5.setBackgroundResource(R.drawable.public_btn_save);
				button5.setLayoutParams(buttonLayoutParams);
				// Saves in place when the workbook reports it is editable, showing a toast for
				// success or failure. Otherwise it explains that only save-as is possible and
				// opens MenuFileSaveAs with request code 10000.
				button5.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						//保存当前文件，不可直接保存时转到另存为
						if(WorkBookXLS.getInstance().isEditable()){
			                try {
			                	WorkBookXLS.getInstance().save(WorkBookXLS.getInstance().getPath());
			                	Toast.makeText(ExcelView03.this, R.string.save_success, Toast.LENGTH_SHORT).show();
			                } catch (Exception e) {
			                    e.printStackTrace();
			                    Toast.makeText(ExcelView03.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
			                }
			            }else{
			            	Toast.makeText(ExcelView03.this, R.string.excel03_can_only_save_as, Toast.LENGTH_LONG).show();
							Intent intent = new Intent(ExcelView03.this,MenuFileSaveAs.class);
							ExcelView03.this.startActivityForResult(intent, 10000);
			            }
					}
				});
				menuLayout.addView(button5);
				
				//内容编辑
				ImageButton button7 = new ImageButton(ExcelView03.this);
				button7.setBackgroundResource(R.drawable.public_btn_edit_content);
				button7.setLayoutParams(buttonLayoutParams);
				// Opens the content editor only for exactly one selected cell. It passes the cell
				// text, cellIndex and cellLocation. cellIndex is built from the one-based column
				// and row, so a zero-based row 0 becomes "1".
				button7.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(ExcelView03.this,MenuEditCellContent.class);
						Sheet sheet = ((ExcelView) oliveView).getSheet();
						Selection selection = sheet.getSelection();
						if(selection.isSelected()&&selection.isSingleCell()){
							int row = selection.getFirstRow();
							int column = selection.getFirstColumn();
							Cell currentCell = selection.getParentSheet().getRowAt(row).getCellAt(column);
							String cellIndex = Converter.getCellIndexString(currentCell);
							if(currentCell.getCellValue() instanceof FormulaCellValue){
								intent.putExtra("cellText",currentCell.getCellValue().getCellTextValue());
							}else{
								intent.putExtra("cellText",currentCell.getCellValue().getCellTextValue());
							}
							intent.putExtra("cellIndex",String.valueOf(Converter.transferColumn(column+1)) + (row+1));
							intent.putExtra("cellLocation",cellIndex);
							ExcelView03.this.startActivityForResult(intent, 0);
						}else{
							Toast.makeText(ExcelView03.this, R.string.excel_no_cell_select, Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				menuLayout.addView(button7);
				
				//单元格位置按钮
				
				ImageButton button6 = new ImageButton(ExcelView03.this);
				button6.setBackgroundResource(R.drawable.public_btn_coordinate);
				button6.setLayoutParams(buttonLayoutParams);
				// For a single selected cell, shows its index string padded with spaces. With
				// nothing selected it shows A1. A multi-cell selection shows nothing.
				button6.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// 选择显示cell的位置,
						Sheet sheet = ((ExcelView) oliveView).getSheet();
						Selection selection = sheet.getSelection();
						if(selection.isSelected()&&selection.isSingleCell()){
							int row = selection.getFirstRow();
							int column = selection.getFirstColumn();
							Cell currentCell = selection.getParentSheet().getRowAt(row).getCellAt(column);
							String cellIndex = Converter.getCellIndexString(currentCell);
							Toast.makeText(ExcelView03.this, "    " + cellIndex + "    ", Toast.LENGTH_SHORT).show();
						}else if(!selection.isSelected()){
							Toast.makeText(ExcelView03.this, "    A1    ", Toast.LENGTH_SHORT).show();
						}

					}
				});
				menuLayout.addView(button6);
				
				
				//编辑数字格式
				ImageButton button11 = new ImageButton(ExcelView03.this);
				button11.setBackgroundResource(R.drawable.public_btn_number_format);
				button11.setLayoutParams(buttonLayoutParams);
				// Both format editors are started with request code 0. The action to take comes
				// back through the result code handled in onActivityResult.
				button11.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(ExcelView03.this,MenuEditNumericFormat.class);
						ExcelView03.this.startActivityForResult(intent, 0);
					}
				});
				menuLayout.addView(button11);
				//编辑格式
				ImageButton button12 = new ImageButton(ExcelView03.this);
				button12.setBackgroundResource(R.drawable.public_btn_format);
				button12.setLayoutParams(buttonLayoutParams);
				button12.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(ExcelView03.this,MenuEditCellFormat.class);
						ExcelView03.this.startActivityForResult(intent, 0);
					}
				});
				menuLayout.addView(button12);
				
				
				//后退按钮
				ImageButton button10 = new ImageButton(ExcelView03.this);
				button10.setBackgroundResource(R.drawable.public_btn_return);
				button10.setLayoutParams(buttonLayoutParams);
				// Behaves the same as the hardware back key.
				button10.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						exitConfirm();
					}
				});
				menuLayout.addView(button10);
				
				return menuLayout;
			}
			
			
			
			/**
			 * 载入条形地址栏
			 * @return
			 */
			private LinearLayout loadAddressBar() {
				// The label is one sixth of the view width and the bar is 0.8 of that tall. For
				// example, a 480 px view gives an 80 px label and a 64 px bar, with the edit field
				// filling the remaining width.
				int fill_parent = ViewGroup.LayoutParams.FILL_PARENT;
				/**
				 * 整个条形地址栏放在布局的上面
				 * TextView的宽度为整个View的1/6
				 */
				int textViewWidth = Constants.VIEW_WIDTH/6;
				//高度为TextView宽度的0.8倍
				int textViewHeight = (int) (textViewWidth*0.8);
				
				LinearLayout addressBarLayout = new LinearLayout(ExcelView03.this);
				ViewGroup.LayoutParams addressBarLayoutParams = new ViewGroup.LayoutParams(fill_parent,textViewHeight);       
				addressBarLayout.setOrientation(LinearLayout.HORIZONTAL);
				addressBarLayout.setLayoutParams(addressBarLayoutParams);
				//地址栏中cell的位置显示
				textView = new TextView(ExcelView03.this);
				// Starts empty and is filled in by other code as the selection changes.
				textView.setText("");
			
				//设置文本框大小
				ViewGroup.LayoutParams textViewLayoutParams = new ViewGroup.LayoutParams(textViewWidth,textViewHeight);  
				textView.setLayoutParams(textViewLayoutParams);
				addressBarLayout.addView(textView);
				//地址栏中显示cell的内容，公式函数等,点击后打开编辑界面
				editText = new EditText(ExcelView03.this);
				editText.setSingleLine();
				//设置EditText大小
				ViewGroup.LayoutParams editTextLayoutParams = new ViewGroup.LayoutParams(fill_parent,textViewHeight);
				editText.setLayoutParams(editTextLayoutParams);
				
				// Not focusable, so the soft keyboard never opens here and taps reach the click
				// listener below.
				editText.setFocusable(false);
			
				// Uses the same single-cell check and the same intent extras as the content-edit
				// button in loadMenu.
				editText.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						Intent intent = new Intent(ExcelView03.this,MenuEditCellContent.class);
						Sheet sheet = ((ExcelView) oliveView).getSheet();
						Selection selection = sheet.getSelection();
						if(selection.isSelected()&&selection.isSingleCell()){
							int row = selection.getFirstRow();
							int column = selection.getFirstColumn();
							Cell currentCell = selection.getParentSheet().getRowAt(row).getCellAt(column);
							String cellIndex = Converter.getCellIndexString(currentCell);
							if(currentCell.getCellValue() instanceof FormulaCellValue){
								intent.putExtra("cellText",currentCell.getCellValue().getCellTextValue());
								
							}else{
								intent.putExtra("cellText",currentCell.getCellValue().getCellTextValue());
							}
							intent.putExtra("cellIndex",String.valueOf(Converter.transferColumn(column+1)) + (row+1));
							intent.putExtra("cellLocation",cellIndex);
							ExcelView03.this.startActivityForResult(intent, 0);
						}else{
							Toast.makeText(ExcelView03.this, R.string.excel_no_cell_select, Toast.LENGTH_SHORT).show();
						}
					}
				});
				
				
				addressBarLayout.addView(editText);
				
				return addressBarLayout;
			}
			
			
		};
		
		
		/**
		 * 从Intent中取得要打开的文件名
		 */
		final String filename = this.getIntent().getExtras().getString(
        "EXCELFILENAME");
        // Loads the workbook off the UI thread, so the progress dialog stays responsive.
        new Thread(new Runnable() {

	            public void run() {

	            if (getIntent() != null) {
	            	File inputFile = new File(filename);
	            	// File.length returns 0 for a missing file, so a missing file passes the size
	            	// check and is left to WorkBookXLS.initialization to reject.
	            	long length = inputFile.length();
	            	//文件大小限制，600000字节
	            	if(length > 600000){
	            		result = 3;
	            	}
	            	else{
	            		try {
		            		// Maps the three-state result: null gives 0, true gives 1, and false
		            		// or any exception gives 2.
		            		Boolean myResult =  WorkBookXLS.initialization(filename);            			
		                    if (myResult == null )
		                    {
		                    	result = 0;
		                    }
		                    else if (myResult)
		                    {
		                        result = 1;
		                    } else {
		                        result = 2;
		                    }
		                } catch (Exception e) {
		                    result = 2;
		                }
	            	}
	            }
	            // The scroll view and the ExcelView are constructed here only after a successful
	            // load, ready for the handler to mount them.
	            if(result == 1){
	            /**
	            * 主体View的滚动框
	            */
	            fsv = new Excel03ScrollView(ExcelView03.this);
	            // 水平滚动条允许
	            fsv.setHorizontalScrollBarEnabled(true);
	            // 当滑出Layout显示框时显示渐退部分
	            fsv.setHorizontalFadingEdgeEnabled(true);
	            fsv.setVerticalScrollBarEnabled(true);
	            fsv.setVerticalFadingEdgeEnabled(true);
	            
	            // If creating the ExcelView throws, oliveView is cleared and result becomes 2, so
	            // the handler shows an error dialog instead of mounting a partial view.
	            try {
		            // 在ScrollView容器中加载显示工作面板
		            oliveView = new ExcelView(ExcelView03.this);
		            
		            fsv.addView(oliveView);
		            // Sets the sheet view's minimum size to 600 px wide and 800 px tall inside the
		            // scroll view.
		            oliveView.setMinimumHeight(800);
		            oliveView.setMinimumWidth(600);
	            } catch (Exception e) {
	            	oliveView = null;
	            	result = 2;
	            }
	            }else{
	            	// Any result other than 1 at this point, such as an oversized file, calls
	            	// ConfigUtil.deleteRecord on the file. A later failure to build the view does
	            	// not reach this call.
	            	ConfigUtil.deleteRecord(new File(filename));
	            }
	            // The message carries no data; the handler reads the result field instead.
	            Message message = handler.obtainMessage();
	            handler.sendMessage(message);
	            }
	         }).start();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The options menu is built by MenuUtil, and selections are routed back to it together
		// with this activity.
		MenuUtil.initMenu(menu);
		return super.onCreateOptionsMenu(menu);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		MenuUtil.switchUI(id,this);
		
		return super.onOptionsItemSelected(item);
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is consumed here, so exitConfirm alone decides whether the activity closes.
		if(keyCode==KeyEvent.KEYCODE_BACK) { 
			exitConfirm();
			result = true;
		}
		else { 
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Dispatches on resultCode and ignores requestCode. Each child screen picks the action through
	 * the result code it sets, and several branches just open a further menu screen.
	 */
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// 10005 goes back to the file chooser and closes this editor.
		if(resultCode == 10005){
			Intent intent = new Intent(this,ExcelFileChooser.class);
			startActivity(intent);
			finish();
		}else if(resultCode == 10004){
			// 10004 opens the create-file screen and marks the view dirty.
			Intent intent = new Intent(this,MenuFileCreate.class);
			startActivityForResult(intent, 10000);
			((ExcelView) oliveView).setDirty(true);
		}else if(resultCode == 10006){
			finish();
		}else if(resultCode == 10007 ){
			try {
				// 10007 saves to the current path without checking isEditable first.
				WorkBookXLS.getInstance().save(WorkBookXLS.getInstance().getPath());
				Toast.makeText(ExcelView03.this, R.string.save_success, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(ExcelView03.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
			}
		}else if(resultCode == 10008 ){
			// 10008 opens save-as.
			Intent intent = new Intent(this,MenuFileSaveAs.class);
			startActivityForResult(intent, 10000);
		}else if(resultCode == 10009){
			// 10009 opens the path left in MenuFileSaveAs's static field with FileHelper, then
			// closes this editor.
			String filepath = MenuFileSaveAs.file_path_and_file_name;
			File file = new File(filepath);
			FileHelper.openFile(this,file);
			finish();
			
		}else if(resultCode == 10001){
			finish();
		}else if(resultCode == 10002){
			//创建成功后的处理, 不能直接重现构造文件，不然垃圾太多
			((ExcelView) oliveView).setDirty(true);
		}else if(resultCode == 10003){
			//重现构造文件
			((ExcelView) oliveView).updateView();
		}else if(resultCode == 1){
			//选定单元格
			Intent intent = new Intent(this,MenuSelectCell.class);
			// 1 and 2 open the cell and region pickers. The region picker uses request code 4.
			startActivityForResult(intent, 0);
		}else if(resultCode == 2){
			//选定区域
			Intent intent = new Intent(this,MenuSelectRegion.class);
			startActivityForResult(intent, 4);
		}else if(resultCode == 3 || resultCode == 4){
			// For results 3 and 4, x and y are the pixel position of the selection's last column
			// and last row, plus the 40 px and 30 px header strips set in initViewConstant. For
			// example, a cumulative width of 500 gives x = 540, which is 60 px past a 480 px view.
			// Nothing is scrolled with these values.
			Sheet sheet = ((ExcelView) oliveView).getSheet();
			Selection selection = sheet.getSelection();
			int lastColumn = selection.getLastColumn();
			int lastRow = selection.getLastRow();
			int x = sheet.getSheetMetaInfo().getCumColumnWidth(lastColumn);
			int y = sheet.getSheetMetaInfo().getCumRowHeight(lastRow);
			
			//表格标题的占位
			x += Constants.DEFAULT_GRIDTITLE_WIDTH;
			y += Constants.DEFAULT_GRIDTITLE_HEIGHT;
			
			//超出屏幕的像素，目前并不滚动
			if(x>Constants.VIEW_WIDTH){
				int XPix = x-Constants.VIEW_WIDTH;
			}
			if(y>Constants.VIEW_HEIGHT){
				int YPix = y-Constants.VIEW_HEIGHT;
			}
		}
		else if(resultCode == 18){
			// 18 opens the sheet chooser.
			Intent intent = new Intent(this,MenuSelectSheet.class);
			startActivityForResult(intent, 0);
		}else if(resultCode == 5){
			Intent intent = new Intent(this,MenuEditCellContent.class);
			Selection selection = ((ExcelView) oliveView).getSheet().getSelection();
			// Same single-cell check as the content-edit button, with an extra null check on the
			// selection.
			if(selection != null && selection.isSelected()&&selection.isSingleCell()){
				int row = selection.getFirstRow();
				int column = selection.getFirstColumn();
				Cell currentCell = selection.getParentSheet().getRowAt(row).getCellAt(column);
				String cellIndex = Converter.getCellIndexString(currentCell);
				if(currentCell.getCellValue() instanceof FormulaCellValue){
					intent.putExtra("cellText",currentCell.getCellValue().getCellTextValue());
				}else{
					intent.putExtra("cellText",currentCell.getCellValue().getCellTextValue());
				}
				intent.putExtra("cellIndex",String.valueOf(Converter.transferColumn(column+1)) + (row+1));
				intent.putExtra("cellLocation",cellIndex);
				startActivityForResult(intent, 0);
			}else{
				Toast.makeText(ExcelView03.this, R.string.excel_no_cell_select, Toast.LENGTH_SHORT).show();
			}
			
			
		}else if(resultCode == 6){
			
			//选择显示cell的字体格式
			Intent intent = new Intent(this,MenuEditCellFormat.class);
			startActivityForResult(intent, 0);
			
		}else if(resultCode == 13){
			//选择单元格格式
			Intent intent = new Intent(this,MenuEditNumericFormat.class);
			startActivityForResult(intent, 0);
		}else if(resultCode == 9){
			//插入行
			Selection selection = ((ExcelView) oliveView).getSelection();
			if(selection.isSelected()){
				
				int selectRow = selection.getFirstRow();
				int result = selectRow;
				AreaEdit xlsContent=new AreaEdit();
				try {
					xlsContent.insertRow(result);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				((ExcelView) oliveView).updateView();
				
			}
		}else if(resultCode == 10){
			//插入列
			Selection selection = ((ExcelView) oliveView).getSelection();
			if(selection.isSelected()){
				
				int selectColumn = selection.getFirstColumn();
				int result = selectColumn;
				AreaEdit xlsContent=new AreaEdit();
				try {
					xlsContent.insertCol(result);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				((ExcelView) oliveView).updateView();
				
			}
			
		}else if(resultCode == 11){
			//删除行
			Selection selection = ((ExcelView) oliveView).getSelection();
			if(selection.isSelected()){
				int selectRow = selection.getFirstRow();
				int result = selectRow;
				AreaEdit xlsContent=new AreaEdit();
				try {
					xlsContent.deleteRow(result);
				} catch (IOException e) {
					e.printStackTrace();
				}
			
				((ExcelView) oliveView).updateView();
			}
		}else if(resultCode == 12){
			//删除列
			Selection selection = ((ExcelView) oliveView).getSelection();
			if(selection.isSelected()){
				int selectColumn = selection.getFirstColumn();
				int result = selectColumn;
				AreaEdit xlsContent=new AreaEdit();
				try {
					xlsContent.deleteCol(result);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				((ExcelView) oliveView).updateView();
				
			}
		}else if(resultCode == 7){
			//返回, 重现构造文件
			((ExcelView) oliveView).updateView();
		}else if(resultCode == 8){
			((ExcelView) oliveView).updateView();
			
		}else if(resultCode == 14){
			((ExcelView) oliveView).updateView();
			
		}
			//剪切, 直接处理 Cell，然后写入Android系统的剪切板, 重现构造文件
		else if(resultCode == 15){
			//剪切获得选择区域的文本
			Selection selection = ((ExcelView) oliveView).getSelection();
			// Cut: for each cell the text is followed by one space, and rows are separated by the
			// platform line separator except after the last row. For example, a 2x2 region holding
			// a, b / c, d gives "a b " + separator + "c d ".
			int firstRow = selection.getFirstRow();
			int firstColumn = selection.getFirstColumn();
			int lastRow = selection.getLastRow();
			int lastColumn = selection.getLastColumn();
			String cutStr = "";
			AreaEdit xlsContent = new AreaEdit();
			// Both bounds are inclusive, so a single-cell selection still runs the loop once.
			for(int row = firstRow; row<=lastRow; row++){
				
				for(int column=firstColumn; column<=lastColumn; column++){
					cutStr += ((ExcelView) oliveView).getSheet().getCell(row, column).getCellValue().getCellTextValue();
					//单元格之间空一格
					cutStr += " ";
					// Each cell is cleared right after its text is read, so the clipboard gets the
					// values from before the cut.
					xlsContent.EditCellContent(row, column, "");
				}
				if(row<lastRow){
					//如果还有下一行，那么换行
					cutStr += System.getProperty("line.separator");
				}
			}
			//取得剪切板服务
			ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			//把得到的Text写入系统剪切板
			cm.setText(cutStr);	
			// A duration of 0 is the same as Toast.LENGTH_SHORT.
			Toast.makeText(ExcelView03.this, R.string.text_to_clipboard, 0).show();
			((ExcelView) oliveView).updateView();
			
		}
		else if(resultCode == 16){
			//复制获得选择区域的文本
			Selection selection = ((ExcelView) oliveView).getSelection();
			// Copy builds text in the same format as cut but leaves the cells untouched and skips
			// the redraw.
			int firstRow = selection.getFirstRow();
			int firstColumn = selection.getFirstColumn();
			int lastRow = selection.getLastRow();
			int lastColumn = selection.getLastColumn();
			String copyStr = "";
			for(int row = firstRow; row<=lastRow; row++){
				
				for(int column=firstColumn; column<=lastColumn; column++){
					copyStr += ((ExcelView) oliveView).getSheet().getCell(row, column).getCellValue().getCellTextValue();
					//单元格之间空一格
					copyStr += " ";
				}
				if(row<lastRow){
					//如果还有下一行，那么换行
					copyStr += System.getProperty("line.separator");
				}
			}
			ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cm.setText(copyStr);	
			Toast.makeText(ExcelView03.this, R.string.text_to_clipboard, 0).show();
		}
		else if(resultCode == 17){
			//粘贴到选择区域, 重现构造文件
			Selection selection = ((ExcelView) oliveView).getSelection();
			int firstRow = selection.getFirstRow();
			int firstColumn = selection.getFirstColumn();
			//	这里直接做简单的处理，暂时没有做选择区域
			//	1*1
			if(selection.isSingleCell()){
			  AreaEdit xlsContent=new AreaEdit();
			  ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			  if(cm.hasText()){
				  String value=cm.getText().toString();
				   xlsContent.EditCellContent(firstRow, firstColumn, value);
			  }
			  ((ExcelView) oliveView).updateView();
			  
			}else{
				Toast.makeText(ExcelView03.this, R.string.excel03_can_not_paste_multi_cells, 0).show();
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 这个方法是ZoomControls的响应
	 * 改变Zoom Controls的enable和disable
	 * @param zoomPartionNumber 当前的缩放索引
	 */
	public void zoomControlsUpdate(int zoomPartionNumber) {
		/**
		 * 首先根据索引控制ZoomControl的enable属性
		 * 如果索引是6,那么zoom in是禁止的
		 * 如果索引是0,那么zoom out是禁止的
		 */
		if(zoomPartionNumber == 0){
			// Index 0 disables zoom out and index 6 disables zoom in; any other index enables
			// both. For example, after stepping from 6 down to 5, both buttons are enabled again.
			zoomControls.setIsZoomOutEnabled(false);
		}else if(zoomPartionNumber == 6){
			zoomControls.setIsZoomInEnabled(false);
		}else{
			zoomControls.setIsZoomInEnabled(true);
			zoomControls.setIsZoomOutEnabled(true);
		}
	}
	
	/**
	 * Time of the latest show request. The hide thread waits until Zoom_Delay ms after this value.
	 */
	private long startTime = -1;
	/**
	 * True while a hide thread is pending, so repeated calls only push startTime forward instead
	 * of starting more threads.
	 */
	private boolean zoomVisibility = false;
	private final int Zoom_Delay = 3000;
	/**
	 * 临时显示zoom Controls 这个功能
	 */
	public void zoomControlsVisibility(){
		// Each call restarts the 3000 ms window. Calls at t=0 and t=2000 hide the controls at
		// about t=5000, rounded up to the thread's 500 ms polling.
		startTime = System.currentTimeMillis();
		zoomControls.setVisibility(ZoomControls.VISIBLE);
//		在新建线程里面加入触发事件
		final Handler mHandler = new Handler(){
			// Hides the controls on the UI thread, since the timer thread cannot touch views.
			public void handleMessage(Message msg){
				zoomControls.setVisibility(ZoomControls.INVISIBLE);
			}
		};
		//3s Delay
		if(zoomVisibility == true){
			
		}else{
			// A new timer thread is started only when none is pending.
			final Thread mThread = new Thread(){
				
				public void run(){
					// Polls every 500 ms instead of sleeping once, so a startTime pushed forward
					// by a later call extends the wait.
					while(System.currentTimeMillis() < startTime + Zoom_Delay){
							try {
								sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						
					}
					// Cleared before posting the hide, so the next call after this starts a fresh
					// thread.
					zoomVisibility = false;
						Message message = mHandler.obtainMessage();
					mHandler.sendMessage(message);
				}
			};
			mThread.start();
		}
		// Set after the check, so the first call starts a thread and later calls within the window
		// only extend it.
		zoomVisibility = true;
	}

	
	/**
	 * Fills the static Constants used for drawing and layout. It must run before the handler
	 * builds the bars, because loadMenu and loadAddressBar size themselves from VIEW_WIDTH. The
	 * screen size is read in pixels for the orientation at creation time.
	 */
	private void initViewConstant(){
		
		//设置表格的默认尺寸
		
		Constants.DEFAULT_ROW_HEIGHT = 25;
		
    	Constants.DEFAULT_COLUMN_WIDTH = 80;
    	
    	Constants.DEFAULT_GRIDTITLE_WIDTH = 40;
    	
    	Constants.DEFAULT_GRIDTITLE_HEIGHT = 30;
		
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		//设置View的宽度和高度
		
		Constants.VIEW_WIDTH = screenWidth;
		Constants.VIEW_HEIGHT = screenHeight;
		
	}	
	/**
	 * 这个方法同时保留返回按钮同Menu选项中退出的功能功能
	 */
	private void exitConfirm(){
		// With no workbook loaded there is nothing to save, so the activity closes at once.
		if(WorkBookXLS.getInstance() == null){
			finish();
		}else if(WorkBookXLS.getInstance().isEdited()){
			// The edited workbook offers three choices: cancel keeps editing, no closes without
			// saving, and yes saves.
			new AlertDialog.Builder(ExcelView03.this).setTitle(R.string.confirm_save).
			setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog,int whichButton){
					dialog.dismiss();
				}
			}).
			setNeutralButton(R.string.no,new DialogInterface.OnClickListener(){
				// Closes without saving the edits.
				public void onClick(DialogInterface dialog,int whichButton){
					ExcelView03.this.finish();
					dialog.dismiss();
				}
			}).
			setPositiveButton(R.string.yes,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog,int whichButton){
					// Yes saves in place when the workbook is editable. The activity finishes only
					// after a successful save; on failure it stays open with the failure toast.
					if(WorkBookXLS.getInstance().isEditable()){
		                try {
		                	WorkBookXLS.getInstance().save(WorkBookXLS.getInstance().getPath());
		                	Toast.makeText(ExcelView03.this, R.string.save_success, Toast.LENGTH_SHORT).show();
		                	ExcelView03.this.finish();
		                	dialog.dismiss();
		                } catch (Exception e) {
		                    e.printStackTrace();
		                    Toast.makeText(ExcelView03.this, R.string.save_fail, Toast.LENGTH_SHORT).show();
		                }
		            }else{
		            	// When the workbook is not editable, yes goes to save-as instead and the
		            	// activity is not finished here.
		            	Toast.makeText(ExcelView03.this, R.string.excel03_can_only_save_as, Toast.LENGTH_LONG).show();
						Intent intent = new Intent(ExcelView03.this,MenuFileSaveAs.class);
						ExcelView03.this.startActivityForResult(intent, 10000);
		            }
				}
			}).show();
		}else{
			// An unedited workbook only needs a plain exit confirmation.
			new AlertDialog.Builder(ExcelView03.this).setTitle(R.string.confirm_exit).setPositiveButton(R.string.ok,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog,int whichButton){			
					ExcelView03.this.finish();
					dialog.dismiss();
				}
			}).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog,int whichButton){
					dialog.dismiss();
				}
			}).show();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears ExcelView's running flag, deletes the app's temp files through TempFileManager,
		// and stops analytics if it started.
		super.onDestroy();
		ExcelView.olive_xls_is_running = false;
		TempFileManager.clearAppTempFiles();
		if(tracker != null){
			tracker.stop();
		}
		tracker = null;
	}
	
}
