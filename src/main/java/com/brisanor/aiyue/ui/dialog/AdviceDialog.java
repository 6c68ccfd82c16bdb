/*
 * Shows a dialog with a book cover loaded through Glide from a stored path or URL, plus two
 * buttons that pass the user's choice to a callback supplied by the caller. The constructor only
 * stores the callback and cover path. onCreate sets the layout and binds the view fields, and only
 * then calls initView, which needs those fields to be filled. Neither button closes the dialog
 * here, so closing after a choice is up to the callback.
 */
package com.brisanor.aiyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.utils.GlideApp;

public class AdviceDialog extends Dialog {

    /**
     * Receives both button choices. It is called without a null check, so it must be set before
     * either button is pressed.
     */
    public IBookshelfOperation mOperation;
    @BindView(R.id.advice_to_bookshelf)
    Button mBtnAddBookShelf;
    @BindView(R.id.advice_cancel)
    Button mBtnCancel;
    @BindView(R.id.advice_cover)
    ImageView mImgCover;
    public String mCoverPath;

    public AdviceDialog(Context context, IBookshelfOperation mOperation, String mCoverPath) {
        super(context, R.style.MyDialog);
        this.mOperation = mOperation;
        this.mCoverPath = mCoverPath;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advice);
        ButterKnife.bind(this);
        initView();
    }

    public final void initView() {
        GlideApp.with(getContext())
                .load(mCoverPath)//线上图片
                .into(mImgCover);
        // Back press or a touch outside closes the dialog without calling either callback method.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mBtnAddBookShelf.setOnClickListener(view -> {
            mOperation.addToBookShelf();
        });
        mBtnCancel.setOnClickListener(view -> {
            mOperation.exitReading();
        });

    }

    public interface IBookshelfOperation {
        /**
         * 添加到书架
         */
        void addToBookShelf();

        /**
         * 退出阅读
         */
        void exitReading();
    }
}
