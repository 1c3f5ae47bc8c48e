package com.zalrotro.videocreator.model;

/**
 * Reply of api/sendsms and api/user/bandMobile; the server checks the typed code, so no code is sent back.
 */
public class CodeResultBean extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
