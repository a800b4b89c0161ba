/*
 * Shows a portrait-only menu of six category tiles, and each tap starts the activity for that
 * tile's category. The action bar's up arrow acts like the back key. All listeners are attached
 * once in onCreate.
 */
package com.syririo.animalsounds;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class WallpeperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallpeper);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getSupportActionBar returns null when the activity's theme has no action bar, so this
        // call needs a theme that supplies one. The up arrow it shows is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // All six ids must exist in activity_wallpeper, because each view found here gets a
        // listener below with no null check.
        LinearLayout llbirds = (LinearLayout) findViewById(R.id.llbirds);
        LinearLayout llpetanimals = (LinearLayout) findViewById(R.id.llpetanimals);
        LinearLayout llwild = (LinearLayout) findViewById(R.id.llwild);
        LinearLayout llreptiles = (LinearLayout) findViewById(R.id.llreptiles);
        LinearLayout llinsects = (LinearLayout) findViewById(R.id.llinsects);
        LinearLayout llwater = (LinearLayout) findViewById(R.id.llwater);
        // The llbirds tile opens ringtone1. Each other tile opens the activity class written in
        // its own listener, and no Intent carries extras.
        llbirds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WallpeperActivity.this, ringtone1.class));
            }
        });
        llpetanimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WallpeperActivity.this, PetAnimal.class));
            }
        });
        llwild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WallpeperActivity.this, WildAnimals.class));
            }
        });
        llreptiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WallpeperActivity.this, ReptilesAnimals.class));
            }
        });
        llinsects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WallpeperActivity.this, InsectsAnimals.class));
            }
        });
        llwater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WallpeperActivity.this, WaterAnimals.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item navigates back, but true is returned for every item, so every
        // selection is reported as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
