package com.zalrotro.videocreator.model;

/**
 * Reply of api/alipay_app: the signed order string for Alipay.
 */
public class AliPayBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String order_string;

        public String getOrder_string() {
            return order_string;
        }
    }
}
