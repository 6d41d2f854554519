/*
 * Stand-in for the app's backend server (see StubBackend): its database, kept in memory. Users,
 * the SMS codes the stand-in SMS gateway sent, each user's messages, ids, upload tokens, the
 * activation-code log, feedback and the help orders (OrderApi.OrderBook). State lives as long as
 * the server; a new server starts empty.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The in-memory state shared by all api classes. Methods are synchronized; the server handles
 * one request at a time, so endpoints may also change a User's fields directly.
 */
public class Store {

    /**
     * A registered user. Field names follow the app's UsersInfo; the reply shape is built by
     * {@link Store#userInfo(User)}.
     */
    public static class User {
        public String id;
        public String phone;
        /** The login password as the app sends it (b64_sha1 of the typed text). */
        public String password;
        public String trueName;
        /** Phone of the referrer (领导人), or null. */
        public String tuiPhone;
        /** Identity check: "0" 未审核, "1" 审核中, "2" 审核通过, "-1" 审核失败. */
        public String authStatus = "0";
        /** Account state: "2" 未激活, "1" 活跃, "0" 已锁定. */
        public String loginStatus = "2";
        public String authDate;
        public String identifyCode;
        public String identifyFace;
        public String identifyBack;
        /** Why the identity check failed, or null. */
        public String reason;
        /** 本息钱包. */
        public int principalWallet;
        /** 动态钱包. */
        public int dynamicWallet;
        /** 创业钱包. */
        public int enWallet;
        /** Activation codes held. */
        public int codeNum;
        /** Open help orders. */
        public int inChargeTotal;
        /** Role: 1 成员, 2 香主, 3 堂主, 4 舵主. */
        public int grade = 1;
        public int integral;
        public float creditNum = 100;
        /** The pay password as the app sends it (b64_sha1), or null when none is set. */
        public String passwordFetch;
        public BankCard bankCard;
        /** The tokenName of the last login, or null when logged out. */
        public String tokenName;
        public String createDate;
        public String updateDate;
    }

    /**
     * A payee account; field names follow the app's UsersInfo.BankCardInfo, so Gson writes it
     * as is.
     */
    public static class BankCard {
        public String id;
        public String userId;
        public String name;
        public String bankName;
        public String cardNo;
        public String branchName;
        public String alipay;
        public String remarks;
        public String createDate;
        public String updateDate;
    }

    /**
     * A mailbox message; field names follow the app's MailboxInfo, so Gson writes it as is.
     */
    public static class Message {
        public String id;
        public String type = "1";
        public String userId;
        public String title;
        public String content;
        public String isRead = "0";
        public String createDate;
    }

    /** Access key part of the upload tokens (any text without ':'). */
    private static final String UPLOAD_ACCESS_KEY = "bangfu-stub";
    /** Seconds an upload token stays valid. */
    private static final long UPLOAD_TOKEN_SECONDS = 3600;

    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mSentSms = new HashMap<>();
    private final Set<String> mUsedSms = new HashSet<>();
    private final Map<String, List<Message>> mMessages = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final byte[] mUploadSecret = new byte[32];
    private long mNextId = 1000;

    /**
     * An empty store with a fresh upload-token secret.
     */
    public Store() {
        mRandom.nextBytes(mUploadSecret);
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * A new id, unique within this store.
     */
    public synchronized String nextId() {
        return String.valueOf(mNextId++);
    }

    /**
     * Registers a user (not activated, no money, identity not checked).
     */
    public synchronized User addUser(String phone, String password, String trueName,
            String tuiPhone) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.password = password;
        user.trueName = trueName;
        user.tuiPhone = tuiPhone;
        user.createDate = now();
        user.updateDate = user.createDate;
        mUsers.put(user.id, user);
        return user;
    }

    /**
     * The user with this id, or null.
     */
    public synchronized User user(String id) {
        return id == null ? null : mUsers.get(id);
    }

