/*
 * Gathers view, navigation and image helpers that rely on MainApp for the application context, the
 * main thread id and a handler. Work that must happen on the UI thread but may be requested from
 * elsewhere, such as toasts and starting activities, goes through postMainThread. That method runs
 * the work inline on the main thread and posts it otherwise. Activities started here use the
 * application context, so they always carry FLAG_ACTIVITY_NEW_TASK. compressMultiImgs writes only
 * into the cache subdirectory that deleteAllImgFile empties.
 */
package com.rallevik.bangfu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.activity.BigImgActivity;
import com.rallevik.bangfu.domain.BigImgInfo;
import com.rallevik.bangfu.interfaces.OnIosDialogClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import picker.ImagePickerActivity;

/**
 * 界面相关的工具类, 不需要传入上下文的方法使用MainApp的上下文, 可在任意线程调用的方法会切换到主线程
 */
public class WzhUIUtil {

    /**压缩图片存放的目录名*/
    private static final String COMPRESS_DIR = "compress_img";
    /**压缩后图片的最大边长*/
    private static final int MAX_IMG_SIDE = 1280;

    /**在任意线程弹出吐司*/
    public static void showSafeToast(final String msg) {
        postMainThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the toast never holds on to an activity.
                Toast.makeText(MainApp.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**在主线程执行, 已在主线程时直接执行*/
    public static void postMainThread(Runnable r) {
        // Compares kernel thread ids, so MainApp.getMainThreadId must return the main thread's
        // Process.myTid; running inline keeps call order when already on that thread.
        if (Process.myTid() == MainApp.getMainThreadId()) {
            r.run();
        } else {
            // Off the main thread the runnable runs later, so the caller returns before the toast
            // shows or the activity starts.
            MainApp.getHandler().post(r);
        }
    }

    /**用应用的上下文加载布局, 不添加到父控件*/
    public static View getContentView(int layoutResId) {
        return getContentView(MainApp.getContext(), layoutResId);
    }

    /**用给定的上下文加载布局, 不添加到父控件*/
    public static View getContentView(Context ctx, int layoutResId) {
        // A null root means the layout's own root LayoutParams are not applied until the view is
        // added to a parent.
        return LayoutInflater.from(ctx).inflate(layoutResId, null);
    }

    /**应用的资源*/
    public static Resources getResources() {
        return MainApp.getContext().getResources();
    }

    /**打开界面*/
    public static void startActivity(Class<?> cls) {
        startActivity(cls, null, null, null, null);
    }

    /**
     * 打开界面并传入参数
     * @param keys 参数名
     * @param values 参数值, Integer作为int传入, 其他作为Serializable传入
     * @param extras 另外的参数, 可为null
     * @param flags 追加的Intent flags, 可为null
     */
    public static void startActivity(Class<?> cls, String[] keys, Object[] values, Bundle extras, Integer flags) {
        final Intent intent = new Intent(MainApp.getContext(), cls);
        // Needed because the start below goes through the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                // values must be at least as long as keys, with value i paired with key i. An
                // Integer is unboxed so the receiver reads it with getIntExtra. Any other value
                // must be Serializable or the cast throws, and a null value is stored as a null
                // extra.
                Object value = values[i];
                if (value instanceof Integer) {
                    intent.putExtra(keys[i], (int) (Integer) value);
                } else {
                    intent.putExtra(keys[i], (Serializable) value);
                }
            }
        }
        if (extras != null) {
            // Added after the keyed values, so a key present in both ends up with the extras
            // value.
            intent.putExtras(extras);
        }
        if (flags != null) {
            // Added on top of NEW_TASK, never replacing it.
            intent.addFlags(flags);
        }
        // The intent is built on the calling thread; only the start moves to the main thread.
        postMainThread(new Runnable() {
            @Override
            public void run() {
                MainApp.getContext().startActivity(intent);
            }
        });
    }

    /**输入框去掉首尾空格后的内容, 不会返回null*/
    public static String etTextWithTrim(EditText et) {
        return et.getText().toString().trim();
    }

    /**TextView显示的内容*/
    public static String tvTextContent(TextView tv) {
        return tv.getText().toString();
    }

