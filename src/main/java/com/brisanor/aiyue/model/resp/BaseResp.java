/*
 * Common base for every response: a success flag and a message that defaults to an empty string.
 */
package com.brisanor.aiyue.model.resp;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public abstract class BaseResp {

    boolean success;

    String msg = "";

}
