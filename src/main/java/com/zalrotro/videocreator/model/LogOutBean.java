package com.zalrotro.videocreator.model;

/**
 * Reply of api/logout: only code and message.
 */
public class LogOutBean extends BaseModel {
}
