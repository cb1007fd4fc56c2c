/*
 * Binds the crew members of a game into rows that show a nickname, a role label derived from the
 * member's function code, a circular avatar and a badge for user type 2. Clicks on the name, role,
 * avatar and notext views are registered, so the host receives them through the adapter's child
 * click listener.
 */
package com.selrelor.tv.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.utils.VideoPlayStringUtils;

import java.util.List;

public class HomeInfoViewAdapter extends BaseQuickAdapter<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity, BaseViewHolder> {

    public HomeInfoViewAdapter(int layoutResId, List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindLikVideoModel.DataEntity.GamesEntity.CrewEntity item) {
        helper.setText(R.id.authorNameTxt, item.getNickname());

        int funcCode = item.getFuncCode();
        // The function code is turned into the displayed role text by VideoPlayStringUtils.
        String juesetr = VideoPlayStringUtils.toGetCrewFuncString(funcCode);
        helper.setText(R.id.juese, juesetr);
        try {
            // Appends an image-processing query to the avatar URL, loads it as a bitmap and wraps
            // it in a circular drawable. The default avatar shows while loading and on error, and
            // any exception thrown while starting the load is ignored.
            Glide.with(mContext).load(item.getAvatar() + "?imageView2/1/w/144/h/144/q/70/format/jpg").asBitmap().centerCrop().dontAnimate()
                    .placeholder(R.mipmap.image_default_avatar)
                    .error(R.mipmap.image_default_avatar)
                    .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.authorHeadImg)) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            helper.setImageDrawable(R.id.authorHeadImg, circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {

        }

        helper.addOnClickListener(R.id.authorNameTxt);
        helper.addOnClickListener(R.id.juese);
        helper.addOnClickListener(R.id.authorHeadImg);
        helper.addOnClickListener(R.id.notext);

        ImageView iv_vip = (ImageView) helper.getView(R.id.iv_vip);
        // INVISIBLE rather than GONE keeps the badge's space, so rows without the badge keep the
        // same layout.
        if (item.getUserType()==2) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.INVISIBLE);
        }

    }
}
