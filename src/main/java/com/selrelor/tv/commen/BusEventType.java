package com.selrelor.tv.commen;

/**
 * @description: 事件类型
 */
public enum BusEventType {
    BUS_TYPE_USER_QUIT_LOGIN,//用户登录状态失效
    BUS_TYPE_TOURIST_BIND_PHONE,//游客绑定手机号码 或 注册用户登录
}
