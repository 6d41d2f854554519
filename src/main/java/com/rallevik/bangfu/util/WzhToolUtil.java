/*
 * Collects stateless helpers that check phone and ID formats, slice the server's "yyyy-MM-dd
 * HH:mm:ss" strings and render QR bitmaps. They also read a whole stream, call a named function in
 * a JavaScript source through Rhino and start the verification-code button countdown. Input checks
 * report problems through WzhUIUtil's thread-safe toasts, so phoneError may run on any thread.
 * Nothing is shared between calls except the precompiled patterns.
 */
package com.rallevik.bangfu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rallevik.bangfu.R;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 校验, 时间, 文件和脚本相关的工具类
 */
public class WzhToolUtil {

    /**手机号码: 1开头的11位数字*/
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**身份证号码: 18位, 最后一位可为X*/
    private static final Pattern IDENTITY = Pattern.compile("^\\d{17}[\\dXx]$");
    /**服务器的时间格式*/
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**二维码边长*/
    private static final int QR_CODE_SIZE = 400;

    /**手机号码有误时弹出提示并返回true*/
    public static boolean phoneError(String phone) {
        // A true result means the input has an error, so callers stop on true; empty or null input
        // gets its own prompt and never reaches the pattern.
        if (TextUtils.isEmpty(phone)) {
            WzhUIUtil.showSafeToast("请输入手机号码");
            return true;
        }
        if (!isPhone(phone)) {
            WzhUIUtil.showSafeToast(WzhUIUtil.getResources().getString(R.string.phone_error));
            return true;
        }
        return false;
    }

    /**是否是手机号码*/
    public static boolean isPhone(String phone) {
        // For example, "13800000000" matches; "12800000000" fails the second-digit range, and a
        // 12-digit string fails the length anchor.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**是否是身份证号码的格式*/
    public static boolean isIdentity(String idNumber) {
        // Only the shape is checked, 17 digits then a digit or X in either case; no check digit is
        // computed.
        return idNumber != null && IDENTITY.matcher(idNumber).matches();
    }

    /**当前时间戳, 单位秒*/
    public static long getCurrentTimeStampSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**把yyyy-MM-dd HH:mm:ss的时间转成毫秒, 格式不对时返回0*/
    public static long fromDateStringToLong(String yyyyMMddHHmmss) {
        try {
            // Parsed in the device's default time zone, and parse(String) ignores any text after
            // the seconds; on ParseException the method returns 0.
            return new SimpleDateFormat(DATE_FORMAT).parse(yyyyMMddHHmmss).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**截取年月日部分*/
    public static String subYearMonthDay(String dateTime) {
        if (dateTime == null) return "";
        // Strings shorter than 10 characters come back whole.
        return dateTime.length() >= 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /**截取时分秒部分*/
    public static String subHourMinSecond(String dateTime) {
        if (dateTime == null || dateTime.length() < 19) return "";
        // Index 10 is the space, so characters 11 to 18 are HH:mm:ss; anything shorter than the
        // full 19-character form gives "".
        return dateTime.substring(11, 19);
    }

    /**星期的中文, 0为星期日*/
    public static String getWeekStr(int dayOfWeek0Sunday) {
        // 0 is Sunday through 6 Saturday; a Calendar.DAY_OF_WEEK value, where Sunday is 1, needs 1
        // subtracted first, and values outside 0 to 6 throw.
        return String.valueOf("日一二三四五六".charAt(dayOfWeek0Sunday));
    }

    /**生成二维码图片*/
    public static Bitmap create2DCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE);
        // Sizes are read back from the matrix rather than assumed to be QR_CODE_SIZE.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: in a 400-wide matrix, the module at (5, 2) lands at index
                // 2*400+5 = 805.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**打开拨号界面*/
    public static void callPhone(Activity a, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        a.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**读取整个流的文字(UTF-8)*/
    public static String getStringWithFile(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at end of stream; the stream is not closed here, so the caller
            // still owns it.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error any partial text is dropped and "" is returned.
            return "";
        }
    }

    /**执行js脚本里的方法, 返回结果的字符串*/
    public static String runScript(Context ctx, String js, String functionName, String[] params) {
        // Rhino's Context is bound to the current thread, and every enter is paired with the exit
        // in finally, even when the script throws.
        org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
        try {
            // Android上不能生成字节码, 只能解释执行
            rhino.setOptimizationLevel(-1);
            Scriptable scope = rhino.initStandardObjects();
            rhino.evaluateString(scope, js, "script", 1, null);
            // The function must be defined at the script's top level so evaluateString puts it
            // into scope under this name.
            Function function = (Function) scope.get(functionName, scope);
            // Each String in params becomes one JavaScript argument, and the result goes through
            // JavaScript string conversion, so a returned number 3 comes back as "3".
            Object result = function.call(rhino, scope, scope, params);
            return org.mozilla.javascript.Context.toString(result);
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    /**验证码按钮倒计时, 结束后显示textWhenDone*/
    public static void sendCountDownTimeVcode(int seconds, Button button, String textWhenDone) {
        // Seconds become milliseconds with a one-second tick; for example, 60 gives 60000 ms and
        // 60 ticks.
        WzhCodeDownTime downTime = new WzhCodeDownTime(seconds * 1000L, 1000);
        downTime.setDownTimeBtn(button);
        downTime.setCodeName(textWhenDone);
        downTime.start();
    }
}
