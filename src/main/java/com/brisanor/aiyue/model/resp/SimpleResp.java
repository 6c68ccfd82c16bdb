/*
 * Response carrying only the inherited success flag and message, with no data field.
 */
package com.brisanor.aiyue.model.resp;

public class SimpleResp extends BaseResp {
}
