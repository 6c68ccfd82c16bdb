/*
 * Upload form whose back, pick and upload clicks all go to ChoosePresenter, which calls back the
 * view methods here. A picked document returns through onActivityResult to the presenter's
 * onFileChosen as a content Uri. showFileName then shows its name and may prefill the title.
 * getTitleText and getDesText hand over the form text as typed.
 */
package com.brisanor.aiyue.ui.activity.choose;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.base.BaseActivity;

/**
 * Upload screen: the user picks a local novel file, gives it a title and a description, and sends
 * it. Started from UploadActivity.
 */
public class ChooseActivity extends BaseActivity implements IChooseMVP$View {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    public static final int REQUEST_PICK_FILE = 1;

    @BindView(R.id.choose_back)
    ImageView mImageBack;
    @BindView(R.id.choose_file)
    TextView mTextFile;
    @BindView(R.id.choose_pick)
    Button mButtonPick;
    @BindView(R.id.choose_title)
    EditText mEditTitle;
    @BindView(R.id.choose_des)
    EditText mEditDes;
    @BindView(R.id.choose_upload)
    Button mButtonUpload;

    public IChooseMVP$Presenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white, true);
        setContentView(R.layout.activity_choose);
        ButterKnife.bind(this);
        mPresenter = new ChoosePresenter(this);
        initView();
    }

    private void initView() {
        mImageBack.setOnClickListener(mPresenter);
        mButtonPick.setOnClickListener(mPresenter);
        mButtonUpload.setOnClickListener(mPresenter);
    }

    @Override
    public void onRelease() {
        finish();
    }

    /**
     * The system document picker (no storage permission needed); the result comes back in
     * onActivityResult.
     */
    @Override
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only text MIME types are offered in the picker.
        intent.setType("text/*");
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives RESULT_CANCELED or no Uri, and then nothing is passed on.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mPresenter.onFileChosen(data.getData());
        }
    }

    @Override
    public void showFileName(String name) {
        // A result may arrive after the screen is gone; the views are then left alone.
        if (isDestroyed()) return;
        mTextFile.setText(name);
        // The title defaults to the file name without its extension.
        if (mEditTitle.getText().toString().trim().isEmpty()) {
            int dot = name.lastIndexOf('.');
            // dot > 0 keeps a name like ".txt" whole. "story.txt" becomes "story", and "a.b.txt"
            // becomes "a.b".
            mEditTitle.setText(dot > 0 ? name.substring(0, dot) : name);
        }
    }

    @Override
    public String getTitleText() {
        // Returned untrimmed; only the prefill check in showFileName trims.
        return mEditTitle.getText().toString();
    }

    @Override
    public String getDesText() {
        return mEditDes.getText().toString();
    }

    @Override
    public void showUploading() {
        showLoadingDialog("上传中...");
    }

    @Override
    public void hideUploading() {
        hideLoadingDialog();
    }
}
