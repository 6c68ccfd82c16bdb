/*
 * Hosts the main screen, a three-page ViewPager2 tied to a bottom navigation bar, and creates a
 * MainXPresenter in onCreate that decides when the pager is filled. Before the presenter's checks
 * start, onCreate makes sure a device id is in preferences, restoring it from a private file or
 * generating one; writeUUID and readUUID keep that file in step for the model too. Presenter
 * results come back through the IMainMVP$View methods, and back presses go through exit.
 */
package com.brisanor.aiyue.ui.activity.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.VersionCheckResp;
import com.brisanor.aiyue.ui.adapter.MainViewPagerAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;
import com.brisanor.aiyue.utils.brisanor_util.ToastUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;

public class MainXActivity extends BaseActivity implements IMainMVP$View {

    @BindView(R.id.mainx_navigation)
    BottomNavigationView mNavigationView;

    @BindView(R.id.mainx_viewpager)
    ViewPager2 mViewPager;
    /**
     * Stays null until the presenter asks for the pager to be filled, which is why swiftPager
     * checks it.
     */
    public MainViewPagerAdapter mPagerAdapter;

    public IMainMVP$Presenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTransparentStatusBar();
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        setContentView(R.layout.activity_mainx);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exit();
            }
        });

        // Binding must come before initBottomNavigation, which uses mNavigationView, and the
        // presenter must exist before it is set as the navigation listener.
        ButterKnife.bind(this);
        mPresenter = new MainXPresenter(this);

        initBottomNavigation();

        // A usable id is non-null, non-empty and not the literal "android_id"; otherwise the id is
        // restored or created first, so the login request has one.
        String UUID = Constant.getUUID();
        if (!Objects.equals(UUID, "android_id") && UUID != null && !UUID.isEmpty()){
            mPresenter.startChecking();
        }else {
            checkFileUUID();
            mPresenter.startChecking();
        }

    }

    /**
     * Each of the length characters is drawn from the 26 lowercase letters and 10 digits; 32 gives
     * a 32-character id, and 0 gives an empty string.
     */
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

    // Restores the device id from the private file, or creates and stores a new one
    public void checkFileUUID(){
        String uuid = MainXActivity.readUUID();
        if (uuid!=null && uuid.length() > 0){
            SharedPreUtils.getInstance().putString("authTokenUUID", uuid);
        }else {
            // The new id goes into preferences first because writeUUID reads it from there.
            SharedPreUtils.getInstance().putString("authTokenUUID", getRandomString(32));
            MainXActivity.writeUUID();
        }
    }

    public final void initBottomNavigation(){
        // Returning true consumes long presses on the items, so no default long-press handling
        // runs.
        findViewById(R.id.item_mine).setOnLongClickListener(v -> true);
        findViewById(R.id.item_shelf).setOnLongClickListener(v -> true);
        findViewById(R.id.item_store).setOnLongClickListener(v -> true);
        mNavigationView.setItemIconTintList(null);
        // Selecting the store item before the listener is attached keeps this initial choice from
        // reaching the presenter; it matches page 1 in initViewPager.
        mNavigationView.setSelectedItemId(R.id.item_store);
        mNavigationView.setOnNavigationItemSelectedListener(mPresenter);
    }

    public static void writeUUID() {
        try (FileOutputStream out = GlobalContext.getInstance().getContext().openFileOutput(".novelid.data", Context.MODE_PRIVATE)) {
            out.write(SharedPreUtils.getInstance().getString("authTokenUUID").getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins all lines without separators; a missing or unreadable file leaves the builder empty,
     * so callers get "" rather than null.
     */
    public static String readUUID() {
        StringBuilder sb = new StringBuilder();
        try (FileInputStream fis = GlobalContext.getInstance().getContext().openFileInput(".novelid.data");
             BufferedReader reader = new BufferedReader(new InputStreamReader(fis))
        ) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public void startInflateViewPager() {
        initViewPager();
    }

    public final void initViewPager(){
        mPagerAdapter = new MainViewPagerAdapter(this, mPresenter.getFragmentList());
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mPagerAdapter);
        // Jumps to the store page without animation, matching the item selected in
        // initBottomNavigation.
        mViewPager.setCurrentItem(1,false);
        mViewPager.registerOnPageChangeCallback(mPresenter.getPagerListener());
    }

    public final int perTimes = 0;
    /**
     * Time of the last back press that showed the hint; starting at 0 means the first press always
     * shows it.
     */
    public long exitTime = 0;

    @Override
    public void swiftPager(int position) {
        // Before the pager is filled there is nothing to switch to, so navigation taps only change
        // the selected item.
        if(mPagerAdapter == null) return;
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void swiftNavigationBar(int itemId) {
        mNavigationView.setSelectedItemId(itemId);
    }

    @Override
    public void showUpgradeDialog(VersionCheckResp.DataBean data) {
        showUpgradeDialog(data, mPresenter);
    }

    @Override
    public void showUpgradeProgressBar() {
        showProgressDialog();
    }

    @Override
    public void hideUpgradeProgressBar() {
        // The upgrade dialog comes back, so the download can be started again.
        mProgressDialog.dismiss();
        mUpgradeDialog.show();
    }

    public void exit(){
        // Example: a press at 10 000 ms shows the hint and stores 10 000; another at 11 500 ms is
        // within 2 000 ms and finishes, while one at 12 500 ms shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000){
            ToastUtil.showShortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
