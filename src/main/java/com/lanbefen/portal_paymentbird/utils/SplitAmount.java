/*
 * A mutable holder for one part of a split transfer: a screen fills it through setters and reads
 * back the amount, status, transaction id and progress flag.
 */
package com.lanbefen.portal_paymentbird.utils;

/**
 * One part of a split transfer: its amount, the transfer's status and id, and whether its
 * progress bar shows.
 */
public class SplitAmount {
    /**
     * srNo can be set but has no getter, so this class never hands it back.
     */
    private int srNo;
    private int amount;
    private String status;
    private String transactionID;
    /**
     * Starts false, so a new part shows no progress bar until set.
     */
    private boolean progressShown;

    public void setSrNo(int srNo) {
        this.srNo = srNo;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public boolean isProgressShown() {
        return progressShown;
    }

    public void setProgressShown(boolean progressShown) {
        this.progressShown = progressShown;
    }
}
