/*
 * Holds the template category reply as a bare list. Each entry pairs its tags text with a
 * template_id.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Template categories (api/template/categories).
 */
public class TemplateBean extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String tags;
        private int template_id;

        public String getTags() {
            return tags;
        }

        public int getTemplate_id() {
            return template_id;
        }
    }
}
