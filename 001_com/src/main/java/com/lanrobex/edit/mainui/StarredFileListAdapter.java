/*
 * List adapter for starred files that replaces the star checkbox handling. Toggling a star adds or
 * removes that row's file in FileHelper's starred set, then asks the host BaseActivity to rebuild
 * its list.
 */
package com.lanrobex.edit.mainui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanrobex.edit.util.FileHelper;

import java.io.File;
import java.util.List;

public class StarredFileListAdapter extends BaseFileListAdapter {

	public StarredFileListAdapter(Context context, List<File> files) {
		super(context, files);
	}
	
	
	@Override
	protected void setStarOnTouchListner(CheckBox star, final int position) {
		// position is captured when the row is bound, so the listener acts on files.get(position)
		// for that row.
		star.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) { // 如果改为checked了，说明原先不是收藏的文件，动作是标记到收藏夹
					FileHelper.addStarredFile(files.get(position));
				} else { // 原先肯定是已经收藏了的，所以如果改变了，一定是取消收藏
					FileHelper.removeStarredFile(files.get(position));
				}
				((BaseActivity) context).updateListView();
			}
		});
		
	}
}
