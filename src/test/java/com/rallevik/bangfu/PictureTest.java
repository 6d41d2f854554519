/*
 * Drives the app's picture flows end to end: each test logs a user into the backend store, writes
 * small pictures to the device's camera folder, ticks them in the image picker and then checks
 * both the store and the screens. The @Before hook routes the SDK's plain-http uploads to the
 * local backend through the JVM proxy properties, and @After removes those properties again. The
 * home screen saves an upload token under "qnTokenInfo", and the upload tests wait for that key
 * before they tap upload. The helpers stand for user taps and device files, while fetch and token
 * read back what was stored.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.rallevik.bangfu.activity.BigImgActivity;
import com.rallevik.bangfu.activity.HelpRecordActivity;
import com.rallevik.bangfu.activity.HelpRecordDetailActivity;
import com.rallevik.bangfu.activity.MainActivity;
import com.rallevik.bangfu.activity.UserAuthActivity;
import com.rallevik.bangfu.domain.BigImgInfo;
import com.rallevik.bangfu.domain.QnTokenInfo;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhSpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import backend.AccountApi;
import backend.OrderApi;
import backend.Store;
import picker.ImagePickerActivity;

/** Identity verification, payment proof and the big image viewer, with the Qiniu SDK. */
public class PictureTest extends AppTest {

    /** The SDK posts to its zone's upload host over http; the JVM's proxy setting sends it here. */
    @Before
    public void pointUploadHostHere() {
        // Only http.proxyHost is set, so only plain-http connections are redirected; the port
        // follows whatever backend().port() returns for this run.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend().port()));
        // The SDK's usage log goes to its own log host: there is no such host here.
        com.qiniu.android.collect.Config.isUpload = false;
    }

    @After
    public void clearProxy() {
        // Both properties are cleared so the proxy does not outlive the test that set it.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void identityVerificationWithTwoPictures() throws Exception {
        Store.User user = loggedInUser("张三");
        String face = picture("face.jpg", 0xff3366);
        String back = picture("back.png", 0x33cc99);
        MainActivity home = open(MainActivity.class);
        // Upload needs a saved token, so the test waits until the home screen has stored a
        // non-empty one.
        waitFor(() -> !WzhSpUtil.getSp().getString("qnTokenInfo", "").isEmpty());
        assertEquals("未审核", text(home, R.id.tv_main_status));
        click(home, R.id.tv_main_status);
        // nextStarted() hands over the intent that the status tap started, so the screen opens as
        // it would from home.
        UserAuthActivity screen = open(UserAuthActivity.class, nextStarted());
        type(screen, R.id.et_auth_name, "张三丰");
        type(screen, R.id.et_auth_id, "11010519491231002X");
        // Both paths are ticked in one picker visit; afterwards the grid holds two items and the
        // add view is hidden.
        pick(screen, R.id.iv_auth_img, face, back);
        assertEquals(2, ((GridView) screen.findViewById(R.id.gv_auth_img)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_auth_img).getVisibility());
        click(screen, R.id.btn_auth_upload);
        waitForToast("认证信息已提交");
        assertTrue(screen.isFinishing());
        // The store's user record is read directly: the status becomes "1", and both typed fields
        // are kept as typed.
        assertEquals("1", user.authStatus);
        assertEquals("张三丰", user.trueName);
        assertEquals("11010519491231002X", user.identifyCode);
        // Each picture gets its own key, and the first can be fetched back with a non-empty body.
        assertNotEquals(user.identifyFace, user.identifyBack);
        assertTrue(fetch(user.identifyFace).length > 0);
        // list() returns null for a missing folder, so this passes only if the compress folder
        // exists and is empty after upload.
        assertArrayEquals(new String[0], new File(screen.getCacheDir(), "compress_img").list());

        MainActivity again = open(MainActivity.class);
        // waitFor is needed because the label changes only after the fresh home screen reloads the
        // status.
        waitFor(() -> "审核中".equals(text(again, R.id.tv_main_status)));
    }

