/*
 * One order record with nested detail and log lists, both typed by inner classes that also extend
 * ListInfo. Both inner classes are non-static, so each of their instances belongs to an enclosing
 * DirectDynamicInfo. DirectDynamicHolder reads orderNo, createDate, total and name for text. It
 * picks a status icon from color when the adapter's help type is 1 and from status when it is 2.
 */
package com.rallevik.bangfu.domain;

import java.util.List;

public class DirectDynamicInfo extends ListInfo<DirectDynamicInfo> {

	public String id;
	/**
	 * Whole-number amount; the holder prints it as plain digits, so 600 shows as 600.
	 */
	public int total;
	public String status;
	public String isFinish;
	public String isDel;
	public String orderNo;
	public String type;
	public String imgs;
	public String payTime;
	public String remarks;
	public String createDate;
	public String updateDate;
	public List<DirectDynamicDel> deList;
	public List<DirectDynamicLog> logList;
	public String turnTime;
	public String userId;
	public String label;
	public String name;
	/**
	 * Codes "1" to "5" choose the icon when the help type is 1; other codes leave the icon
	 * unchanged.
	 */
	public String color;
	public String statusType;
	public int progress;
	public int finallyTotal;

	public class DirectDynamicDel extends ListInfo<DirectDynamicDel> {

		public int groupPosition;
		public int childPosition;
		public String jdTime;
		public int total;
		public String chargeId;
		public String payTime;
		public String status;
		public String id;
		public String sellerId;
		public String userId;
		public String orderNo;
		public String imgs;
		public String remarks;
		public String types;
		public UsersInfo seller;
		public UsersInfo user;
		public String fetchId;
		public String createDate;
		public String updateDate;
		public String turnTime;
		public String conTime;
		public int surplusDelMoney;
	}

	public class DirectDynamicLog extends ListInfo<DirectDynamicLog>{

		/**
		 * id : b75bf1b887944c45bd5585ee6c3098f6
		 * userId : 214a731e2b314d20b70e8dddcd7772d4
		 * objectId : 92a53d8d295c4c608ec134012e255b48
		 * source : 747ac87fd71b4f25af01653270ad5878
		 * total : 600
		 * createDate : 2018-05-28 16:29:19
		 * updateDate : 2018-05-28 16:29:19
		 * types : 1
		 * turnTime : 1527496158954
		 * action : 1
		 * lx : 6
		 * remaks1: 打款帮付的6W
		 */

		public String id;
		public String userId;
		public String objectId;
		public String source;
		public int total;
		public String remarks;
		public String createDate;
		public String updateDate;
		public String types;
		public String turnTime;
		public String action;
		public int lx;
		public String remaks1;
		public String delFlag;
	}
}
