/*
 * Holds one page of one-film templates together with banners under a single ResultBean. Each
 * template entry nests a merchants object for its merchant name.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * One-film template list with the banners of its first page (api/template/lists, category 1).
 */
public class OneFilmListBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TemplatesBean> templates;
        /**
         * Null unless filled, so a caller checks it before reading banners, the same as with
         * templates.
         */
        private List<BannersBean> banners;

        public List<TemplatesBean> getTemplates() {
            return templates;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        /**
         * Unlike the smart template list entry, this one has no price or keywords. merchants may
         * be null, so getMerchants needs a null check before getMerchant_name is called.
         */
        public static class TemplatesBean {
            private String template_image;
            private String template_name;
            private int template_id;
            private int fav;
            private MerchantsBean merchants;

            public String getTemplate_image() {
                return template_image;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public int getFav() {
                return fav;
            }

            public MerchantsBean getMerchants() {
                return merchants;
            }

            public static class MerchantsBean {
                private String merchant_name;

                public String getMerchant_name() {
                    return merchant_name;
                }
            }
        }

        /**
         * ad_type and link_id together describe what the banner points to, and price is text. All
         * values are returned as given.
         */
        public static class BannersBean {
            private String ad_pic;
            private String ad_name;
            private String ad_type;
            private int link_id;
            private String price;

            public String getAd_pic() {
                return ad_pic;
            }

            public String getAd_name() {
                return ad_name;
            }

            public String getAd_type() {
                return ad_type;
            }

            public int getLink_id() {
                return link_id;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