    @Test
    public void paymentProofOnDealThenBigImage() throws Exception {
        Store.User payer = loggedInUser("张三");
        Store.User seller = newUser("李四");
        seller.principalWallet = 1000;
        // The seller's fetch order and the payer's charge are both 1000, so the charge has a deal
        // that openFirstDeal can open.
        store().orders.addFetch(seller, "1", 1000);
        OrderApi.Order charge = store().orders.addCharge(payer, 1000);
        String proof = picture("proof.jpg", 0x2255aa);
        open(MainActivity.class);
        waitFor(() -> !WzhSpUtil.getSp().getString("qnTokenInfo", "").isEmpty());
        HelpRecordDetailActivity detail = openFirstDeal();
        assertEquals("状态：待打M", text(detail, R.id.tv_help_order_status));
        pick(detail, R.id.iv_help_img, proof);
        click(detail, R.id.btn_help_upload);
        waitForToast("凭证上传成功");
        assertTrue(detail.isFinishing());
        OrderApi.Deal deal = store().orders.deals(charge).get(0);
        // After the proof upload, the deal's status is "1".
        assertEquals("1", deal.status);

        HelpRecordDetailActivity paid = openFirstDeal();
        assertEquals("状态：已打M", text(paid, R.id.tv_help_order_status));
        ImageView shown = paid.findViewById(R.id.iv_help_img);
        // Glide fades from the placeholder to the picture it fetched from the stand-in.
        waitFor(() -> shown.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the TransitionDrawable is the fetched picture, and its 48x32 size matches
        // what picture() wrote.
        Bitmap picture = ((GlideBitmapDrawable) ((TransitionDrawable) shown.getDrawable()).getDrawable(1)).getBitmap();
        assertEquals(48, picture.getWidth());
        assertEquals(32, picture.getHeight());
        // A tap on the shown picture starts the viewer, whose title counts picture 1 of 1.
        click(shown);
        BigImgActivity viewer = open(BigImgActivity.class, nextStarted());
        assertEquals("图片(1/1)", ((Toolbar) viewer.findViewById(R.id.tl_base_toolbar)).getTitle().toString());
        BigImgInfo info = (BigImgInfo) viewer.getIntent().getSerializableExtra("bigImgInfo");
        // The viewer receives exactly the deal's image keys, in the same order.
        assertEquals(List.of(deal.imgs), info.imgList);
    }

    @Test
    public void identityVerificationRejectsWrongIdNumber() throws Exception {
        Store.User user = loggedInUser("张三");
        UserAuthActivity screen = open(UserAuthActivity.class);
        type(screen, R.id.et_auth_name, "张三");
        // This ID has 17 characters, one fewer than the passing tests use, so the format check
        // rejects it and authStatus stays "0".
        type(screen, R.id.et_auth_id, "11010519491231002");
        pick(screen, R.id.iv_auth_img, picture("a.jpg", 0x112233), picture("b.jpg", 0x445566));
        click(screen, R.id.btn_auth_upload);
        waitForToast("身份证格式有误");
        assertEquals("0", user.authStatus);
    }

    @Test
    public void identityVerificationNeedsTwoPictures() throws Exception {
        Store.User user = loggedInUser("张三");
        String first = picture("a.jpg", 0x112233);
        UserAuthActivity screen = open(UserAuthActivity.class);
        type(screen, R.id.et_auth_name, "张三");
        type(screen, R.id.et_auth_id, "11010519491231002X");
        pick(screen, R.id.iv_auth_img, first, picture("b.jpg", 0x445566));
        // A tap on a thumbnail takes that picture out again.
        GridView thumbnails = screen.findViewById(R.id.gv_auth_img);
        // Item 1 is the second thumbnail; after it is removed, only the first path is left and the
        // add view shows again.
        thumbnails.performItemClick(thumbnails.getChildAt(1), 1, 1);
        assertEquals(1, thumbnails.getAdapter().getCount());
        assertEquals(first, thumbnails.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_auth_img).getVisibility());
        click(screen, R.id.btn_auth_upload);
        // With one picture left, the upload tap only shows a toast.
        waitForToast("请选择图片");
        assertEquals("0", user.authStatus);
    }

