/*
 * Payment response: data holds an order id, a prepay id, a pay type, several URL strings and a
 * payStyle block naming an app package, a scheme and an apk URL. Getters and setters here are
 * written by hand, not generated by Lombok.
 */
package com.brisanor.aiyue.model.resp;

public class WXH5PayResp extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * payStyle stays null until it is set, so callers of getPayStyle must handle null.
         */
        private PayStyleBean payStyle;
        /**
         * orderId is a primitive int, so an unset value reads as 0 rather than null.
         */
        private int orderId;
        private String prepayId;
        private String payReportUrl;
        private String payType;
        /**
         * wxUrl, mwebUrl and jumpUrl are independent fields, and nothing in this class chooses
         * among them.
         */
        private String wxUrl;
        private String mwebUrl;
        private String jumpUrl;

        public String getWxUrl() {
            return wxUrl;
        }

        public void setWxUrl(String wxUrl) {
            this.wxUrl = wxUrl;
        }

        public String getMwebUrl() {
            return mwebUrl;
        }

        public void setMwebUrl(String mwebUrl) {
            this.mwebUrl = mwebUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public PayStyleBean getPayStyle() {
            return payStyle;
        }

        public void setPayStyle(PayStyleBean payStyle) {
            this.payStyle = payStyle;
        }

        public String getPayReportUrl() {
            return payReportUrl;
        }

        public void setPayReportUrl(String payReportUrl) {
            this.payReportUrl = payReportUrl;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Describes an external app target by its package name and URL scheme.
         */
        public static class PayStyleBean {

            private String appPackage;
            private String appScheme;
            /**
             * apkUrl is typed Object rather than String, so callers must check or cast the value
             * before use; the getter returns it unchanged.
             */
            private Object apkUrl;

            public Object getApkUrl() {
                return apkUrl;
            }

            public void setApkUrl(Object apkUrl) {
                this.apkUrl = apkUrl;
            }

            public String getAppPackage() {
                return appPackage;
            }

            public void setAppPackage(String appPackage) {
                this.appPackage = appPackage;
            }

            public String getAppScheme() {
                return appScheme;
            }

            public void setAppScheme(String appScheme) {
                this.appScheme = appScheme;
            }

        }
    }
}
