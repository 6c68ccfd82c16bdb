/*
 * Runs the search screen. It handles chip, search-button and back clicks, watches the editor text
 * and opens book details. Searches go through SearchModel, whose results come back via
 * notifyKeyChange and notifyBookChange and are handed to the view.
 */
package com.brisanor.aiyue.ui.activity.search;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.SearchBookResp;
import com.brisanor.aiyue.model.resp.SearchKeyResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class SearchPresenter implements ISearchMVP$Presenter {
    public final ISearchMVP$View mView;
    public final SearchModel mModel;

    public SearchPresenter(ISearchMVP$View mView) {
        this.mView = mView;
        this.mModel = new SearchModel(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.key_item: {
                // Chips are CompoundButtons, so the keyword is the chip's text. It is copied into
                // the editor before the search starts.
                String key = ((CompoundButton) view).getText().toString();
                this.mView.updateEditText(key);
                this.mModel.fetchSearchResult(key);
                break;
            }
            case R.id.search_btn: {
                String key = this.mView.getEditorText();
                // Only an empty string is rejected; whitespace-only text is still searched.
                if (key.isEmpty()) {
                    Constant.toastMessage(GlobalContext.getInstance().getContext(), "搜索词不能为空");
                    return;
                }
                this.mModel.fetchSearchResult(key);
                break;
            }
            case R.id.search_back: {
                this.mView.onRelease();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void startFetchHotKey() {
        this.mModel.fetchHotKey();
    }

    @Override
    public void notifyKeyChange(SearchKeyResp keyResp) {
        // The response's data list goes straight to the view, which appends a chip for each entry.
        this.mView.updateKey(keyResp.getData());
    }

    @Override
    public void notifyBookChange(SearchBookResp bookResp) {
        // Only data.list reaches the view; the other response fields are dropped.
        this.mView.updateSearchResult(bookResp.getData().getList());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the editor returns to the hot-key page. Typing alone never starts a search.
        if (s.toString().isEmpty()) {
            this.mView.hideSearchScreen();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBookSelect(int novelId) {
        Intent detailIntent = new Intent();
        // The target is named by a string, so renaming or moving that class breaks this start only
        // at runtime.
        detailIntent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.detail.DetailActivity");
        // The start uses GlobalContext's context, not an activity, and starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        detailIntent.putExtra("novelId", novelId);
        GlobalContext.getInstance().getContext().startActivity(detailIntent);
    }
}
