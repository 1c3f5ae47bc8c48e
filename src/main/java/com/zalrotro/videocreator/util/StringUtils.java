/*
 * Validates phone numbers and passwords with whole-string regular expressions; null is always
 * rejected.
 */
package com.zalrotro.videocreator.util;

/**
 * 字符串校验
 */
public class StringUtils {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
