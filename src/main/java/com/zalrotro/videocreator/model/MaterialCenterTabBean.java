/*
 * Holds the category reply as a bare list of entries, each carrying only its tags text.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Material categories (api/material/categories).
 */
public class MaterialCenterTabBean extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String tags;

        public String getTags() {
            return tags;
        }
    }
}
