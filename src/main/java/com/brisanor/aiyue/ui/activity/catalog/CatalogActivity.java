/*
 * Shows a book's chapter list. onCreate reads the ReadParamsBean from the intent, sets the title,
 * hands the params to a CatalogAdapter and asks CatalogRequest for the catalog, with this activity
 * as the callback. The reply comes back to onSuccess as type 1; it fills the adapter and scrolls
 * toward the chapter last read. Failures are shown as a toast.
 */
package com.brisanor.aiyue.ui.activity.catalog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.ui.adapter.CatalogAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.httputils.CatalogRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

/**
 * Chapter list of the book in "read_params". A row opens the reader at that chapter through
 * CatalogAdapter, which gets the same params.
 */
public class CatalogActivity extends BaseActivity implements IHttpRequestCallBack {

    @BindView(R.id.catalog_back)
    ImageView mImageBack;
    @BindView(R.id.catalog_title)
    TextView mTextTitle;
    @BindView(R.id.catalog_recycler)
    RecyclerView mRecyclerView;

    public ReadParamsBean mReadParamsBean;
    public CatalogAdapter mAdapter;
    public CatalogRequest mRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white, true);
        setContentView(R.layout.activity_catalog);
        ButterKnife.bind(this);
        // The extra must be present, because every later step in onCreate reads from it.
        mReadParamsBean = (ReadParamsBean) getIntent().getSerializableExtra("read_params");

        mTextTitle.setText(mReadParamsBean.getName());
        mImageBack.setOnClickListener(v -> finish());

        // The params must reach the adapter before any row can be tapped.
        mAdapter = new CatalogAdapter();
        mAdapter.setNovelId(mReadParamsBean.getNovelId());
        mAdapter.setReadParamsBean(mReadParamsBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRequest = new CatalogRequest();
        mRequest.setRequestCallback(this);
        mRequest.fetchCatalogList(mReadParamsBean.getNovelId());
    }

    @Override
    public void onSuccess(Object data, int type) {
        // Only type 1 replies are handled, and not once the activity is destroyed, so a late reply
        // never touches views that are gone.
        if (type == 1 && !isDestroyed()) {
            CatalogResp.DataBean dataBean = ((CatalogResp) data).getData();
            if (dataBean != null && dataBean.getList() != null) {
                mAdapter.setCatalogList(dataBean);
                // Shows the chapter last read (1-based sort) near the top.
                int position = mReadParamsBean.getChapterId() - 1;
                // Example: chapterId 1 gives position 0, which needs no scroll. chapterId 30 gives
                // 29, which is scrolled to only if the list has at least 30 rows.
                if (position > 0 && position < mAdapter.getItemCount()) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        }
    }

    @Override
    public void onFail(String errorMsg, int type) {
        // Every failure type is toasted, even after the activity is destroyed.
        Constant.toastMessage(errorMsg);
    }
}
