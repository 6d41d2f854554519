/*
 * One announcement with type, read flag, title and content. All fields are Strings, including
 * isRead and the date-range and ordering fields, so any comparison or numeric use needs parsing
 * first.
 */
package com.rallevik.bangfu.domain;

public class SystemAnnouncementInfo extends ListInfo<SystemAnnouncementInfo> {


	/**
	 * id : 6b742a12c6de49a2b34837f71c561532
	 * type : 1
	 * title : 测试155588
	 * content : 以实际内容为准155588
	 */

	public String id;
	public String type;
	public String isRead;
	public String title;
	public String content;

	public String remarks;
	public String createDate;
	public String updateDate;
	public String orderBy;
	public String first;
	public String max;
	public String  createDateStart;
	public String  createDateEnd;
	public String  updateDateStart;
	public String  updateDateEnd;


}
