package com.selrelor.tv.bean;

public class WeChatPayDataBean {
    /**
     * appId : YOUR_WECHAT_APP_ID
     * timeStamp : 0
     * nonceStr : string
     * packageValue : Sign=WXPay
     * sign : string
     * partnerId : YOUR_PARTNER_ID
     * prepayId : string
     */

    public String appId;
    /**
     * A long; a timestamp that arrives as quoted text still parses if it is numeric.
     */
    public long timeStamp;
    public String nonceStr;
    public String packageValue;
    public String sign;
    public String partnerId;
    public String prepayId;
}
