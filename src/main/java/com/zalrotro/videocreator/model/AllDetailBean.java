/*
 * Holds the parsed template detail as a tree of nested classes: one ResultBean pairs a DetailBean
 * describing the template with an ordered list of StepsBean entries. The detail's videos and the
 * steps both carry captions of the one shared type StepsBean.CaptionBean. Most fields are exposed
 * only through getters. A few setters on steps and captions let a caller change a step's clip,
 * length and caption text after the reply is read, and getRealSeconds turns a step's text length
 * into milliseconds.
 */
package com.zalrotro.videocreator.model;

import com.zalrotro.videocreator.util.DoubleTools;
import java.io.Serializable;
import java.util.List;

/**
 * Template detail (api/template/detail). It travels in intents ("beans"), so it and every part of it
 * are Serializable.
 */
public class AllDetailBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Java serialization walks this whole tree. Any field whose runtime value is not Serializable
     * throws NotSerializableException, and that includes the concrete List objects stored in the
     * list fields. A field added to any of these classes must therefore be Serializable too.
     */
    public static class ResultBean implements Serializable {
        private DetailBean detail;
        /**
         * getSteps returns this same list object and does not copy it. A change made through it is
         * therefore seen by every holder of this ResultBean.
         */
        private List<StepsBean> steps;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<StepsBean> getSteps() {
            return steps;
        }

        public void setSteps(List<StepsBean> steps) {
            this.steps = steps;
        }

        /**
         * Price, url and mv_url are kept as raw text. category_detail and videos stay null unless
         * filled, so callers check them before iterating.
         */
        public static class DetailBean implements Serializable {
            private int template_id;
            private String template_name;
            private String template_desc;
            private String price;
            private String url;
            private String template_image;
            private String image_byte;
            private int fav;
            private String mv_url;
            private int category_id;
            private List<CategoryDetailBean> category_detail;
            private List<VideosBean> videos;

            public int getTemplate_id() {
                return template_id;
            }

            public String getTemplate_name() {
                return template_name;
            }

            public String getTemplate_desc() {
                return template_desc;
            }

            public String getPrice() {
                return price;
            }

            public String getUrl() {
                return url;
            }

            public String getTemplate_image() {
                return template_image;
            }

            public String getImage_byte() {
                return image_byte;
            }

            public int getFav() {
                return fav;
            }

            public String getMv_url() {
                return mv_url;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public List<CategoryDetailBean> getCategory_detail() {
                return category_detail;
            }

            public List<VideosBean> getVideos() {
                return videos;
            }

            /**
             * The colour comes back as unparsed text. Turning it into a colour, and handling bad
             * text, happen in the caller.
             */
            public static class CategoryDetailBean implements Serializable {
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
             * Seconds, start_empty, end_empty and bitrate are all text. Unlike StepsBean, this
             * class has no conversion helper, so a caller that needs milliseconds parses seconds
             * itself.
             */
            public static class VideosBean implements Serializable {
                private String url;
                private String seconds;
                private String image_url;
                /**
                 * Uses the step caption type, so a video's captions and a step's captions can go
                 * through the same code.
                 */
                private List<StepsBean.CaptionBean> captions;
                private String start_empty;
                private String end_empty;
                private String bitrate;

                public String getUrl() {
                    return url;
                }

                public String getSeconds() {
                    return seconds;
                }

                public String getImage_url() {
                    return image_url;
                }

                public List<StepsBean.CaptionBean> getCaptions() {
                    return captions;
                }

                public String getStart_empty() {
                    return start_empty;
                }

                public String getEnd_empty() {
                    return end_empty;
                }

                public String getBitrate() {
                    return bitrate;
                }
            }
        }

        /**
         * The seconds text is the only input to getRealSeconds, and the step's clip, length and
         * captions can be replaced after reading.
         */
        public static class StepsBean implements Serializable {
            private String thumbnail;
            private String headline;
            private String seconds;
            private String video_url;
            private String start_empty;
            private String end_empty;
            private List<CaptionBean> captions;

            public String getThumbnail() {
                return thumbnail;
            }

            public String getHeadline() {
                return headline;
            }

            public String getSeconds() {
                return seconds;
            }

            /**
             * getRealSeconds computes its result on every call and never caches it, so a new value
             * here shows up on the next call.
             */
            public void setSeconds(String seconds) {
                this.seconds = seconds;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getStart_empty() {
                return start_empty;
            }

            public String getEnd_empty() {
                return end_empty;
            }

            public List<CaptionBean> getCaptions() {
                return captions;
            }

            /**
             * Replaces the list reference. The old list is neither copied nor cleared.
             */
            public void setCaptions(List<CaptionBean> captions) {
                this.captions = captions;
            }

            /**
             * The step's length in milliseconds (seconds is a decimal text, e.g. "2.5").
             */
            public long getRealSeconds() {
                // Multiplies the parsed seconds by 1000 and truncates with the cast. If
                // strToDouble turns "2.5" into 2.5, the result is 2500. A value of 1.2345 gives
                // 1234, because the fraction of a millisecond is dropped. A NaN product casts to
                // 0.
                return (long) (DoubleTools.strToDouble(seconds) * 1000);
            }

            /**
             * Position, rotation and font size arrive as text, width and height as ints, and
             * timeStart and timeDuration as longs.
             */
            public static class CaptionBean implements Serializable {
                private String hintSubtitle;
                private String subtitle;
                private long timeStart;
                private long timeDuration;
                private String center_x;
                private String center_y;
                private int width;
                private int height;
                private String rotate;
                private String font_size;
                private String color_info;

                public String getHintSubtitle() {
                    return hintSubtitle;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                /**
                 * This is the only setter in the caption class, so subtitle is the one caption
                 * field a caller can replace; hintSubtitle stays as read.
                 */
                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public long getTimeStart() {
                    return timeStart;
                }

                public long getTimeDuration() {
                    return timeDuration;
                }

                public String getCenter_x() {
                    return center_x;
                }

                public String getCenter_y() {
                    return center_y;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getRotate() {
                    return rotate;
                }

                public String getFont_size() {
                    return font_size;
                }

                public String getColor_info() {
                    return color_info;
                }
            }
        }
    }
}