    /**关闭软键盘*/
    public static void closeKeyboard(Activity a) {
        View view = a.getCurrentFocus();
        // With nothing focused, the decor view's window token still identifies the window, so the
        // keyboard is hidden either way.
        if (view == null) {
            view = a.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**禁止输入空格*/
    public static void setEditTextInhibitInputSpace(EditText et) {
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the inserted text as is; otherwise it is replaced without
                // spaces, so pasting "a b c" inserts "abc". setFilters replaces any filters the
                // field already had.
                return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
            }
        }});
    }

    /**设置下拉刷新的颜色*/
    public static void setSwipeRefreshLayoutColor(SwipeRefreshLayout srl) {
        srl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
    }

    /**复制到剪贴板*/
    public static void copy(String text, Context ctx) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null; the toast goes through showSafeToast.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        showSafeToast("已复制");
    }

    /**隐藏手机号中间四位*/
    public static String hidePhone(String phone) {
        // Keeps characters 0 to 2 and everything from index 7, so "13800001111" becomes
        // "138****1111"; shorter strings come back unchanged.
        if (phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**加载gif图片*/
    public static void loadGif(Context ctx, ImageView iv, int drawableResId) {
        // asGif makes Glide decode the resource as an animated GIF.
        Glide.with(ctx).load(drawableResId).asGif().into(iv);
    }

    /**加载网络地址或本地路径的图片*/
    public static void loadImage(String urlOrPath, ImageView iv) {
        // The request is tied to the application context, so it is not cancelled when an activity
        // goes away.
        Glide.with(MainApp.getContext()).load(urlOrPath).into(iv);
    }

    /**选够图片后隐藏添加图片的按钮*/
    public static void moveAddImg(List<String> paths, ImageView addImageView, int maxCount) {
        // A null list counts as zero images, so the add button shows.
        int count = paths == null ? 0 : paths.size();
        addImageView.setVisibility(count >= maxCount ? View.GONE : View.VISIBLE);
    }

    /**打开图片选择, 结果在onActivityResult的"select_result"里*/
    public static void showSelectMultiImgs(Activity a, int maxCount, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(a, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra(ImagePickerActivity.EXTRA_SELECTED, selected);
        // The picked paths arrive in a's onActivityResult under the given requestCode.
        a.startActivityForResult(intent, requestCode);
    }

    /**按顺序压缩图片, 压缩后的路径放入outCompressed(先清空)*/
    public static void compressMultiImgs(List<String> sourcePaths, List<String> outCompressed) {
        // Cleared first; a source that fails to decode is skipped, so later outputs shift down and
        // positions no longer line up with sourcePaths.
        outCompressed.clear();
        File dir = getCompressDir();
        dir.mkdirs();
        for (int i = 0; i < sourcePaths.size(); i++) {
            String source = sourcePaths.get(i);
            // The current time plus the index keeps names distinct within one call.
            File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode only fills outWidth and outHeight, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(source, options);
                options.inSampleSize = 1;
                // Doubles the sample size until the longer side fits MAX_IMG_SIDE. For 4000x3000,
                // the longer side is 4000 at 1, 2000 at 2 and 1000 at 4, so the image decodes near
                // 1000x750. An unreadable file reports -1 sizes, leaves the loop at once and then
                // decodes to null.
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMG_SIDE) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(source, options);
                if (bitmap != null) {
                    OutputStream os = new FileOutputStream(out);
                    // Always written as JPEG at quality 70, whatever the source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
                    os.close();
                    outCompressed.add(out.getAbsolutePath());
                }
            } catch (Exception e) {
                // A failure on one image is printed and the loop continues with the next.
                e.printStackTrace();
            }
        }
    }

    /**压缩图片的目录*/
    private static File getCompressDir() {
        return new File(MainApp.getContext().getCacheDir(), COMPRESS_DIR);
    }

    /**删除所有压缩的图片*/
    public static void deleteAllImgFile() {
        File[] files = getCompressDir().listFiles();
        // listFiles returns null when the directory does not exist yet.
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }

    /**查看大图, 从第一张开始*/
    public static void goToBigImgs(List<String> imageUrls) {
        BigImgInfo bigImgInfo = new BigImgInfo();
        bigImgInfo.position = 0;
        // Copied so later changes to the caller's list do not reach the info passed on.
        bigImgInfo.imgList = new ArrayList<>(imageUrls);
        // BigImgInfo must be Serializable for the cast in startActivity to succeed.
        startActivity(BigImgActivity.class, new String[]{"bigImgInfo"}, new Object[]{bigImgInfo}, null, null);
    }

    /**带标题和自定义内容的确定/取消对话框, 点击按钮后关闭*/
    public static Dialog showIosStyleDialog(Activity a, String title, View content, final OnIosDialogClickListener l) {
        // AlertDialog closes itself after either button's listener runs; the listener gets the
        // dialog so it can still read the content view.
        AlertDialog dialog = new AlertDialog.Builder(a)
                .setTitle(title)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        l.onOkClick((Dialog) dialog);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        l.onCancelClick((Dialog) dialog);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**箭头转向上*/
    public static void setJtRotateBegin(ImageView arrow) {
        // Goes 0 to 180, and setJtRotateEnd goes 180 to 360, so the pair returns the arrow to its
        // original look.
        rotate(arrow, 0, 180);
    }

    /**箭头转回向下*/
    public static void setJtRotateEnd(ImageView arrow) {
        rotate(arrow, 180, 360);
    }

    private static void rotate(ImageView arrow, float from, float to) {
        RotateAnimation animation = new RotateAnimation(from, to,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // fillAfter keeps the end angle drawn after the animation, and the next rotation starts
        // from that angle.
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    /**在anchor下方显示宽度铺满的弹窗, 点击外部关闭*/
    public static PopupWindow showAsDropDownPopMP(View anchor, View content) {
        // Focusable, so the popup takes touches and the back key; together with the background
        // below, a touch outside dismisses it.
        PopupWindow pw = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.WHITE));
        pw.showAsDropDown(anchor);
        return pw;
    }
}
