/*
 * Hot-key reply: data is a plain list of key strings, with no wrapper object.
 */
package com.brisanor.aiyue.model.resp;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Hot search keys (client/novel/searchKey).
 */
@Getter
@Setter
public class SearchKeyResp extends BaseResp {

    private List<String> data;

}
