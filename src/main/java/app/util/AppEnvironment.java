/*
 * Exposes the application context taken from BaseApplication.instance at class load, so that
 * instance must exist before first use, and reads the locale's country.
 */
package app.util;

import android.content.Context;

import com.lorvotor.cute.anime.girl.app.BaseApplication;

public class AppEnvironment {

    public static Context appContext=BaseApplication.instance;
    static {

        appContext.getPackageManager();
        appContext.getPackageName();
    }

    public static String getCountryCode(){
        String country=appContext.getResources().getConfiguration().locale.getCountry();
        return country;
    }

}
