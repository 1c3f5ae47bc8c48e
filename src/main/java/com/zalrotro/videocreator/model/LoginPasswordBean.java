/*
 * Holds the password sign-in reply: the user's name, token and phone number, plus a nested member
 * info object that carries only the signature.
 */
package com.zalrotro.videocreator.model;

/**
 * Reply of api/login.
 */
public class LoginPasswordBean extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String user_name;
        private String token;
        private String phone_mob;
        private MemberInfoBean member_info;

        public String getUser_name() {
            return user_name;
        }

        /**
         * The token comes back as a plain string. This class keeps no other copy, so holding on to
         * it after sign-in is up to the caller.
         */
        public String getToken() {
            return token;
        }

        public String getPhone_mob() {
            return phone_mob;
        }

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public static class MemberInfoBean {
            private String signature;

            public String getSignatue() {
                return signature;
            }
        }
    }
}
