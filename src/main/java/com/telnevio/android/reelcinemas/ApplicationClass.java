/*
 * Holds app-wide state: onCreate stores the application context and this instance in static fields
 * and starts Firebase, and getApi and getLocalApi build Retrofit service proxies from the two
 * Retrofit setups that RetrofitClient holds. The isAdViewed and isLocationChanging flags live on
 * the instance for other code to set and read.
 */
package com.telnevio.android.reelcinemas;

import android.app.Application;
import android.content.Context;

import com.telnevio.android.reelcinemas.network.RetrofitClient;
import com.google.firebase.FirebaseApp;

public class ApplicationClass extends Application {

    public static ApplicationClass applicationInstance;
    public static Context mContext;
    public boolean isAdViewed = false;

    public ApplicationClass() {

    }

    /**
     * Returns the instance that onCreate stored; if called before onCreate runs, it constructs a
     * new ApplicationClass instead.
     */
    public static synchronized ApplicationClass getInstance() {
        if (applicationInstance == null) {
            applicationInstance = new ApplicationClass();
        }
        return applicationInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        applicationInstance = this;
        FirebaseApp.initializeApp(this);
    }

    public <T> T getApi(Class<T> classname) {
        return RetrofitClient.getRetrofitInstance().getRetrofit().create(classname);
    }

    public <T> T getLocalApi(Class<T> classname) {
        return RetrofitClient.getRetrofitInstance().getLocalRetrofit().create(classname);
    }

    public boolean isLocationChanging = false;

    public boolean isLocationChanging() {
        return isLocationChanging;
    }

    public void setLocationChanging(boolean locationChanging) {
        isLocationChanging = locationChanging;
    }

    public boolean isAdViewed() {
        return isAdViewed;
    }

    public void setAdViewed(boolean adViewed) {
        isAdViewed = adViewed;
    }
}
