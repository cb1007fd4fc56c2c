/*
 * A RelativeLayout overlay that inflates the profile-space layout into itself and loads the avatar
 * at ImageUrl into its image through GlideUtils. BossZoomHelper reads the image and the inner
 * layout through getImageView and getRl in order to animate them.
 */
package com.selrelor.tv.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hudongju.jrtt.R;
import com.selrelor.tv.utils.glide.GlideUtils;

public class HeadView extends RelativeLayout{
    ImageView headviewimg ;
    private Activity mActivity;
    RelativeLayout headrl;

    public HeadView(@NonNull Context context, String ImageUrl, View PicView, int width) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        init(context,ImageUrl, PicView, width);
    }

    private void init(@NonNull Context context,String ImageUrl,View PicView,int width) {


        View layout= LayoutInflater.from(context).inflate(R.layout.view_head_profilespace,this,true);
        headviewimg =  layout.findViewById(R.id.headviewimg);

        headrl = layout.findViewById(R.id.headrl);

        GlideUtils.setNetImageForBigAvatar(context,ImageUrl,headviewimg);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public ImageView getImageView(){

        return headviewimg;
    }

    public RelativeLayout getRl(){
        return  headrl;
    }



    /**
     * Copies the drawing cache into a new bitmap before destroying the cache, so the returned
     * bitmap outlives it; returns null when no cache could be built.
     */
    private Bitmap view2Bitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        if (bmp == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight());
        view.destroyDrawingCache();
        return bitmap;
    }
}
