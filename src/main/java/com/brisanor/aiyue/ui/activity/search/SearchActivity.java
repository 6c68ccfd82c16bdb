/*
 * Search screen. It shows hot-search keywords as chips on a normal page and swaps to a result list
 * after a search. One SearchPresenter listens to the search button, back icon, editor text, every
 * chip and the result rows, and it calls back into the update methods here. Most of those methods
 * return early once the activity is destroyed, so a late callback does not touch released views.
 */
package com.brisanor.aiyue.ui.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;

import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchMVP$View {

    @BindView(R.id.search_back)
    ImageView mImageBack;
    @BindView(R.id.search_btn)
    Button mBtnSearch;
    @BindView(R.id.search_editor)
    EditText mEditor;
    @BindView(R.id.search_chip)
    ChipGroup mChipGroup;
    //搜索结果
    @BindView(R.id.search_result)
    RecyclerView mRecyclerResult;

    //正常页面
    @BindView(R.id.search_normal_page)
    LinearLayout mLayoutNormal;

    public ISearchMVP$Presenter mPresenter;
    public BookStoreAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white, true);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        // The presenter must exist before initView, which registers it as every listener. The
        // hot-key fetch comes last, once the chip group is bound.
        mPresenter = new SearchPresenter(this);
        initView();

        this.mPresenter.startFetchHotKey();
    }

    private void initView() {
        mBtnSearch.setOnClickListener(this.mPresenter);
        mImageBack.setOnClickListener(this.mPresenter);
        mEditor.addTextChangedListener(this.mPresenter);
        this.mAdapter = new BookStoreAdapter(1);
        mRecyclerResult.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerResult.setAdapter(mAdapter);
        this.mAdapter.setOnBookClickListener(this.mPresenter);
    }

    @Override
    public void updateKey(List keys) {
        if (isDestroyed()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Each call appends chips without clearing the group. Every element must be a String, or
        // the unchecked cast fails during iteration.
        for (String key : (List<String>) keys) {
            // Inflated with the group as parent for layout params but not attached, then added
            // explicitly below.
            View view = inflater.inflate(R.layout.searck_key_item, mChipGroup, false);
            Chip chip = view.findViewById(R.id.key_item);
            chip.setText(key);
            chip.setOnClickListener(this.mPresenter);
            mChipGroup.addView(view);
        }
    }

    @Override
    public void updateEditText(String key) {
        if (isDestroyed()) {
            return;
        }
        mEditor.setText(key);
        // Puts the cursor at the end of the inserted keyword.
        mEditor.setSelection(key.length());
    }

    @Override
    public void hideSearchScreen() {
        if (isDestroyed()) {
            return;
        }
        // Used when the editor is cleared: the normal page comes back and the results are hidden,
        // while the adapter keeps its old items.
        this.mLayoutNormal.setVisibility(View.VISIBLE);
        this.mRecyclerResult.setVisibility(View.GONE);
    }

    @Override
    public void onRelease() {
        // The back icon ends the search screen through this call.
        finish();
    }

    @Override
    public String getEditorText() {
        return this.mEditor.getText().toString();
    }

    @Override
    public void updateSearchResult(List beans) {
        if (isDestroyed()) {
            return;
        }
        this.mLayoutNormal.setVisibility(View.GONE);
        this.mRecyclerResult.setVisibility(View.VISIBLE);
        // Results replace the normal page, and the adapter receives the list as passed.
        this.mAdapter.setNovelsBeans(beans);
    }
}
