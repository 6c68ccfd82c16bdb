/*
 * Feedback form screen. ButterKnife binds its views, a FeedbackPresenter handles their clicks and
 * text changes, and an unread-reply badge appears once the presenter has fetched the count.
 */
package com.brisanor.aiyue.ui.activity.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.base.BaseActivity;

public class FeedbackActivity extends BaseActivity implements IFeedbackMVP$View {
    @BindView(R.id.feedback_back)
    ImageView mImageBack;
    @BindView(R.id.feedback_commit)
    Button mButtonCommit;
    @BindView(R.id.feedback_content)
    EditText mEditContent;
    @BindView(R.id.feedback_mobile)
    EditText mEditMobile;
    @BindView(R.id.feedback_word_num)
    TextView mTextNum;
    @BindView(R.id.feedback_tolist)
    TextView mTextTolist;
    @BindView(R.id.noCount)
    TextView mTextNoCount;

    public IFeedbackMVP$Presenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white,true);
        setContentView(R.layout.activity_feedback);
        // Binding must come before initView, which sets listeners on these fields. The presenter
        // must also exist first, because it is the listener passed in.
        ButterKnife.bind(this);
        mPresenter = new FeedbackPresenter(this);
        // The presenter is registered under refresh_history; its onChanged fetches the unread
        // count again.
        addEventListener("refresh_history",mPresenter);
        initView();
        mPresenter.startFetchFeedback();
    }

    private void initView() {
        mImageBack.setOnClickListener(mPresenter);
        mButtonCommit.setOnClickListener(mPresenter);
        mEditContent.addTextChangedListener(mPresenter);
        mTextTolist.setOnClickListener(mPresenter);
    }


    @Override
    public void updateWordNum(String pVal) {
        // For example, a value of 37 shows 37/200.
        mTextNum.setText(String.format("%s/200", pVal));
    }

    @Override
    public void onRelease() {
        this.finish();
    }

    @Override
    public void updateFeedBack(int pNoReadCount) {
        // Only a positive count shows the badge; zero or a negative count hides it.
        if (pNoReadCount>0){
            mTextNoCount.setVisibility(View.VISIBLE);
        }else {
            mTextNoCount.setVisibility(View.GONE);
        }
    }

    @Override
    public String getMobileText() {
        return mEditMobile.getText().toString();
    }

    @Override
    public String getContentText() {
        return mEditContent.getText().toString();
    }
}
