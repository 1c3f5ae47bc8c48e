// Stand-in for the Aliyun short-video SDK (plain data): the type numbers are Android's camera facings.
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK(0), FRONT(1);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
