/*
 * Displays a swipeable full-screen gallery of the image URLs passed in the BigImgInfo extra,
 * opening at the given position. Nothing is fetched over the network: loadHttpData goes straight
 * to notifyUpdateUi. initView builds one PhotoView per image, sets the pager adapter and listener,
 * then jumps to the start page. The toolbar title shows the current page and the total, and it is
 * updated on every page change.
 */
package com.rallevik.bangfu.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.BigImgInfo;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.view.WzhBigImgViewpager;
import com.rallevik.bangfu.view.WzhLoadPagerView;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class BigImgActivity extends WzhBaseActivity {
    @BindView(R.id.ll_big_img)
    LinearLayout ll_big_img;
    @BindView(R.id.vp_big_img)
    WzhBigImgViewpager vp_big_img;
    private Toolbar mToolbar;
    private List<String> bigImgs = new ArrayList<>();
    private List<PhotoView> mPhotoViews = new ArrayList<>();

    @Override
    protected void initTitle(Toolbar toolbar) {
        // The toolbar is kept because initView and the page listener set its title, so initView
        // needs initTitle to have run first.
        mToolbar = toolbar;
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void loadHttpData() {
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_big_img);
    }

    @Override
    protected void initView() {
        ll_big_img.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        BigImgInfo bigImgInfo = (BigImgInfo) getIntent().getSerializableExtra("bigImgInfo");
        if (bigImgInfo != null) {
            bigImgs = bigImgInfo.imgList;
            int position = bigImgInfo.position;
            // The title counts from one: position 2 in a list of 5 images shows (3/5).
            mToolbar.setTitle("图片(" + (position + 1) + "/" + bigImgs.size() + ")");
            // One PhotoView per image is created up front and reused by the adapter, so the view
            // at index i always shows image i.
            for (int i = 0; i < bigImgs.size(); i++) {
                PhotoView photoView = new PhotoView(this);
                mPhotoViews.add(photoView);
            }
            vp_big_img.setAdapter(new BigImgPagerAdapter());
            vp_big_img.setOnPageChangeListener(mPageChangeListener);
            // The adapter is set before setCurrentItem so the pager has pages to move to.
            vp_big_img.setCurrentItem(position);
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mToolbar.setTitle("图片(" + (position + 1) + "/" + bigImgs.size() + ")");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class BigImgPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bigImgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each time a page is instantiated, its image is loaded again into the stored view.
            // The view itself is returned as the page key, which isViewFromObject compares by
            // identity.
            PhotoView photoView = mPhotoViews.get(position);
            WzhUIUtil.loadImage(bigImgs.get(position), photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This only detaches the view; the PhotoView stays in mPhotoViews and is reused when
            // the page comes back.
            container.removeView((View) object);
        }
    }
}
