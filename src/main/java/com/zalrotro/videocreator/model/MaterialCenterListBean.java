/*
 * Holds one page of materials from any of several list replies that share one shape: a ResultBean
 * wrapping a list of material entries.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Material list reply (api/material/lists, api/material/guess, the user's downloaded and collected materials).
 */
public class MaterialCenterListBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MaterialsBean> materials;

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        /**
         * Price is text and fav is an int, both returned unchanged. Formatting the price, or
         * reading fav as a flag, happens in the caller, and the list is null unless filled.
         */
        public static class MaterialsBean {
            private String default_image;
            private int material_id;
            private String keywords;
            private String material_name;
            private String type;
            private String price;
            private int fav;

            public String getDefault_image() {
                return default_image;
            }

            public int getMaterial_id() {
                return material_id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getMaterial_name() {
                return material_name;
            }

            public String getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public int getFav() {
                return fav;
            }
        }
    }
}
