/*
 * Stand-in for the app's backend server (see StubBackend): the team endpoints — the user's direct
 * referrals, activation codes (activate a member, transfer codes to another user) and the log of
 * those code moves. Every reply is computed from the request and the Store.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints getMyTuiList, useActiveCode, sendActiveCode and getCodeLogList of userApiController.
 */
public class TeamApi {

    /** Code log statuses: codes transferred, a member activated. */
    private static final String LOG_TRANSFER = "1";
    private static final String LOG_ACTIVATE = "2";

    private final Store mStore;

    private TeamApi(Store store) {
        mStore = store;
    }

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
        TeamApi api = new TeamApi(backend.store());
        backend.register("/api/userApiController/getMyTuiList", api::getMyTuiList);
        backend.register("/api/userApiController/useActiveCode", api::useActiveCode);
        backend.register("/api/userApiController/sendActiveCode", api::sendActiveCode);
        backend.register("/api/userApiController/getCodeLogList", api::getCodeLogList);
    }

    /**
     * getMyTuiList {userId, tokenName, page, pageSize}: one page (from 0) of the users who
     * registered with this user's phone as referrer, in order of registration.
     */
    private Object getMyTuiList(Request request) throws ApiError {
        Store.User user = request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User member : request.page(mStore.referrals(user))) {
            list.add(mStore.publicInfo(member));
        }
        return list;
    }

    /**
     * useActiveCode {userId, tokenName, phone}: spends one of the user's codes to activate a direct
     * referral that is not activated yet; logs it as "2".
     */
    private Object useActiveCode(Request request) throws ApiError {
        Store.User user = request.user();
        Store.User member = mStore.userByPhone(request.required("phone"));
        if (member == null) {
            throw new ApiError("该用户不存在");
        }
        if (!user.phone.equals(member.tuiPhone)) {
            throw new ApiError("该用户不是您的直推成员");
        }
        if (!"2".equals(member.loginStatus)) {
            throw new ApiError("该用户无需激活");
        }
        if (user.codeNum < 1) {
            throw new ApiError("激活码数量不足");
        }
        user.codeNum--;
        member.loginStatus = "1";
        member.updateDate = Store.now();
        mStore.addCodeLog(user, member.phone, 1, LOG_ACTIVATE);
        return "";
    }

    /**
     * sendActiveCode {userId, tokenName, phone, codeNum, passwordFetch}: moves codes to the user
     * with that phone after checking the pay password; logs it as "1" and tells the recipient.
     */
    private Object sendActiveCode(Request request) throws ApiError {
        Store.User user = request.user();
        Store.User recipient = mStore.userByPhone(request.required("phone"));
        if (recipient == null) {
            throw new ApiError("该用户不存在");
        }
        if (recipient == user) {
            throw new ApiError("不能转让给自己");
        }
        int count;
        try {
            count = Integer.parseInt(request.required("codeNum").trim());
        } catch (NumberFormatException e) {
            throw new ApiError("转让激活码数量有误");
        }
        if (count <= 0) {
            throw new ApiError("转让激活码数量不能等于0");
        }
        mStore.checkPayPassword(user, request.param("passwordFetch"));
        if (count > user.codeNum) {
            throw new ApiError("转让激活码数量不能大于" + user.codeNum);
        }
        user.codeNum -= count;
        recipient.codeNum += count;
        mStore.addCodeLog(user, recipient.phone, count, LOG_TRANSFER);
        mStore.addMessage(recipient.id, "收到激活码",
                "用户" + user.phone + "向您转让了" + count + "个激活码");
        return "";
    }

    /**
     * getCodeLogList {userId, tokenName, status (optional: "1" transfers, "2" activations), page,
     * pageSize}: one page of the user's code log, newest first (ActivationCodeInfo).
     */
    private Object getCodeLogList(Request request) throws ApiError {
        Store.User user = request.user();
        String status = request.param("status");
        List<Store.CodeLog> logs = new ArrayList<>();
        for (Store.CodeLog log : mStore.codeLogs(user.id)) {
            if (status == null || status.equals(log.status)) {
                logs.add(log);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.CodeLog log : request.page(logs)) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", log.id);
            info.put("toPhone", log.toPhone);
            info.put("nums", log.nums);
            info.put("status", log.status);
            info.put("createDate", log.createDate);
            list.add(info);
        }
        return list;
    }
}
