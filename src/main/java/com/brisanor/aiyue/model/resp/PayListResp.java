package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Recharge products and pay methods, as the pay adapters show them.
 */
@Getter
@Setter
public class PayListResp extends BaseResp {

    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {

        private List<ProductListBean> productList;
        private List<ThirdPayListBean> thirdPayList;

        @Getter
        @Setter
        public static class ProductListBean {

            private String name;
            private String title;
            private int amount;
            private int price;
            private int memberDay;
            private int isBest;
            private int isRecommend;
            // Kept by the client only: the product the user picked.
            private boolean select;

        }

        @Getter
        @Setter
        public static class ThirdPayListBean {

            private String mchType;
            // Kept by the client only: the pay method the user picked.
            private boolean selected;

        }
    }
}
