/*
 * Binds one entry of a book-store banner carousel: an entry whose id is zero or less becomes an ad
 * slot, and any other entry becomes a book cover. For an ad slot the cover card is hidden and the
 * ad frame is shown. If the ad cache reports slot 4 as loaded, the ad view is placed into that
 * frame, and a dislike goes to the shared RecommendFragment. Book entries hide the frame and load
 * the across cover into the card image.
 */
package com.brisanor.aiyue.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.card.MaterialCardView;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.recommend.RecommendFragment;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.ad.Banner;
import com.brisanor.aiyue.utils.ad.Base;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerViewHolder implements ViewHolder<BookStoreResp.DataBean.NovelsBean> {

    /**
     * Static, so one fragment is shared by every holder; setFragment must have been called before
     * an ad dislike arrives, since onDislike calls through this field.
     */
    public static RecommendFragment fragment;

    public static void setFragment(RecommendFragment recommendFragment) {
        fragment = recommendFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_item;
    }

    @Override
    public void onBind(View view, BookStoreResp.DataBean.NovelsBean novelsBean, int position, int size) {
        final int novelId = novelsBean.getId();
        final MaterialCardView container = view.findViewById(R.id.banner_item_container);
        final FrameLayout bannerAd = view.findViewById(R.id.banner_item_banner_ad);
        if (novelId <= 0) {
            // 广告位
            if (Banner.getInstance().isLoaded(4)) {
                // The item view's context is cast to Activity, so this holder must be inflated
                // inside an Activity.
                Banner.getInstance().startShowAd((Activity) view.getContext(), 4, new Base.ShowAdCallback<TTNativeExpressAd>() {
                    @Override
                    public void onSuccess(View adView, TTNativeExpressAd ad) {
                        try {
                            // A view can have only one parent, so the ad view is detached from any
                            // earlier container before it is added here; otherwise addView would
                            // throw.
                            ViewGroup parent = (ViewGroup) adView.getParent();
                            if (parent != null) {
                                parent.removeAllViews();
                            }
                            bannerAd.removeAllViews();
                            bannerAd.addView(adView);
                        } catch (Exception e) {
                            Constant.debugError("bannerAd error: " + e);
                        }
                    }

                    @Override
                    public void onDislike() {
                        // 用户不喜欢该广告，删除广告位
                        fragment.removeBannerAd();
                    }
                });
            }
            // The frame is shown even when no ad was loaded, which leaves an empty slot in the
            // carousel.
            bannerAd.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            return;
        }
        bannerAd.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        ImageView mImg = view.findViewById(R.id.banner_img);
        GlideApp.with(view.getContext())
                .load(novelsBean.getAcross_cover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(8))))
                .into(mImg);
    }
}
