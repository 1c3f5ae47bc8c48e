package com.zalrotro.videocreator.model;

/**
 * Reply of api/user/setPwd: only code and message.
 */
public class ForgetBean extends BaseModel {
}
