/*
 * Holds the detail of a template topic: the same header fields as the material topic plus a
 * default_image, the tags, and a list of templates. Each template entry carries its own width and
 * height and nests a merchants object. None of these classes is Serializable.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Template topic detail (api/top/detail).
 */
public class TopTemplateDetailBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String link;
        private String default_image;
        private String title;
        private int views_total;
        private String content;
        private List<TagsBean> tags;
        private List<TemplatesBean> templates;

        public String getLink() {
            return link;
        }

        public String getDefault_image() {
            return default_image;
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

        public List<TemplatesBean> getTemplates() {
            return templates;
        }

        /**
         * Same shape as the material topic's tag class but a separate type, so code written for
         * one does not accept the other.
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
         * Width and height are ints returned as given. Nothing here guards against zero, so a
         * caller computing an aspect ratio from them checks for 0 first.
         */
        public static class TemplatesBean {
            private int height;
            private int width;
            private String image_byte;
            private int category_id;
            private int template_id;
            private String keywords;
            private String template_name;
            private MerchantsBean merchants;
            private String price;

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }

            public String getImage_byte() {
                return image_byte;
            }

            public int getCategory_id() {
                return category_id;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public MerchantsBean getMerchants() {
                return merchants;
            }

            public String getPrice() {
                return price;
            }

            /**
             * merchants is null unless filled, so a caller reads getMerchants before
             * getMerchant_name.
             */
            public static class MerchantsBean {
                private String merchant_name;

                public String getMerchant_name() {
                    return merchant_name;
                }
            }
        }
    }
}
