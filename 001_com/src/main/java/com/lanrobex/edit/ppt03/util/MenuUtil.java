/*
 * Builds the slide viewer's options menu and carries out the chosen item. initMenu adds seven
 * items whose ids are the MENU_ constants, and switchUI maps an id back to an action. The actions
 * open the file menu activity for a result, step slides through the shared PptView03.oliveView,
 * show dialogs by the ids in Constants, or ask whether to save before going back to the office
 * panel. switchUI casts the context to Activity, so it must get an Activity; a null context does
 * nothing.
 */
package com.lanrobex.edit.ppt03.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.Toast;

import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt.PptView03;
import com.lanrobex.edit.ppt03.menu.MenuFile;
import com.lanrobex.ppt03.convertor.PowerPoint;

public class MenuUtil {
    
    /**
     * Item ids passed to Menu.add; switchUI receives the same values, so the two must stay in
     * step.
     */
    public static final int MENU_FILE = 0;
    public static final int MENU_PRE = 1;
    public static final int MENU_NEXT = 2;
    public static final int MENU_JUMP_TO_SLIDE = 3;
    public static final int MENU_EDIT = 4;
    public static final int MENU_RETURN = 5;
    public static final int MENU_NOTES = 6;
    
    public static void initMenu(Menu menu){
        menu.add(Menu.NONE, MENU_FILE, Menu.NONE, R.string.ppt_menu_file);
        menu.add(Menu.NONE, MENU_PRE, Menu.NONE, R.string.ppt_menu_pre);
        menu.add(Menu.NONE, MENU_NEXT, Menu.NONE, R.string.ppt_menu_next);
        menu.add(Menu.NONE, MENU_JUMP_TO_SLIDE, Menu.NONE, R.string.ppt_jump_to_slide);
        menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.ppt_menu_edit);
        menu.add(Menu.NONE, MENU_RETURN, Menu.NONE, R.string.ppt_menu_return);    
        menu.add(Menu.NONE, MENU_NOTES, Menu.NONE, R.string.ppt_show_notes);
    }
    
    public static void switchUI(int item,final Context context,String fileName){
        if(context == null)
            return;
        switch(item){
            case MENU_FILE:
                // The file name travels as the PPTFILENAME extra, and the result comes back to the
                // calling Activity under request code PPT_VIEW_REQUSET.
                Intent intent = new Intent(context, MenuFile.class);
                intent.putExtra(Constants.EXTRA_PPTFILENAME, fileName);
                ((Activity)context).startActivityForResult(intent, Constants.PPT_VIEW_REQUSET);
                break;
            case MENU_PRE:
                // The static view can be null, in which case nothing happens; postInvalidate
                // schedules a redraw after the slide changes.
                if (PptView03.oliveView != null) {
                    PptView03.oliveView.moveToPreviousSlide();
                    PptView03.oliveView.postInvalidate();
                }
                break;
            case MENU_NEXT:
                if (PptView03.oliveView != null) {
                    PptView03.oliveView.moveToNextSlide();
                    PptView03.oliveView.postInvalidate();
                }
                break;
            case MENU_JUMP_TO_SLIDE:
                ((Activity)context).showDialog(Constants.PPT_GO_TO_SLIDE);
                break;
            case MENU_NOTES:
                ((Activity)context).showDialog(Constants.PPT_VIEW_NOTES);
                break;
            case MENU_EDIT:
              ((Activity)context).showDialog(Constants.PPT_EDIT);
              break;
            case MENU_RETURN:
                
                // Three choices: cancel only closes the dialog, no leaves without saving, and yes
                // saves first; both no and yes start OfficePanelActivity and finish this Activity.
                new AlertDialog.Builder(context)
                .setTitle(R.string.confirm_save)         
                .setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {            
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();                                
                        }
                    }).setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           
                            Intent intent = new Intent(context,OfficePanelActivity.class);
                            ((Activity)context).startActivity(intent);
                            ((Activity)context).finish();
                            dialog.dismiss();    
                        }
                    }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Saves the file named by PowerPoint.fileName, not the fileName
                                // argument; the PPT_VIEW_REFRESH result is set only when the save
                                // does not throw, and a failed save shows a toast but still leaves
                                // the screen.
                                PptOpenSave.modifyDocumentAndSave(PowerPoint.fileName);
                                ((Activity)context).setResult(Constants.PPT_VIEW_REFRESH);
                                Toast.makeText(context,R.string.save_success, Toast.LENGTH_SHORT).show();
                             } catch(Exception e) {
                                Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();   
                             }
                            Intent intent = new Intent(context,OfficePanelActivity.class);
                            ((Activity)context).startActivity(intent);
                            ((Activity)context).finish();
                            dialog.dismiss();
                        }
                    }).show();

                break;
        }
    }
}
