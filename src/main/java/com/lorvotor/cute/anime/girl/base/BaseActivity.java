package com.lorvotor.cute.anime.girl.base;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.listener.RewardCallback;
import app.util.RegionRepository;

/**
 * Base of the editor screens: starts screens, loads the region data, ends the app.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The reward-ad callback handed to AdManager (MengActivity2 sets it).
     */
    public RewardCallback rewardAd;

    public static void launchActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void openActivity(Activity activity, Class<?> cls) {
        launchActivity(activity, cls);
    }

    /**
     * Loads the region file (lines name,x,y,w,h) into RegionRepository.regionMap.
     */
    public void reloadData() {
        try {
            // Each reload builds a new RegionRepository, and regionMap is replaced rather than
            // merged.
            RegionRepository.regionMap = new RegionRepository(this).loadRegions(this, "xml/region.txt");
        } catch (Exception e) {
            // On an error the exception is printed and the previous regionMap stays.
            e.printStackTrace();
        }
    }

    /**
     * Closes every screen of the app's task.
     */
    public void exitApp() {
        // finishAffinity also ends the activities below this one that share its affinity.
        finishAffinity();
    }
}
