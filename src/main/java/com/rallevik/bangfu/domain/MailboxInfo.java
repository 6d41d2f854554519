/*
 * One mailbox message record with title, content and flags. Every field is a String, so isRead and
 * delFlag are text codes rather than booleans.
 */
package com.rallevik.bangfu.domain;

public class MailboxInfo extends ListInfo<MailboxInfo> {


	/**
	 * id : e250104a1cb54847bc528b400f968ca5
	 * type : 2
	 * userId : 8ee38a24fd854276a7b2013cab91b777
	 * title : 二舅
	 * content : 二舅妈，你来是你
	 */

	public String id;
	public String type;
	public String userId;
	public String title;
	public String content;
	public String delFlag;
	public String remarks;
	public String isRead;
	public String delUser;
	public String createDate;
	public String updateDate;
}
