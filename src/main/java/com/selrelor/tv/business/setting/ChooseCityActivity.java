/*
 * Lists the cities of the province passed in the Serializable extra "bean". A tap saves the
 * province and city through UpdateNicknameActivity.submitUserInfo, and the screen closes once that
 * save succeeds. The extra is read in initData during onCreate, so the caller must supply it.
 */
package com.selrelor.tv.business.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hudongju.jrtt.R;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.commen.ConstantValue;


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
        // This is kept as a field because submit sends its name together with the chosen city.
        province = (AddressDtailsEntity.ProvinceEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_title)).setText(province.getName());
        // names is final so the click listener can map the tapped position back to a city name;
        // list positions follow the order of getCities.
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

    /**
     * Province and city go in one request as two key-value pairs. finish runs only in
     * submitUserInfo's success branch, so a failed save leaves the list open.
     */
    private void submit(String city) {
        UpdateNicknameActivity.submitUserInfo(this, ConstantValue.UPDATE_USER_INFO, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, "province", province.getName(), "city", city);
    }
}
