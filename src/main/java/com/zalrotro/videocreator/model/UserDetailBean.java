/*
 * Holds the parsed reply of the user detail request: a mobile number plus a nested member-info
 * block with the user's profile fields. No code in these classes assigns a field, so the getters
 * only read back values set from outside. The field names keep the reply's snake_case keys, so
 * renaming a field changes which key it stands for.
 */
package com.zalrotro.videocreator.model;

/**
 * Reply of api/user/detail.
 */
public class UserDetailBean extends BaseModel {
    /**
     * Nothing here sets this, so it keeps Java's default null until something outside the class
     * fills it; check it before reading the nested blocks.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String phone_mob;
        /**
         * Same pattern one level down: null unless set from outside, so callers should check it
         * before using its getters.
         */
        private MemberInfoBean member_info;

        public String getPhone_mob() {
            return phone_mob;
        }

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public static class MemberInfoBean {
            /**
             * This is a primitive int, so an absent value reads as 0, while the String fields
             * below read as null.
             */
            private int user_id;
            private String portrait;
            private String user_name;
            private String gender;
            private String birthday;
            private String city;
            private String profession;
            private String hobbies;
            private String signature;

            public int getUser_id() {
                return user_id;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getCity() {
                return city;
            }

            public String getProfession() {
                return profession;
            }

            public String getHobbies() {
                return hobbies;
            }

            public String getSignature() {
                return signature;
            }
        }
    }
}
