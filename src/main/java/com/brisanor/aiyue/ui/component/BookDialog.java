/*
 * Shows a centred dialog promoting one novel taken from a PushResp: its cover, title and
 * description, plus a horizontal list holding that same novel. onCreate sets the content view,
 * binds the fields with ButterKnife and then calls initView. Because initView reads mResp, the
 * response must be set before the dialog is shown. Tapping the cover opens DetailActivity for the
 * novel, and the cancel image dismisses the dialog.
 */
package com.brisanor.aiyue.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.ui.activity.detail.DetailActivity;
import com.brisanor.aiyue.ui.adapter.BookPushAdapter;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.ArrayList;
import java.util.List;

public class BookDialog extends Dialog {

    public final int DEFAULT_HEIGHT;
    public final int DEFAULT_WIDTH;

    @BindView(R.id.book_push_banner)
    ImageView mImgBanner;

    @BindView(R.id.book_push_title)
    TextView mTextTitle;

    @BindView(R.id.book_push_des)
    TextView mTextDes;

    @BindView(R.id.book_push_cancel)
    ImageView mImgCancel;

    @BindView(R.id.book_push_recycler)
    RecyclerView mRecyclerBook;

    public BookPushAdapter mAdapter;

    public PushResp mResp;

    /**
     * Passes ScreenUtils.getScreenWidth(0.8) and getScreenHeight(0.6) as the size and then stores
     * the response; the two-argument constructor on its own leaves mResp null.
     */
    public BookDialog(@NonNull Context context, PushResp resp) {
        this(context, ScreenUtils.getScreenWidth(0.8), ScreenUtils.getScreenHeight(0.6));
        mResp = resp;
    }

    public BookDialog(@NonNull Context context, int width, int height) {
        super(context, R.style.MyDialogWithBg);
        DEFAULT_HEIGHT = height;
        DEFAULT_WIDTH = width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.dialog_book);
        // Binding must follow setContentView because it looks up the annotated views in the
        // content just set, and initView must follow binding because it uses those fields.
        ButterKnife.bind(this);
        setCancelable(true);
        // The back key dismisses the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public final void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width comes from the constructor, while the height wraps the content, so the stored
        // height is not applied here.
        lp.width = DEFAULT_WIDTH;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().getDecorView().setLayoutParams(lp);

        final BookStoreResp.DataBean.NovelsBean novel = mResp.getData().getNovel();

        // banner
        GlideApp.with(getContext())
                .load(novel.getCoverpath())
                .into(mImgBanner);

        // des
        mTextDes.setText(novel.getDes());
        mTextTitle.setText(novel.getNovelname());

        mImgBanner.setOnClickListener(view -> {
            // The intent is built with the application-wide context but started with the dialog's
            // context; FLAG_ACTIVITY_NEW_TASK lets an activity start from a context that is not an
            // Activity.
            Intent intent = new Intent(GlobalContext.getInstance().getContext(), DetailActivity.class);
            // 添加新的activity 栈
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("novelId", novel.getId());
            getContext().startActivity(intent);
        });

        // recycler
        mAdapter = new BookPushAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerBook.setLayoutManager(manager);
        mRecyclerBook.setAdapter(mAdapter);
        // The adapter gets a one-element list holding the same novel shown above it.
        List<BookStoreResp.DataBean.NovelsBean> list = new ArrayList<>(1);
        list.add(novel);
        mAdapter.setNovelItemBeans(list);

        mImgCancel.setOnClickListener(view -> dismiss());
    }
}
