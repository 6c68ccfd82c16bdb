package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

/**
 * Number of the user's feedback entries not yet read (client/user/complaintNoReadCount).
 */
@Getter
@Setter
public class FeedbackNoReadResp extends BaseResp {

    private int data;

}
