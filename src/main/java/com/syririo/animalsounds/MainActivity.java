/*
 * Runs the start screen: its four buttons open the sounds screen, the developer's store page, this
 * app's store listing and a share chooser. The start button goes through an interstitial ad when
 * online with a loaded, valid ad. Otherwise it opens WallpeperActivity directly, and dismissing
 * the ad opens it too. A listener on the "version" node of the Firebase Realtime Database compares
 * the stored number with localVersion and shows a non-cancelable update dialog on any difference.
 * onDestroy tears down both ads and removes that listener.
 */
package com.syririo.animalsounds;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity extends AppCompatActivity {

    Button startButton, moreAppsButton, rateButton, shareButton;


    /**
     * Created in onCreate before loadInterstitialAd runs, since that method dereferences it
     * straight away.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private final String logTag = MainActivity.class.getSimpleName();
    private RelativeLayout bannerContainer;
    private com.google.firebase.database.DatabaseReference versionRef;
    private ValueEventListener versionListener;

    /**
     * Attaches the listener and requests an ad; the listener also reloads after each dismissal, so
     * one call in onCreate keeps an ad coming for later taps.
     */
    void loadInterstitialAd() {

        interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial displayed callback
                Log.e(logTag, "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");


                // When the ad was shown, this is where the start button's navigation completes,
                // and the reload prepares an ad for the next tap.
                startActivity(new Intent(MainActivity.this, WallpeperActivity.class));


                interstitialAd.loadAd();
            }

            // Nothing else happens on failure; isAdLoaded then stays false and the start button
            // opens the sounds screen directly.
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        });


        interstitialAd.loadAd();
    }


    public void openDeveloperPage()
    {
        // The market scheme is handled by the store app; without one, ActivityNotFoundException is
        // caught and the same search opens as a web page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio")));
        } catch (ActivityNotFoundException neglect) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));

        }
    }

    public void openStoreListing()
    {
        try {
            // Uses this app's own package name, so the link follows whatever package the build
            // produces.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + getApplicationContext().getPackageName())));
        } catch (ActivityNotFoundException neglect) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName())));
        }
    }


    void shareApp()
    {
        // Any exception from building or launching the share chooser is swallowed, so a failure
        // simply does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT,"Animal Sounds");
            String shareMessage = "\nDownload animal sound application and share with your freinds \n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() +"\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "Share With"));

        } catch (Exception e) {
        }
    }

    com.facebook.ads.AdView adView;

    /**
     * Compared with the remote value using !=. A remote 3 or 1 both show the update dialog, and
     * only exactly 2 shows nothing.
     */
    int localVersion = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Points at the "version" child directly under the database root.
        versionRef=FirebaseDatabase.getInstance().getReference().child("version");

        this.bannerContainer = (RelativeLayout) this.findViewById(R.id.banner_container);

        interstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        loadInterstitialAd();


        // As in the insect screen, banner errors are only logged so the buttons are still wired up
        // below.
        try {
            adView = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            //Add the banner ad view to your activity layout
            bannerContainer.addView(adView);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    // Ad error callback
                    Log.e("adstatus", "hider");
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Ad loaded callback
                    Log.e("adstatus", "show");
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    // Ad impression logged callback
                }


            });

            // Initiate a request to load an ad.
            adView.loadAd();
        } catch (Exception e) {
            Log.e("adstatus", "show"+e.getLocalizedMessage());
            e.printStackTrace();
        }




        // onDataChange fires once with the current value and again on every later change while
        // registered, so the dialog can appear more than once.
        versionListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The text of dataSnapshot.getValue() must be an integer; Integer.parseInt throws
                // NumberFormatException otherwise.
                int remoteVersion = Integer.parseInt(dataSnapshot.getValue().toString());
                Log.e("mmmmmm",""+remoteVersion);
                // Example: with a stored value of "3", remoteVersion is 3, which differs from 2,
                // so the update dialog opens.
                if(localVersion!=remoteVersion)
                {
                    showUpdateDialog();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // A cancelled read only logs; no dialog is shown and the app stays usable.
                Log.e("mydatas",databaseError.toString());

            }

        };
        Log.e("mydatas","abc");
        versionRef.addValueEventListener(versionListener);

        startButton = (Button) findViewById(R.id.btnStart);
        moreAppsButton = (Button) findViewById(R.id.btnMoreApps);
        rateButton = (Button) findViewById(R.id.btnRateUs);
        shareButton = (Button) findViewById(R.id.btnShare);

        moreAppsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                openDeveloperPage();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                openStoreListing();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                shareApp();
            }
        });


        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                        // Offline, or when no valid loaded ad exists, the sounds screen opens at
                        // once. Only the ad path defers navigation to onInterstitialDismissed.
                        if (ConnectionChecker.isOnline(MainActivity.this)) {
                            if (interstitialAd!= null && interstitialAd.isAdLoaded()) {

                                    // An invalidated ad can no longer be shown, so it is skipped
                                    // rather than shown.
                                    if (!interstitialAd.isAdInvalidated())
                                        interstitialAd.show();
                                    else {
                                        // ad was invalidated, open the sounds screen directly
                                        startActivity(new Intent(MainActivity.this, WallpeperActivity.class));
                                    }

                            } else {
                                // ad was not loaded, open the sounds screen directly
                                startActivity(new Intent(MainActivity.this, WallpeperActivity.class));
                            }
                        }
                        else
                        {
                            startActivity(new Intent(MainActivity.this, WallpeperActivity.class));
                        }



            }
        });
    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Both ad objects are destroyed and the version listener removed before the activity is
        // torn down, so no update dialog is shown on a closed screen.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Removal needs the same listener instance that was added, which is why it is kept in a
        // field.
        versionRef.removeEventListener(versionListener);
        super.onDestroy();
    }

    private void showUpdateDialog()
    {
        final AlertDialog.Builder builder;
        // From Lollipop on, the material light alert theme is used; older devices get the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Update");
        // Not cancelable, so back presses and outside touches cannot dismiss it; the user must
        // pick Update or EXIT.
        builder.setCancelable(false);
        builder.setMessage("Please update your app");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface d, int id)
            {
                final String packageName = getPackageName();
                try {
                    // If the store app opens, finish closes this screen. On the web fallback
                    // finish is not reached, so the screen stays open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    finish();
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

            }
        });
        builder.setNegativeButton("EXIT", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface d, int id)
            {
                // finish closes only this activity, not the whole task.
                finish();
            }
        });
        builder.show();
    }

}
