/*
 * Lists the device's launchable installed apps and opens the system app-details settings page for
 * the tapped one, alongside AdMob banner and interstitial ads. onCreate builds the list view and
 * gives its adapter the shared appList before loadInstalledApps fills that list, then starts
 * loading an interstitial and an adaptive banner. The banner is put into its container only after
 * it loads, and its lifecycle follows the activity's pause, resume and destroy. Both back and the
 * imageView12 button start MainActivity, and back also shows the interstitial once it has loaded.
 */
package project.examp.com.data_conection_clone;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class n_ListAppClose_Rambooster extends AppCompatActivity {
    AppListAdapter appAdapter;
    /**
     * Shared by the adapter, the loader and the click handler; a clicked row's position indexes
     * straight into this list.
     */
    ArrayList<ListItem> appList;
private AdView adView;
    private void loadInstalledApps() {
        try {
            PackageManager packageManager = getPackageManager();

            // Flag 0 asks for basic ApplicationInfo with no extra metadata.
            List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications( 0 );

            if( applicationInfoList != null && applicationInfoList.size() > 0 ) {
                for( ApplicationInfo applicationInfo : applicationInfoList ) {
                    // Keeps only apps whose package file lies under /data/app/, so apps installed
                    // in other locations are left out.
                    if( applicationInfo.sourceDir.startsWith( "/data/app/" ) ) {
                        // A non-null launch intent means the app has a launcher entry; apps
                        // without one are skipped.
                        if( packageManager.getLaunchIntentForPackage( applicationInfo.packageName ) != null && applicationInfo.flags != 0 ) {
                            // Per-app try, so an icon or label that fails to load drops only that
                            // app and the loop goes on.
                            try {
                                Drawable icon = applicationInfo.loadIcon( packageManager );
                                String appName = applicationInfo.loadLabel( packageManager ).toString();
                                String packageName = applicationInfo.packageName;

                                //to add in our list
                                ListItem displayItem = new ListItem();
                                displayItem.setTitle( appName );
                                displayItem.setIcon( icon );
                                // The subtitle carries the package name, which the click handler
                                // later turns into the settings URI.
                                displayItem.setSubtitle( packageName );
                                appList.add( displayItem );
                                appAdapter.notifyDataSetChanged();
                            } catch( Exception e ) {
                            }
                        }
                    }
                }
            }
        } catch( Exception e ) {
        }
    }

    private void setupList() {
        ArrayAdapter<ListItem> arrayAdapter = new ArrayAdapter<ListItem>( this.getApplicationContext(), android.R.layout.activity_list_item, appList );
        ListView listView = ( ListView ) findViewById( R.id.listview );
        listView.setAdapter( arrayAdapter );
        // This AppListAdapter over appList is the adapter the list view ends up using.
        listView.setAdapter( new AppListAdapter( getApplicationContext(), appList ) );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
                intent.addCategory( Intent.CATEGORY_DEFAULT );
                // Builds a package URI from the clicked item's package name, giving "package:"
                // followed by that name, which the details-settings screen needs.
                intent.setData( Uri.parse( "package:" + appList.get(position).getSubtitle() ) );
                startActivity( intent );
            }
        } );
    }




    InterstitialAd interstitialAd;

    /**
     * Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density 3.0
     * gives 360 dp.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels=outMetrics.widthPixels;
        float density= outMetrics.density;
        int adWidth=(int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }
    private void loadInterstitialAd(){
        AdRequest adRequest =  new AdRequest.Builder().build();
        // Loading is asynchronous; onBackPressed checks isLoaded before showing, so an ad that has
        // not arrived is just not shown.
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        // MainActivity is started first and the interstitial then shown on top;
        // super.onBackPressed is not called, so this activity is not finished here.
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        if( interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__list_app_close__rambooster);
        // Must be created before setupList and loadInstalledApps, which both read it.
        appList = new ArrayList<ListItem>();
        setupList();
        loadInstalledApps();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        loadInterstitialAd();
//banner admob
        adView = new AdView(this);
        adView.setAdSize(buildAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest =  new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // The container is looked up only when an ad arrives; removeAllViews first
                // detaches the banner from any earlier load, so adding it again does not fail
                // because it already has a parent.
                RelativeLayout adContainer =findViewById(R.id.re_ads);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                }
            }

        });


findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
});
    }

    @Override
    public void onDestroy() {
        // Null checks keep the lifecycle callbacks from failing if onCreate stopped before the
        // banner was built.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
