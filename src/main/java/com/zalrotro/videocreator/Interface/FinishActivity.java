/*
 * Declares a callback that asks its implementer to finish an activity.
 */
package com.zalrotro.videocreator.Interface;

public interface FinishActivity {
    void toFinishActivity(boolean isLoginAgain);
}
