/*
 * Pages a list of image URLs through a ViewPager, one ImageView per item, and reports taps by page
 * position. setImages rebuilds the ImageItem list and notifies the pager. instantiateItem asks
 * each item for its lazily created, cached ImageView and attaches it, and destroyItem detaches it
 * again. Because getItemPosition always answers POSITION_NONE, every data change makes the pager
 * drop and re-create all its pages.
 */
package com.app.ui.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.utiles.image.ImageLoader;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部banner图片
 */

public class BannerAdapter extends PagerAdapter {

    private Context context;
    private ItemClickListener listenr;
    /**
     * One entry per URL, with the list index matching the pager position; setImages replaces it
     * wholesale.
     */
    private List<ImageItem> imageViews = new ArrayList();

    public BannerAdapter(Context context){
        this.context = context;
    }

    public void setImages(List<String> images){
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            // The loop index becomes the item's position and later its view id, so item 0 gets id
            // 0, item 1 gets id 1, and so on.
            ImageItem item = new ImageItem(images.get(i), i);
            imageViews.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so new images appear after setImages instead of stale
        // views being kept.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = imageViews.get(position).getImageView();
        container.addView(view);
        // A fresh listener is set each time the page is instantiated and captures this position;
        // taps made before setListenr is called are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listenr!=null){
                    listenr.onItemClick(position);
                }
            }
        });
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After setImages shrinks the list, the pager may still destroy old positions past the new
        // end; removing the passed view itself avoids an index error there.
        container.removeView((View) object);
    }


    public void setListenr(ItemClickListener listenr) {
        this.listenr = listenr;
    }

    /**
     * 广告条对象
     */
    public class ImageItem{

        public String imageUrl;
        private ImageView imageView;
        private int position;

        public ImageItem(String imageUrl, int position){
            this.imageUrl = imageUrl;
            this.position = position;
        }

        public View getImageView() {
            // The view is built once per item and then reused, so each image is loaded only on
            // first instantiation.
            if(imageView!=null){
                return imageView;
            }
            imageView = new ImageView(context);
            imageView.setId(position);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            params.width=400;
            params.height=400;
            imageView.setLayoutParams(params);
            // Shows the default image until the URL has loaded.
            ImageLoader.loadWithDefault(context, imageUrl, R.mipmap.default_image, imageView);
            return imageView;
        }

    }

    interface ItemClickListener{
        void onItemClick(int position);
    }

}
