/*
 * Shows the user's wallet: the balance figure, a horizontal list of top-up tiers and a vertical
 * list of transaction records. onCreate builds the views and adapters first, then initData sends
 * three requests. The transaction list goes through the base class getData and comes back to
 * handleMsg as a Message under BALANCE_LIST_RESULT. The balance and the tiers use OkGo with a
 * bearer token read from the stored login info, and each updates its view in its own callback. A
 * reply is applied only when its JSON "code" is 0; a parse error is printed and the view keeps
 * what it had.
 */
package com.selrelor.tv.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.BalanceDataBean;
import com.selrelor.tv.bean.TicketDataBean;
import com.selrelor.tv.bean.netmodel.UserLoginResModel;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.commen.UserState;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的钱包：余额（BALANCE_TOTAL）、充值档位（TICKET_LIST）和收支明细（BALANCE_LIST）
 */
public class MyMoneyActivity extends BaseActivity {

    /**
     * Written only by the requestBalance callback; with no token or a failed reply it keeps the
     * layout's text.
     */
    private TextView balanceText;
    /**
     * Both adapters start empty and are refilled in one go by replaceData when a reply arrives.
     */
    private BaseQuickAdapter<TicketDataBean, BaseViewHolder> ticketAdapter;
    private BaseQuickAdapter<BalanceDataBean, BaseViewHolder> balanceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        // initView must run before initData because the replies write into the adapters and the
        // TextView it creates.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        balanceText = (TextView) findViewById(R.id.tv_balance);
        RecyclerView ticketList = (RecyclerView) findViewById(R.id.rv_ticket);
        ticketList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ticketAdapter = new BaseQuickAdapter<TicketDataBean, BaseViewHolder>(R.layout.item_money_ticket, new ArrayList<TicketDataBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, TicketDataBean item) {
                // Concatenating with "" turns the number into a String, so the text overload of
                // setText is used rather than the int one, which takes a resource id.
                helper.setText(R.id.tv_ticket, item.ticket + "");
                helper.setText(R.id.tv_rmb, "¥ " + item.rmb);
            }
        };
        ticketList.setAdapter(ticketAdapter);
        RecyclerView balanceList = (RecyclerView) findViewById(R.id.rv_balance);
        balanceList.setLayoutManager(new LinearLayoutManager(this));
        balanceAdapter = new BaseQuickAdapter<BalanceDataBean, BaseViewHolder>(R.layout.item_money_balance, new ArrayList<BalanceDataBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, BalanceDataBean item) {
                helper.setText(R.id.tv_title, item.propTitle);
                // createdAt is read as epoch milliseconds and formatted in the device's time zone;
                // a new formatter is built on each bind.
                helper.setText(R.id.tv_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.createdAt)));
                // The sign comes from transactionType and the digits from abs(mineral), so -5 of
                // type "income" shows "+5", and 5 of any other type shows "-5".
                helper.setText(R.id.tv_mineral, ("income".equals(item.transactionType) ? "+" : "-") + Math.abs(item.mineral));
            }
        };
        balanceList.setAdapter(balanceAdapter);
    }

    @Override
    public void initData() {
        // Empty parameters; the reply is delivered to handleMsg under BALANCE_LIST_RESULT.
        getData(ConstantValue.BALANCE_LIST_RESULT, ConstantValue.BALANCE_LIST, new RequestParams(), HttpRequest.HttpMethod.GET);
        // Both OkGo requests return without sending anything when token() yields null.
        requestBalance();
        requestTickets();
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // The response body arrives in the message bundle under "json".
        String json = msg.getData().getString("json");
        switch (msg.what) {
            case ConstantValue.BALANCE_LIST_RESULT:
                try {
                    JSONObject js = new JSONObject(json);
                    // A non-zero code leaves the previous list on screen.
                    if (js.getInt("code") == 0) {
                        List<BalanceDataBean> list = new Gson().fromJson(js.getJSONArray("data").toString(),
                                new TypeToken<List<BalanceDataBean>>() {
                                }.getType());
                        balanceAdapter.replaceData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the stored login JSON as DataBean; returns null when that parse gives null, and the
     * callers then skip their requests.
     */
    private String token() {
        UserLoginResModel.DataBean databean = new Gson().fromJson(UserState.getUserInfo(), UserLoginResModel.DataBean.class);
        return databean == null ? null : databean.getToken();
    }

    private void requestBalance() {
        String token = token();
        if (token == null) {
            return;
        }
        // Both headers are sent on every wallet call: the client tag and the bearer token.
        OkGo.<String>get(ConstantValue.BALANCE_TOTAL).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            if (js.getInt("code") == 0) {
                                // The balance is read as an int and joined to "" so that setText
                                // receives a String.
                                balanceText.setText("" + js.getJSONObject("data").getInt("balance"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestTickets() {
        String token = token();
        if (token == null) {
            return;
        }
        OkGo.<String>get(ConstantValue.TICKET_LIST).tag(this).cacheKey("cachePostKey").cacheMode(CacheMode.DEFAULT)
                .headers("client", "android").headers("authorization", "Bearer " + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            if (js.getInt("code") == 0) {
                                // The tier array is deserialised as a whole and swapped into the
                                // horizontal list.
                                List<TicketDataBean> list = new Gson().fromJson(js.getJSONArray("data").toString(),
                                        new TypeToken<List<TicketDataBean>>() {
                                        }.getType());
                                ticketAdapter.replaceData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
