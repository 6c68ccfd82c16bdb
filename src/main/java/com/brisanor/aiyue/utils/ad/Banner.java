/*
 * Loads and shows express banner ads for layout positions 0 to 4 on top of the load, retry and
 * show flow in Base. loadAd builds an AdSlot from the position's unit id, dp size and auto-play
 * flag, and hands the first returned ad to Base, which caches it per position. showAd then
 * attaches the dislike dialog and the interaction listener and passes the ad's view to the caller.
 */
package com.brisanor.aiyue.utils.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.brisanor.aiyue.model.resp.AdConfigResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.ListUtils;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

public class Banner extends Base {
	@Override
	public void showAd(Activity activity, Object ttNativeExpressAd, ShowAdCallback callback) {
		showAd(activity, (TTNativeExpressAd) ttNativeExpressAd, callback);
	}

	public static Banner instance;
	public static Banner getInstance() {
		if (instance == null) {
			instance = new Banner();
		}
		return instance;
	}

	@Override
	public String getKey() {
		return "gromoreBannerUnitId";
	}

	/**
	 * Position 4 allows three retries after its first failed load. Other positions use Base's 0,
	 * so their first failure is final.
	 */
	@Override
	public int maxRetryCount(int position) {
		if (position == 4) {
			return 3;
		}
		return super.maxRetryCount(position);
	}

	@Override
	public List getUnitIds(AdConfigResp.AdConfig adConfig) {
		return adConfig.getBannerUnitId();
	}

	/**
	 * Sizes are in dp, derived from the screen width minus any side margin. An unknown position
	 * leaves both at 0, which Base.isAdError reports as NoSize.
	 */
	@Override
	public Size getAdSize(int position) {
		int width = 0;
		int height = 0;

		if (position == 0) {
			width = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(1.0) - ScreenUtils.dpToPx(16));
			// The height keeps the 300:75 shape: a 360 dp screen gives a width of 344 and a height
			// of 86.
			height = width * 75 / 300;
		} else if (position == 1) {
			width = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(1.0));
			// A full-width 300:45 strip: a 360 dp screen gives 360 by 54.
			height = width * 45 / 300;
		} else if (position == 2) {
			width = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(1.0) - ScreenUtils.dpToPx(30));
			// Positions 2 and 4 share this 2:1 box, 30 dp narrower than the screen: 360 dp gives
			// 330 by 165.
			height = width * 150 / 300;
		} else if (position == 3) {
			width = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(1.0));
			height = width * 75 / 300;
		} else if (position == 4) {
			width = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(1.0) - ScreenUtils.dpToPx(30));
			height = width * 150 / 300;
		}

		return new Size(width, height);
	}

	/**
	 * Requests a single ad, with the express view size taken from getAdSize for the same position.
	 */
	public final AdSlot buildAdSlot(int position) {
		Size size = getAdSize(position);
		return new AdSlot.Builder()
				.setCodeId(getUnitId(position))
				.setAdCount(1)
				.setSupportDeepLink(true)
				.setExpressViewAcceptedSize(size.width(), size.height())
				.setIsAutoPlay(getAutoPlay(position))
				.build();
	}

	@Override
	public void loadAd(Activity activity, int position, BaseLoadCallback loadCallback) {
		// Creates a new TTAdNative from the activity for every load. SDK errors map to Platform
		// and an empty result to EmptyAdList. Only the first ad of a non-empty list is used.
		final AdSlot adSlot = buildAdSlot(position);
		TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Constant.debugError("AD Banner load error: " + code + "," + message + "," + position + "," + getUnitId(position));
				loadCallback.onFail(AdError.Platform);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ListUtils.isEmpty(ads)) {
					loadCallback.onFail(AdError.EmptyAdList);
					return;
				}
				loadCallback.onSuccess(ads.get(0));
			}
		});
	}

	/**
	 * The listeners are attached before the view is read, so render and click events reach the
	 * callback. onSuccess with the view is called directly here, while onShow comes only when the
	 * SDK reports a successful render.
	 */
	public void showAd(Activity activity, TTNativeExpressAd ad, ShowAdCallback callback) {
		// When the dialog closes, the dislike is reported to the SDK, the caller is told (Base's
		// wrapper then blocks the position), and the ad is destroyed.
		ad.setDislikeDialog(new DislikeDialog(activity, () -> {
			ad.uploadDislikeEvent("不感兴趣");
			callback.onDislike();
			ad.destroy();
		}));

		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				callback.onClick();
			}

			@Override
			public void onAdShow(View view, int type) {
				Constant.debugInfo("AD Banner show: " + type);
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Constant.debugError("AD Banner render error: " + code + "," + msg);
				callback.onFail(AdError.Platform);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				callback.onShow();
			}
		});

		View adView = ad.getExpressAdView();
		if (adView == null) {
			callback.onFail(AdError.NoView);
			return;
		}

		callback.onSuccess(adView, ad);
	}

	/**
	 * Auto-play is on for positions 0, 2 and 3, and off for 1, 4 and any other value.
	 */
	public final boolean getAutoPlay(int position) {
		return position == 0 || position == 2 || position == 3;
	}

}
