/*
 * Shows a bottom sheet listing novels recommended for one novel id. The constructor creates the
 * request and registers this dialog as its callback. onCreate builds a white background with
 * rounded top corners and clears the window and sheet container backgrounds so the corners show
 * through. It then binds the views, and initView sets a vertical list and starts the request. The
 * request answers through onSuccess, which builds the adapter and shows the list, or onFail, which
 * shows a toast. Both hide the loading animation. The request runs each time onCreate runs.
 */
package com.brisanor.aiyue.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jinwen.azyfc.R;
import com.ldoublem.loadingviewlib.view.LVBlock;
import com.brisanor.aiyue.model.resp.BookRecommendResp;
import com.brisanor.aiyue.ui.adapter.RecommendNovelAdapter;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.RecommendRequest;

public class RecommendDialog extends BottomSheetDialog implements IHttpRequestCallBack {

    /**
     * Recycler
     */
    @BindView(R.id.recommend_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.recommend_loading_anim)
    LVBlock mLoadingAnim;
    /**
     * 数据请求
     */
    public final RecommendRequest mRequest;
    /**
     * The novel id that every fetch made by this dialog uses.
     */
    public final int mNovelId;
    /**
     * Replaced by a new adapter on each successful response.
     */
    public RecommendNovelAdapter mAdapter;

    public RecommendDialog(@NonNull Context context, int mNovelId) {
        super(context);
        this.mNovelId = mNovelId;
        mRequest = new RecommendRequest();
        mRequest.setRequestCallback(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window window = getWindow();
        if (window != null) {
            // Clears the decor view's background so only the rounded content background is drawn.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        // Inflated with no parent, so setContentView below decides the layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend, null);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        float[] topCornerRadii = {32, 32, 32, 32}; // 设置上方屏幕的圆角半径
        float[] bottomCornerRadii = {0, 0, 0, 0}; // 设置底部屏幕的圆角半径
        // GradientDrawable takes x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so this gives 32 px on both top corners and square bottom corners.
        gradientDrawable.setCornerRadii(new float[]{
                topCornerRadii[0], topCornerRadii[0],
                topCornerRadii[1], topCornerRadii[1],
                bottomCornerRadii[0], bottomCornerRadii[0],
                bottomCornerRadii[1], bottomCornerRadii[1]
        });
        view.setBackground(gradientDrawable);
        setContentView(view);

        // Runs once the sheet is shown, when the design_bottom_sheet container exists. Its own
        // background would otherwise fill in behind the rounded corners.
        setOnShowListener(di -> {
            View bottomSheet = findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // Binding must follow setContentView, since it looks the views up in the content just set.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {

        Window window = getWindow();

        if (window != null) {

            // Makes the sheet span the full width, with height following its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        requestNetWork();
    }

    /**
     * The animation started here is stopped and hidden by onSuccess or onFail.
     */
    public final void requestNetWork() {
        mLoadingAnim.startAnim();
        // The result arrives later through onSuccess or onFail, because this dialog registered
        // itself as the request callback in the constructor.
        mRequest.fetchRecommendList(mNovelId);
    }

    @Override
    public void onSuccess(Object data, int method) {
        // Assumes the request always delivers a BookRecommendResp; any other type makes this cast
        // throw.
        BookRecommendResp resp = (BookRecommendResp) data;
        mAdapter = new RecommendNovelAdapter(resp.getData());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLoadingAnim.stopAnim();
        mLoadingAnim.setVisibility(View.GONE);
    }

    @Override
    public void onFail(String errorMsg, int errorCode) {
        mLoadingAnim.stopAnim();
        mLoadingAnim.setVisibility(View.GONE);
        // Uses the global application context for the toast rather than the dialog's context.
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "获取数据异常");
    }
}
