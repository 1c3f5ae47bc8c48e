/*
 * Carries the access token, openid and unionid from WeChat's code-for-token reply. WXEntryActivity
 * passes the token and openid on to the user-info request.
 */
package com.zalrotro.videocreator.wxapi.Bean;

import com.zalrotro.videocreator.model.BaseModel;

/**
 * WeChat's reply of sns/oauth2/access_token.
 */
public class WeChatTokenBean extends BaseModel {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
