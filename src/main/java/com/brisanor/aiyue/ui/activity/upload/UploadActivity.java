/*
 * Shows novels in a three-column grid, fetched through the upload presenter. onCreate binds the
 * views, creates the presenter (which builds its own model), wires the adapter and click listeners
 * to it, then starts a fetch. The presenter calls back into inflateAdapter, hideEmptyView and
 * closeActivity. The same presenter object is the adapter's book listener and the click listener
 * for both the back button and the floating button.
 */
package com.brisanor.aiyue.ui.activity.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.adapter.BookAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;

import java.util.List;

public class UploadActivity extends BaseActivity implements IUploadMVP$View {
    @BindView(R.id.upload_back)
    ImageView mImgBack;
    @BindView(R.id.upload_btn)
    FloatingActionButton mActionButton;
    @BindView(R.id.upload_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bookshelf_empty)
    LinearLayout mEmptyView;
    public IUploadMVP$Presenter mPresenter;
    public BookAdapter mBookAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white, true);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);

        // The presenter must exist before initView runs, because initView hands it to the adapter
        // and to both buttons as their listener; created later, they would all get null.
        mPresenter = new UploadPresenter(this);
        initView();
        // ChooseActivity sends "refresh_upload" after an upload; the list is fetched again.
        addEventListener("refresh_upload", o -> mPresenter.startFetchNovels());
        mPresenter.startFetchNovels();
    }

    private void initView() {
        mBookAdapter = new BookAdapter();
        mBookAdapter.setonBookClickListener(mPresenter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mBookAdapter);
        initListener();
    }

    public final void initListener() {
        mActionButton.setOnClickListener(mPresenter);
        mImgBack.setOnClickListener(mPresenter);
    }

    @Override
    public void inflateAdapter(List list) {
        // Returns without effect if a list arrives before initView has created the adapter.
        if (mBookAdapter == null) return;

        mBookAdapter.setNovelItemBeans(list);
    }

    @Override
    public void hideEmptyView() {
        // Nothing in this class makes the placeholder visible again once it is hidden here.
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActionButton.setOnClickListener(null);
        mActionButton.setOnClickListener(null);
    }
}
