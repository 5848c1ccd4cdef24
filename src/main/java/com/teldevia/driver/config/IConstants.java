/*
 * Named string keys, each spelled exactly like its constant, so ORDER_UUID holds "ORDER_UUID".
 * Because of this, a key seen at runtime leads straight to its constant. Changing a value, not a
 * name, changes the key that every user of that constant writes and reads.
 */
package com.teldevia.driver.config;

public class IConstants {
	public static final String IS_NOT_FIRST="IS_NOT_FIRST";
	// some params
	public static final String PHONE = "PHONE";
	public static final String CODE = "CODE";
	public static final String CITY = "CITY";
	public static final String PROVINCE = "PROVINCE";
	public static final String IDCARD = "IDCARD";
	public static final String REFRESH = "REFRESH";
	public static final String DEST="DEST";
	public static final String ORIGIN = "ORIGIN";
	public static final String ISFIRSTLOGIN = "ISFIRSTLOGIN";
	public static final String ISAGREEPOLICY = "ISAGREEPOLICY";
	public static final String PRICE = "PRICE";
	public static final String CONFIG = "CONFIG";

	/**
	 * 订单id
	 */
	public static final String ORDER_UUID = "ORDER_UUID";
	public static final String PARAMS = "PARAMS";
}
