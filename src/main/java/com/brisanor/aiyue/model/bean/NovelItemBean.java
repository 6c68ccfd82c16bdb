/*
 * Image source and text pair; the generated constructor takes imgSrc, then content.
 */
package com.brisanor.aiyue.model.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NovelItemBean {

	private String imgSrc;
	private String content;
}
