/*
 * Response model that adds no members to BaseModel.
 */
package com.zalrotro.videocreator.model;

public class MaterialCenterDetailBean extends BaseModel{
}
