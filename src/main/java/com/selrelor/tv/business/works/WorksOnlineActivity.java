/*
 * Shows the online-works list on the subscribed-works screen by swapping its title, its request
 * URL and the message tag its reply is matched on.
 */
package com.selrelor.tv.business.works;

import com.selrelor.tv.commen.ConstantValue;

/**
 * 上线作品列表：WORKS_ONLINE_LIST，点击进入作品
 */
public class WorksOnlineActivity extends WorksSubscribeActivity {

    @Override
    protected String title() {
        return "上线作品";
    }

    @Override
    protected int tag() {
        return ConstantValue.WORKS_ONLINE_LIST_RESULT;
    }

    @Override
    protected String url() {
        return ConstantValue.WORKS_ONLINE_LIST;
    }
}
