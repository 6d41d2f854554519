/*
 * One help-guide entry with title and content text. Every field is a String, including id, bfTypes
 * and the date, ordering and count-like fields, so any numeric use needs parsing.
 */
package com.rallevik.bangfu.domain;

public class HelpGuideInfo extends ListInfo<HelpGuideInfo> {

	/**
	 * id : 4
	 * title : 银联卡信用卡如何使用
	 * bfTypes : 1
	 * content : 1.请客户打开淘宝APP，在我的淘宝—在线充值—话费充值—输入手机号码检测，点击充值

	 每个手机号码每天充值上限3笔，每笔充值金额上限200元
	 */

	public String id;
	public String title;
	public String bfTypes;
	public String content;

	public String remarks;
	public String createDate;
	public String updateDate;
	public String status;
	public String orderBy;
	public String first;
	public String max;
	public String  createDateStart;
	public String  createDateEnd;
	public String  updateDateStart;
	public String  updateDateEnd;


}
