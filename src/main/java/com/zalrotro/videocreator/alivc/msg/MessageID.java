/*
 * Empty public class that declares no constants, fields or methods.
 */
package com.zalrotro.videocreator.alivc.msg;

public class MessageID {
}
