/*
 * Holds one page of templates from any of several list replies that share one shape: a ResultBean
 * wrapping template entries, each with a nested merchants object.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Template list reply (api/template/lists, api/template/guess, the user's downloaded and collected templates).
 */
public class SmartTemplateListBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TemplatesBean> templates;

        public List<TemplatesBean> getTemplates() {
            return templates;
        }

        /**
         * Price is text and fav an int, both returned unchanged. merchants may be null, so a
         * caller checks getMerchants before calling getMerchant_name.
         */
        public static class TemplatesBean {
            private String template_image;
            private String template_name;
            private String price;
            private MerchantsBean merchants;
            private int template_id;
            private String keywords;
            private int fav;

            public String getTemplate_image() {
                return template_image;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public String getPrice() {
                return price;
            }

            public MerchantsBean getMerchants() {
                return merchants;
            }

            public int getTemplate_id() {
                return template_id;
            }

            public String getKeywords() {
                return keywords;
            }

            public int getFav() {
                return fav;
            }

            /**
             * A separate class from the one-film and topic merchant classes, though all have the
             * same single field.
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
