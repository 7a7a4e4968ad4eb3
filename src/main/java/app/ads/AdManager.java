/*
 * Chooses at run time between the TTAdSdk (CSJ) and GDT ad SDKs and routes banner, interstitial
 * and reward requests to CsjAdManager or AdLoader. init must run first: it stores the application
 * context, probes the device's CPU, locale and installed packages, reads the per-SDK switches from
 * preferences and initialises each enabled SDK. The load and show methods then pick a network by
 * one rule: CSJ on non-ARM devices or when GDT is off, GDT when only GDT is on, and alternation by
 * a counter when both are on. Reward and interstitial show calls read that counter after the
 * matching load has incremented it, so each show goes to the network that was loaded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.qz.unionads.R;

import app.ads.listener.AdClosedListener;
import app.ads.listener.RewardCallback;
import app.ads.common.AdEventCallback;
import app.ads.common.ScreenState;
import app.ads.util.PrefsHelper;

import java.util.List;

/**
 * 广告对接
 * 对接穿山甲SDK、GDT(优量汇)SDK
 */
public class AdManager {

    /**
     * Set by init and read by AdLoader and by the preference helpers; the other methods expect
     * init to have run first.
     */
    public static Context appContext;
    public static Boolean csjEnabled = false;
    public static Boolean gdtEnabled = false;
    /**
     * True when the CPU type does not start with arm; it sends every request to CSJ whenever CSJ
     * is on and sets the default of isGdtUsed.
     */
    public static Boolean nonArmDevice = false;
    public static Boolean huaweiHmsAvailable = false;
    public static Boolean cnDevice = false;
    /**
     * Counters that alternate the two networks when both SDKs are on; an even value sends a load
     * to CSJ, and each such load increments the counter.
     */
    public static int interstitialToggle = 0;
    public static int bannerToggle = 0;
    public static int rewardToggle = 0;

    public static Boolean isCsjUsed() {
        // Defaults to true, so CSJ is on unless the preference turns it off.
        return PrefsHelper.getBoolean(appContext, "AdsCSJUse", true);
    }

    public static Boolean isEventUploadEnabled() {
        return PrefsHelper.getBoolean(appContext, "EventUpLoad", false);
    }

    public static String getEventUploadUrl() {
        return PrefsHelper.getString(appContext, "EventUpLoadUrl", "");
    }

