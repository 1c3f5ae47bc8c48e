package com.zalrotro.videocreator.model;

/**
 * Reply of api/sendsms and api/user/bandMobile; result is the SMS code sent.
 */
public class CodeResultBean extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
