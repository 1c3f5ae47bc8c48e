/*
 * Holds the registration reply: a token and phone number, plus nested member info with the user's
 * name and signature.
 */
package com.zalrotro.videocreator.model;

/**
 * Reply of api/register; result is absent when the registration fails.
 */
public class RegisterBean extends BaseModel {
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
         * Here the user name sits inside member info, while the password sign-in reply keeps it at
         * the top level of its result.
         */
        public static class MemberInfoBean {
            private String user_name;
            private String signature;

            public String getUser_name() {
                return user_name;
            }

            public String getSignatue() {
                return signature;
            }
        }
    }
}
