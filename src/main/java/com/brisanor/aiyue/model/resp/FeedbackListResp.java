/*
 * Feedback list reply: data holds entries, each with the text des and a creation time ctime.
 */
package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user's feedback entries (client/user/complaintList1), newest first.
 */
@Getter
@Setter
public class FeedbackListResp extends BaseResp {

    private List<DataBean> data;

    @Getter
    @Setter
    public static class DataBean {

        private String des;
        /**
         * Kept as the server's string; nothing here parses it.
         */
        private String ctime;

    }
}
