/*
 * Shared constants and small helpers for user data. The constants are request keys, request codes,
 * SMS type values and user auth status strings. The helpers encrypt a string with RSA and Base64,
 * choose a display name from a UsersInfo, check user data and password length, and hash a password
 * by running a bundled script. The two check methods also show a toast when they fail, so calling
 * them has a visible side effect.
 */
package com.rallevik.bangfu.util.parameter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;

import java.io.InputStream;

/**
 * 公用的常量类
 */
public class WzhParameter {

    /**用户id*/
    public static final String USER_ID = "userId";
    /**用户帐号*/
    public static final String PHONE = "phone";
    /**用户所有信息*/
    public static final String USERS_INFO = "usersInfo";
    /**签名*/
    public static final String SIGN = "sign";
    /**类型*/
    public static final String TYPE = "type";
    /**页数*/
    public static final String PAGE = "page";
    /**每页数量*/
    public static final String PAGE_SIZE = "pageSize";
    /**用户token*/
    public static final String TOKEN_NAME = "tokenName";

    /**转出激活状态处理情况码*/
    public static final int TRANSFER_ACTIVATION_CODE = 102;
    /**增票资质认证信息处理状态码*/
    public static final int USER_AUTH_CODE = 101;
    /**支付密码码*/
    public static final int PAY_PWD_CODE = 99;
    /**账户支付码*/
    public static final int PAY_ACCOUNT_CODE = 100;
    /**图片匹配状态码*/
    public static final int SHOW_IMAGE_CODE = 103;
    /**救助记录状态*/
    public static final int HELP_RECORD_STATUS_CODE = 104;
    /**
     * The SMS types are strings, not ints, so compare them with equals().
     */
    public static final String SMS_REGISTER = "1";
    public static final String SMS_UPDATE_PWD = "2";
    public static final String SMS_OTHER_PWD = "3";

    /**=============================用户认证状态==================================*/
    /**用户没有认证的状态*/
    public static final String USER_AUTH_NO = "0";
    /**用户已经通过认证*/
    public static final String USER_AUTH_PASS = "2";
    /**用户认证不通过*/
    public static final String USER_AUTH_NO_PASS = "-1";
    /**用户认证正在处理*/
    public static final String USER_AUTH_HANDLING = "1";

    /**
     * Encodes the input as UTF-8, encrypts it with RSA.encryptByPublicKey and returns the Base64
     * text. Any exception is caught, so a null input or a failed encryption returns null instead
     * of throwing.
     */
    public static String getEncryptByPublicKey(String encryptString){//此处为公钥加密
        String encryptResult = null;
        try {
            byte[] data = RSA.encryptByPublicKey(encryptString.getBytes("utf-8")) ;
            // Base64.DEFAULT wraps its output with line breaks, and removing "\n" leaves one
            // continuous line.
            encryptResult = Base64.encodeToString(data, Base64.DEFAULT).replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptResult;
    }

    /**获取用户名称*/
    public static String getUserName(UsersInfo usersInfo){
        // usersInfo must be non-null, because its fields are read directly.
        String trueName = usersInfo.trueName;
        String nickName = usersInfo.nickname;
        String userName = usersInfo.username;
        String name = null;
        // Priority is trueName, then nickname, then username. For example, an empty trueName and a
        // nickname of "Li" give "Li". If all three are empty the result is null.
        if (!TextUtils.isEmpty(trueName)){
            name = trueName;
        }else if (!TextUtils.isEmpty(nickName)){
            name = nickName;
        }else if (!TextUtils.isEmpty(userName)){
            name = userName;
        }
        return name;
    }

    /**
     * 验证用户信息是否正确的
     * @param usersInfo
     * @return
     */
    public static boolean isUserError(UsersInfo usersInfo) {
        boolean errorState = false;
        // A null user, or an empty id or phone, shows a toast and returns true. A return of false
        // means the data passed.
        if (usersInfo == null || TextUtils.isEmpty(usersInfo.id) || TextUtils.isEmpty(usersInfo.phone)) {
            WzhUIUtil.showSafeToast("用户信息有误");
            errorState = true;
        }
        return errorState;
    }
    /**检测密码是否是有效的*/
    public static boolean isPwdError(String pwd) {
        boolean isErrorPwd = false;
        // Valid lengths are 6 to 20 inclusive: a 5-character password is an error, and 6 or 20
        // characters pass. A null pwd throws NullPointerException.
        if (pwd.length() < 6 || pwd.length() > 20) {
            WzhUIUtil.showSafeToast("密码只能输入6-20个字符");
            isErrorPwd = true;
        }
        return isErrorPwd;
    }

    /**用js计算密码的b64_sha1*/
    public static String jsPwd(Context ctx, final String pwd) {
        // Reads the raw sha1 script into a string and runs its b64_sha1 function with the password
        // as the only argument. The result is whatever runScript returns.
        InputStream is = ctx.getResources().openRawResource(R.raw.sha1);
        String jscontent = WzhToolUtil.getStringWithFile(is);
        String[] params = {pwd};
        return WzhToolUtil.runScript(ctx, jscontent, "b64_sha1", params);
    }


}
