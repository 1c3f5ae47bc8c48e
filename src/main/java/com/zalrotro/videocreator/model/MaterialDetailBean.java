/*
 * Holds the material detail reply: one DetailBean inside ResultBean with the material's name,
 * price, description, fav value, category tags and videos. Unlike the template detail beans, none
 * of these classes is Serializable. Passing this object through Java serialization fails, so
 * callers pass its fields or its id instead.
 */
package com.zalrotro.videocreator.model;

import java.util.List;

/**
 * Material detail (api/material/detail).
 */
public class MaterialDetailBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            /**
             * Kept as an int as returned; nothing here maps it to a boolean.
             */
            private int fav;
            private String image_byte;
            private String material_name;
            private String price;
            private String description;
            private int material_id;
            private List<CategoryDetailBean> category_detail;
            private List<VideosBean> videos;

            public int getFav() {
                return fav;
            }

            public String getImage_byte() {
                return image_byte;
            }

            public String getMaterial_name() {
                return material_name;
            }

            public String getPrice() {
                return price;
            }

            public String getDescription() {
                return description;
            }

            public int getMaterial_id() {
                return material_id;
            }

            public List<CategoryDetailBean> getCategory_detail() {
                return category_detail;
            }

            public List<VideosBean> getVideos() {
                return videos;
            }

            /**
             * Same shape as the template detail's category entry but a separate class. The two
             * cannot be swapped without copying.
             */
            public static class CategoryDetailBean {
                private String color_rgb;
                private String tags;

                public String getColor_rgb() {
                    return color_rgb;
                }

                public String getTags() {
                    return tags;
                }
            }

            /**
             * Each video carries its own url, thumb_url, name and bg_url, all returned as text.
             */
            public static class VideosBean {
                private String url;
                private String thumb_url;
                private String name;
                private String bg_url;

                public String getUrl() {
                    return url;
                }

                public String getThumb_url() {
                    return thumb_url;
                }

                public String getName() {
                    return name;
                }

                public String getBg_url() {
                    return bg_url;
                }
            }
        }
    }
}
