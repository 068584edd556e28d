package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.kwad.sdk.core.imageloader.core.ImageLoader;
import com.kwad.sdk.core.imageloader.core.ImageLoaderConfiguration;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.unity3d.player.privacyview.PrivacyPolicyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class UnityPlayerActivity extends Activity
    implements IUnityPlayerLifecycleEvents
{
    protected UnityPlayer mUnityPlayer;
    private static final long AUTO_CHAPING_INTERVAL_MS = 30000L;
    private Timer autoChaPingTimer;
    private TimerTask autoChaPingTask;
    public RelativeLayout nativeView;

    public UnityPlayerActivity(){}

    public String TAG = "zzzzzzzzzzzzzzzz" ;

    //原生弹窗是否可再次展示
    boolean YuanshengShow = true;

    public void JudgeChannel(){
        UnityPlayer.UnitySendMessage("AndroidObj","SetPlatform","OPPO");
    }

    //隐私政策
    public void Hide(){
        Log.e(TAG,"打开隐私政策");
        startActivity(new Intent(mActivity,PrivacyPolicyActivity.class));
    }

    //隐私政策
    public void YinSi(){
        Log.e(TAG,"打开隐私政策");
        startActivity(new Intent(mActivity,PrivacyPolicyActivity.class));
    }

    //客服邮箱
    public void KeFu(){

        Toast.makeText(mActivity,"support@mail.example",Toast.LENGTH_SHORT).show();
    }

    //更多游戏
    public void MoreGame(){
        Log.e(TAG,"打开更多精彩");

         mUnityPlayer.runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 GameCenterSDK.getInstance().jumpLeisureSubject();
             }
         });
    }

    //更多游戏
    public void More(){
        Log.e(TAG,"打开更多精彩");
        mUnityPlayer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });
    }

    //调用弹窗接口
    public void gameVideo2(){
        ChaPing();
    }

    //按钮触发弹窗接口
    public void BtnChaPing(){
        ChaPing();
    }

    //弹窗接口
    public void ChaPing(){
        Log.e(TAG,"ChaPing");
        if(YuanshengShow == true && IsNative() && IsNative2()) {
            YuanshengShow = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowYuansheng();
                    ShowBanner();
                }
            });
        }
    }

    //UI界面上触发弹窗
    public void OnPanelCha(){
        Log.e(TAG,"OnPanelCha");
        if(YuanshengShow == true && IsNative()) {
            YuanshengShow = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowYuansheng();
                    ShowBanner();
                }
            });
        }
    }

    //获取当前时间 格式{yyyy-MM-dd :hh:mm:ss}
    public String GetTime(){
        Date date=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd :hh:mm:ss");
        System.out.println(sdf.format(date));
        return  sdf.format(date);
    }

    //指定时间之后才允许展示
    public boolean IsNative(){
        if(GetTime().compareTo("2026-04-23:19:00:00") > 0){//按字符串与 2026-04-23 19:00 比较
            return true;
        }
        else{
            Log.e(TAG,"时间屏蔽中");
            return false;
        }
    }

    /** 2026 休假日（节假日） */
    private static final String[] HOLIDAYS_2026 = new String[]{
            "20260101", "20260102", "20260103",
            "20260215", "20260216", "20260217", "20260218", "20260219", "20260220", "20260221", "20260222", "20260223",
            "20260404", "20260405", "20260406",
            "20260501", "20260502", "20260503", "20260504", "20260505",
            "20260619", "20260620", "20260621",
            "20260925", "20260926", "20260927",
            "20261001", "20261002", "20261003", "20261004", "20261005", "20261006", "20261007"
    };

    /** 2026 补班日（周末上班） */
    private static final String[] WORKDAYS_2026 = new String[]{
            "20260214", "20260228", "20260509", "20260920", "20261010"
    };

    /** 判断 dateStr (yyyyMMdd) 是否在 list 中 */
    private boolean isDateInList(String dateStr, String[] list) {
        for (String s : list) {
            if (s.equals(dateStr)) {
                return true;
            }
        }
        return false;
    }

    public boolean IsNative2(){
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String dateStr = sdf.format(cal.getTime());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        boolean inWorkHours = (hour >= 9 && hour < 19);

        if (year == 2026) {
            if (isDateInList(dateStr, WORKDAYS_2026)) {
                if (inWorkHours) {
                    Log.e(TAG, "IsNative2: " + dateStr + " 补班工作日 9-19 点，屏蔽插屏");
                    return false;
                }
                Log.e(TAG, "IsNative2: " + dateStr + " 补班工作日 非 9-19 点，可展示插屏");
                return true;
            }
            if (isDateInList(dateStr, HOLIDAYS_2026)) {
                Log.e(TAG, "IsNative2: " + dateStr + " 节假日，可展示插屏");
                return true;
            }
        }

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        boolean isWeekend = (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY);
        if (isWeekend) {
            Log.e(TAG, "IsNative2: " + dateStr + " 周末，可展示插屏");
            return true;
        }
        if (inWorkHours) {
            Log.e(TAG, "IsNative2: " + dateStr + " 工作日 9-19 点，屏蔽插屏");
            return false;
        }
        Log.e(TAG, "IsNative2: " + dateStr + " 工作日 非 9-19 点，可展示插屏");
        return true;
    }

    //通知Unity平台标识
    public void CallAndroidControlPalformShow(){

        Log.e(TAG,"CallAndroidControlPalformShow");
        if(mUnityPlayer != null){
            UnityPlayer.UnitySendMessage("AndroidObj", "SetPalform", "Oppo");
        }
    }

    //通知Unity是否允许展示插屏
    public void CallAndroidControlBoxShow(){
        Log.e(TAG,"CallAndroidControlBoxShow");

        if(mUnityPlayer != null){
            boolean allow = IsNative() && IsNative2();
            UnityPlayer.UnitySendMessage("AndroidObj", "SetAndroidFlag", allow ? "1" : "0");
            Log.e(TAG,"allow"+allow);
        }
    }



    public String  VideoIndex ;

    //激励视频接口
    public void GameVideo1(String indexID) {
        VideoIndex = indexID ;
        Log.e(TAG,"激励视频接口: " );
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    //激励视频接口
    public void GameVideo() {
        Log.e(TAG,"激励视频接口: " );
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    public void onUnityPlayerQuitted() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    @Override protected void onNewIntent(Intent intent)
    {
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
    }

    @Override protected void onDestroy()
    {
        Log.e(TAG, "AutoChaPing onDestroy -> stop timer");
        stopAutoChaPingTimer();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.pause();
    }

    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.resume();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        Log.e(TAG, "AutoChaPing onResume -> start timer");
        startAutoChaPingTimer();
        mUnityPlayer.resume();
    }

    private void startAutoChaPingTimer()
    {
        if (autoChaPingTimer != null) {
            Log.e(TAG, "AutoChaPing timer already running");
            return;
        }
        Log.e(TAG, "AutoChaPing timer start interval=" + AUTO_CHAPING_INTERVAL_MS);
        autoChaPingTimer = new Timer();
        autoChaPingTask = new TimerTask()
        {
            @Override
            public void run()
            {
                if (mActivity == null) {
                    Log.e(TAG, "AutoChaPing timer tick skipped: mActivity null");
                    return;
                }
                Log.e(TAG, "AutoChaPing timer tick -> ChaPing");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChaPing();
                    }
                });
            }
        };
        autoChaPingTimer.scheduleAtFixedRate(autoChaPingTask, AUTO_CHAPING_INTERVAL_MS, AUTO_CHAPING_INTERVAL_MS);
    }

    private void stopAutoChaPingTimer()
    {
        Log.e(TAG, "AutoChaPing timer stop");
        if (autoChaPingTask != null) {
            autoChaPingTask.cancel();
            autoChaPingTask = null;
        }
        if (autoChaPingTimer != null) {
            autoChaPingTimer.cancel();
            autoChaPingTimer.purge();
            autoChaPingTimer = null;
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e(TAG, "onKeyDown: +点击退出按钮");
            GameCenterSDK.getInstance().onExit(mActivity, new GameExitCallback() {
                @Override
                public void exitGame() {
                    UnityPlayerActivity.this.finish();
                    System.exit(0);
                    MobAdManager.getInstance().exit(mActivity);
                    AppUtil.exitGameProcess(mActivity);
                }
            });
        }
        return false;
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public UnityPlayerActivity mActivity;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mActivity = this;

        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        
        ShowBanner();

        Log.e(TAG, "AutoChaPing onCreate -> start timer");
        startAutoChaPingTimer();
    }

    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    public void TiShi(){
        Toast.makeText(this,"网络异常,请稍后再试",Toast.LENGTH_LONG).show();
    }

    public void initData() {
        InitParams initParams = new InitParams.Builder()
                .build();
        /*App ID*/
        MobAdManager.getInstance().init(this, "YOUR_APP_ID", initParams);

        //普通视频
        /*广告位ID*/
        mRewardVideoAd = new RewardVideoAd(UnityPlayerActivity.this, "YOUR_REWARD_POS_ID", new IRewardVideoAdListener() {
            /*广告物料加载成功，调用showAd()展示广告*/
            @Override
            public void onAdSuccess() {
                mRewardVideoAd.showAd();
            }

            /*广告物料加载失败*/
            @Override
            public void onAdFailed(String s) {
                Log.e(TAG, "onAdFailed: 广告加载失败" + s );
                TiShi();
            }

            /*广告加载失败（带错误码）*/
            @Override
            public void onAdFailed(int i, String s) {

            }

            /*用户点击*/
            @Override
            public void onAdClick(long l) {

            }

            /*用户关闭广告落地页*/
            @Override
            public void onLandingPageClose() {

            }

            /*广告落地页展示*/
            @Override
            public void onLandingPageOpen() {

            }

            /*视频开始播放*/
            @Override
            public void onVideoPlayStart() {

            }

            /*视频播放结束*/
            @Override
            public void onVideoPlayComplete() {
                Log.e(TAG, "onVideoPlayComplete: 回调");

            }

            //播放失败/播放异常回调
            @Override
            public void onVideoPlayError(String s) {

                Log.e(TAG, "onVideoPlayError: " + s );

            }

            //用户点击“关闭”广告
            @Override
            public void onVideoPlayClose(long l) {
            }

            /*视频播放结束，奖励发放回调*/
            @Override
            public void onReward(Object... objects) {
                Log.e(TAG, "onVideoPlayComplete: 回调");
                UnityPlayer.UnitySendMessage("AndroidObj", "GameVideoCallBack", "");
            }

        });

        //加载广告物料
        RewardVideoAdParams videoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)  //设置超时时间
                .build();
        //普通视频
        mRewardVideoAd.loadAd(videoAdParams);
    }

    private void init() {
        /*广告位ID*/
        mInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_POS_ID");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            /*广告物料加载成功*/
            @Override
            public void onAdReady() {
                mInterstitialAd.showAd();
            }

            /*广告物料加载失败*/
            @Override
            public void onAdFailed(String s) {

            }

            /*广告物料加载失败*/
            @Override
            public void onAdFailed(int i, String s) {

            }

            /*广告展示*/
            @Override
            public void onAdShow() {

            }

            /*广告点击*/
            @Override
            public void onAdClick() {

            }

            /*广告关闭*/
            @Override
            public void onAdClose() {

            }
        });
        mInterstitialAd.loadAd();
    }

    private RewardVideoAd mRewardVideoAd;
    private BannerAd mBannerAd;
    private LinearLayout adMiniLayout;
    private LinearLayout mAdContainer;

    public void ShowBanner(){
        Log.e(TAG, "ShowBanner: " );
        adMiniLayout = new LinearLayout(this);
        adMiniLayout.setOrientation(LinearLayout.HORIZONTAL);
        adMiniLayout.setId(R.id.ad_container);
        mAdContainer = findViewById(R.id.ad_container);

        mBannerAd = new BannerAd(this, "YOUR_BANNER_POS_ID");
        mBannerAd.setAdListener(new IBannerAdListener() {
            /*广告物料加载成功，可以调用 getAdView() 获取广告view*/
            @Override
            public void onAdReady() {
                Log.e(TAG, "onAdReady: " );
            }

            /*广告物料加载失败*/
            @Override
            public void onAdFailed(String s) {

            }

            /*广告物料加载失败*/
            @Override
            public void onAdFailed(int i, String s) {

            }

            /*广告展示*/
            @Override
            public void onAdShow() {

            }

            /*广告点击*/
            @Override
            public void onAdClick() {

            }

            /*广告关闭*/
            @Override
            public void onAdClose() {

            }
        });

        View view = mBannerAd.getAdView();
        if (view != null) {
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            contentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            this.addContentView(adMiniLayout, contentParams);
            LinearLayout.LayoutParams miniParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adMiniLayout.addView(view, miniParams);
        }

        mBannerAd.loadAd();
    }

    private NativeAdvanceAd mNativeAdvanceAd;
    private INativeAdvanceData mINativeAdData;
    private void showImage(String iconUrl, ImageView iconImageView) {
        ImageLoader.getInstance().displayImage(iconUrl, iconImageView);
    }

    //加载并展示原生广告
    public  void ShowYuansheng() {
        Log.e(TAG, "ShowYuansheng: " );
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        mNativeAdvanceAd = new NativeAdvanceAd(this, "YOUR_INTERSTITIAL_POS_ID", new INativeAdvanceLoadListener() {
            @Override
            public void onAdFailed(int i, String s) {
                Log.e(TAG, "onAdFailed: " + i +"   "+s);
                YuanshengShow = true ;
            }

            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                Log.e(TAG, "onAdSuccess: " + list );
                if (null == list || list.size() <= 0) {
                    // 没有返回广告
                } else {
                    Log.e(TAG, "onAdSuccess: " );
                    // 取第一条广告
                    mINativeAdData = list.get(0);
                }
                nativeView = (RelativeLayout) LayoutInflater.from(mActivity)
                        .inflate(R.layout.activity_native_advance_text_img_640_320, null);
                mAQuery = new AQuery(mActivity);
                showAd();
            }
        });

        mNativeAdvanceAd.loadAd();

    }

    private AQuery mAQuery;
    private InterstitialAd mInterstitialAd;

    public void showAd() {
        Log.e(TAG, "showAd: " );
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            Log.e(TAG, "showAd: 111" );
            nativeView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                // 展示广告图片，注意container尺寸
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), nativeView.findViewById(R.id.img_iv));
            }

            if (mINativeAdData.getLogoFile() != null) {
                // 展示广告图标
                showImage(mINativeAdData.getLogoFile().getUrl(),
                        nativeView.findViewById(R.id.logo_iv));
            }

            // 以下内容可选
            if (mINativeAdData.getTitle() != null) {
                ((TextView) nativeView.findViewById(R.id.title_tv))
                        .setText(mINativeAdData.getTitle());
            } else {
                ((TextView) nativeView.findViewById(R.id.title_tv)).setText("");
            }

            if (mINativeAdData.getDesc() != null) {
                ((TextView) nativeView.findViewById(R.id.desc_tv))
                        .setText(mINativeAdData.getDesc());
            } else {
                ((TextView) nativeView.findViewById(R.id.desc_tv)).setText("");
            }

            Button button = nativeView.findViewById(R.id.click_bn);
            if (mINativeAdData.getClickBnText() != null) {
                // 获取“点我”文案，注意部分个性化模板不需要展示此文案
                button.setText(mINativeAdData.getClickBnText());
            } else {
                button.setText("");
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: " + view);
                }
            });


            nativeView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    Log.e(TAG, "onClick: " + v);
                    YuanshengShow = true ;
                }
            });

            nativeView.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "onClick: " + view);
                }
            });

            NativeAdvanceContainer nativeAdvanceContainer = nativeView.findViewById(R.id.native_ad_container);
            List<View> clickViewList = new ArrayList<View>();
            clickViewList.add(nativeView.findViewById(R.id.click_bn));
            clickViewList.add(nativeView.findViewById(R.id.native_ad_container));
             mINativeAdData.bindToView(this, nativeAdvanceContainer, clickViewList);
        }

        FrameLayout.LayoutParams contentParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentParams.gravity = Gravity.TOP;
        addContentView(nativeView, contentParams);

    }


}
