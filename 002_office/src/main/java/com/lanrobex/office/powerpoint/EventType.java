package com.lanrobex.office.powerpoint;

/**
 * Each label equals its constant's name, so toString returns the same text as name().
 */
public enum EventType {

	Open("Open"),// 打开
	Close("Close"),// 退出
	Click("Click"),// 单击
	DoubleClick("DoubleClick"),// 双击
	Install("Install"),// 安装
	Update("Update"),// 检查更新
	Remove("Remove");// 卸载

	private String label;

	private EventType(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
