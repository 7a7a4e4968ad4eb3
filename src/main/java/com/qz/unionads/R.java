package com.qz.unionads;

/**
 * The ad library's string ids, taken from the app's resources. Only {@code string} is declared:
 * a nested {@code drawable} class would clash with the top-level {@code R$drawable} in this package.
 */
public final class R {
    public static final class string {
        public static final int app_name = com.lorvotor.cute.anime.girl.R.string.app_name;
        public static final int CSJ_APP_ID = com.lorvotor.cute.anime.girl.R.string.CSJ_APP_ID;
        public static final int CSJ_Banner_AD_ID = com.lorvotor.cute.anime.girl.R.string.CSJ_Banner_AD_ID;
        public static final int CSJ_Interstitial_AD_ID = com.lorvotor.cute.anime.girl.R.string.CSJ_Interstitial_AD_ID;
        public static final int CSJ_Reward_AD_ID = com.lorvotor.cute.anime.girl.R.string.CSJ_Reward_AD_ID;
        public static final int GDT_APP_ID = com.lorvotor.cute.anime.girl.R.string.GDT_APP_ID;
        public static final int GDT_Banner_AD_ID = com.lorvotor.cute.anime.girl.R.string.GDT_Banner_AD_ID;
        public static final int GDT_Interstitial_AD_ID = com.lorvotor.cute.anime.girl.R.string.GDT_Interstitial_AD_ID;
        public static final int GDT_Reward_AD_ID = com.lorvotor.cute.anime.girl.R.string.GDT_Reward_AD_ID;
    }
}
