/*
 * Provides the shared load-and-show flow for one ad kind, with state kept per position: mAd caches
 * one loaded ad per position, and adDislike marks positions the user dismissed. startShowAd checks
 * the activity and the dislike flag, loads through preloadAd when nothing is cached, passes the
 * cached ad to the subclass's showAd, and preloads again when the ad closes. preloadAd checks size
 * and unit id, holds the subclass's loadAd until Ad has fetched its config, and retries failed
 * loads up to maxRetryCount. Unit ids come from the fetched config first, then from the
 * comma-joined list saved under getKey.
 */
package com.brisanor.aiyue.utils.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.brisanor.aiyue.model.resp.AdConfigResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.ListUtils;
import com.brisanor.aiyue.utils.SharedPreUtils;

import java.util.HashMap;
import java.util.List;

public abstract class Base {

	/**
	 * Each successful load replaces the entry for its position. This class never removes entries.
	 */
	public final HashMap mAd = new HashMap<Integer, Object>();
	/**
	 * Once set, a position stays blocked for this instance, because nothing here clears it.
	 */
	public final HashMap adDislike = new HashMap<Integer, Object>();

	public boolean isLoaded(int position) {
		return mAd.get(position) != null;
	}

	/**
	 * A subclass can return false to load without waiting for Ad's config fetch.
	 */
	public boolean isNeedWaitAdConfig() {
		return true;
	}

	public abstract String getKey();

	public abstract List getUnitIds(AdConfigResp.AdConfig adConfig);

	/**
	 * Stores the list joined with commas, so [a, b] becomes "a,b", which getUnitId splits back by
	 * index. A null config or an empty list leaves the stored value unchanged.
	 */
	public void saveUnitId() {
		AdConfigResp.AdConfig adConfig = Ad.getAdConfig();
		if (adConfig == null) {
			return;
		}

		List unitIds = getUnitIds(adConfig);
		if (ListUtils.isEmpty(unitIds)) {
			return;
		}

		SharedPreUtils.getInstance().putString(getKey(), String.join(",", unitIds));
	}

	/**
	 * Number of retries after the first failed load. 0 means the first failure is reported.
	 */
	public int maxRetryCount(int position) {
		return 0;
	}

	public void setAdDislike(int position) {
		adDislike.put(position, true);
	}

	public boolean getAdDislike(int position) {
		// Positions that were never set default to false, so only setAdDislike blocks one.
		if (adDislike.getOrDefault(position, false).equals(true)) {
			return true;
		}
		return false;
	}

	public String getUnitId(int position) {
		return getUnitId(position, "");
	}

	/**
	 * The position indexes the unit id list, so position 1 with stored "a,b" gives "b". An empty
	 * result from the fetched config falls through to the stored list and then to defaultUnitId,
	 * with null turned into "".
	 */
	public String getUnitId(int position, String defaultUnitId) {
		AdConfigResp.AdConfig adConfig = Ad.getAdConfig();
		if (adConfig != null) {
			String unitId = (String) ListUtils.get(getUnitIds(adConfig), position);
			if (!TextUtils.isEmpty(unitId)) {
				Constant.debugInfo("Get unitId from adConfig: " + unitId);
				return unitId;
			}
		}

		String unitIds = SharedPreUtils.getInstance().getString(getKey());
		if (!TextUtils.isEmpty(unitIds)) {
			// split never yields null elements, so the null check in fromArray passes.
			String unitId = (String) ListUtils.get(UnmodifiableLists.fromArray(unitIds.split(",")), position);
			if (!TextUtils.isEmpty(unitId)) {
				Constant.debugInfo("Get unitId from SharedPreUtils: " + unitId);
				return unitId;
			}
		}

		Constant.debugInfo("Get unitId from default");
		return defaultUnitId == null ? "" : defaultUnitId;
	}

	public record Size(int width, int height) {
	}

	public abstract Size getAdSize(int position);

	/**
	 * Returns null when nothing blocks the request. The size and unit id checks run only when
	 * waitAdReady is true, so startShowAd, which passes false, checks just the activity and the
	 * dislike flag before it decides to load.
	 */
	public final AdError isAdError(Activity activity, int position, boolean waitAdReady) {
		if (activity == null || activity.isFinishing()) {
			return AdError.ActivityFinished;
		}
		if (getAdDislike(position)) {
			return AdError.Dislike;
		}

		if (waitAdReady) {
			Size size = getAdSize(position);
			// Only a 0 by 0 size counts as missing. A size with one zero side passes.
			if (size.height == 0 && size.width == 0) {
				return AdError.NoSize;
			}

			String unitId = getUnitId(position);
			if (TextUtils.isEmpty(unitId)) {
				return AdError.NoUnitId;
			}
		}

		return null;
	}

	public interface LoadCallback {
		void onSuccess();

