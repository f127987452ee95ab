/*
 * Home screen whose only view is a button that opens CardActivity with a null second argument.
 * MainState.active is true between onCreate and onDestroy, and ActivityNavigator.prepareOpen reads
 * that flag to decide whether to start another home screen.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.card.ui.activity.CardActivity;
import com.lanlatro.epark.main.state.MainState;

/**
 * 首页：本模块只有"我的月卡"一个入口
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainState.active = true;
        Button card = new Button(this);
        card.setText("我的月卡");
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardActivity.start(MainActivity.this, null);
            }
        });
        setContentView(card);
    }

    @Override
    protected void onDestroy() {
        // Cleared on destroy so that the next prepareOpen call starts a new home screen.
        MainState.active = false;
        super.onDestroy();
    }
}
