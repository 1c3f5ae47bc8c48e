/*
 * Holds the detail of a material topic: title, text content, link and view count, a list of tags
 * with background colours, and the materials the topic shows.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Material topic detail (api/top/detail).
 */
public class TopMaterialDetailBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String link;
        private String title;
        private int views_total;
        private String content;
        private List<TagsBean> tags;
        private List<MaterialsBean> materials;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public int getViews_total() {
            return views_total;
        }

        public String getContent() {
            return content;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        /**
         * bgcolor is returned as raw text. Turning it into a colour, and handling bad text, happen
         * in the caller.
         */
        public static class TagsBean {
            private String bgcolor;
            private String tags;

            public String getBgcolor() {
                return bgcolor;
            }

            public String getTags() {
                return tags;
            }
        }

        /**
         * A slimmer entry than the material list reply's: it has no price, type or fav.
         */
        public static class MaterialsBean {
            private String default_image;
            private String material_name;
            private int material_id;
            private String keywords;

            public String getDefault_image() {
                return default_image;
            }

            public String getMaterial_name() {
                return material_name;
            }

            public int getMaterial_id() {
                return material_id;
            }

            public String getKeywords() {
                return keywords;
            }
        }
    }
}
