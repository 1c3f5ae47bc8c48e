/*
 * Holds the hot topic reply as a list of topic entries under one ResultBean. Each entry has a
 * title, a picture, a view count and a link made of link_type and link_id.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Hot topic list (api/top/lists).
 */
public class HotTopicListBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TopsBean> tops;

        public List<TopsBean> getTops() {
            return tops;
        }

        /**
         * top_id names the topic itself, separately from link_id, which goes with link_type. All
         * values are returned unchanged.
         */
        public static class TopsBean {
            private String default_image;
            private String title;
            private int views_total;
            private int link_id;
            private int top_id;
            private String link_type;

            public String getDefault_image() {
                return default_image;
            }

            public String getTitle() {
                return title;
            }

            public int getViews_total() {
                return views_total;
            }

            public int getLink_id() {
                return link_id;
            }

            public int getTop_id() {
                return top_id;
            }

            public String getLink_type() {
                return link_type;
            }
        }
    }
}
