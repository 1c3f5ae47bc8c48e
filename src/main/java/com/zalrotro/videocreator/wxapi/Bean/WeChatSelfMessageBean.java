/*
 * Holds the openid, nickname, head image URL and unionid from a WeChat user-info reply.
 * WXEntryActivity URL-encodes the last three before it sends them to the app's third-party login.
 */
package com.zalrotro.videocreator.wxapi.Bean;

import com.zalrotro.videocreator.model.BaseModel;

/**
 * WeChat's reply of sns/userinfo.
 */
public class WeChatSelfMessageBean extends BaseModel {
    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
