/*
 * Popup with three text buttons (recommend, setting, delete) that all report to one click
 * listener. The recommend button's icon and label switch with the article's recommended state. The
 * base constructor runs initViews, which binds the views, so setItemClickListener and
 * setRecommended work right after construction.
 */
package com.app.ui.popupview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.ui.keyboard.BarTextStyler;
import com.gj.eye.doctor.R;

public class ArtSettingPopupView extends BasePopupView{

    TextView recommendTv;

    TextView settingTv;

    TextView deleteTv;

    public ArtSettingPopupView(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContentLayout(R.layout.art_setting_popwindow);
        // Must follow setContentLayout, since getContentView returns the view that call installed.
        bindViews();
    }

    private void bindViews(){
        recommendTv = (TextView) getContentView().findViewById(R.id.is_recommand_tv);
        settingTv = (TextView) getContentView().findViewById(R.id.setting_tv);
        deleteTv = (TextView) getContentView().findViewById(R.id.detele_tv);
    }

    /**
     * 给按钮设置监听
     */
    public void setItemClickListener(View.OnClickListener listener) {
        recommendTv.setOnClickListener(listener);
        settingTv.setOnClickListener(listener);
        deleteTv.setOnClickListener(listener);
    }


    /**
     * 设置是否推荐文章
     * @param isRecommended
     */
    public void setRecommended(boolean isRecommended){
        String title = isRecommended?"取消推荐":"推荐文章";
        // The title and icon switch together: true shows the cancel-recommend label with the "on"
        // icon, and false shows the recommend label with the "off" icon.
        int iconRes = isRecommended? R.drawable.art_recomand_on:R.drawable.art_command_off;
        BarTextStyler.setTextStyle(recommendTv, iconRes, title, 0);
    }

    @Override
    protected void applyAnimation() {

    }
}
