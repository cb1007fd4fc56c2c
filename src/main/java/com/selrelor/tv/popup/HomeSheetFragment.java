/*
 * Shows a bottom sheet dialog for one games entry, with its title, description, last update time
 * and a list of crew members with round avatars. newInstance stores the entry in a static field
 * that every instance shares. onCreateDialog reads that field to fill the views and build the
 * ItemAdapter, and onDismiss sets it back to null, so newInstance must be called before each show.
 * The fragment posts an EventBus event each time it resumes and when it is dismissed, and tapping
 * the report text opens JuBaoActivity.
 */
package com.selrelor.tv.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.hudongju.jrtt.R;
import com.selrelor.tv.activity.JuBaoActivity;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.netmodel.FindLikVideoModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.utils.DateFormatterTool;
import com.selrelor.tv.utils.VideoPlayStringUtils;
import com.selrelor.tv.view.ObservableScrollView;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeSheetFragment extends BottomSheetDialogFragment {

    private static final String ARG_ITEM_COUNT = "item_count";
    BottomSheetBehavior behavior;
    /**
     * Static, so it is shared by every instance and outlives any one fragment: newInstance sets
     * it, onCreateDialog reads it and onDismiss nulls it.
     */
    static FindLikVideoModel.DataEntity.GamesEntity GamesEntityitem;
    TextView title,jubao,des,timetext;
    BottomSheetDialog bottomSheetDialog;

    /**
     * The entry goes into the static field, not into fragment arguments, so a second call before
     * the first sheet builds its dialog replaces the entry that sheet will show.
     */
    public static HomeSheetFragment newInstance(FindLikVideoModel.DataEntity.GamesEntity item) {
        final HomeSheetFragment fragment = new HomeSheetFragment();
        GamesEntityitem=item;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Log.e("MyBottomSheetFragment2","MyBottomSheetFragment2");
        //这个方法是设置对话框主题样式
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // super.onCreateDialog builds the dialog with the theme that setStyle has just stored, so
        // the setStyle call must stay before this line.
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view= View.inflate(getContext(), R.layout.fragment_homesheet,null);
        bottomSheetDialog.setContentView(view);

        //Container holding the content view
        View parent=(View) view.getParent();
        // design_bottom_sheet is the frame that BottomSheetDialog wraps the content in, and its
        // behavior controls the collapsed height: 460dp, converted to pixels by dp2px.
        View bottomSheetDialogview=bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        //Get the bottom sheet behavior
        BottomSheetBehavior bottomSheetBehavior=BottomSheetBehavior.from(bottomSheetDialogview);

        //Set the peek height
        bottomSheetBehavior.setPeekHeight(dp2px(getContext(),460.0f));
        // parent is the same bottom sheet frame, and clearing its background leaves only the
        // inflated layout's own drawing visible.
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        final RecyclerView list = (RecyclerView) bottomSheetDialog.findViewById(R.id.list);
        ObservableScrollView scrollview= (ObservableScrollView) bottomSheetDialog.findViewById(R.id.scrollview);

        title= (TextView) bottomSheetDialog.findViewById(R.id.title);
        jubao= (TextView) bottomSheetDialog.findViewById(R.id.jubao);
        des= (TextView) bottomSheetDialog.findViewById(R.id.des);
        timetext= (TextView) bottomSheetDialog.findViewById(R.id.timetext);
        TextView closetext= (TextView) bottomSheetDialog.findViewById(R.id.closetext);
        // The empty-string prefix turns a null title into the text "null" rather than throwing.
        // Without an entry (for example after recreation) the text fields are left empty.
        if (GamesEntityitem!=null){
            title.setText(""+GamesEntityitem.getTitle());
            des.setText(""+GamesEntityitem.getDescription());
            long processTime=GamesEntityitem.getProcessTime();
            String viptimestr=DateFormatterTool.getDateToString3(processTime);
            timetext.setText("最近更新："+viptimestr);
        }
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // crewsize stays 0 when there is no entry or no crew list, so the adapter binds no rows
        // and never indexes a null list.
        int crewsize=0;
        if (GamesEntityitem!=null&&GamesEntityitem.getCrew()!=null){
            crewsize=GamesEntityitem.getCrew().size();
        }
        list.setAdapter(new ItemAdapter(crewsize,GamesEntityitem!=null?GamesEntityitem.getCrew():null));
        // Scrolls back to the top, and the list's own nested scrolling is turned off so that the
        // outer ObservableScrollView alone scrolls the crew rows.
        scrollview.setScrollY(0);
        list.setNestedScrollingEnabled(false);
        try {
            // Reads BottomSheetDialog's private mBehavior field by reflection; if the field is
            // missing or can't be read, the stack trace is printed and no hide callback is
            // installed.
            Field mBehaviorField = bottomSheetDialog.getClass().getDeclaredField("mBehavior");
            mBehaviorField.setAccessible(true);
            behavior = (BottomSheetBehavior) mBehaviorField.get(bottomSheetDialog);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet fully hidden dismisses the dialog, and the state is reset
                    // to collapsed so the behavior is not left in the hidden state.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetDialog.dismiss();
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),JuBaoActivity.class);
                getContext().startActivity(intent);
            }
        });
        closetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

            }
        });
        return bottomSheetDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESHEFFTDIALOGDISMISS));
        GamesEntityitem=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the show event is posted again when the user returns from
        // JuBaoActivity.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.HOMESHEFFTDIALOGSHOW));
    }
    public int dp2px(Context context,float dpValue){
        float scale=context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 460dp at density 3.0 gives 1380.0 + 0.5, truncated to 1380.
        return (int)(dpValue*scale+0.5f);
    }
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView authorNameTxt,juese;
        ImageView authorHeadImg;
        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false));

            authorNameTxt = (TextView) itemView.findViewById(R.id.authorNameTxt);
            juese = (TextView) itemView.findViewById(R.id.juese);
            authorHeadImg = (ImageView) itemView.findViewById(R.id.authorHeadImg);

        }
    }
    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {

        private  List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> itemList;
        /**
         * Fixed at construction and returned as the row count; onBindViewHolder reads itemList at
         * every position below it, so it must not exceed the list's size.
         */
        private final int mItemCount;

        ItemAdapter(int itemCount, List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> itemList) {
            mItemCount = itemCount;
            this.itemList=itemList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The empty-string prefix shows a null nickname as the text "null" rather than
            // throwing.
            holder.authorNameTxt.setText(""+itemList.get(position).getNickname());
            int funcCode=itemList.get(position).getFuncCode();
            String juesetr= VideoPlayStringUtils.toGetCrewFuncString(funcCode);
            holder.juese.setText(""+juesetr);
            // Appends a fixed resize query (144 by 144, quality 70, jpg) to the avatar URL, and
            // uses the default avatar both while loading and when loading fails.
            Glide.with(HomeSheetFragment.this.getContext())
                    .load(itemList.get(position).getAvatar()+"?imageView2/1/w/144/h/144/q/70/format/jpg")
                    .asBitmap()
                    .placeholder(R.mipmap.image_default_avatar)
                    .error(R.mipmap.image_default_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(holder.authorHeadImg) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // setResource is overridden so the loaded bitmap is wrapped in a
                            // circular drawable before it goes into the ImageView.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(holder.authorHeadImg.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.authorHeadImg.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }



        @Override
        public int getItemCount() {
            return mItemCount;
        }

    }
}
