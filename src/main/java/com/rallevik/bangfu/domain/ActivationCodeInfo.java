/*
 * One activation-code record whose resultData list carries further records of the same type; every
 * field is a String, counts and dates included.
 */
package com.rallevik.bangfu.domain;

public class ActivationCodeInfo extends ListInfo<ActivationCodeInfo> {


	/**
	 * id : 12312312312313
	 * nums : 1
	 * remark : remark
	 * createDate : 20171120154834
	 * updateDate : 20171120154834
	 * status : 1
	 */

	public String id;
	public String nums;
	public String phone;
	public String toPhone;
	public String remark;
	public String createDate;
	public String updateDate;
	public String status;
}
