/*
 * Search screen built on one ListView. Each row lives twice, in step: as an object in rows and as
 * a display string in the adapter. With no keyword, the list shows suggested keys from the intent
 * followed by the stored history. Typing requests suggestions for the current text. Submitting
 * puts the keyword at the head of the history and requests results. Responses reach handleMsg by
 * request code and replace the list through showRows. A row click acts on the row's type: a
 * keyword is submitted, a game opens its detail, a user opens their profile.
 */
package com.selrelor.tv.business.search;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hudongju.jrtt.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selrelor.tv.base.BaseActivity;
import com.selrelor.tv.bean.Game;
import com.selrelor.tv.bean.IntentToGameBean;
import com.selrelor.tv.bean.SearchHistoryBean;
import com.selrelor.tv.bean.SearchKeyBean;
import com.selrelor.tv.bean.SearchResultDataBean;
import com.selrelor.tv.bean.SearchSuggestListBean;
import com.selrelor.tv.bean.User;
import com.selrelor.tv.commen.ConstantValue;
import com.selrelor.tv.utils.Intents;
import com.selrelor.tv.utils.KeyBoardUtil;
import com.selrelor.tv.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：输入时请求搜索提示（SEARCH_SUGGEST），提交后显示作品和用户（SEARCH_SUBMIT），搜索记录存在 SPUtils
 * search_history_data；没有关键字时显示 keyBean 的推荐词和搜索记录
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * Request code that only this screen uses, to route submit responses in handleMsg; the suggest
     * code comes from ConstantValue.
     */
    private static final int SEARCH_SUBMIT_RESULT = 20026;
    private EditText mEdtSearch;
    /**
     * Holds one string for each entry of rows, in the same order, so a list position indexes rows
     * directly.
     */
    private ArrayAdapter<String> listAdapter;
    /** 当前列表每一行对应的对象：String（关键字）、Game 或 User */
    private final List<Object> rows = new ArrayList<>();
    /**
     * True only while a row's keyword is written into the edit box, so afterTextChanged skips the
     * suggest request that setText would trigger.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        mEdtSearch = (EditText) findViewById(R.id.edt_search);
        // Starts empty; showRows fills it.
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.lv_result)).setAdapter(listAdapter);
    }

    @Override
    public void initData() {
        // A keyword extra fills the box and searches at once. The text watcher is added later, in
        // setListener, so this setText sends no suggest request.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            mEdtSearch.setText(keyword);
            submit(keyword);
        } else {
            showKeys();
        }
    }

    /**
     * 推荐词（keyBean）和搜索记录
     */
    private void showKeys() {
        List<String> keys = new ArrayList<>();
        SearchKeyBean keyBean = (SearchKeyBean) getIntent().getSerializableExtra("keyBean");
        // Any level may be absent; only a non-null key list is added, and it comes ahead of the
        // history.
        if (keyBean != null && keyBean.data != null && keyBean.data.keys != null) {
            keys.addAll(keyBean.data.keys);
        }
        // Duplicates are not removed, so a word that is both a suggested key and in the history
        // shows twice.
        keys.addAll(history());
        showRows(new ArrayList<Object>(keys));
    }

    private List<String> history() {
        // Parses the stored JSON; when the bean or its data is missing, a new empty list is
        // returned.
        SearchHistoryBean historyBean = SearchHistoryBean.getBean(SPUtils.getString(this, SPUtils.SEARCH_HISTORY_DATA));
        // When present, the bean's own list is returned, and submit edits it before saving.
        return historyBean == null || historyBean.data == null ? new ArrayList<String>() : historyBean.data;
    }

    @Override
    public void setListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the suggest request while a row click writes its keyword into the box.
                if (submitting) {
                    return;
                }
                // An empty box shows the suggested keys and history again instead of sending a
                // request.
                if (TextUtils.isEmpty(s)) {
                    showKeys();
                } else {
                    RequestParams params = new RequestParams();
                    // Sends the raw, untrimmed text: one GET for every change to the box.
                    params.addQueryStringParameter("keyword", s.toString());
                    getData(ConstantValue.SEARCH_SUGGEST_RESULT, ConstantValue.SEARCH_SUGGEST, params, HttpRequest.HttpMethod.GET);
                }
            }
        });
        ((ListView) findViewById(R.id.lv_result)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // showRows fills rows and the adapter together, so this position points to the
                // clicked item.
                Object row = rows.get(position);
                if (row instanceof String) {
                    // The flag brackets setText so the watcher ignores this change; submit then
                    // runs the search directly.
                    submitting = true;
                    mEdtSearch.setText((String) row);
                    submitting = false;
                    submit((String) row);
                } else if (row instanceof Game) {
                    // Opens the game's detail as a non-draft with trailer off and empty comment,
                    // material and bitmap values.
                    IntentToGameBean intentToGameBean = new IntentToGameBean();
                    intentToGameBean.setId(((Game) row).id);
                    intentToGameBean.setDraft(false);
                    intentToGameBean.setCommentId("");
                    intentToGameBean.setIsTrailer("off");
                    intentToGameBean.setMaterialId("");
                    intentToGameBean.setBitmap("");
                    Intents.seriesDetailActivity(SearchResultActivity.this, intentToGameBean);
                } else {
                    // Any row that is neither a String nor a Game is cast to User.
                    User user = (User) row;
                    // Passes a copy of the user's function codes, or an empty list when there are
                    // none, with userType turned into a string.
                    Intents.profileActivity(SearchResultActivity.this, user.id, new ArrayList<Integer>(user.funcCodeList == null
                            ? new ArrayList<Integer>() : user.funcCodeList), user.avatar, user.nickname, user.userType + "", 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                KeyBoardUtil.HideKeyboard(mEdtSearch);
                finish();
                break;
            case R.id.tv_search:
                // The keyword is trimmed and an empty one is ignored; keywords submitted from the
                // list are not trimmed.
                String keyword = mEdtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    submit(keyword);
                }
                break;
        }
    }

    private void submit(String keyword) {
        // For history [a, b, c] and keyword b, the list becomes [b, a, c]; a new keyword goes to
        // the front, and only the first 10 entries are saved.
        List<String> history = history();
        history.remove(keyword);
        history.add(0, keyword);
        SearchHistoryBean historyBean = new SearchHistoryBean();
        historyBean.data = new ArrayList<>(history.subList(0, Math.min(10, history.size())));
        // Saved before the request is sent, so a keyword enters the history even if the search
        // fails.
        SPUtils.putString(this, SPUtils.SEARCH_HISTORY_DATA, new Gson().toJson(historyBean));
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("keyword", keyword);
        getData(SEARCH_SUBMIT_RESULT, ConstantValue.SEARCH_SUBMIT, params, HttpRequest.HttpMethod.GET);
    }

    @Override
    public void handleMsg(Message msg) {
        // Both response types carry the body under the json key of the message data.
        String json = msg.getData().getString("json");
        switch (msg.what) {
            case ConstantValue.SEARCH_SUGGEST_RESULT:
                SearchSuggestListBean suggest = SearchSuggestListBean.getBean(json);
                // Only code 0 with data replaces the list; otherwise the previous rows stay.
                if (suggest != null && suggest.code == 0 && suggest.data != null) {
                    showRows(new ArrayList<Object>(suggest.data));
                }
                break;
            case SEARCH_SUBMIT_RESULT:
                SearchResultDataBean result = SearchResultDataBean.getBean(json);
                if (result != null && result.code == 0 && result.data != null) {
                    // Games are listed ahead of users.
                    List<Object> found = new ArrayList<>();
                    if (result.data.games != null) {
                        found.addAll(result.data.games);
                    }
                    if (result.data.users != null) {
                        found.addAll(result.data.users);
                    }
                    showRows(found);
                    // Shown only when games and users both came back empty; this runs after
                    // showRows, which always hides the hint.
                    findViewById(R.id.hintRl).setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    private void showRows(List<Object> list) {
        // rows and the adapter are rebuilt together, so position i means the same item in both.
        rows.clear();
        rows.addAll(list);
        listAdapter.clear();
        for (Object row : rows) {
            // Game and user rows get a type prefix; any other row is cast to String and shown as
            // it is.
            listAdapter.add(row instanceof Game ? "作品：" + ((Game) row).title
                    : row instanceof User ? "用户：" + ((User) row).nickname : (String) row);
        }
        // Hides the no-result hint on every refresh; the submit path shows it again afterwards
        // when nothing was found.
        findViewById(R.id.hintRl).setVisibility(View.GONE);
    }
}