    /**
     * The user with this phone, or null.
     */
    public synchronized User userByPhone(String phone) {
        for (User user : mUsers.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The users whose referrer is this user (直推), in order of registration.
     */
    public synchronized List<User> referrals(User user) {
        List<User> list = new ArrayList<>();
        for (User other : mUsers.values()) {
            if (user.phone.equals(other.tuiPhone)) {
                list.add(other);
            }
        }
        return list;
    }

    /**
     * The user of a request that carries userId and tokenName; ApiError 1005 when there is no
     * such user or the token is not the one of the user's last login.
     */
    public synchronized User loggedIn(String userId, String tokenName) throws ApiError {
        User user = user(userId);
        if (user == null || user.tokenName == null || !user.tokenName.equals(tokenName)) {
            throw new ApiError(ApiError.OTHER_LOGIN, "登录过期或者账号在别处登录");
        }
        return user;
    }

    /**
     * Checks a pay password (b64_sha1 text as the app sends it) against the user's.
     */
    public synchronized void checkPayPassword(User user, String passwordFetch) throws ApiError {
        if (user.passwordFetch == null) {
            throw new ApiError("请先设置支付密码");
        }
        if (!user.passwordFetch.equals(passwordFetch)) {
            throw new ApiError("支付密码错误");
        }
    }

    /**
     * The UsersInfo JSON of a user as the user sees it: profile, wallets, team counts, bank card.
     * The login password is left out; the pay password only shows that one is set.
     */
    public synchronized Map<String, Object> userInfo(User user) {
        Map<String, Object> info = publicInfo(user);
        info.put("tuiPhone", user.tuiPhone);
        info.put("authDate", user.authDate);
        info.put("identifyCode", user.identifyCode);
        info.put("reason", user.reason);
        info.put("updateDate", user.updateDate);
        info.put("passwordFetch", user.passwordFetch == null ? null : "******");
        info.put("principalWallet", user.principalWallet);
        info.put("dynamicWallet", user.dynamicWallet);
        info.put("enWallet", user.enWallet);
        info.put("codeNum", user.codeNum);
        info.put("integral", user.integral);
        info.put("creditNum", user.creditNum);
        List<User> direct = referrals(user);
        int active = 0;
        int locked = 0;
        for (User member : direct) {
            active += "1".equals(member.loginStatus) ? 1 : 0;
            locked += "0".equals(member.loginStatus) ? 1 : 0;
        }
        info.put("tuiCount", direct.size());
        info.put("tuiCountActive", active);
        info.put("tuiCountLocked", locked);
        info.put("teamNum", teamSize(user));
        info.put("bankCard", user.bankCard);
        return info;
    }

    /**
     * The UsersInfo JSON of a user as others (team, lookups) see it: name, phone, role, states.
     */
    public synchronized Map<String, Object> publicInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("trueName", user.trueName);
        info.put("phone", user.phone);
        info.put("grade", user.grade);
        info.put("authStatus", user.authStatus);
        info.put("loginStatus", user.loginStatus);
        info.put("inChargeTotal", user.inChargeTotal);
        info.put("createDate", user.createDate);
        return info;
    }

    /**
     * Makes a new 6-digit code for (phone, type), replacing the previous one, and returns it.
     */
    public synchronized String issueSmsCode(String phone, String type) {
        String code = String.format("%06d", mRandom.nextInt(1_000_000));
        mSentSms.put(phone + "/" + type, code);
        mUsedSms.remove(phone + "/" + type);
        return code;
    }

    /**
     * The last code sent for (phone, type), used or not, or null.
     */
    public synchronized String lastSmsCode(String phone, String type) {
        return mSentSms.get(phone + "/" + type);
    }

    /**
     * True when the code is the last one sent for (phone, type) and not used yet; it is then used
     * up.
     */
    public synchronized boolean checkSmsCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        String sent = mSentSms.get(key);
        if (sent == null || mUsedSms.contains(key) || !sent.equals(code)) {
            return false;
        }
        mUsedSms.add(key);
        return true;
    }

    /**
     * Puts a message into a user's mailbox.
     */
    public synchronized Message addMessage(String userId, String title, String content) {
        Message message = new Message();
        message.id = nextId();
        message.userId = userId;
        message.title = title;
        message.content = content;
        message.createDate = now();
        mMessages.computeIfAbsent(userId, k -> new ArrayList<>()).add(message);
        return message;
    }

    /**
     * A user's messages, newest first (a copy).
     */
    public synchronized List<Message> messages(String userId) {
        List<Message> list = new ArrayList<>(mMessages.getOrDefault(userId, List.of()));
        Collections.reverse(list);
        return list;
    }

