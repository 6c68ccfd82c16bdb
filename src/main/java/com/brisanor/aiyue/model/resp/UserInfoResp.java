package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

/**
 * The user (login, phone login, user info). authtoken sits beside data, not in it; page is the
 * promotion the user came in through, with novelId and chapterId 0 and url empty when none.
 */
@Getter
@Setter
public class UserInfoResp extends BaseResp {

    private String authtoken;

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private int id;
        private String linkId;
        private String avatar;
        private String nickname;
        private String userName;
        private String phone;
        private DataPage page;

    }

    @Getter
    @Setter
    public static class DataPage {

        private int novelId;
        private int chapterId;
        private String url;

    }
}
