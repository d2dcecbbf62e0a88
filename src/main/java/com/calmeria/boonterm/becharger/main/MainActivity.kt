/*
 * Hosts the main screen: a bottom navigation bar with five tabs, each of which creates its
 * fragment on first selection, caches it and swaps it into R.id.content. onCreate styles the
 * status bar and registers a receiver for push intents. It then fetches the service-online status
 * into ServiceResultHolder and may offer fingerprint setup once. While the activity is resumed, an
 * RxBus subscription shows push messages in a dialog. That subscription is built in onResume and
 * released in onPause and onDestroy.
 */
package com.calmeria.boonterm.becharger.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.Fragment
import app.bus.RxBus
import app.api.ResponseErrorHandler
import app.api.ServiceFactory
import app.service.online.ServiceOnlineResponse
import app.charger.mobile.client.prefs.PrefsHelper
import push.notification.PushReceiver
import app.core.DialogUtils
import app.core.ServiceResultHolder
import com.etebarian.meowbottomnavigation.MeowBottomNavigation
import com.calmeria.boonterm.becharger.R
import com.calmeria.boonterm.becharger.base.MyApplication
import com.calmeria.boonterm.becharger.custom.BaseActivity
import com.calmeria.boonterm.becharger.main.history.HistoryFragment
import com.calmeria.boonterm.becharger.main.home.HomeFragment
import com.calmeria.boonterm.becharger.main.location.LocationFragment
import com.calmeria.boonterm.becharger.main.setting.SettingFragment
import com.calmeria.boonterm.becharger.main.setting.fingerprint.FingerprintActivity
import com.calmeria.boonterm.becharger.main.wallet.addmoney.AddmoneyFragment
import com.calmeria.boonterm.becharger.service.serviceOnline.ServiceOnline
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class MainActivity: BaseActivity() {

    /**
     * Tab ids given to MeowBottomNavigation.Model and matched in the show listener. The add order
     * in onCreate, not these values, sets the on-screen order, which puts home in the middle of
     * the five tabs.
     */
    companion object {
        const val MENU_HOME = 1
        const val MENU_LOCATION = 2
        const val MENU_ADDMONEY = 3
        const val MENU_HISTORY = 4
        const val MENU_SETTING = 5
    }
    private val APP_NAME: String = "becharger"

    /**
     * Each tab's fragment is created the first time its tab is shown and reused on every later
     * switch, for as long as this activity instance lives.
     */
    private var homeFragment : HomeFragment?=null
    private var locationFragment : LocationFragment?=null
    private var addmoneyFragment : AddmoneyFragment?=null
    private var historyFragment : HistoryFragment?=null
    private var settingFragment : SettingFragment?=null

    /**
     * Registered in onCreate and unregistered in onDestroy; its onReceive calls onStart directly.
     */
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Replaced on every onResume and unsubscribed in onPause. An RxJava 1 CompositeSubscription
     * that has been unsubscribed unsubscribes anything added to it later, so each resume needs a
     * fresh instance.
     */
    private var compositeSubscription: CompositeSubscription? = null


    /**
     * Prompts at most once, and only on API 23+ with fingerprint hardware present, when
     * CHECKFINGERPRINT has not been set and ONFINGERPRINT is false.
     */
    private fun checkFingerprint(){
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val fingerprintManager = FingerprintManagerCompat.from(this)
                if (fingerprintManager.isHardwareDetected) {
                    if(!PrefsHelper.getBoolean(this,"CHECKFINGERPRINT")){
                        if(!PrefsHelper.getBoolean(this,"ONFINGERPRINT")) {
                            // Written before the dialog appears, so cancelling or dismissing it
                            // still counts as having asked.
                            PrefsHelper.putBoolean(this, "CHECKFINGERPRINT", true)

                            DialogUtils.showCustomDialog(this, R.drawable.ic_fingerprint, "ตั้งค่า Fingerprint", "ตกลง", "ยกเลิก", object : DialogUtils.DialogCallback {
                                // Confirm opens FingerprintActivity; cancel leaves the preferences
                                // as they are.
                                override fun onConfirm() {
                                    val intent = Intent(this@MainActivity, FingerprintActivity::class.java)
                                    startActivity(intent)
                                }

                                override fun onCancel() {}
                            })
                        }
                    }
                }
            }
        }catch (ex : Exception){

        }

    }

    /**
     * Shows the loading overlay, then fetches asynchronously with enqueue. Every callback path
     * dismisses the overlay before handling the result.
     */
    private fun getServiceOnline() {
        DialogUtils.showLoading(this)
        val factory = ServiceFactory.create(ServiceOnline::class.java)
        factory.getServiceOnline().enqueue(object : Callback<ServiceOnlineResponse> {
            override fun onResponse(call: Call<ServiceOnlineResponse>, response: Response<ServiceOnlineResponse>) {
                val body = response.body()
                // Success requires both a parsed body and isSuccess set to true. A null body, as
                // from a non-2xx reply, or a body with isSuccess false goes to the error handler
                // instead.
                if (body != null && body.isSuccess) {
                    DialogUtils.dismissLoading()
                    // Stores the result in the shared ServiceResultHolder singleton, from which
                    // other code can read it.
                    ServiceResultHolder.getInstance().setResponse(body);
                } else {
                    DialogUtils.dismissLoading()
                    ResponseErrorHandler.handleErrorResponse(this@MainActivity, response.errorBody(), call.request())
                }
            }

            // Reached when no HTTP response arrives at all, so only the throwable's message is
            // available to show.
            override fun onFailure(call: Call<ServiceOnlineResponse>, t: Throwable) {
                DialogUtils.dismissLoading()
                ResponseErrorHandler.showConnectionError(this@MainActivity, t.message)
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A white status bar with the light-status-bar flag draws the status icons dark so they
        // stay visible. statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // set.
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        val intentFilter = IntentFilter("com.parse.push.intent.RECEIVE")
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onStart()
            }
        }
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime, not just while resumed. From API 33 the export flag must be given
        // (targetSdk 34 throws without it); exported, as every dynamic receiver was before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            this.registerReceiver(mReceiver, intentFilter)
        }

        // Started before the tabs are built, so the loading overlay covers the first screen until
        // the request finishes.
        getServiceOnline()

        // Tabs appear in the order of these add calls: add money, location, home, history,
        // setting.
        val bottomNavigation: MeowBottomNavigation = findViewById(R.id.bottomNavigation)!!
        bottomNavigation.add(MeowBottomNavigation.Model(MENU_ADDMONEY, R.drawable.money))
        bottomNavigation.add(MeowBottomNavigation.Model(MENU_LOCATION, R.drawable.map))
        bottomNavigation.add(MeowBottomNavigation.Model(MENU_HOME, R.drawable.home))
        bottomNavigation.add(MeowBottomNavigation.Model(MENU_HISTORY, R.drawable.history))
        bottomNavigation.add(MeowBottomNavigation.Model(MENU_SETTING, R.drawable.reset))

        findViewById<MeowBottomNavigation>(R.id.bottomNavigation)!!.apply {
            // Selects home as the starting tab.
            show(MENU_HOME)
            setOnShowListener {
                // Maps the tab id to its cached fragment. For example, opening history twice
                // creates one HistoryFragment and commits that same instance both times. An
                // unknown id gets a fresh, uncached HomeFragment.
                var fg: Fragment?
                when(it.id) {
                    MENU_HOME -> {
                        if (homeFragment == null) homeFragment = HomeFragment()
                        fg = homeFragment
                    }
                    MENU_LOCATION -> {
                        if (locationFragment == null) locationFragment = LocationFragment()
                        fg = locationFragment
                    }
                    MENU_ADDMONEY -> {
                        if (addmoneyFragment == null) addmoneyFragment = AddmoneyFragment()
                        fg = addmoneyFragment
                    }
                    MENU_HISTORY -> {
                        if (historyFragment == null) historyFragment = HistoryFragment()
                        fg = historyFragment
                    }

                    MENU_SETTING -> {
                        if (settingFragment == null) settingFragment = SettingFragment()
                        fg = settingFragment
                    }

                    else -> fg = HomeFragment()

                }
                // A tab switch replaces the content; the tabs are not kept on the back stack.
                supportFragmentManager.beginTransaction().replace(R.id.content,fg!!).commit()
            }
            // Clicks need no handling here because tab switching is done in the show listener.
            setOnClickMenuListener {
            }
        }

        // "isRestart" is optional: KYC confirmation and the FCM notification start this activity
        // without extras.
        intent.extras?.apply {
            // A cast to a nullable Boolean gives null when the extra is absent, but throws if the
            // extra is present with another type.
            val isRestart = get("isRestart") as Boolean?
        }

        // Runs after the UI is set up, so the fingerprint dialog opens over the home tab and the
        // loading overlay.
        checkFingerprint()

    }

    /**
     * The isUnsubscribed check makes this safe to run after onPause has already released the
     * subscription.
     */
    override fun onDestroy() {
        if (compositeSubscription != null) {
            compositeSubscription!!.apply {
                if (!isUnsubscribed) unsubscribe()
            }
        }

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (compositeSubscription != null) {
            compositeSubscription!!.apply {
                if (!isUnsubscribed) unsubscribe()
            }
        }
    }

    /**
     * Push messages reach this activity only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        compositeSubscription = CompositeSubscription();
        compositeSubscription!!.apply {

            // The bus is subscribed on the io scheduler and observed on the main thread, so the
            // dialog is built on the UI thread. Events that are not a PushMessage are ignored.
            add(RxBus.getInstance().getObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ content: Any ->
                        if (content is PushReceiver.PushMessage) {
                            // isDestroyed exists only from API 17, so below that no dialog is
                            // shown.
                            if (Build.VERSION.SDK_INT >= 17) {
                                // The history tab shows the push in its own dialog.
                                if (!isDestroyed && supportFragmentManager.findFragmentById(R.id.content) !is HistoryFragment) {
                                    DialogUtils.showCancelableDialog(this@MainActivity,
                                            MyApplication.getInstance().getString(R.string.text_dialog_title),
                                            content.alert,
                                            null
                                    )
                                }
                            }
                        }
                    })
            )
        }
    }

}