    public static Boolean isGdtUsed() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // Below Lollipop GDT is always off; otherwise the default follows nonArmDevice, so this
        // must be called after init has set that flag.
        return PrefsHelper.getBoolean(appContext, "AdsGDTUse", !nonArmDevice);
    }

    public static String getCpuAbis() {
        String[] abis;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Build.SUPPORTED_ABIS;
        } else {
            abis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }

        StringBuilder sb = new StringBuilder();

        for (String abi : abis) {
            sb.append(abi).append(',');
        }
        // Drops the trailing comma, so [arm64-v8a, armeabi-v7a] becomes arm64-v8a,armeabi-v7a; at
        // least one ABI is needed, since an empty array would make deleteCharAt(-1) throw.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static String getCpuType() {
        final String abis = getCpuAbis();
        // Tests run from most to least specific because the names nest: armeabi is a substring of
        // armeabi-v7a, and x86 of x86_64, so a reversed order would report the older type.
        if (abis.contains("arm64-v8a"))
            return "armv8";
        else if (abis.contains("armeabi-v7a"))
            return "armv7";
        else if (abis.contains("armeabi"))
            return "arm";
        else if (abis.contains("x86_64"))
            return "x86_64";
        else if (abis.contains("x86"))
            return "x86";
        else if (abis.contains("mips64"))
            return "mips64";
        else if (abis.contains("mips"))
            return "mips";
        else
            return "unknown";
    }

    public static void init(final Context context) {
        appContext = context;

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        boolean isAvilibleHMS = false;
        for (int i = 0; i < packages.size(); i++) {
            if ("com.huawei.hwid".equals(packages.get(i).packageName)) {
                String version = packages.get(i).versionName;
                // Only the major part of versionName is compared, so 4.0.1 gives 4 and counts as
                // available; a first part that is not a number makes parseInt throw.
                int majorVersion = Integer.parseInt(version.split("\\.")[0]);
                if (majorVersion >= 4)
                    isAvilibleHMS = true;
                // The loop stops at the first matching package whether or not its version
                // qualified.
                break;
            }
        }
        huaweiHmsAvailable = isAvilibleHMS;

        String strManufacturer = Build.BRAND.toUpperCase();
        String strCountry = appContext.getResources().getConfiguration().locale.getCountry().toUpperCase();
        String strLanguageCountry = appContext.getResources().getConfiguration().locale.getCountry();
        String strLanguage = appContext.getResources().getConfiguration().locale.getLanguage();
        if (strLanguage.equals("zh")) {
            if (strLanguageCountry.equals("CN")) {
            }
        }
        String modelName = Build.MODEL;

        // cnDevice depends only on the upper-cased locale country, for example CN.
        if (strCountry.equals("CN")) {
            cnDevice = true;
        }

        // getCpuType returns arm, armv7 or armv8 for the ARM ABIs, so any other result, including
        // unknown, marks the device as non-ARM.
        if (!getCpuType().startsWith("arm")) {
            nonArmDevice = true;
        }

        // The probe results are persisted under these preference keys on every init.
        PrefsHelper.putBoolean(context, "huaweiHMSAvilibleHMS", huaweiHmsAvailable);
        PrefsHelper.putBoolean(context, "deviceIsHuawei", false);
        PrefsHelper.putBoolean(context, "deviceCountryInCn", cnDevice);

        String hmsInfo = "isAvilibleHMS:" + huaweiHmsAvailable;
        String cpuInfo = "getCpuType:" + getCpuType() + "," + nonArmDevice + "," + getCpuAbis();

        //添加穿山甲SDK
        //1.1 获取穿山甲广告应用程序ID
        String csjAppId = appContext.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                .getString("AdIdCSJAPP",
                        appContext.getString(R.string.CSJ_APP_ID));
        //1.2 获取优量汇(GDT)广告应用程序ID
        String gdtAppId = appContext.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                .getString("AdIdGDTAPP",
                        appContext.getString(R.string.GDT_APP_ID));
        //1.3 获取广告开关
        csjEnabled = isCsjUsed();
        // nonArmDevice is already set at this point, and isGdtUsed relies on it for its default.
        gdtEnabled = isGdtUsed();
        String csjInfo = "AdsCSJUse:" + csjEnabled;
        String gdtInfo = "AdsGDTUse:" + gdtEnabled;

        //2.1 初始化穿山甲
        if (csjEnabled) {
            csjAppId = appContext.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                    .getString("AdIdCSJAPP",
                            appContext.getString(R.string.CSJ_APP_ID));

            // ScreenState.initialized makes the CSJ setup run once per process even if init is
            // called again; the flag is set only after TTAdSdk.init has returned.
            if (!ScreenState.initialized) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                ScreenState.screenWidth = outMetrics.widthPixels;
                ScreenState.screenHeight = outMetrics.heightPixels;
                // Dp sizes divide pixels by density, so 1080 px at density 3.0 gives 360 dp; the
                // cast truncates any fraction.
                ScreenState.screenWidthDp = (int) (outMetrics.widthPixels / outMetrics.density);
                ScreenState.screenHeightDp = (int) (outMetrics.heightPixels / outMetrics.density);
                TTAdConfig.Builder configBuilder = new TTAdConfig.Builder()
                        .appId(csjAppId)
                        .useTextureView(false)
                        .appName(context.getString(R.string.app_name))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(false)
                        .directDownloadNetworkType()
                        .supportMultiProcess(false)
                        .needClearTaskReset()
                        .asyncInit(true);
                TTAdConfig config = configBuilder.build();
                Boolean csjDirectDownload = PrefsHelper.getBoolean(appContext, "AdsCSJDirectDownload", false);
                // With the AdsCSJDirectDownload preference on, the network types set by the
                // builder are replaced by these three values.
                if (csjDirectDownload) {
                    config.setDirectDownloadNetworkType(4, 5, 3);
                }

                //2.2 穿山甲SDK 初始化
                TTAdSdk.init(context, config);

                ScreenState.initialized = true;
            }
        }

        //3.1 初始化优量汇GDTADManager的 Sdk
        if (gdtEnabled) {
            // GDT is initialised on every init call, unlike CSJ, which ScreenState guards.
            GDTADManager.getInstance().initWith(context, gdtAppId);
        }
    }

    public static Boolean isAdAvailable() {
        // A CSJ reward ad counts as available once its object exists, while a GDT one also needs
        // the loaded flag set by RewardAdListener.
        return ((csjEnabled && CsjAdManager.rewardVideoAd != null) || (gdtEnabled && AdLoader.rewardLoaded));
    }

    public static void showBanner(final Activity activity, FrameLayout layout) {
        // The non-ARM branch comes first, so CSJ is used there whenever it is on, regardless of
        // GDT; with neither SDK on, no banner is loaded.
        if (csjEnabled && nonArmDevice) {
            CsjAdManager.loadBanner(activity, layout, null);
        } else if (csjEnabled && !gdtEnabled) {
            CsjAdManager.loadBanner(activity, layout, null);
        } else if (!csjEnabled && gdtEnabled) {
            AdLoader.loadBanner(activity, layout, null);
        } else if (csjEnabled && gdtEnabled) {
            // Even counts go to CSJ and odd ones to GDT, so from 0 the banners alternate CSJ, GDT,
            // CSJ.
            if (bannerToggle % 2 == 0) {
                CsjAdManager.loadBanner(activity, layout, null);
            } else {
                AdLoader.loadBanner(activity, layout, null);
            }
            bannerToggle++;
        }
    }

    /**
     * 加载插页广告
     *
     * @param activity 当前活动页
     * @param upload   true=上报广告事件  type=Interstitial
     */
    public static void loadInterstitial(final Activity activity, boolean upload) {
        // An event callback is built only when the caller asks for upload and the EventUpLoad
        // preference is on; otherwise the SDK managers receive null.
        AdEventCallback callback = upload && isEventUploadEnabled() ? new AdEventCallback(getEventUploadUrl(), "Interstitial") : null;

        if (csjEnabled && nonArmDevice) {
            CsjAdManager.loadInterstitial(activity, null, callback);
        } else if (csjEnabled && !gdtEnabled) {
            CsjAdManager.loadInterstitial(activity, null, callback);
        } else if (!csjEnabled && gdtEnabled) {
            AdLoader.loadInterstitial(activity, null, callback);
        } else if (csjEnabled && gdtEnabled) {
            if (interstitialToggle % 2 == 0) {
                CsjAdManager.loadInterstitial(activity, null, callback);
            } else {
                AdLoader.loadInterstitial(activity, null, callback);
            }
            // The counter moves after the load, so showInterstitialAd sees an odd value right
            // after a CSJ load.
            interstitialToggle++;
        }
    }

    /**
     * 加载激励视频广告
     *
     * @param activity 当前活动页
     * @param callback 回调
     */
    public static void loadReward(Activity activity, RewardCallback callback) {
        if (csjEnabled && nonArmDevice) {
            // Reward loads pass no event callback, so no reward events are uploaded from this
            // path.
            CsjAdManager.loadRewardVideo(activity, callback, null);
        } else if (csjEnabled && !gdtEnabled) {
            CsjAdManager.loadRewardVideo(activity, callback, null);
        } else if (!csjEnabled && gdtEnabled) {
            AdLoader.loadReward(activity, callback, null);
        } else if (csjEnabled && gdtEnabled) {
            if (rewardToggle % 2 == 0) {
                CsjAdManager.loadRewardVideo(activity, callback, null);
            } else {
                AdLoader.loadReward(activity, callback, null);
            }
            rewardToggle++;
        }
    }

    /**
     * 显示激励视频广告
     *
     * @param activity 当前活动页
     * @param callback 回调
     */
    public static void showReward(Activity activity, RewardCallback callback) {
        String showInfo = "rewardAdShow isLoaded：" + csjEnabled + "," + nonArmDevice + "," + gdtEnabled;
        if (csjEnabled && nonArmDevice) {
            CsjAdManager.showRewardVideo(activity, callback);
        } else if (csjEnabled && !gdtEnabled) {
            CsjAdManager.showRewardVideo(activity, callback);
        } else if (!csjEnabled && gdtEnabled) {
            AdLoader.showRewardIfReady(activity, callback);
        } else if (csjEnabled && gdtEnabled) {
            // A load at rewardToggle 0 went to CSJ and left the counter at 1, so an odd value here
            // shows from CSJ and an even one from GDT; a second load without a show flips the
            // target.
            if (rewardToggle % 2 == 1) {
                CsjAdManager.showRewardVideo(activity, callback);
            } else {
                AdLoader.showRewardIfReady(activity, callback);
            }
        }
    }

    /**
     * 显示插页广告
     *
     * @param activity       Activity
     * @param adClosedListener 关闭回调(必须要有)
     */
    public static void showInterstitialAd(final Activity activity, AdClosedListener adClosedListener) {
        long nowTime = System.currentTimeMillis();
        // The last show time is kept in preferences, so the 150 s gap holds across restarts of the
        // app.
        long timeInterstitial = activity.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                .getLong("timeInterstitial", 0);
        double seconds = 150000.;
        // The difference is in milliseconds: a call 100000 ms after the last show is skipped and
        // the listener closed at once, while 150000 ms or more lets it through.
        if (nowTime - timeInterstitial < seconds) { //150s內不重复显示广告
            adClosedListener.onAdClosed();
            return;
        }
        // The time is written with commit before the ad is shown, so a show that fails still
        // starts a new 150 s gap.
        activity.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE)
                .edit().putLong("timeInterstitial", nowTime).commit();
        if (csjEnabled && nonArmDevice) {
            CsjAdManager.showInterstitial(activity, adClosedListener);
        } else if (csjEnabled && !gdtEnabled) {
            CsjAdManager.showInterstitial(activity, adClosedListener);
        } else if (!csjEnabled && gdtEnabled) {
            AdLoader.showInterstitial(activity, adClosedListener);
        } else if (csjEnabled && gdtEnabled) {
            if (interstitialToggle % 2 == 1) {
                CsjAdManager.showInterstitial(activity, adClosedListener);
            } else {
                AdLoader.showInterstitial(activity, adClosedListener);
            }
        } else {
            // With neither SDK on, the listener is closed directly so the caller can continue; the
            // listener must be non-null, since the early return above also calls it.
            adClosedListener.onAdClosed();
        }
    }
}
