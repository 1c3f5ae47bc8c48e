/*
 * Maps the music list reply onto nested beans filled by field name, so the snake_case fields must
 * match the JSON keys exactly. Only the result object is mapped, not code or message.
 */
package com.zalrotro.videocreator.bean;

import java.util.List;

/**
 * The reply of api/music/lists: {"code":..,"message":..,"result":{"musics":[{"music_id":..,
 * "music_name":..,"music_url":..}]}}.
 */
public class MyMusicForm {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null when the reply has no musics key.
         */
        private List<MusicsBean> musics;

        public List<MusicsBean> getMusics() {
            return musics;
        }

        public static class MusicsBean {
            private int music_id;
            private String music_name;
            private String music_url;

            public int getMusic_id() {
                return music_id;
            }

            public String getMusic_name() {
                return music_name;
            }

            public String getMusic_url() {
                return music_url;
            }
        }
    }
}
