package com.alipay.sdk.app;

/**
 * For tests only: makes the Alipay stand-in's PayTask answer paid, or unpaid again.
 */
public final class AlipayForTests {
    private AlipayForTests() {
    }

    public static void answerPaid(boolean paid) {
        PayTask.answerPaid = paid;
    }
}