    /**
     * A Qiniu-style upload token for a bucket: accessKey:base64url(hmac-sha1):base64url(putPolicy),
     * valid for an hour.
     */
    public synchronized String uploadToken(String bucket) {
        long deadline = System.currentTimeMillis() / 1000 + UPLOAD_TOKEN_SECONDS;
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", deadline);
        Base64.Encoder encoder = Base64.getUrlEncoder();
        byte[] policyBytes = policy.toString().getBytes(StandardCharsets.UTF_8);
        String encodedPolicy = encoder.encodeToString(policyBytes);
        String signature = encoder.encodeToString(hmac(encodedPolicy));
        return UPLOAD_ACCESS_KEY + ":" + signature + ":" + encodedPolicy;
    }

    /**
     * The bucket of an upload token this store made and that has not expired, or null.
     */
    public synchronized String uploadTokenBucket(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(UPLOAD_ACCESS_KEY)) {
            return null;
        }
        try {
            byte[] signature = Base64.getUrlDecoder().decode(parts[1]);
            if (!MessageDigest.isEqual(signature, hmac(parts[2]))) {
                return null;
            }
            byte[] json = Base64.getUrlDecoder().decode(parts[2]);
            JsonObject policy = JsonParser.parseString(new String(json, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                return null;
            }
            return policy.get("scope").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * True for an upload token this store made and that has not expired.
     */
    public boolean checkUploadToken(String token) {
        return uploadTokenBucket(token) != null;
    }

    private int teamSize(User user) {
        int count = 0;
        Set<String> seen = new HashSet<>();
        seen.add(user.id);
        Deque<User> queue = new ArrayDeque<>(List.of(user));
        while (!queue.isEmpty()) {
            for (User member : referrals(queue.poll())) {
                if (seen.add(member.id)) {
                    count++;
                    queue.add(member);
                }
            }
        }
        return count;
    }

    private byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(mUploadSecret, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One activation-code entry of a user's log; field names follow the app's ActivationCodeInfo.
     * Status "1" 转让 (toPhone received nums codes), "2" 激活 (toPhone was activated).
     */
    public static class CodeLog {
        public String id;
        public String userId;
        public String toPhone;
        public String nums;
        public String status;
        public String createDate;
    }

    private final List<CodeLog> mCodeLogs = new ArrayList<>();

    /**
     * Writes an entry into a user's activation-code log.
     */
    public synchronized CodeLog addCodeLog(User user, String toPhone, int nums, String status) {
        CodeLog log = new CodeLog();
        log.id = nextId();
        log.userId = user.id;
        log.toPhone = toPhone;
        log.nums = String.valueOf(nums);
        log.status = status;
        log.createDate = now();
        mCodeLogs.add(log);
        return log;
    }

    /**
     * A user's activation-code log, newest first (a copy).
     */
    public synchronized List<CodeLog> codeLogs(String userId) {
        List<CodeLog> list = new ArrayList<>();
        for (CodeLog log : mCodeLogs) {
            if (log.userId.equals(userId)) {
                list.add(0, log);
            }
        }
        return list;
    }

    /**
     * A user's feedback (意见反馈) as saveIdea received it.
     */
    public static class Idea {
        public String id;
        public String userId;
        public String content;
        public String createDate;
    }

    private final List<Idea> mIdeas = new ArrayList<>();

    /**
     * Keeps a user's feedback.
     */
    public synchronized Idea addIdea(String userId, String content) {
        Idea idea = new Idea();
        idea.id = nextId();
        idea.userId = userId;
        idea.content = content;
        idea.createDate = now();
        mIdeas.add(idea);
        return idea;
    }

    /**
     * The feedback a user sent, oldest first (a copy).
     */
    public synchronized List<Idea> ideas(String userId) {
        List<Idea> list = new ArrayList<>();
        for (Idea idea : mIdeas) {
            if (idea.userId.equals(userId)) {
                list.add(idea);
            }
        }
        return list;
    }

    /** Help orders, their deals and the wallet ledger (see OrderApi). */
    public final OrderApi.OrderBook orders = new OrderApi.OrderBook(this);
}
