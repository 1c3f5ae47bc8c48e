package com.zalrotro.videocreator.model;

/**
 * Reply of api/user/avatar; result is the stored avatar URL.
 */
public class UserAvatarBean extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
