/*
 * Carries a single boolean result next to the shared code and message.
 */
package com.zalrotro.videocreator.model;

/**
 * Yes/no reply (api/validcode, api/validphone).
 */
public class NormalBean extends BaseModel {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
