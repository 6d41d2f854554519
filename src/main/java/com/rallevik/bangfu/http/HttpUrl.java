package com.rallevik.bangfu.http;

/**
 * Endpoints of the backend, grouped by controller under /api. The values are computed when this
 * class loads, so every class that reads them follows BASE_URL without being recompiled.
 */
public class HttpUrl {
    /**
     * Every endpoint below is this prefix plus its path, so changing it moves all requests to the
     * new server at once. The system property "bangfu.baseUrl" sets it, for example to a backend
     * on this machine.
     */
    private static final String BASE_URL = System.getProperty("bangfu.baseUrl", "https://server.example/bf2.0");

    /**
     * 注册
     */
    public static final String REGIST = BASE_URL + "/api/loginApiController/regist";
    /**
     * 获取验证码
     */
    public static final String SMS_CODE = BASE_URL + "/api/loginApiController/smsCode";
    /**
     * 登录
     */
    public static final String LOGIN = BASE_URL + "/api/loginApiController/login";

    /**
     * 退出登录
     */
    public static final String LOGOUT = BASE_URL + "/api/loginApiController/logout";

    /**
     * 重置密码
     */
    public static final String RESET_PWD = BASE_URL + "/api/loginApiController/resetPwd";

    /**
     * 重置取款密码
     */
    public static final String RESET_PWD_FETCH = BASE_URL + "/api/loginApiController/resetPwdFetch";


    /**
     * 使用优惠码
     */
    public static final String USE_ACTIVE_CODE = BASE_URL + "/api/userApiController/useActiveCode";

    /**
     * 提交实名认证申请
     */
    public static final String AUTH_APPLY = BASE_URL + "/api/userApiController/authApply";

    /**
     * 发送激活码
     */
    public static final String SEND_ACTIVE_CODE = BASE_URL + "/api/userApiController/sendActiveCode";

    /**
     * 我的推广码
     */
    public static final String GET_MY_TUI_DYNAMIC = BASE_URL + "/api/userApiController/getMyTuiDynamic";

    /**
     * 我的邀请码
     */
    public static final String GET_MY_TUI_LIST = BASE_URL + "/api/userApiController/getMyTuiList";

    /**
     * 保存银行卡信息
     */
    public static final String SAVE_BANK = BASE_URL + "/api/userApiController/saveBank";

    /**
     * 账户中心余额
     */
    public static final String GET_BALANCE_COUNT = BASE_URL + "/api/userApiController/getBalanceCount";

    /**
     * 激活码流水
     */
    public static final String GET_CODE_LOG_LIST = BASE_URL + "/api/userApiController/getCodeLogList";

    /**
     * 资金流水
     */
    public static final String BALANCE_LOG_LIST = BASE_URL + "/api/userApiController/balanceLogList";

    /**
     * 账户中心用户信息
     */
    public static final String GET_USER_DESC = BASE_URL + "/api/userApiController/getUserDesc";

    /**
     * 单独的我的推荐
     */
    public static final String GET_MY_DESC = BASE_URL + "/api/userApiController/getMyDesc";

    /**
     * 消息列表
     */
    public static final String GET_MESSAGE_LIST = BASE_URL + "/api/userApiController/getMessageList";


    /**
     * 主页的金额总数
     */
    public static final String GET_MONEY = BASE_URL + "/api/orderApiController/getMoney";

    /**
     * 添加充值信息
     */
    public static final String ADD_CHARGE = BASE_URL + "/api/orderApiController/addCharge";

    /**
     * 添加充值凭证
     */
    public static final String ADD_CHARGE_IMG = BASE_URL + "/api/orderApiController/addChargeImg";

    /**
     * 添加提款
     */
    public static final String ADD_FETCH = BASE_URL + "/api/orderApiController/addFetch";

    /**充值列表*/
    public static final String GET_CHARGE_LIST = BASE_URL + "/api/orderApiController/getChargeList";

    /**提款列表*/
    public static final String GET_FETCH_LIST = BASE_URL + "/api/orderApiController/getFetchList";

    /**回款到固网卡*/
    public static final String ADD_TO_PRINCIPAL_WALLET = BASE_URL + "/api/orderApiController/addToPrincipalWallet";

    /**系统通告列表*/
    public static final String SYSTEM_LIST = BASE_URL + "/api/publicApiController/systemList";

    /**帮助反馈列表*/
    public static final String HELP_LIST = BASE_URL + "/api/publicApiController/helpList";

    /**意见反馈提交*/
    public static final String SAVE_IDEA = BASE_URL + "/api/publicApiController/saveIdea";

    /**七牛的上传token更新*/
    public static final String GET_UP_TOKEN = BASE_URL + "/api/publicApiController/getUpToken";

}
