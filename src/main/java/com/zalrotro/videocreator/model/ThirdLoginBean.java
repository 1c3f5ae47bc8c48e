/*
 * Holds the third-party sign-in reply: token and phone number at the top of result, and a member
 * info object that carries a fuller user profile than the register or password sign-in replies do.
 */
package com.zalrotro.videocreator.model;

/**
 * Reply of api/thirdvalidlogin(2); result is absent when the sign-in fails.
 */
public class ThirdLoginBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;
        private String phone_mob;
        private MemberInfoBean member_info;

        public String getToken() {
            return token;
        }

        public String getPhone_mob() {
            return phone_mob;
        }

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        /**
         * Every profile value, birthday and gender included, is kept as text and returned
         * unparsed. Any date or value parsing, and its failures on bad text, belong to the caller.
         */
        public static class MemberInfoBean {
            private String portrait;
            private String user_name;
            private String gender;
            private String birthday;
            private String city;
            private String profession;
            private String hobbies;
            private String signature;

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

            /**
             * Named getSignature here, while the register and password sign-in member classes
             * expose the same field through getSignatue.
             */
            public String getSignature() {
                return signature;
            }
        }
    }
}
