package com.lorvotor.cute.anime.girl.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lorvotor.cute.anime.girl.R;

import java.util.Random;

import app.util.PrefUtil;

/**
 * Coin lottery: a draw adds 1-3 coins to "Coins" and stores the time in "preClickTime", which
 * makes the editors' gift button wait 300 s.
 */
public class LotteryActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        findViewById(R.id.lottery_draw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // nextInt(3) yields 0 to 2, so won is 1, 2 or 3.
        int won = 1 + new Random().nextInt(3);
        float coins = PrefUtil.getFloatPref(this, "Coins", 0) + won;
        PrefUtil.putFloatPref(this, "Coins", coins);
        PrefUtil.putFloatPref(this, "preClickTime", System.currentTimeMillis());
        // The toast shows the total cut to a whole number. Only whole coins are ever added here.
        Toast.makeText(this, getString(R.string.lottery_result, won, (int) coins), Toast.LENGTH_LONG).show();
        // One draw per opening: the screen closes after the first press.
        finish();
    }
}
