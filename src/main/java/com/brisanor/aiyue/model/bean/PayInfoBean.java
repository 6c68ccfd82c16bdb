/*
 * Pairs a product with a payWay that starts at 15 until set.
 */
package com.brisanor.aiyue.model.bean;

import com.brisanor.aiyue.model.resp.PayListResp;

import lombok.Data;

@Data
public class PayInfoBean {
	private int payWay = 15;
	private PayListResp.DataBean.ProductListBean prod;
}
