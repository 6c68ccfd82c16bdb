/*
 * Lists the local reasons an ad request can fail. Each has a negative code from -1 to -9 and a
 * short description, which the load and show callbacks log.
 */
package com.brisanor.aiyue.utils.ad;

/**
 * AdError 代表SDK请求广告的时遇到的错误
 */
public enum AdError {
	/**
	 * 页面已卸载
	 */
	ActivityFinished(-1, "页面已卸载"),

	/**
	 * 用户不感兴趣
	 */
	Dislike(-2, "用户不感兴趣"),

	/**
	 * 没有配置广告大小
	 */
	NoSize(-3, "没有配置广告大小"),

	/**
	 * 未找到有效的广告位
	 */
	NoUnitId(-4, "未找到有效的广告位"),

	/**
	 * 平台广告
	 */
	Platform(-5, "平台广告"),

	/**
	 * 加载成功,但加载到广告列表为空
	 */
	EmptyAdList(-6, "加载成功,但加载到广告列表为空"),

	/**
	 * 加载到的广告没有视图View
	 */
	NoView(-7, "加载到的广告没有视图View"),

	/**
	 * 开屏广告加载失败
	 */
	SplashLoad(-8, "开屏广告加载失败"),

	/**
	 * 加载失败次数过多
	 */
	MaxRetry(-9, "加载失败次数过多"),

	;

	public final int code;
	public final String desc;

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	AdError(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
}
