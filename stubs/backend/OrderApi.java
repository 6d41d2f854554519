/*
 * Stand-in for the app's backend server (see StubBackend): help orders. Give help (pledge money)
 * and get help (draw from a wallet) are matched first come, first served into deals; the payer
 * uploads a proof, the receiver confirms; a give-help whose deals are all confirmed earns its
 * interest and can go into the principal wallet. Also the wallet ledger, the balance statistics
 * and the direct referrals' orders. Every reply is computed from the request and the Store.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of orderApiController and the ledger, statistics and referral-activity ones of
 * userApiController.
 */
public class OrderApi {

    /** Interest of a confirmed deal, in thousandths (1.2%, what HelpChildLogHolder shows). */
    public static final int INTEREST_PER_MILLE = 12;
    /** Days balance statistics look back. */
    private static final int STATISTICS_DAYS = 60;
    /** Milliseconds a payer has before the receiver may report "not received". */
    private static final long PAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * A help order. Give help status (also its label): "1" 待匹配, "2" 已匹配首款 (partly
     * matched), "3" 已匹配尾款 (fully matched), "4" 待解冻 (every deal confirmed, interest
     * earned), "5" 已解冻 (added to the principal wallet). Get help status: "1" 待匹配,
     * "2" 已匹配, "3" 已完成.
     */
    public static class Order {
        public String id;
        public String userId;
        /** True for give help (提供帮助), false for get help (得到帮助). */
        public boolean charge;
        public String orderNo;
        public int total;
        /** Get help: the wallet drawn from, "1" 本息 or "2" 动态. */
        public String source;
        /** The part of total already matched into deals. */
        public int matched;
        public String status = "1";
        public String createDate;
    }

    /**
     * Part of a give-help paid to a get-help user. Status: "0" 待打M, "1" 已打M (proof
     * uploaded), "2" 已到账 (confirmed), "-1" 未到账.
     */
    public static class Deal {
        public String id;
        public String chargeId;
        public String fetchId;
        /** The paying user (give help). */
        public String userId;
        /** The receiving user (get help). */
        public String sellerId;
        public String orderNo;
        public int total;
        public String status = "0";
        public String imgs;
        public String payTime;
        public String conTime;
        public String createDate;
    }

    /**
     * A wallet ledger entry; field names follow the app's WalletInfo. action: the wallet ("1"
     * 本息, "2" 动态); types: "1" credited, "3" debited; source: the order number.
     */
    public static class Entry {
        public String id;
        public String userId;
        public String objectId;
        public String source;
        public int total;
        public String remarks;
        public String types;
        public String action;
        public String createDate;
    }

    /**
     * The orders, deals and ledger of a Store, with the moves that change them.
     */
    public static class OrderBook {
        private final Store mStore;
        /** All help orders in order of creation. */
        public final List<Order> orders = new ArrayList<>();
        /** All deals in order of matching. */
        public final List<Deal> deals = new ArrayList<>();
        /** All wallet ledger entries in order of writing. */
        public final List<Entry> ledger = new ArrayList<>();

        OrderBook(Store store) {
            mStore = store;
        }

        /**
         * A new give-help of the user (counted in inChargeTotal), then matching.
         */
        public synchronized Order addCharge(Store.User user, int total) {
            Order order = newOrder(user, total);
            order.charge = true;
            match();
            return order;
        }

        /**
         * A new get-help of the user from a wallet ("1" 本息, "2" 动态), which is debited
         * (with its ledger entry), then matching. The caller has checked the amount.
         */
        public synchronized Order addFetch(Store.User user, String source, int total) {
            Order order = newOrder(user, total);
            order.source = source;
            if ("1".equals(source)) {
                user.principalWallet -= total;
            } else {
                user.dynamicWallet -= total;
            }
            addEntry(user, source, "3", total, "得到帮助", order);
            match();
            return order;
        }

        /**
         * Sets a deal's status as its receiver reports it ("2" received, "-1" not received);
         * a give-help (get-help) whose amount is matched and every deal received becomes
         * "4" ("3") and no longer counts in its user's inChargeTotal.
         */
        public synchronized void settle(Deal deal, String status) {
            deal.status = status;
            deal.conTime = Store.now();
            complete(order(deal.chargeId), "4");
            complete(order(deal.fetchId), "3");
        }

