package com.rallevik.bangfu.domain;

public class WalletInfo extends ListInfo<WalletInfo>
{


	/**
	 * id : 01be5b3ead0e4af7a5d2a99b97516d56
	 * userId : 221076b96f72411a9ff98e7cb5e31c53
	 * objectId : 03578d0850e044d9a70ae6e5d8aed6f2
	 * source : 6b7a22612b65455abbac0237689e5e92
	 * total : 200
	 * 2 供款成功  人脉币
	 * remarks : 钱包
	 * remaks1 :
	 * createDate : 2018-06-09 16:34:16
	 * updateDate : 2018-06-09 16:34:16
	 * types : 2
	 * action :2
	 */

	public String id;
	public String userId;
	public String objectId;
	public String source;
	/**
	 * float, unlike the int totals in other records, so an amount like 200.5 keeps its fraction.
	 */
	public float total;
	public String remarks;
	public String remaks1;
	public String createDate;
	public String updateDate;
	public String types;
	public String action;
	public String delFlag;
}
