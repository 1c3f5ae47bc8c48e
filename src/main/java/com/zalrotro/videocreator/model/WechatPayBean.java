/*
 * Carries the result block of the WeChat pay request: app id, partner id, prepay id, nonce,
 * timestamp and signature. All are strings read back through getters and never assigned inside the
 * class.
 */
package com.zalrotro.videocreator.model;

/**
 * Reply of api/wxpay_app: the fields of a WeChat PayReq.
 */
public class WechatPayBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is held as a String, not a number, so it passes through without any
         * conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
