/*
 * Shows a swipeable row of full-screen images with an enter button that appears only on the final
 * page. Tapping the button records that the guide was seen, opens login and closes this screen.
 * The adapter builds one ImageView per image on demand, and a page listener shows or hides the
 * button whenever the selected page changes.
 */
package com.teldevia.driver.module.guide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.SP;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.login.LoginActivity;

import javax.inject.Inject;

/**
 * 引导页。首次启动时展示，进入后记下 IS_NOT_FIRST，之后启动不再出现。
 */
public class GuideActivity extends BaseActivity {

    /**
     * One page per image, in this order. The enter button shows on the last page only.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_enter)
    TextView mTvEnter;

    /**
     * Filled by Application.getAppComponent().inject in onCreate.
     */
    @Inject
    UserRepository userRepository;
    @Inject
    SP sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Views must be bound before the adapter and the listener below touch mViewPager and
        // mTvEnter.
        ButterKnife.bind(this);
        // Must run before any tap on the enter button, because onClick writes through sp.
        Application.getAppComponent().inject(this);
        mViewPager.setAdapter(new GuidePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnter(position);
            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so the button state is
        // set once here; with three images and start page 0 the button is hidden.
        showEnter(mViewPager.getCurrentItem());
    }

    private void showEnter(int position) {
        // Visible only at the last index: with three images, position 2 shows the button and
        // positions 0 and 1 hide it.
        mTvEnter.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the guide as seen before leaving, so the next launch skips the guide and the policy
     * popup.
     */
    @OnClick(R.id.tv_enter)
    public void onClick() {
        sp.putBoolean(IConstants.IS_NOT_FIRST, true);
        LoginActivity.start(this);
        // finish() drops the guide from the back stack, so Back from login does not return here.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_IMAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so an identity check matches a view to
            // its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is made on every call; pages the pager no longer needs are removed
            // through destroyItem.
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_IMAGES[position]);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it takes that
            // page off the container.
            container.removeView((View) object);
        }
    }
}
