package com.zalrotro.videocreator.model;

/**
 * Reply of api/payment/order and api/user/fav; payment is true when the item must still be paid.
 */
public class NormalBean2 extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean payment;
        private int order_id;

        public boolean isPayment() {
            return payment;
        }

        public int getOrder_id() {
            return order_id;
        }
    }
}