        /**
         * The order with this id, or null.
         */
        public synchronized Order order(String id) {
            for (Order order : orders) {
                if (order.id.equals(id)) {
                    return order;
                }
            }
            return null;
        }

        /**
         * The deal with this id, or null.
         */
        public synchronized Deal deal(String id) {
            for (Deal deal : deals) {
                if (deal.id.equals(id)) {
                    return deal;
                }
            }
            return null;
        }

        /**
         * The deals of an order, in order of matching.
         */
        public synchronized List<Deal> deals(Order order) {
            List<Deal> list = new ArrayList<>();
            for (Deal deal : deals) {
                if (order.id.equals(order.charge ? deal.chargeId : deal.fetchId)) {
                    list.add(deal);
                }
            }
            return list;
        }

        /**
         * The interest a give-help has earned: 1.2% of each deal, once it is at "4" or later.
         */
        public synchronized int interest(Order order) {
            int sum = 0;
            if (order.charge && order.status.compareTo("4") >= 0) {
                for (Deal deal : deals(order)) {
                    sum += deal.total * INTEREST_PER_MILLE / 1000;
                }
            }
            return sum;
        }

        /**
         * Adds a give-help at "4" with its interest to the user's principal wallet; the order
         * becomes "5".
         */
        public synchronized void toPrincipalWallet(Store.User user, Order order) {
            int amount = order.total + interest(order);
            user.principalWallet += amount;
            order.status = "5";
            addEntry(user, "1", "1", amount, "提供帮助本息", order);
        }

        private Order newOrder(Store.User user, int total) {
            Order order = new Order();
            order.id = mStore.nextId();
            order.userId = user.id;
            order.total = total;
            order.createDate = Store.now();
            order.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.id;
            orders.add(order);
            user.inChargeTotal++;
            return order;
        }

        private void addEntry(Store.User user, String action, String types, int total,
                String remarks, Order order) {
            Entry entry = new Entry();
            entry.id = mStore.nextId();
            entry.userId = user.id;
            entry.objectId = order.id;
            entry.source = order.orderNo;
            entry.total = total;
            entry.remarks = remarks;
            entry.types = types;
            entry.action = action;
            entry.createDate = Store.now();
            ledger.add(entry);
        }

        /**
         * Pairs the oldest open give-help with the oldest open get-help of another user until
         * no such pair is left.
         */
        private void match() {
            for (Order charge : orders) {
                for (Order fetch : orders) {
                    int amount = Math.min(charge.total - charge.matched,
                            fetch.total - fetch.matched);
                    if (charge.charge && !fetch.charge && amount > 0
                            && !charge.userId.equals(fetch.userId)) {
                        addDeal(charge, fetch, amount);
                    }
                }
            }
        }

        private void addDeal(Order charge, Order fetch, int amount) {
            Deal deal = new Deal();
            deal.id = mStore.nextId();
            deal.chargeId = charge.id;
            deal.fetchId = fetch.id;
            deal.userId = charge.userId;
            deal.sellerId = fetch.userId;
            deal.total = amount;
            deal.createDate = Store.now();
            deal.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + deal.id;
            deals.add(deal);
            charge.matched += amount;
            charge.status = charge.matched == charge.total ? "3" : "2";
            fetch.matched += amount;
            fetch.status = "2";
            Store.User payer = mStore.user(charge.userId);
            Store.User seller = mStore.user(fetch.userId);
            mStore.addMessage(payer.id, "匹配成功", "您的提供帮助订单" + charge.orderNo + "已匹配"
                    + amount + "元，请在24小时内打款给" + seller.trueName + "并上传付款凭证。");
            mStore.addMessage(seller.id, "匹配成功", "您的得到帮助订单" + fetch.orderNo + "已匹配"
                    + amount + "元，付款人" + payer.trueName + "，收到款项后请确认收款。");
        }

        private void complete(Order order, String status) {
            if (order.matched < order.total) {
                return;
            }
            for (Deal deal : deals(order)) {
                if (!"2".equals(deal.status)) {
                    return;
                }
            }
            if (!order.status.equals(status)) {
                order.status = status;
                mStore.user(order.userId).inChargeTotal--;
            }
        }
    }

