// Stand-in for the Eskyfun SDK's payment listener.
package com.t.listener;

public interface PaymentListener {
    void setupHelperFailed();

    void paymentStart(String productId);

    void paymentFailed(String result);

    void paymentSuccess(String productId);

    void otherPaymentFinish();
}
