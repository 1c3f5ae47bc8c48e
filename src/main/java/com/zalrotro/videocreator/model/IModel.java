/*
 * Contract for response models: reports empty data, authorization or business errors, and an error
 * message.
 */
package com.zalrotro.videocreator.model;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
