/*
 * Coordinates the main screen between the activity and MainXModel. startChecking either logs in
 * first when no auth token is stored, leaving the model to fill the pager after login, or fills
 * the pager at once and fetches push; in both cases it also checks the version. The presenter
 * listens to the navigation bar and supplies the pager callback, and together these map positions
 * 0, 1 and 2 to the shelf, store and mine items in both directions. It also opens the reader or a
 * web page for promotions and drives the upgrade download and install.
 */
package com.brisanor.aiyue.ui.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.FileInfo;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.model.resp.VersionCheckResp;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.ui.activity.webview.WebViewActivity;
import com.brisanor.aiyue.ui.brisanor_fragment.bookshelf.BookShelfFragment;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.BookStoreFragment;
import com.brisanor.aiyue.ui.brisanor_fragment.mine.MineFragment;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.MyFileTools;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainXPresenter implements IMainMVP$Presenter {

    public final IMainMVP$View mView;
    public final MainXModel mModel;

    public MainXPresenter(IMainMVP$View view){
        mView = view;
        mModel = new MainXModel(this);
    }

    @Override
    public void startChecking() {
        String token = SharedPreUtils.getInstance().getString("authToken");
        checkAuthTokenIsExist(token);
        // Runs alongside the login or push requests; its result arrives separately as type 2.
        mModel.fetchVersion();
    }

    @Override
    public void openReadPage(ReadParamsBean params) {
        Intent intent = new Intent(GlobalContext.getInstance().getContext(), ReadPActivity.class);
        intent.putExtra("read_params", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }




    /**
     * With a stored token the pager is filled without waiting for the network. Login is still
     * repeated when Constant has no usable id, and its success then skips the first-login steps.
     */
    public final void checkAuthTokenIsExist(String authToken){
        if (authToken.isEmpty()) {
            mModel.fetchAuthToken();
        }
        else{
            notifyPagerInflate();
            mModel.fetchPushInfo();
            String UUID = Constant.getUUID();
            if (Objects.equals(UUID, "android_id") || UUID == null || UUID.isEmpty()){
                mModel.fetchAuthToken();
            }
        }

    }

    @Override
    public List getFragmentList() {
        // The order must match positions 0 shelf, 1 store and 2 mine, as used by
        // PagerSwiftListener and onNavigationItemSelected.
        List arrayList = new ArrayList();
        arrayList.add(BookShelfFragment.newInstance());
        arrayList.add(BookStoreFragment.newInstance());
        arrayList.add(MineFragment.newInstance());
        return arrayList;
    }

    @Override
    public void notifyPagerInflate() {
        mView.startInflateViewPager();
    }

    @Override
    public ViewPager2.OnPageChangeCallback getPagerListener() {
        return new PagerSwiftListener();
    }

    @Override
    public void notifyUpgrade(VersionCheckResp.DataBean data) {
        mView.showUpgradeDialog(data);
    }

    @Override
    public void handlePromotion(String linkId, int novelId, int sort, String url) {
        // Both ids must be non-zero to open the reader, whose details come back as type 4. For
        // example, novel 12 with chapter 0 and a url opens the web page instead, and with no url
        // nothing happens.
        if (novelId != 0 && sort != 0){
            mModel.fetchNovelDetail(novelId, sort);
        }
        else if(!TextUtils.isEmpty(url)){
            Intent intent = new Intent(GlobalContext.getInstance().getContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalContext.getInstance().getContext().startActivity(intent);
        }
    }

    @Override
    public void checkPushType(PushResp push) {
        // Book pushes get the book dialog; all others get the generic push dialog.
        boolean book = push.getData().isBook();
        if (book){
            mView.showBookDialog(push);
        }else{
            mView.showPushDialog(push);
        }
    }

    public class PagerSwiftListener extends ViewPager2.OnPageChangeCallback{
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Selecting the item lets the navigation bar follow swipes; any other position changes
            // nothing.
            switch (position){
                case 0:
                    mView.swiftNavigationBar(R.id.item_shelf);
                    break;
                case 1:
                    mView.swiftNavigationBar(R.id.item_store);
                    break;
                case 2:
                    mView.swiftNavigationBar(R.id.item_mine);
                    break;
            }
        }
    }


    
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_shelf:
                mView.swiftPager(0);
                break;
            case R.id.item_store:
                mView.swiftPager(1);
                break;
            case R.id.item_mine:
                mView.swiftPager(2);
                break;
        }
        // The item is checked and true returned even for ids outside the three cases.
        item.setChecked(true);
        return true;
    }

    @Override
    public void startUpgrade(String url) {
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "开始升级");
        mView.showUpgradeProgressBar();

        Observer<FileInfo> observer = new Observer<FileInfo>() {
            // The downloader re-sends one FileInfo object, so several queued events can all see
            // the full size: the installer is opened for the first of them only.
            boolean installStarted;

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FileInfo fileInfo) {
                // Percent done; for example, 512 of 2048 bytes gives 25.
                int progress = (int)(fileInfo.getCurrentSize() * 100 / fileInfo.getFileSize());
                Constant.debugWarn("下载进度: "+ progress);
                mView.updateProgress(progress);

                if (fileInfo.getCurrentSize() == fileInfo.getFileSize() && !installStarted){
                    installStarted = true;
                    mModel.startInstallFile(fileInfo.getFileName());
                }

            }

            @Override
            public void onError(Throwable e) {
                Constant.toastMessage(GlobalContext.getInstance().getContext(), "下载失败，请重试");
                // Hiding the progress brings the upgrade dialog back so the user can retry.
                mView.hideUpgradeProgressBar();
            }

            @Override
            public void onComplete() {

            }
        };

        MyFileTools tool = new MyFileTools();
        String SAVE_FILE_PATH = GlobalContext.getInstance().getContext().getFilesDir().getAbsolutePath();
        // Downloads into the files directory, the same place startInstallFile reads from.
        tool.downLoadFile(url, SAVE_FILE_PATH+"/", observer);

    }
}
