package com.zalrotro.videocreator.alivc.msg;

/**
 * Identifies a Message; Message only stores it.
 */
public class MessageInfo {
}
