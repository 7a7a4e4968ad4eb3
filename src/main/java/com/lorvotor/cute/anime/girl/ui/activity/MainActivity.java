/*
 * Builds the home screen. onCreate binds five buttons to this activity and reloads data. It shows
 * the agreement dialog whenever the stored protocol flag is not 1, then asks for write access to
 * storage. onClick sends each button to an editor: MengActivity1 gets "fromMain" plus a "create"
 * or "random" extra, and MengActivity2 starts plain or with "key" set to "random". The photos
 * button starts PhotoActivity for a result, and onActivityResult passes the path it returns on to
 * MengActivity2.
 */
package com.lorvotor.cute.anime.girl.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvotor.cute.anime.girl.R;
import com.lorvotor.cute.anime.girl.base.BaseActivity;

import app.listener2.FinishOnClickListener;
import app.listener2.PermissionRationaleListener;
import app.permission.PermissionUtils;

/**
 * Home screen: asks for the privacy agreement until it is given, asks for storage, loads the
 * region data and opens the editors and the saved scenes.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_new).setOnClickListener(this);
        findViewById(R.id.main_random).setOnClickListener(this);
        findViewById(R.id.main_scene).setOnClickListener(this);
        findViewById(R.id.main_random_scene).setOnClickListener(this);
        findViewById(R.id.main_photos).setOnClickListener(this);
        reloadData();
        // AgreeClickListener stores protocol=1; until then the dialog comes back, and disagreeing
        // finishes.
        if (getSharedPreferences("HuaweiAdsSdkSharedPreferences", Context.MODE_PRIVATE).getInt("protocol", 0) != 1) {
            // The listener is called directly with a null dialog and button 0, not from a real
            // button press.
            new FinishOnClickListener(this).onClick(null, 0);
        }
        // Request code 1 identifies this request when the permission result comes back. The
        // request is made on every onCreate, whether or not the agreement was given.
        PermissionUtils.requestPermissions(this, 1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionRationaleListener(this));
    }

    @Override
    public void onClick(View v) {
        // Any view id not listed here falls through without starting anything.
        switch (v.getId()) {
            case R.id.main_new:
                startActivity(new Intent(this, MengActivity1.class).putExtra("fromMain", true).putExtra("create", "create"));
                break;
            case R.id.main_random:
                startActivity(new Intent(this, MengActivity1.class).putExtra("fromMain", true).putExtra("random", "random"));
                break;
            case R.id.main_scene:
                startActivity(new Intent(this, MengActivity2.class));
                break;
            case R.id.main_random_scene:
                // This extra is "key" in lower case. The path at onActivityResult goes in "Key".
                // Keys are case-sensitive, so the two extras are separate.
                startActivity(new Intent(this, MengActivity2.class).putExtra("key", "random"));
                break;
            case R.id.main_photos:
                // onActivityResult does not check the request code. It acts on any RESULT_OK that
                // carries data, and this is the only launch here that expects a result.
                startActivityForResult(new Intent(this, PhotoActivity.class), 1);
                break;
        }
    }

    /**
     * PhotoActivity returns the chosen scene's path as "Key"; the scene editor loads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving PhotoActivity with back gives RESULT_CANCELED, so no editor opens.
        if (resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, MengActivity2.class).putExtra("fromMain", true).putExtra("Key", data.getStringExtra("Key")));
        }
    }
}
