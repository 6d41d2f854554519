/*
 * One user record that mixes String identity, status and date fields with numeric counts and
 * wallet amounts, plus an attached bank card. Status-like values such as authStatus, loginStatus
 * and isMain stay Strings. Wallet balances and counts are ints, proportion is a double and
 * creditNum is a float.
 */
package com.rallevik.bangfu.domain;

import java.io.Serializable;

public class UsersInfo extends ListInfo<UsersInfo> {

	public String id;
	public double proportion;
	public String trueName;
	public String username;
	public String nickname;
	public String phone;
	public String password;
	public String teams;
	public String age;
	public String gender;
	public String avatar;
	public String authStatus;
	public String loginStatus;
	public String authDate;
	public String identifyCode;
	public String identifyFace;
	public String identifyBack;
	public String birthday;
	public String provinceId;
	public String cityId;
	public String districtId;
	public String address;
	public String remarks;
	public String createDate;
	public String updateDate;
	public String userNo;
	public String passwordFetch;
	public String userType;
	public String tuiPhone;
	public String inCharge;
	public String firstOrder;

	public int tuiCount;
	public int tuiCountActive;
	public int tuiCountLocked;
	/**
	 * Wallet amounts are whole numbers; fractional values cannot be held.
	 */
	public int dynamicWallet;
	public int principalWallet; 	// 本金钱包
	public int enWallet;			// 能量钱包
	public int inChargeTotal;
	public int grade;
	public int integral;
	public int codeNum;
	public float creditNum;
	public String isMain;
	public String isMainId;
    public String leaderName;
    public int teamNum;
    public String reason;
	public String openId;

	/**
	 * Bank card of this user, typed by the non-static inner class below, so each card instance
	 * needs an enclosing UsersInfo.
	 */
	public  BankCardInfo bankCard;

	public class BankCardInfo implements Serializable {

		public String alipay;
		public String bankName;
		public String id;
		public String name;
		public String cardNo;
		public String remarks;
		public String userId;
		public String createDate;
		public String updateDate;
		public String branchName;
	}
}
