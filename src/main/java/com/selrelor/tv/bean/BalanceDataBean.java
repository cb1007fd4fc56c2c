/*
 * One balance record: transaction type, prop title, mineral amount and creation time.
 */
package com.selrelor.tv.bean;

public class BalanceDataBean {
    public String transactionType;
    public String propTitle;
    public int mineral;
    public long createdAt;
}
