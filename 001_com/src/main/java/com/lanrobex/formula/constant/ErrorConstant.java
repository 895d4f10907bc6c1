/*
 * Maps integer error codes to a fixed set of shared instances, each printing as a '#'-prefixed
 * name. The constructor is private, so the seven static instances are the only ones that exist.
 * valueOf turns a code into its instance and throws for any code not listed, so instances can be
 * compared by reference.
 */
package com.lanrobex.formula.constant;

public class  ErrorConstant {
	
	/**
	 * 这一部分的设置是参照微软excel的错误类型，不要轻易的修改
	 */
	/**
	 * 0X00表示空的单元格引用
	 */
	public static final int ERROR_NULL = 0X00;
	/**
	 * 0X07表示除0错误
	 */
	public static final int ERROR_DIV_0 = 0X07;
	
	/**
	 * These int codes are the only keys valueOf accepts, and each maps to one instance below.
	 */
	public static final int ERROR_VALUE = 0X0F;
	
	public static final int ERROR_REF = 0X17;
	
	public static final int ERROR_NAME = 0X1D;
	
	public static final int ERROR_NUM = 0X24;
	
	public static final int ERROR_NA = 0X2A;
	

	/**
	 * 空单元格引用的实体对象
	 */
	public final static ErrorConstant ERROR_NULL_INSTANCE = new ErrorConstant("NULL");
	/**
	 * 除0的异常
	 */
	public final static ErrorConstant ERROR_DIV_0_INSTANCE = new ErrorConstant("DIV0");
	
	public final static ErrorConstant ERROR_VALUE_INSTANCE = new ErrorConstant("VALUE");
	
	public final static ErrorConstant ERROR_REF_INSTANCE = new ErrorConstant("REF");
	
	public final static ErrorConstant ERROR_NAME_INSTANCE = new ErrorConstant("NAME");
	
	public final static ErrorConstant ERROR_NUM_INSTANCE = new ErrorConstant("NUM");
	
	public final static ErrorConstant ERROR_NA_INSTANCE = new ErrorConstant("NA");
	
	/**
	 * 出现错误的代码
	 */
	private String _errorCode;

	/**
	 * 构造函数
	 * @param errorCode 错误代码
	 */
	private ErrorConstant(String errorCode){
		this._errorCode = errorCode;
	}
	
	public String toString(){
		// The '#' is added here rather than stored, e.g. the DIV0 instance prints as #DIV0.
		return "#" + _errorCode;
	}

	/**
	 * 根据错误类型获得相应的对象，注意，
	 * 这里得到的对象是内部共享的实例，
	 * 不能通过构造函数在外部创建。
	 */
	public static ErrorConstant valueOf(int errorCode){
		// Each case returns a shared instance, so repeated calls with one code give the same
		// object; e.g. valueOf(0x07) yields ERROR_DIV_0_INSTANCE.
		ErrorConstant errorConstant = null;
		switch (errorCode) {
		case ERROR_NULL:
			errorConstant = ERROR_NULL_INSTANCE;
			break;
		case ERROR_DIV_0:
			errorConstant = ERROR_DIV_0_INSTANCE;
			break;
		case ERROR_VALUE:
			errorConstant = ERROR_VALUE_INSTANCE;
			break;
		case ERROR_REF:
			errorConstant = ERROR_REF_INSTANCE;
			break;
		case ERROR_NAME:
			errorConstant = ERROR_NAME_INSTANCE;
			break;
		case ERROR_NUM:
			errorConstant = ERROR_NUM_INSTANCE;
			break;
		case ERROR_NA:
			errorConstant = ERROR_NA_INSTANCE;
			break;

		// Any other int, such as 1 or -1, throws here instead of returning null, so a normal
		// return is never null.
		default:
			//未知的错误代码
			throw new RuntimeException("errorCode error");
		}
		
		return errorConstant;
	}
	
	
}
