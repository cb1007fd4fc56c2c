/*
 * Shows crew roles as icon-and-label rows and tracks two sets of role codes. selectedList comes
 * from outside; its roles show a disabled check and the selected marker. chooseList is toggled one
 * code at a time through setChooseList; its roles get a highlighted border and an enabled check.
 * Each change to the rows or to either list calls notifyDataSetChanged, so every visible row is
 * rebound. Row taps go only to the registered OnItemClickListener.
 */
package com.selrelor.tv.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.bean.StaffTypeBean;

import java.util.ArrayList;

public class StaffTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Holds the list object passed to setSelectedList, so later edits to it show up at the next
     * rebind. It must not be null, because binding calls size on it.
     */
    private ArrayList<Integer> selectedList;
    /**
     * Filled by setChooseList. getChooseList returns this same object, so edits made by a caller
     * change the adapter's state directly.
     */
    private ArrayList<Integer> chooseList;

    /**
     * Public so callers can read or edit the rows; direct edits need a notify call before they are
     * redrawn.
     */
    public ArrayList<StaffTypeBean> list;
    private OnItemClickListener mOnItemClickListener;

    public StaffTypeAdapter(Activity context) {
        this.context = context;
        list = new ArrayList<>();
        selectedList = new ArrayList<>();
        chooseList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_type_list, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StaffTypeBean bean = list.get(position);

        // Only codes 10, 30, 40 and 45 set an icon and label; any other code leaves the recycled
        // row's previous icon and text.
        switch (bean.code) {
            case 10://制作人员
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_crew_maker);
                ((NormalViewHolder) holder).staff.setText("制作人");
                break;
            case 30://演员
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_crew_actor);
                ((NormalViewHolder) holder).staff.setText("演员");
                break;
            case 40://编审人员
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_crew_scriptwriter);
                ((NormalViewHolder) holder).staff.setText("编剧");
                break;
            case 45://导演
                ((NormalViewHolder) holder).image.setImageResource(R.mipmap.sj_icon_crew_director);
                ((NormalViewHolder) holder).staff.setText("导演");
                break;

        }

        // The loop body does not use i, so it only runs the same check selectedList.size() times;
        // with an empty list it never runs, which the block after it handles.
        for (int i = 0; i <selectedList.size() ; i++) {
            if(selectedList.contains(bean.code)){
                ((NormalViewHolder) holder).choose.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).selected.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).choose.setImageResource(R.mipmap.image_check_certification_disabled);
            }else {
                ((NormalViewHolder) holder).choose.setVisibility(View.GONE);
                ((NormalViewHolder) holder).selected.setVisibility(View.GONE);
            }
        }

        // With selectedList empty, the loop above never runs, so the selected marker is hidden
        // here.
        if(selectedList.size() == 0){
            ((NormalViewHolder) holder).selected.setVisibility(View.GONE);
        }

        // A chosen code gets the enabled check image. Because this runs after the selectedList
        // block, it overrides the disabled check for a code that is in both lists.
        for (int i = 0; i < chooseList.size(); i++) {
            if(chooseList.contains(bean.code)){
                ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.shape_stroke_certification);
                ((NormalViewHolder) holder).choose.setVisibility(View.VISIBLE);
                ((NormalViewHolder) holder).choose.setImageResource(R.mipmap.image_check_certification);
            }else {
                ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.shape_stroke_border_8);
                // A code that is not chosen keeps its disabled check visible when it is in
                // selectedList.
                if(!selectedList.contains(bean.code)){
                    ((NormalViewHolder) holder).choose.setVisibility(View.GONE);
                }
            }
        }

        // With chooseList empty, the loop above never runs, so the plain border is set here.
        if(chooseList.size() == 0){
            ((NormalViewHolder) holder).container.setBackgroundResource(R.drawable.shape_stroke_border_8);
            if(!selectedList.contains(bean.code)){
                ((NormalViewHolder) holder).choose.setVisibility(View.GONE);
            }
        }


        ((NormalViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when no listener is registered; position is the value
                // captured when the row was bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(StaffTypeBean bean, int position);
    }

    /**
     * Appends only the beans not already in list, as judged by StaffTypeBean.equals, so a
     * duplicate inside beans is added once. A null argument does nothing and triggers no redraw.
     */
    public void addContent(ArrayList<StaffTypeBean> beans) {

        if (list == null || beans == null) return;

        for (StaffTypeBean bean : beans
        ) {
            if (!list.contains(bean)) {
                list.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedList(ArrayList<Integer> selectedList) {
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    /**
     * Toggles a code by removing it if present and appending it otherwise. Because code is an
     * Integer, remove uses the Object overload and removes the value, not an index.
     */
    public void setChooseList(Integer code) {
        if(chooseList.contains(code)){
            chooseList.remove(code);
        }else {
            chooseList.add(code);
        }

        notifyDataSetChanged();
    }

    public ArrayList<Integer> getChooseList(){
        return chooseList;
    }

    /**
     * Empties the rows but leaves selectedList and chooseList unchanged.
     */
    public void clean() {
        list.clear();
        notifyDataSetChanged();
    }


    /**
     * Holds the five views of one row, looked up once when the holder is created.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView image;
        public TextView staff;
        public ImageView choose;
        public View selected;

        public NormalViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_item_staff_type_list_container);
            image = itemView.findViewById(R.id.iv_item_staff_type_list_image);
            staff = itemView.findViewById(R.id.tv_item_staff_type_list_staff);
            choose = itemView.findViewById(R.id.iv_item_staff_type_list_choose);
            selected = itemView.findViewById(R.id.v_item_staff_type_list_selected);
        }
    }


}
