package com.beltevia.threemenmorris;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.beltevia.greenfoot.WorldView;

/**
 * Runs the game: a Latar 600 wide and as tall as the screen's shape gives, in a WorldView.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Product ids of the one-time purchase and of the subscription that SplashScreen checks.
     */
    public static String inappid = "noads";
    public static String subappid = "noads_subscription";
    Latar latar;
    private WorldView worldView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        latar = new Latar(600, 600 * screen.heightPixels / screen.widthPixels);
        latar.prepare();
        worldView = new WorldView(this, latar);
        setContentView(worldView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        worldView.onResume();
    }

    @Override
    protected void onPause() {
        worldView.onPause();
        super.onPause();
    }
}
