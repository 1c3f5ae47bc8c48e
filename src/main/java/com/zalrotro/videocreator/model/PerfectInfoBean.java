package com.zalrotro.videocreator.model;

/**
 * Reply of api/user/perfect_info2: only code and message.
 */
public class PerfectInfoBean extends BaseModel {
}