		default void onFail(AdError error){
			Constant.debugError("AD load failed. errorCode: " + error.getCode() + ", errorMsg:" + error.getDesc());
		}
	}

	public void preloadAd(Activity activity, int position) {
		preloadAd(activity, position, new LoadCallback() {
			@Override
			public void onSuccess() {
				Constant.debugInfo("AD preload success");
			}
			@Override
			public void onFail(AdError error) {
				Constant.debugError("AD preload failed: " + error.getCode()+ ", "+ error.getDesc());
			}
		});
	}

	public void preloadAd(Activity activity, int position, LoadCallback callback) {
		preloadAd(activity, position, callback, 0);
	}
	/**
	 * retry counts the earlier failed attempts of this request. Each failure calls this method
	 * again with retry + 1 until that exceeds maxRetryCount, so a maximum of 3 gives four loads
	 * (retry 0 to 3) before callback.onFail. Every attempt runs isAdError again, so a finished
	 * activity stops the retries.
	 */
	public void preloadAd(Activity activity, int position, LoadCallback callback, int retry) {
		AdError error = isAdError(activity, position, true);
		if (error != null) {
			callback.onFail(error);
			return;
		}

		BaseLoadCallback loadCallback = new BaseLoadCallback() {
			@Override
			public void onSuccess(Object ad) {
				mAd.put(position, ad);
				callback.onSuccess();
			}

			@Override
			public void onFail(AdError error) {
				// Logs each failed attempt through the interface default before deciding whether
				// to retry.
				BaseLoadCallback.super.onFail(error);
				int maxRetry = maxRetryCount(position);
				if (retry + 1 > maxRetry) {
					callback.onFail(error);
					return;
				}

				preloadAd(activity, position, callback, retry + 1);
			}
		};

		// Without a fetched config the load is queued and runs only after a successful fetch.
		// Until then the caller gets no callback.
		if (isNeedWaitAdConfig() && !Ad.getInstance().isConfigFetched()) {
			Ad.getInstance().waitConfigFetchedRunners.add(() -> {
				loadAd(activity, position, loadCallback);
			});
			return;
		}
		loadAd(activity, position, loadCallback);
	}

	public abstract void loadAd(Activity activity, int position, BaseLoadCallback loadCallback);

	public interface BaseLoadCallback {
		void onSuccess(Object ad);

		default void onFail(AdError error){
			Constant.debugError("AD load failed. errorCode: " + error.getCode() + ", errorMsg:" + error.getDesc());
		}
	}

	/**
	 * Only onSuccess with a view must be implemented. The other callbacks default to logging.
	 */
	public interface ShowAdCallback<T> {
		void onSuccess(View adView, T ad);

		default void onSuccess() {
			Constant.debugInfo("AD ShowAdCallback RewardVideoAd RewardArrived");
		}

		default void onFail(AdError error) {
			Constant.debugError("AD ShowAdCallback fail, errCode: " + error.getCode() + ", errMsg: " + error.getDesc());
		}

		default void onClick() {
			Constant.debugInfo("AD ShowAdCallback click");
		}

		default void onShow() {
			Constant.debugInfo("AD ShowAdCallback show");
		}
		default void onClose() {
			Constant.debugInfo("AD ShowAdCallback close");
		}

		default void onDislike() {
			Constant.debugInfo("AD ShowAdCallback dislike");
		}
	}

	/**
	 * When nothing is cached, it loads and then calls itself again, and that call finds the new
	 * ad. A failed load goes straight to callback.onFail.
	 */
	public void startShowAd(Activity activity, int position, ShowAdCallback callback) {
		AdError error = isAdError(activity, position,false);
		if (error != null) {
			callback.onFail(error);
			return;
		}

		Object ad = mAd.get(position);
		if (ad == null) {
			preloadAd(activity, position, new LoadCallback() {
				@Override
				public void onSuccess() {
					startShowAd(activity, position, callback);
				}
				@Override
				public void onFail(AdError error) {
					LoadCallback.super.onFail(error);
					callback.onFail(error);
				}
			});
			return;
		}

		// Forwards every event and adds two steps: a dislike blocks the position, and a close
		// starts a new preload whose callbacks only log.
		showAd(activity, ad, new ShowAdCallback() {
			@Override
			public void onSuccess(View adView, Object ad2) {
				callback.onSuccess(adView, ad2);
			}

			@Override
			public void onSuccess() {
				callback.onSuccess();
			}

			@Override
			public void onFail(AdError error) {
				callback.onFail(error);
			}

			@Override
			public void onDislike() {
				setAdDislike(position);
				callback.onDislike();
			}

			@Override
			public void onShow() {
				callback.onShow();
			}

			@Override
			public void onClick() {
				callback.onClick();
			}

			@Override
			public void onClose() {
				callback.onClose();
				preloadAd(activity, position);
			}
		});
	}

	public abstract void showAd(Activity activity, Object ad, ShowAdCallback callback);


}
