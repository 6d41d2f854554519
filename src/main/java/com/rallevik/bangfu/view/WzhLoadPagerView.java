/*
 * Loading container that stacks full-size loading, error, empty and success pages and shows only
 * the one that matches mPagerStatus. Subclasses supply loadData, reloadData and
 * createSuccessPager. showUi sets the loading state, calls loadData on the caller's thread, and
 * stores the LoadTaskResult value as the new status. Visibility changes always go through
 * showSafePager, which posts to the main thread. The success page is built lazily the first time
 * the status becomes SUCCESS, and the reload buttons on the error and empty pages reset the status
 * and call reloadData.
 */
package com.rallevik.bangfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.util.WzhUIUtil;

/**
 * 加载的界面
 */
public abstract class WzhLoadPagerView extends FrameLayout {


    public static final int UN_LOADING = -1;
    /**
     * These values must equal the LoadTaskResult values (1, 2, 3), because showUi copies
     * getLoadResult() straight into mPagerStatus.
     */
    private final int LOADING_STATUS = 0;
    private final int ERROR_STATUS = 1;
    private final int EMPTY_STATUS = 2;
    private final int SUCCESS_STATUS = 3;

    /**loading初始化的状态:-1为尚未开始,0为正在加载,1,2,3为加载结果*/
    public int mPagerStatus = UN_LOADING;


    private Context mContext;

    private View mLoadingPager;
    private View mErrorPager;
    private View mEmptyPager;
    private View mSuccessPager;


    public WzhLoadPagerView(Context context) {
        this(context,null);
    }

    public WzhLoadPagerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WzhLoadPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Runs while the superclass is being constructed, but it does not call createSuccessPager,
        // so subclass state is not needed yet.
        initView();
    }

    private void initView(){
        //loading
        mPagerStatus = UN_LOADING;
        mLoadingPager = createLoadingPager();
        // Each page fills the whole frame, and visibility alone decides which page shows. A null
        // page is skipped.
        if (mLoadingPager != null){addView(mLoadingPager,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));}

        //error
        mErrorPager = createErrorPager();
        if (mErrorPager != null){addView(mErrorPager,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));}

        //empty
        mEmptyPager = createEmptyPager();
        if (mEmptyPager != null){addView(mEmptyPager,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));}
        // The first posted update shows the loading page, since the status is still UN_LOADING.
        showSafePager();
    }

    public void showSafePager(){
        // The runnable reads mPagerStatus when it runs, not when it is posted. If loadData returns
        // before the first post runs, both posted updates show the final page.
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                // 在主线程中切换界面
                showStatusPager();
            }
        });
    }
    private void showStatusPager(){
        if (mLoadingPager != null) {
            // Both UN_LOADING and LOADING show the loading page. INVISIBLE keeps each page's
            // layout space.
            mLoadingPager.setVisibility(mPagerStatus == UN_LOADING || mPagerStatus == LOADING_STATUS ? View.VISIBLE : View.INVISIBLE);
        }
        if (mErrorPager != null) {
            mErrorPager.setVisibility(mPagerStatus == ERROR_STATUS ? View.VISIBLE : View.INVISIBLE);
        }
        if (mEmptyPager != null) {
            mEmptyPager.setVisibility(mPagerStatus == EMPTY_STATUS ? View.VISIBLE : View.INVISIBLE);
        }
        // The success page is built once, on the first SUCCESS, and added last so it sits above
        // the other pages. Later cycles reuse it.
        if (mSuccessPager == null && mPagerStatus == SUCCESS_STATUS) {
            mSuccessPager = createSuccessPager();
            addView(mSuccessPager, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSuccessPager != null) {
            mSuccessPager.setVisibility(mPagerStatus == SUCCESS_STATUS ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    /**创建空状态*/
    private View createEmptyPager() {
        View view = View.inflate(mContext, R.layout.loading_page_empty, null);
        Button btn_reload_empty_data = view.findViewById(R.id.btn_reload_empty_data);
        btn_reload_empty_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the status so the loading page shows, then hands off to the subclass's
                // reloadData.
                mPagerStatus = UN_LOADING;
                showSafePager();
                reloadData();
            }
        });
        return view;
    }

    /**创建失败状态*/
    private View createErrorPager() {
        View view = View.inflate(mContext, R.layout.loading_page_error, null);
        Button btn_reload_error_data = view.findViewById(R.id.btn_reload_error_data);
        btn_reload_error_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPagerStatus = UN_LOADING;
                showSafePager();
                reloadData();
            }
        });
        return view;
    }

    /**创建加载状态*/
    private View createLoadingPager() {
        View loadingView = View.inflate(mContext, R.layout.loading_page_loading, null);
        ImageView iv_loading = loadingView.findViewById(R.id.iv_loading);
        // Shows the animated wait drawable in the loading page's image view.
        WzhUIUtil.loadGif(mContext, iv_loading, R.drawable.wait_loading);
        return loadingView;
    }

    /**
     * Must not return null, because showUi calls getLoadResult() on the result. It runs on
     * whichever thread called showUi.
     */
    protected abstract LoadTaskResult loadData();
    protected abstract void reloadData();
    protected abstract View createSuccessPager();

    public void showUi(){
        /**若加载错误或者空状态时，将状态重置为-1，重新加载
         注：即点击重新加载时，应该将状态重置为-1*/
        if (mPagerStatus == ERROR_STATUS || mPagerStatus == EMPTY_STATUS) {
            // An error or empty result becomes retryable, so the next showUi starts a new load.
            mPagerStatus = UN_LOADING;
        }
        // Only an unstarted or reset state loads. While the status is LOADING or SUCCESS, showUi
        // does nothing.
        if (mPagerStatus == UN_LOADING) {
            mPagerStatus = LOADING_STATUS;
            showSafePager();
            /**开始加载数据*/
            LoadTaskResult loadTaskResult = loadData();
            // For example, EMPTY gives 2, which equals EMPTY_STATUS.
            mPagerStatus = loadTaskResult.getLoadResult();
            /**刷新UI操作*/
            showSafePager();
        }
    }

    /**
     * 加载结果
     */
    public enum LoadTaskResult {

        /**
         * The values match ERROR_STATUS, EMPTY_STATUS and SUCCESS_STATUS.
         */
        ERROR(1), EMPTY(2), SUCCESS(3);

        int value = 0;

        LoadTaskResult(int value) {
            this.value = value;
        }

        public int getLoadResult() {
            return value;
        }
    }
}
