// Stand-in for the QQ SDK's Constants (SDK not served by any registry): the request code of QQ
// sign-in.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
