/*
 * Holds the home page reply as one ResultBean of four lists: banner entries, template entries,
 * their matching pictures, and a detail list whose element class has no fields. None of these
 * classes is Serializable, unlike the template detail beans. A HomeBean whose result is set
 * therefore cannot go through Java serialization.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Home page data (api/home): banners, and templates with their pictures (same order).
 */
public class HomeBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ImageBean> image;
        private List<DetailBean> detail;
        /**
         * Read alongside image_templates by index. Nothing here checks that both lists have the
         * same length, so a caller indexing both should bound the index by the shorter one.
         */
        private List<TemplatesBean> templates;
        private List<TemplatesImageBean> image_templates;

        public List<ImageBean> getImage() {
            return image;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public List<TemplatesBean> getTemplates() {
            return templates;
        }

        public List<TemplatesImageBean> getImage_templates() {
            return image_templates;
        }

        /**
         * link_type and link_id are returned as given. Deciding what a banner opens is left to the
         * caller.
         */
        public static class ImageBean {
            private String ad_pic;
            private String ad_name;
            private String ad_description;
            private String price;
            private int link_id;
            private String link_type;

            public String getAd_pic() {
                return ad_pic;
            }

            public String getAd_name() {
                return ad_name;
            }

            public String getAd_description() {
                return ad_description;
            }

            public String getPrice() {
                return price;
            }

            public int getLink_id() {
                return link_id;
            }

            public String getLink_type() {
                return link_type;
            }
        }

        public static class DetailBean {
        }

        public static class TemplatesBean {
            private String price;
            private int template_id;
            private String link_type;

            public String getPrice() {
                return price;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public String getLink_type() {
                return link_type;
            }
        }

        public static class TemplatesImageBean {
            private String ad_pic;
            private String ad_name;
            private String ad_description;

            public String getAd_pic() {
                return ad_pic;
            }

            public String getAd_name() {
                return ad_name;
            }

            public String getAd_description() {
                return ad_description;
            }
        }
    }
}
