/*
 * Plain data holder for a payment pre-order request. Every field is public and mutable, with no
 * validation, so strings default to null until a caller sets them.
 */
package com.zalrotro.videocreator.wxapi.Bean;

import com.zalrotro.videocreator.model.BaseModel;

public class WeChatPrePostBean extends BaseModel {
    public String body;
    public String device_info;
    public String appid;
    /**
     * A whole-number amount that stays 0 if never assigned.
     */
    public int total_fee;
    public String time_expire;
    public String spbill_create_ip;
    public String trade_type;
    public String sign;
    public String out_trade_no;
    public String attach;
    public String nonce_str;
    public String limit_pay;
    public String notify_url;
    public String mch_id;
    public String time_start;
    public String goods_tag;
    public String fee_type;
    public String detail;
}
