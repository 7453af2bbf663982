/*
 * Serializable holder of a title and four Integer values with plain accessors. The numbers are
 * boxed, so each starts as null rather than 0, and callers that unbox them must handle a missing
 * value. Nothing here links total or balance to the other fields.
 */
package com.zentetec.personal.model;

import java.io.Serializable;

public class RecordEntry implements Serializable {

    private String title;

    private Integer amount;

    private Integer quantity;

    private Integer total;

    private Integer balance;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

}
