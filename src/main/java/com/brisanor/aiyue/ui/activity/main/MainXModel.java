/*
 * Does the main screen's network work: it owns a MainRequest, registers itself as that request's
 * callback, and starts login, version, push and book-detail requests. Results come back to
 * onSuccess or onFail with a type code (1 login, 2 version check, 3 push, 4 book detail), and each
 * result is turned into presenter calls. Login also keeps the device id in preferences and in the
 * private file. A first successful login stores the auth token, fills the pager and starts push.
 */
package com.brisanor.aiyue.ui.activity.main;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.model.resp.PushResp;
import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.model.resp.VersionCheckResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.DeviceUtils;
import com.brisanor.aiyue.utils.MD5Utils;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.ad.Ad;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.MainRequest;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.io.File;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;

public class MainXModel implements IHttpRequestCallBack {

    public final IMainMVP$Presenter mPresenter;
    public final MainRequest mRequest;

    public MainXModel(IMainMVP$Presenter presenter){
        mPresenter = presenter;
        mRequest = new MainRequest();
        mRequest.setRequestCallback(this);
    }

    public String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    public void fetchAuthToken(){
        String oaid = Constant.getOaid(GlobalContext.getInstance().getContext());
        // The OAID and the Android id are each sent as a 32-character MD5 hash, or as "" when
        // unavailable.
        if (oaid == null || oaid.isEmpty()){
            oaid = "";
        }
        else{
            oaid = MD5Utils.strToMd5By32(oaid);
        }

        String androidId = Constant.getAndroidId(GlobalContext.getInstance().getContext());
        if (!TextUtils.isEmpty(androidId)) {
            androidId = MD5Utils.strToMd5By32(androidId);
        } else {
            androidId = "";
        }

        String UUID = Constant.getUUID();
        // The id falls back from Constant to the stored preference and then to a fresh random
        // 32-character string, and is then stored and written to the private file; putString must
        // come before writeUUID, which reads the preference.
        if (Objects.equals(UUID, "android_id") || UUID == null || UUID.isEmpty()){
            UUID = SharedPreUtils.getInstance().getString("authTokenUUID");
            if (Objects.equals(UUID, "android_id") || UUID == null || UUID.isEmpty()){
                UUID = getRandomString(32);
            }

            SharedPreUtils.getInstance().putString("authTokenUUID", UUID);
            MainXActivity.writeUUID();
        }

        mRequest.userLogin(Constant.APP_RID, UUID, "", oaid, androidId, Constant.getLinkId(), Constant.OPEN_ID, Constant.APP_ID);
    }

    public void fetchVersion(){
        mRequest.checkVersion();
    }

    /**
     * The file is expected in the app's files directory, where startUpgrade downloads it.
     */
    public void startInstallFile(String fileName) {
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "下载完毕，准备安装"+ fileName);
        String SAVE_FILE_PATH = GlobalContext.getInstance().getContext().getFilesDir().getAbsolutePath();
        File file = new File(SAVE_FILE_PATH + "/" + fileName);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the FileProvider content URI; NEW_TASK allows the
        // start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(GlobalContext.getInstance().getContext(), "com.jinwen.azyfc.fileProvider", file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }


    public void fetchPushInfo(){
        mRequest.fetchPushInfo();
    }

    public void fetchNovelDetail(int novelId, int sort){
        mRequest.fetchBookDetail(novelId, sort);
    }

    @Override
    public void onSuccess(Object data, int type) {

        if (type == 1){
            UserInfoResp resp = (UserInfoResp) data;
            // Concatenating with "" turns the link id into a string whatever its type.
            String linkId = "" + resp.getData().getLinkId();
            Constant.setLinkId(linkId);
            int userId = resp.getData().getId();
            SharedPreUtils.getInstance().putInt("userId", userId);
            UserInfoResp.DataPage dataPage = resp.getData().getPage();

            // Without a page these stay 0, 0 and "", so handlePromotion opens nothing.
            int novelId = 0;
            int sort = 0;
            String url = "";
            if (dataPage != null){
                novelId = dataPage.getNovelId();
                sort = dataPage.getChapterId();
                url = dataPage.getUrl();
            }
            Ad.getInstance().fetchAdConfig(linkId);

            // Read before the new token is stored, so an empty value marks the first login. When a
            // token already existed, the presenter filled the pager and fetched push itself, so
            // those steps are not repeated here.
            boolean isFirst = SharedPreUtils.getInstance().getString("authToken").isEmpty();

            SharedPreUtils.getInstance().putString("authToken", resp.getAuthtoken());

            if (isFirst){
                mPresenter.notifyPagerInflate();
                mPresenter.handlePromotion(linkId, novelId, sort, url);

                //  启动push
                mRequest.fetchPushInfo();
            }


        }
        else if (type == 2){
            VersionCheckResp resp = (VersionCheckResp) data;
            String netVersion = resp.getData().getVersion();
            // The installed version is fixed at 1.1.1; the dialog appears only when
            // needUpgradeVersion returns true for the server version.
            String localVersion = "1.1.1";
            Constant.debugWarn("netVersion: "+netVersion);
            Constant.debugWarn("localVersion: 1.1.1");
            boolean need = DeviceUtils.needUpgradeVersion(netVersion, localVersion);
            if (need){
                mPresenter.notifyUpgrade(resp.getData());
            }
        }
        else if (type == 3){
            PushResp resp = (PushResp) data;
            // checkPushType reads getData, so a push without data shows nothing.
            if (resp.getData() == null) return;

            mPresenter.checkPushType(resp);

        }
        else if (type == 4){
            NovelDetailResp resp = (NovelDetailResp) data;
            NovelDetailResp.DataBean bean = resp.getData();

            // Opens the reader at the book and chapter that handlePromotion requested.
            ReadParamsBean params = new ReadParamsBean(bean.getNovel_id(), bean.getSort(), bean.getNovelname(), bean.getCoverpath(), bean.getAuthor(), bean.getChapters(), bean.getInBookRack());
            mPresenter.openReadPage(params);

        }

    }

    @Override
    public void onFail(String msg, int type) {
        // With no token stored the pager waits for the first login: it is filled anyway and the
        // failure shown; the next start logs in again.
        if (type == 1 && SharedPreUtils.getInstance().getString("authToken").isEmpty()) {
            Constant.toastMessage(GlobalContext.getInstance().getContext(), "获取数据异常");
            mPresenter.notifyPagerInflate();
        }
    }
}
