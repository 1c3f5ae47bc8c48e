// Stand-in for the Aliyun short-video SDK's QupaiHttpFinal: the app only calls initOkHttpFinal(), which has nothing to set up here.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
