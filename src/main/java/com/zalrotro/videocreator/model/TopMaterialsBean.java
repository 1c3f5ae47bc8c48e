/*
 * Holds related topics as a bare list. Each entry has a title, a view count, a top_id and an
 * image_byte text returned as given.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Related topics (api/top/guess).
 */
public class TopMaterialsBean extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String image_byte;
        private String title;
        private int views_total;
        private int top_id;

        public String getImage_byte() {
            return image_byte;
        }

        public String getTitle() {
            return title;
        }

        public int getViews_total() {
            return views_total;
        }

        /**
         * The same kind of topic key that the hot topic list entries carry.
         */
        public int getTop_id() {
            return top_id;
        }
    }
}
