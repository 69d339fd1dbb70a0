/*
 * Shows three fixed guide images in a swipeable pager and moves on to LoginActivity when the last
 * image is tapped. initData fills pageImages with drawable ids and passes that same list to
 * GuidePagerAdapter. The adapter inflates one page per id when the pager asks for it and removes
 * the page when the pager discards it.
 */
package com.evnerel.sj.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.evnerel.sj.R;
import com.evnerel.sj.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {


    @BindView(R.id.vp_activity_guide_view_pager)
    ViewPager vp_activity_guide_view_pager;

    /**
     * Drawable resource ids in display order; the adapter's page count is this list's size.
     */
    private List<Integer> pageImages = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        pageImages.add(R.drawable.splsh1);
        pageImages.add(R.drawable.splsh2);
        pageImages.add(R.drawable.splsh3);
        // The adapter holds this list instance itself, so its contents must be final before the
        // adapter is set.
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(pageImages, this);
        vp_activity_guide_view_pager.setAdapter(guidePagerAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void loadData() {
    }

    //内部类 GuidePagerAdapter
    class GuidePagerAdapter extends PagerAdapter {
        List<Integer> images=new ArrayList<>();
        private Context context;

        public GuidePagerAdapter(List<Integer> pageImages, Activity context) {
            this.images=pageImages;
            this.context=context;
        }
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated view itself, because instantiateItem returns the
            // view it adds.
            return view==object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent; it is attached below with container.addView.
            View view= View.inflate(GuideActivity.this,R.layout.activity_guide_pager_adapter,null);
            ImageView iv=view.findViewById(R.id.iv_viewpager);
            iv.setImageResource(images.get(position));
            // 最后一页点击进入登录页
            if (position == images.size() - 1) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(GuideActivity.this,LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes the guide from the back stack, so pressing back on the
                        // login screen does not return here.
                        finish();
                    }
                });
            }
            //将视图添加到容器中
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

    }
}
