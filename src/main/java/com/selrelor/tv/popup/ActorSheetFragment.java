/*
 * Shows a bottom sheet that fetches the crew list for one game, draft or not, and lists it in a
 * RecyclerView. newInstance stores the game id and the draft flag in static fields. onCreateDialog
 * builds the sheet, wires the close, reload and drag-to-hide handling, and starts requestData.
 * requestData toggles the loading and reload overlays around an authenticated OkGo GET. Resuming
 * and dismissing the sheet post bus events, and dismissal clears the stored game id.
 */
package com.selrelor.tv.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.adapter.MenuActorAdapter;
import com.selrelor.tv.base.BaseBusEvent;
import com.selrelor.tv.bean.MenuActorDataBean;
import com.selrelor.tv.bean.MenuActorListBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.BusEventCode;
import com.selrelor.tv.commen.UserState;
import com.selrelor.tv.utils.SoundUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActorSheetFragment extends BottomSheetDialogFragment {
    BottomSheetBehavior behavior;
    BottomSheetDialog bottomSheetDialog;
    private RelativeLayout mRlLoading, mRlReload;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MenuActorAdapter menuActorAdapter;
    private List<MenuActorDataBean> mdatas = new ArrayList<>();
    /**
     * These are static, so every instance shares them and the last newInstance call decides what
     * any sheet requests. onDismiss resets gameId to null, so newInstance must run again before
     * the next show.
     */
    static String gameId;
    static boolean isDraft;
    SoundUtils2 soundutlis;

    public static ActorSheetFragment newInstance(boolean isdraft, String gamid) {
        ActorSheetFragment f = new ActorSheetFragment();
        isDraft = isdraft;
        gameId = gamid;
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.e("MyBottomSheetFragment2", "MyBottomSheetFragment2");

        // Must come before super.onCreateDialog, because the dialog is constructed with the theme
        // this sets.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_actorsheet, null);
        bottomSheetDialog.setContentView(view);
        View bottomSheetDialogview = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // The collapsed sheet opens 460 dp tall, converted to pixels by dp2px.
        BottomSheetBehavior.from(bottomSheetDialogview).setPeekHeight(dp2px(getContext(), 460));
        ((View) view.getParent()).setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        RelativeLayout close = (RelativeLayout) bottomSheetDialog.findViewById(R.id.rl_close);
        mRlLoading = (RelativeLayout) bottomSheetDialog.findViewById(R.id.rl_loading);
        mRlReload = (RelativeLayout) bottomSheetDialog.findViewById(R.id.rl_reload);
        recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.mRecyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        menuActorAdapter = new MenuActorAdapter(R.layout.item_menu_actor_list, mdatas);
        menuActorAdapter.setUpFetchEnable(false);
        recyclerView.setAdapter(menuActorAdapter);
        soundutlis = new SoundUtils2(getContext());
        try {
            // Reads the dialog's private mBehavior field by reflection to install a state
            // callback. If the field is missing or inaccessible, the exception is only printed,
            // behavior stays null and no callback is installed.
            Field mBehaviorField = bottomSheetDialog.getClass().getDeclaredField("mBehavior");
            mBehaviorField.setAccessible(true);
            behavior = (BottomSheetBehavior) mBehaviorField.get(bottomSheetDialog);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Dragging the sheet fully down dismisses the dialog. The state is then put
                    // back to collapsed so the behaviour is not left in the hidden state.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetDialog.dismiss();
                        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRlReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestData shows the loading overlay itself, so only the reload overlay needs
                // hiding here.
                mRlReload.setVisibility(View.GONE);
                requestData();
            }
        });
        menuActorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MenuActorDataBean dataBean = menuActorAdapter.getData().get(position);
                switch (view.getId()) {

                }
            }
        });
        requestData();
        return bottomSheetDialog;
    }

    /**
     * Shows the loading overlay and picks the draft or non-draft crew endpoint. It sends the
     * stored gameId with a bearer token taken from the saved user info JSON. Success with code 0
     * fills the list. Any other code shows the reload overlay and toasts the server message. A
     * transport error only shows the reload overlay.
     */
    private void requestData() {
        mRlLoading.setVisibility(View.VISIBLE);
        String url = "";
        if (isDraft) {
            url = "https://api.sample.example/fresh2/draft/video/crew";
        } else {
            url = "https://api.sample.example/fresh2/video/crew";
        }
        Gson gson = new Gson();
        UserLoginResModel.DataBean userInfo = gson.fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        // Tagged with this fragment so OkGo can cancel it by tag. The cache key is the same fixed
        // string for both endpoints and every gameId.
        OkGo.<String>get(url)
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + userInfo.getToken())
                .params("gameId", gameId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body().toString();
                        Log.e("好感度列表", s);
                        MenuActorListBean bean;
                        bean = MenuActorListBean.getBean(s);
                        if (bean.code == 0) {
                            mRlLoading.setVisibility(View.GONE);
                            // replaceData swaps the adapter's whole list for the response items.
                            menuActorAdapter.replaceData(bean.data);
                        } else {
                            mRlLoading.setVisibility(View.GONE);
                            mRlReload.setVisibility(View.VISIBLE);
                            MToast.makeLongText(bean.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRlLoading.setVisibility(View.GONE);
                        mRlReload.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Announces each dismissal on the default EventBus, pairing with the show event posted
        // from onResume.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.VIDEOPLAYPICKCOINFRAGMENTDISMISS));
        gameId = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted every time the fragment resumes, not only the first time it is shown.
        EventBus.getDefault().post(new BaseBusEvent(BusEventCode.VIDEOPLAYACTSHOW));
    }

    /**
     * Converts dp to whole pixels, rounding to nearest. At density 2.625, 460 dp is 1207.5, plus
     * 0.5 gives 1208 px. At density 3.0 it is 1380 plus 0.5, which truncates to 1380.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
