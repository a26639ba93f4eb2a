/*
 * Pairs a staging method string with a repayment plan detail bean as one immutable event; both
 * fields are final and set only in the constructor.
 */
package com.eldabex.kachebaoboos.event;

import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean;

public class ChooseRepayPlanEvent {
    private final String stagingMethod;
    private final LoanRepaymentPlanDetailsBean data;

    public ChooseRepayPlanEvent(String stagingMethod, LoanRepaymentPlanDetailsBean data) {
        this.stagingMethod = stagingMethod;
        this.data = data;

    }

    public LoanRepaymentPlanDetailsBean getData() {
        return data;
    }

    public String getStagingMethod() {
        return stagingMethod;
    }
}
