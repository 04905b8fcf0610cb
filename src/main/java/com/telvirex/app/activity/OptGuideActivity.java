/*
 * Guide screen with two pages in a ViewPager: a video fragment at index 0 and a document fragment
 * at index 1. The tvCzsp and tvCzwd tabs jump to those indexes. Swipes and tab clicks both end in
 * onPageSelected, which calls pageSelected to restyle the two tabs. As a result, the highlighted
 * tab always follows the page shown, whichever way the page was changed.
 */
package com.telvirex.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvirex.R;
import com.telvirex.app.fragment.OptDocFragment;
import com.telvirex.app.fragment.OptVideoFragment;
import com.telvirex.app.util.ViewPagerAdapter;

public class OptGuideActivity extends BaseActivity{
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCzsp)
    TextView tvCzsp;
    @BindView(R.id.tvCzwd)
    TextView tvCzwd;
    @BindView(R.id.vp)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_opt_guide;
    }

    @Override
    public void initView() {
        // 设置viewpager
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // 将fragment装进去adapter
        adapter.addFragment(new OptVideoFragment());
        // Fragments are added in order, and that order fixes the indexes 0 and 1 that the tab
        // handlers and pageSelected rely on. Adding or reordering pages means updating all three.
        adapter.addFragment(new OptDocFragment());

        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);

        //viewPager的监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem also fires onPageSelected when the page actually changes, so tab
                // clicks reuse this same restyling path.
                pageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //点击返回
    @OnClick(R.id.ivBack)
    public void onIvBackClicked() {
        finish();
    }

    //点击操作视频
    @OnClick(R.id.tvCzsp)
    public void onTvCzspClicked() {
        viewPager.setCurrentItem(0);
    }
    //点击操作文档
    @OnClick(R.id.tvCzwd)
    public void onTvCzwdClicked() {
        viewPager.setCurrentItem(1);
    }
    //页面选择； 用于判断左右移动和点击移动所造成的背景改变情况
    private void pageSelected(int position) {
        //左边
        if(position == 0) {
            tvCzwd.setTextColor(getResources().getColor(R.color.base_FFFFFF));
            tvCzwd.setBackground(null);
            tvCzsp.setTextColor(getResources().getColor(R.color.colorAccent));
            tvCzsp.setBackground(getResources().getDrawable(R.drawable.shape_bg_10_left_ffffff));
        }
        //右边
        else {
            tvCzsp.setTextColor(getResources().getColor(R.color.base_FFFFFF));
            tvCzsp.setBackground(null);
            tvCzwd.setTextColor(getResources().getColor(R.color.colorAccent));
            tvCzwd.setBackground(getResources().getDrawable(R.drawable.shape_bg_10_right_ffffff));
        }
    }
}
