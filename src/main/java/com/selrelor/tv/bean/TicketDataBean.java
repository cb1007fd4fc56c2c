/*
 * Pairs a ticket count with its RMB price, kept as a BigDecimal so decimal amounts stay exact.
 */
package com.selrelor.tv.bean;

import java.math.BigDecimal;

public class TicketDataBean {
    /**
     * id : 9cba983b-40d4-420b-9621-a1fafcd69cb3
     * ticket : 0
     * rmb : 0
     */

    public String id;
    public int ticket;
    public BigDecimal rmb;
}
