/*
 * Stand-in for the app's backend server (see StubBackend): the account endpoints — SMS codes
 * (the SMS gateway is stood in for by the server log), register, log in / out, passwords, the
 * user's profile and payee account, and upload tokens. Every reply is computed from the request
 * and the Store.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Endpoints of loginApiController, the profile ones of userApiController and
 * publicApiController/getUpToken.
 */
public class AccountApi {

    /** The app's phone rule (WzhToolUtil.PHONE). */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** SMS code types: register, forgot password, pay password / payee account. */
    private static final String SMS_REGISTER = "1";
    private static final String SMS_PASSWORD = "2";
    private static final String SMS_OTHER = "3";
    /** Bucket of identity photos (tokenCode) and of payment proofs (tokenProof). */
    public static final String BUCKET_IDENTITY = "bangfu-identity";
    public static final String BUCKET_PROOF = "bangfu-proof";

    private final Store mStore;

    private AccountApi(Store store) {
        mStore = store;
    }

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
        AccountApi api = new AccountApi(backend.store());
        backend.register("/api/loginApiController/smsCode", api::smsCode);
        backend.register("/api/loginApiController/regist", api::regist);
        backend.register("/api/loginApiController/login", api::login);
        backend.register("/api/loginApiController/logout", api::logout);
        backend.register("/api/loginApiController/resetPwd", api::resetPwd);
        backend.register("/api/loginApiController/resetPwdFetch", api::resetPwdFetch);
        backend.register("/api/userApiController/getMyDesc", api::getMyDesc);
        backend.register("/api/userApiController/getUserDesc", api::getUserDesc);
        backend.register("/api/userApiController/saveBank", api::saveBank);
        backend.register("/api/publicApiController/getUpToken", api::getUpToken);
    }

    /**
     * smsCode {phone, type}: "sends" a new 6-digit code by writing it to the log.
     */
    private Object smsCode(Request request) throws ApiError {
        String phone = checkPhone(request.param("phone"));
        String type = request.param("type");
        Store.User user = mStore.userByPhone(phone);
        if (SMS_REGISTER.equals(type)) {
            if (user != null) {
                throw new ApiError("该手机号已注册");
            }
        } else if (SMS_PASSWORD.equals(type) || SMS_OTHER.equals(type)) {
            if (user == null) {
                throw new ApiError("该手机号未注册");
            }
        } else {
            throw new ApiError("短信类型有误");
        }
        String code = mStore.issueSmsCode(phone, type);
        System.out.println("[sms] phone=" + phone + " type=" + type + " code=" + code);
        return "";
    }

    /**
     * regist, sign {tuiPhone, trueName, phone, password, code, tokenName, timeStamp}: a new user,
     * not logged in.
     */
    private Object regist(Request request) throws ApiError {
        Map<String, String> sign = request.sign();
        String phone = checkPhone(sign.get("phone"));
        String trueName = sign.get("trueName");
        String password = sign.get("password");
        String tuiPhone = sign.get("tuiPhone");
        if (isEmpty(trueName)) {
            throw new ApiError("请输入真实姓名");
        }
        if (isEmpty(password)) {
            throw new ApiError("请输入密码");
        }
        if (mStore.userByPhone(phone) != null) {
            throw new ApiError("该手机号已注册");
        }
        if (!isEmpty(tuiPhone) && mStore.userByPhone(tuiPhone) == null) {
            throw new ApiError("领导人手机号未注册");
        }
        checkCode(phone, SMS_REGISTER, sign.get("code"));
        mStore.addUser(phone, password, trueName, isEmpty(tuiPhone) ? null : tuiPhone);
        return "";
    }

    /**
     * login, sign {phone, password, tokenName, timeStamp}: the user's UsersInfo; the tokenName
     * becomes the user's only valid one.
     */
    private Object login(Request request) throws ApiError {
        Map<String, String> sign = request.sign();
        Store.User user = mStore.userByPhone(sign.get("phone"));
        if (user == null) {
            throw new ApiError("该手机号未注册");
        }
        if (!user.password.equals(sign.get("password"))) {
            throw new ApiError("密码错误");
        }
        if ("0".equals(user.loginStatus)) {
            throw new ApiError("账号已被锁定");
        }
        String tokenName = sign.get("tokenName");
        if (isEmpty(tokenName)) {
            throw new ApiError("缺少参数tokenName");
        }
        user.tokenName = tokenName;
        return mStore.userInfo(user);
    }

    /**
     * logout, sign {userId, tokenName, timeStamp}: forgets the token.
     */
    private Object logout(Request request) throws ApiError {
        Map<String, String> sign = request.sign();
        Store.User user = mStore.loggedIn(sign.get("userId"), sign.get("tokenName"));
        user.tokenName = null;
        return "";
    }

    /**
     * resetPwd, sign {phone, password, code, timeStamp}: a new login password; ends the session.
     */
    private Object resetPwd(Request request) throws ApiError {
        Map<String, String> sign = request.sign();
        String phone = checkPhone(sign.get("phone"));
        String password = sign.get("password");
        Store.User user = mStore.userByPhone(phone);
        if (user == null) {
            throw new ApiError("该手机号未注册");
        }
        if (isEmpty(password)) {
            throw new ApiError("请输入密码");
        }
        checkCode(phone, SMS_PASSWORD, sign.get("code"));
        user.password = password;
        user.tokenName = null;
        user.updateDate = Store.now();
        return "";
    }

    /**
     * resetPwdFetch, sign {userId, tokenName, phone, password, code, timeStamp}: sets the pay
     * password.
     */
    private Object resetPwdFetch(Request request) throws ApiError {
        Map<String, String> sign = request.sign();
        Store.User user = mStore.loggedIn(sign.get("userId"), sign.get("tokenName"));
        if (!user.phone.equals(sign.get("phone"))) {
            throw new ApiError("手机号码与账号不符");
        }
        String password = sign.get("password");
        if (isEmpty(password)) {
            throw new ApiError("请输入支付密码");
        }
        checkCode(user.phone, SMS_OTHER, sign.get("code"));
        user.passwordFetch = password;
        user.updateDate = Store.now();
        return "";
    }

    /**
     * getMyDesc {userId, tokenName}: the user's own UsersInfo.
     */
    private Object getMyDesc(Request request) throws ApiError {
        return mStore.userInfo(request.user());
    }

    /**
     * getUserDesc {userId, tokenName, phone}: another user's public UsersInfo, found by phone.
     */
    private Object getUserDesc(Request request) throws ApiError {
        request.user();
        Store.User other = mStore.userByPhone(request.param("phone"));
        if (other == null) {
            throw new ApiError("该用户不存在");
        }
        return mStore.publicInfo(other);
    }

    /**
     * saveBank {userId, tokenName, cardNo, name, bankName, branchName, alipay (optional), code}:
     * creates or replaces the payee account and returns it (BankCardInfo).
     */
    private Object saveBank(Request request) throws ApiError {
        Store.User user = request.user();
        String name = request.param("name");
        String bankName = request.param("bankName");
        String cardNo = request.param("cardNo");
        String branchName = request.param("branchName");
        if (isEmpty(name) || isEmpty(bankName) || isEmpty(cardNo) || isEmpty(branchName)) {
            throw new ApiError("请填写完整的收款账号信息");
        }
        checkCode(user.phone, SMS_OTHER, request.param("code"));
        Store.BankCard card = user.bankCard;
        if (card == null) {
            card = new Store.BankCard();
            card.id = mStore.nextId();
            card.userId = user.id;
            card.createDate = Store.now();
        }
        card.name = name;
        card.bankName = bankName;
        card.cardNo = cardNo;
        card.branchName = branchName;
        String alipay = request.param("alipay");
        card.alipay = isEmpty(alipay) ? null : alipay;
        card.updateDate = Store.now();
        user.bankCard = card;
        return card;
    }

    /**
     * getUpToken {userId, tokenName}: upload tokens for identity photos (tokenCode) and payment
     * proofs (tokenProof).
     */
    private Object getUpToken(Request request) throws ApiError {
        request.user();
        Map<String, String> tokens = new LinkedHashMap<>();
        tokens.put("tokenCode", mStore.uploadToken(BUCKET_IDENTITY));
        tokens.put("tokenProof", mStore.uploadToken(BUCKET_PROOF));
        return tokens;
    }

    private void checkCode(String phone, String type, String code) throws ApiError {
        if (!mStore.checkSmsCode(phone, type, code)) {
            throw new ApiError("验证码错误");
        }
    }

    private static String checkPhone(String phone) throws ApiError {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new ApiError("手机号码格式有误");
        }
        return phone;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
