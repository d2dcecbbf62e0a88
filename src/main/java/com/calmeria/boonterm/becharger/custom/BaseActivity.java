package com.calmeria.boonterm.becharger.custom;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's signed-in screens (main tabs, wallet, charger, history, settings,
 * KYC, scanner). It adds nothing the screens call; each screen sets up its own window, views and
 * subscriptions on top of AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