    @Test
    public void refusedUploadAsksForNewToken() throws Exception {
        Store.User user = loggedInUser("张三");
        // A token kept from an earlier run of the server, whose key this server does not have.
        QnTokenInfo stale = new QnTokenInfo();
        // The token is made by a new Store instead of store(), so the running backend refuses
        // uploads that carry it.
        stale.tokenCode = new Store().uploadToken(AccountApi.BUCKET_IDENTITY);
        // Saving it under the key the app reads replaces any token saved before.
        WzhSpUtil.putSp("qnTokenInfo", WzhGson.toJson(stale));
        UserAuthActivity screen = open(UserAuthActivity.class);
        type(screen, R.id.et_auth_name, "张三");
        type(screen, R.id.et_auth_id, "11010519491231002X");
        pick(screen, R.id.iv_auth_img, picture("a.jpg", 0x112233), picture("b.jpg", 0x445566));
        click(screen, R.id.btn_auth_upload);
        waitForToast("请重新提交图片");
        // After the refusal, the app must fetch a new token; the loop ends once the saved token
        // passes the backend's check.
        waitFor(() -> store().checkUploadToken(token().tokenCode));
        assertFalse(screen.isFinishing());
        assertEquals("0", user.authStatus);
    }

    /** Opens the give-help records and the first deal of the newest order, as the user taps it. */
    private static HelpRecordDetailActivity openFirstDeal() {
        HelpRecordActivity records = open(HelpRecordActivity.class);
        // The records list exists only after loading, so the test waits first for the view and
        // then for at least one group.
        waitFor(() -> records.findViewById(R.id.elv_help_record) != null);
        ExpandableListView orders = records.findViewById(R.id.elv_help_record);
        waitFor(() -> orders.getExpandableListAdapter().getGroupCount() > 0);
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        // Idling the main looper lays out the rows of the expanded group 0.
        shadowOf(Looper.getMainLooper()).idle();
        // The deal's row, as the list shows it under the expanded order.
        int row = orders.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // getChildAt counts only visible rows, so the first visible position is subtracted before
        // the deal's row is tapped.
        click(orders.getChildAt(row - orders.getFirstVisiblePosition()).findViewById(R.id.ll_help_record));
        return open(HelpRecordDetailActivity.class, nextStarted());
    }

    /** The upload tokens the app keeps. */
    private static QnTokenInfo token() {
        // The "{}" default yields an empty QnTokenInfo when nothing has been saved.
        return WzhGson.fromJson(WzhSpUtil.getSp().getString("qnTokenInfo", "{}"), QnTokenInfo.class);
    }

    /** A small one-colour picture in the device's camera folder; returns its path. */
    private static String picture(String name, int rgb) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // mkdirs reports false when the folder already exists; the result is ignored, so repeated
        // calls are fine.
        dir.mkdirs();
        // Every pixel of the 48x32 image gets the same colour, which gives each file a distinct
        // content.
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(dir, name);
        // The format comes from the extension, so "face.jpg" gives "jpg"; for a name without a
        // dot, -1 + 1 gives the whole name.
        ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), file);
        return file.getAbsolutePath();
    }

    /**
     * Taps the add-picture view, ticks the given files in the picker that opens, taps 完成 and hands
     * the picker's answer back to the screen.
     */
    private static void pick(Activity screen, int addView, String... paths) {
        click(screen, addView);
        // The same request intent is kept so the picker's answer can be delivered against it.
        Intent request = shadowOf(screen).getNextStartedActivity();
        ImagePickerActivity picker = open(ImagePickerActivity.class, request);
        // The first child of the content view is the picker layout: child 0 is the done button and
        // child 1 is the list.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(1);
        for (String path : paths) {
            for (int i = 0; i < list.getCount(); i++) {
                // Paths are ticked in the given order, and a path that is not in the list is
                // skipped without error.
                if (path.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
        }
        click(layout.getChildAt(0));
        // receiveResult passes the picker's result code and intent to the screen's result handler.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The bytes the stand-in serves for an uploaded file's key. */
    private static byte[] fetch(String key) throws Exception {
        URL url = new URL("http://127.0.0.1:" + backend().port() + "/files/" + key);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