    private final StubBackend mBackend;
    private final Store mStore;
    private final OrderBook mBook;

    private OrderApi(StubBackend backend) {
        mBackend = backend;
        mStore = backend.store();
        mBook = mStore.orders;
    }

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
        OrderApi api = new OrderApi(backend);
        backend.register("/api/orderApiController/addCharge", api::addCharge);
        backend.register("/api/orderApiController/addFetch", api::addFetch);
        backend.register("/api/orderApiController/getChargeList", api::getChargeList);
        backend.register("/api/orderApiController/getFetchList", api::getFetchList);
        backend.register("/api/orderApiController/addChargeImg", api::addChargeImg);
        backend.register("/api/orderApiController/getMoney", api::getMoney);
        backend.register("/api/orderApiController/addToPrincipalWallet", api::addToPrincipalWallet);
        backend.register("/api/userApiController/balanceLogList", api::balanceLogList);
        backend.register("/api/userApiController/getBalanceCount", api::getBalanceCount);
        backend.register("/api/userApiController/getMyTuiDynamic", api::getMyTuiDynamic);
    }

    /**
     * addCharge {userId, tokenName, total, passwordFetch}: a give-help of 1000-50000 in steps of
     * 1000, matched at once where it can be.
     */
    private Object addCharge(Request request) throws ApiError {
        Store.User user = request.user();
        int total = amount(request);
        if (total < 1000 || total > 50000) {
            throw new ApiError("金额只能1000-50000");
        }
        if (total % 1000 != 0) {
            throw new ApiError("金额只能1000的整数倍");
        }
        mStore.checkPayPassword(user, request.param("passwordFetch"));
        mBook.addCharge(user, total);
        return "";
    }

    /**
     * addFetch {userId, tokenName, source, total, passwordFetch}: a get-help from the principal
     * wallet (1000-60000, steps of 100) or the dynamic one (1000-20000, steps of 500), not more
     * than it holds; the wallet is debited and the order matched where it can be.
     */
    private Object addFetch(Request request) throws ApiError {
        Store.User user = request.user();
        String source = request.param("source");
        int total = amount(request);
        if ("1".equals(source)) {
            checkFetch(total, user.principalWallet, "本息钱包", 60000, 100);
        } else if ("2".equals(source)) {
            checkFetch(total, user.dynamicWallet, "动态钱包", 20000, 500);
        } else {
            throw new ApiError("钱包类型有误");
        }
        mStore.checkPayPassword(user, request.param("passwordFetch"));
        if (user.bankCard == null) {
            throw new ApiError("请先设置收款账号");
        }
        mBook.addFetch(user, source, total);
        return "";
    }

    /**
     * getChargeList {userId, tokenName, page, pageSize}: the user's give-helps not yet in the
     * wallet, newest first, each with its deals (deList) and, once earned, its interest (logList).
     */
    private Object getChargeList(Request request) throws ApiError {
        return helpList(request, true);
    }

    /**
     * getFetchList {userId, tokenName, page, pageSize}: the user's get-helps, newest first, each
     * with its deals (deList).
     */
    private Object getFetchList(Request request) throws ApiError {
        return helpList(request, false);
    }

    /**
     * addChargeImg {userId, tokenName, fetchDeId, img}: the payer's proof (an uploaded file's
     * key) of a deal at "0"; the deal becomes "1" (paid).
     */
    private Object addChargeImg(Request request) throws ApiError {
        Store.User user = request.user();
        String img = request.required("img");
        synchronized (mBook) {
            Deal deal = mBook.deal(request.param("fetchDeId"));
            if (deal == null || !user.id.equals(deal.userId)) {
                throw new ApiError("匹配记录有误");
            }
            if (!"0".equals(deal.status)) {
                throw new ApiError("该匹配记录已上传凭证");
            }
            deal.imgs = "http://127.0.0.1:" + mBackend.port() + "/files/" + img;
            deal.status = "1";
            deal.payTime = Store.now();
            mStore.addMessage(deal.sellerId, "对方已打款", "订单" + deal.orderNo
                    + "的付款人已上传付款凭证，收到" + deal.total + "元后请确认收款。");
        }
        return "";
    }

    /**
     * getMoney {userId, tokenName, status, deId, passwordFetch}: the receiver of a deal at "0" or
     * "1" confirms it ("2") or reports it not received ("-1"; at "0" only once the payer's 24
     * hours are over).
     */
    private Object getMoney(Request request) throws ApiError {
        Store.User user = request.user();
        String status = request.param("status");
        if (!"2".equals(status) && !"-1".equals(status)) {
            throw new ApiError("状态有误");
        }
        synchronized (mBook) {
            Deal deal = mBook.deal(request.param("deId"));
            if (deal == null || !user.id.equals(deal.sellerId)) {
                throw new ApiError("匹配记录有误");
            }
            if (!"0".equals(deal.status) && !"1".equals(deal.status)) {
                throw new ApiError("该匹配记录已处理");
            }
            if ("-1".equals(status) && "0".equals(deal.status) && System.currentTimeMillis()
                    < parseDate(deal.createDate) + PAY_MILLIS) {
                throw new ApiError("付款时间未到24小时");
            }
            mStore.checkPayPassword(user, request.param("passwordFetch"));
            mBook.settle(deal, status);
        }
        return "";
    }

    /**
     * addToPrincipalWallet {userId, tokenName, chargeId, passwordFetch}: a give-help of the user
     * at "4" goes with its interest into the principal wallet.
     */
    private Object addToPrincipalWallet(Request request) throws ApiError {
        Store.User user = request.user();
        synchronized (mBook) {
            Order order = mBook.order(request.param("chargeId"));
            if (order == null || !order.charge || !user.id.equals(order.userId)) {
                throw new ApiError("帮助记录信息有误");
            }
            if (!"4".equals(order.status)) {
                throw new ApiError("该帮助记录还不能加入钱包");
            }
            mStore.checkPayPassword(user, request.param("passwordFetch"));
            mBook.toPrincipalWallet(user, order);
        }
        return "";
    }

    /**
     * balanceLogList {userId, tokenName, action, page, pageSize}: the user's ledger entries of
     * one wallet ("1" 本息, "2" 动态), newest first.
     */
    private Object balanceLogList(Request request) throws ApiError {
        Store.User user = request.user();
        String action = request.param("action");
        List<Object> list = new ArrayList<>();
        synchronized (mBook) {
            for (Entry entry : mBook.ledger) {
                if (entry.userId.equals(user.id) && entry.action.equals(action)) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("remarks", entry.remarks);
                    info.put("source", entry.source);
                    info.put("total", entry.total);
                    info.put("types", entry.types);
                    info.put("createDate", entry.createDate);
                    list.add(info);
                }
            }
        }
        Collections.reverse(list);
        return request.page(list);
    }

    /**
     * getBalanceCount {userId, tokenName}: system-wide totals over the orders and deals of the
     * last 60 days.
     */
    private Object getBalanceCount(Request request) throws ApiError {
        request.user();
        long since = System.currentTimeMillis() - STATISTICS_DAYS * 24L * 60 * 60 * 1000;
        int given = 0;
        int got = 0;
        int givenOpen = 0;
        int gotOpen = 0;
        int done = 0;
        synchronized (mBook) {
            for (Order order : mBook.orders) {
                if (parseDate(order.createDate) >= since) {
                    int open = order.total - order.matched;
                    given += order.charge ? order.total : 0;
                    givenOpen += order.charge ? open : 0;
                    got += order.charge ? 0 : order.total;
                    gotOpen += order.charge ? 0 : open;
                }
            }
            for (Deal deal : mBook.deals) {
                if (parseDate(deal.createDate) >= since && "2".equals(deal.status)) {
                    done += deal.total;
                }
            }
        }
        List<Object> list = new ArrayList<>();
        list.add(balance("提供帮助总额", given));
        list.add(balance("得到帮助总额", got));
        list.add(balance("待匹配提供帮助", givenOpen));
        list.add(balance("待匹配得到帮助", gotOpen));
        list.add(balance("已完成交易", done));
        return list;
    }

    /**
     * getMyTuiDynamic {userId, tokenName, type, status (optional)}: the give-helps (type 1) or
     * get-helps (type 2) of the user's direct referrals, newest first, optionally of one status.
     */
    private Object getMyTuiDynamic(Request request) throws ApiError {
        Store.User user = request.user();
        boolean charge = !"2".equals(request.param("type"));
        String status = request.param("status");
        Map<String, Store.User> members = new LinkedHashMap<>();
        for (Store.User member : mStore.referrals(user)) {
            members.put(member.id, member);
        }
        List<Object> list = new ArrayList<>();
        synchronized (mBook) {
            for (Order order : mBook.orders) {
                Store.User member = members.get(order.userId);
                if (member != null && order.charge == charge
                        && (status == null || status.equals(order.status))) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("orderNo", order.orderNo);
                    info.put("total", order.total);
                    info.put("status", order.status);
                    info.put("color", order.status);
                    info.put("name", member.trueName);
                    info.put("createDate", order.createDate);
                    list.add(info);
                }
            }
        }
        Collections.reverse(list);
        return list;
    }

    private Object helpList(Request request, boolean charge) throws ApiError {
        Store.User user = request.user();
        List<Object> list = new ArrayList<>();
        synchronized (mBook) {
            for (Order order : mBook.orders) {
                if (order.userId.equals(user.id) && order.charge == charge
                        && !"5".equals(order.status)) {
                    list.add(group(order));
                }
            }
        }
        Collections.reverse(list);
        return request.page(list);
    }

    /** An order as the app's DirectDynamicInfo, with deList and (once earned) logList. */
    private Map<String, Object> group(Order order) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", order.id);
        info.put("orderNo", order.orderNo);
        info.put("total", order.total);
        info.put("status", order.status);
        info.put("label", order.status);
        info.put("createDate", order.createDate);
        List<Object> deList = new ArrayList<>();
        List<Object> logList = new ArrayList<>();
        boolean earned = mBook.interest(order) > 0;
        for (Deal deal : mBook.deals(order)) {
            deList.add(deal(deal));
            if (earned) {
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("remarks", "利息");
                log.put("total", deal.total * INTEREST_PER_MILLE / 1000);
                log.put("createDate", deal.conTime);
                logList.add(log);
            }
        }
        info.put("deList", deList);
        if (!logList.isEmpty()) {
            info.put("logList", logList);
        }
        return info;
    }

    /**
     * A deal as the app's DirectDynamicDel: both users (seller receives, user pays), the seller
     * with the bank card to pay to. types "1" makes the app label the interest 1.2%.
     */
    private Map<String, Object> deal(Deal deal) {
        Store.User seller = mStore.user(deal.sellerId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", deal.id);
        info.put("orderNo", deal.orderNo);
        info.put("remarks", "打M给" + seller.trueName);
        info.put("types", "1");
        info.put("total", deal.total);
        info.put("status", deal.status);
        info.put("imgs", deal.imgs);
        info.put("payTime", deal.payTime);
        info.put("createDate", deal.createDate);
        Map<String, Object> sellerInfo = party(seller);
        sellerInfo.put("bankCard", seller.bankCard);
        info.put("seller", sellerInfo);
        info.put("user", party(mStore.user(deal.userId)));
        return info;
    }

    /** A side of a deal as the app's UsersInfo: name, phone and the referrer's phone. */
    private static Map<String, Object> party(Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("trueName", user.trueName);
        info.put("phone", user.phone);
        info.put("tuiPhone", user.tuiPhone);
        return info;
    }

    private static Map<String, Object> balance(String name, int total) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", name);
        info.put("total", total);
        return info;
    }

    private static void checkFetch(int total, int wallet, String name, int max, int step)
            throws ApiError {
        if (total > wallet) {
            throw new ApiError("金额不能大于" + name);
        }
        if (total < 1000 || total > max) {
            throw new ApiError(name + "金额必须是1000-" + max);
        }
        if (total % step != 0) {
            throw new ApiError(name + "金额必须是" + step + "的整数倍");
        }
    }

    private static int amount(Request request) throws ApiError {
        try {
            return Integer.parseInt(request.required("total").trim());
        } catch (NumberFormatException e) {
            throw new ApiError("金额格式有误");
        }
    }

    private static long parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
