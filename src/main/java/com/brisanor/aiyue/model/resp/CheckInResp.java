/*
 * Check-in reply: data wraps a single integer amount, read through Lombok getters.
 */
package com.brisanor.aiyue.model.resp;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CheckInResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private int amount;

    }
}
