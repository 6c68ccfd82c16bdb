package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Store sections (client/novel/home). Each section has a name, a layout type and its books; the
 * banner request answers one section whose books carry across_cover and, for web banners, url.
 */
@Getter
@Setter
public class BookStoreResp extends BaseResp {

    private List<DataBean> data;

    @Getter
    @Setter
    public static class DataBean {

        private String name;
        private int type;
        private List<NovelsBean> novels;

        /**
         * One book as the store lists, the search, the ranks and the recommendations show it.
         */
        @Getter
        @Setter
        public static class NovelsBean {

            private int id;
            private String novelname;
            private String author;
            private String des;
            private String coverpath;
            private String across_cover;
            private String typeName;
            private String url;

        }
    }
}
