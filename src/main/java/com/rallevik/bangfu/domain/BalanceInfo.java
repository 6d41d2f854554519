/*
 * Named balance entry with an integer total, which BalanceCountHolder prefixes with ￥.
 */
package com.rallevik.bangfu.domain;

public class BalanceInfo extends ListInfo<BalanceInfo>{


	/**
	 * name : 任务池
	 * total: 12
	 */

	public String name;
	public int total;
}
