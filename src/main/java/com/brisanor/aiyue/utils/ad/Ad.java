/*
 * Fetches the remote ad configuration, keeps it in the static adConfig, stores its app id and each
 * ad kind's unit ids, and starts or refreshes the mediation ad SDK with a TTAdConfig from
 * buildConfig. On a successful fetch it calls saveUnitId on Splash, Feed, Banner and RewardVideo,
 * pushes the new config to the SDK, sets configFetched and then runs waitConfigFetchedRunners.
 * Base.preloadAd adds to that queue while the config is still missing. getAppId prefers the
 * fetched config and then the stored id, so an SDK started before the fetch can still use an id
 * saved by an earlier fetch.
 */
package com.brisanor.aiyue.utils.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.brisanor.aiyue.model.resp.AdConfigResp;
import com.brisanor.aiyue.model.resp.BaseResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.httputils.BaseResponse;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.RetrofitUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class Ad extends RetrofitUtils {
	/**
	 * Static so that Base subclasses can read it through getAdConfig. Each successful fetch
	 * overwrites it, with null if the response lacks this config.
	 */
	public static AdConfigResp.AdConfig adConfig;
	/**
	 * Holds loads deferred by Base.preloadAd. A successful fetch runs them once in insertion order
	 * and then clears the list. A failed fetch leaves them queued.
	 */
	public final ArrayList<Runnable> waitConfigFetchedRunners = new ArrayList<>();

	public static AdConfigResp.AdConfig getAdConfig() {
		return adConfig;
	}

	/**
	 * Set only when an SDK start succeeds, so that initMediationAdSdk skips a repeat init.
	 */
	public boolean inited = false;
	/**
	 * Becomes true after the first fetch that returns a non-null config. Nothing here resets it.
	 */
	public boolean configFetched = false;

	public boolean isConfigFetched() {
		return configFetched;
	}

	public static Ad instance;

	/**
	 * Creates the single shared instance lazily on the first call.
	 */
	public static Ad getInstance() {
		if (instance == null) {
			instance = new Ad();
		}
		return instance;
	}

	public void openTestTools(Context context) {
	}

	public void openPreview(Context context) {
	}

	public void fetchAdConfig(String unitIds) {
		IHttpRequestCallBack callback = new IHttpRequestCallBack() {
			@Override
			public void onSuccess(Object t, int mark) {
				adConfig = ((AdConfigResp) t).getData().getGromore();
				// A response without this config leaves configFetched false, and the waiting loads
				// stay queued.
				if (adConfig == null) {
					return;
				}
				String appId = adConfig.getAppid();
				if (!TextUtils.isEmpty(appId)) {
					SharedPreUtils.getInstance().putString("gromoreAppId", appId);
				}

				// Saved before the queued loads run, so a later launch can find these ids before
				// its own fetch completes.
				Splash.getInstance().saveUnitId();
				Feed.getInstance().saveUnitId();
				Banner.getInstance().saveUnitId();
				RewardVideo.getInstance().saveUnitId();

				// configFetched is set before the queued loads run. A retry started from one of
				// them therefore loads at once instead of adding to the list being iterated.
				updateConfig();
				configFetched = true;
				waitConfigFetchedRunners.forEach(Runnable::run);
				waitConfigFetchedRunners.clear();
			}

			@Override
			public void onFail(String msg, int mark) {
				Log.e("AD", "Failed to fetch ad config: " + mark + ", " + msg);
			}
		};
		// Both a response and a transport failure go to BaseResponse together with the callback
		// above and mark 0.
		getServer().fetchAdConfig().enqueue(new BaseResponse() {
			@Override
			public void onResponse(Call call, Response response) {
				super.onResponse(response, callback, 0, (BaseResp) response.body());
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				super.onFailure(t, callback, 0);
			}
		});
	}

	/**
	 * Runs callback at once when the SDK already reports ready or an earlier start succeeded.
	 * Otherwise it calls init and then start, and callback runs only from success. On failure it
	 * only logs, and inited stays false, so the next call tries again.
	 */
	public void initMediationAdSdk(Context context, Runnable callback) {
		if (TTAdSdk.isSdkReady() || inited) {
			callback.run();
			return;
		}
		TTAdSdk.init(context, buildConfig());
		TTAdSdk.start(new TTAdSdk.Callback() {
			@Override
			public void success() {
				inited = true;
				callback.run();
			}

			@Override
			public void fail(int code, String message) {
				Constant.debugError("AD init fail:" + message);
				inited = false;
			}
		});
	}

	public void updateConfig() {
		TTAdSdk.updateAdConfig(buildConfig());
	}

	/**
	 * Resolution order is the fetched config, then the id saved by a previous fetch, then the
	 * literal below.
	 */
	public final String getAppId() {
		if (getAdConfig() != null && !TextUtils.isEmpty(getAdConfig().getAppid())) {
			return getAdConfig().getAppid();
		}

		String appId = SharedPreUtils.getInstance().getString("gromoreAppId");
		if (!TextUtils.isEmpty(appId)) {
			return appId;
		}

		if (!TextUtils.isEmpty("YOUR_GROMORE_APP_ID")) {
			return "YOUR_GROMORE_APP_ID";
		}

		return "";
	}

	/**
	 * Built anew on each call, so the channel, user id, app id and personalization flag reflect
	 * current stored values. A missing user id is sent as the string "0".
	 */
	public final TTAdConfig buildConfig() {
		MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
		userInfo.setChannel(Constant.getLinkId());
		userInfo.setSubChannel("0");
		userInfo.setUserId(SharedPreUtils.getInstance().getInt("userId", 0) + "");

		return new TTAdConfig.Builder()
				.appId(getAppId())
				.appName("锦文")
				.useMediation(true)
				.debug(false)
				.themeStatus(0)
				.supportMultiProcess(false)
				.allowShowNotify(true)
				.directDownloadNetworkType(4, 1)
				.customController(getTTCustomController())
				.setMediationConfig(
						new MediationConfig.Builder().setMediationConfigUserInfoForSegment(userInfo).build())
				.build();
	}

	/**
	 * The personalization flag is read once, when the controller is built, and defaults to true. A
	 * change takes effect only when buildConfig runs again, for example through updateConfig.
	 */
	public final TTCustomController getTTCustomController() {
		final boolean isPersonalAds = SharedPreUtils.getInstance().getBoolean("PersonalizedTracking", true);
		return new TTCustomController() {
			@Override
			public boolean isCanUseWifiState() {
				return true;
			}

			@Override
			public boolean isCanUsePhoneState() {
				return true;
			}

			@Override
			public boolean isCanUseLocation() {
				return true;
			}

			@Override
			public boolean isCanUseWriteExternal() {
				return true;
			}

			@Override
			public boolean isCanUseAndroidId() {
				return true;
			}

			@Override
			public MediationPrivacyConfig getMediationPrivacyConfig() {
				return new MediationPrivacyConfig() {
					@Override
					public boolean isLimitPersonalAds() {
						// Personal ads are limited exactly when personalized tracking is switched
						// off.
						return !isPersonalAds;
					}

					@Override
					public boolean isProgrammaticRecommend() {
						return true;
					}
				};
			}
		};
	}

}
