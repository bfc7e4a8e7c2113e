/*
 * Switch of the Alipay payment stand-in (see PayTask). Payment is billing, so the stand-in answers
 * "cancelled" (unpaid). Only a test's own call may make it answer "paid"; app code, settings and
 * start-up code never call this.
 */
package com.alipay.sdk.app;

public class AlipayStandIn {
    private static volatile boolean paid;

    /** For tests only: true makes every later valid payment answer "paid", false "cancelled". */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    static boolean answersPaid() {
        return paid;
    }
}
