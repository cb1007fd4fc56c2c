package com.selrelor.tv.business.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.business.event.UpdatePortraitInfoEvent;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import xzh.com.addresswheel_master.model.AddressDtailsEntity;

/**
 * 选择城市：列出 extra "bean"（省份）下的城市，选中后保存地区到 UPDATE_USER_INFO
 */
public class ChooseCityActivity extends BaseActivity {

    private AddressDtailsEntity.ProvinceEntity province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        province = (AddressDtailsEntity.ProvinceEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_title)).setText(province.getName());
        final List<String> names = new ArrayList<>();
        for (AddressDtailsEntity.CityEntity city : province.getCities()) {
            names.add(city.getName());
        }
        ListView listView = (ListView) findViewById(R.id.lv_city);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                submit(names.get(position));
            }
        });
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    private void submit(String city) {
        final UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        OkGo.<String>post(ConstantValue.UPDATE_USER_INFO).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android")
                .headers("authorization", "Bearer " + databean.getToken())
                .params("province", province.getName())
                .params("city", city)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONObject j = jsonObject.getJSONObject("data");
                            if (jsonObject.getString("message").equals("success")) {
                                UserState.setUserCenterInfo(j.getString("userInfo"));
                                databean.setToken(j.getString("token"));
                                UserState.setUserInfo(databean.toJsonString());
                                EventBus.getDefault().post(new UpdatePortraitInfoEvent());
                                finish();
                            } else {
                                Toast.makeText(ChooseCityActivity.this, j.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
