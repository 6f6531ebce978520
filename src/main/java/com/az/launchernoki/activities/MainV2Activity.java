/*
 * Runs a keypad-style home screen in a single activity. An on-screen number pad, four arrow keys,
 * OK and two soft keys drive a small screen state machine held in screenState, and every key
 * handler branches on that state. A screen change normally hides the old container, sets
 * screenState and calls showCurrentScreen. That call sets the three key captions, rebuilds the
 * screen's list with a fresh SelectionTracker and shows its container, while each list keeps its
 * highlighted row in its own index field, which the arrow keys, typed digits and OK all read. App
 * lists come from AppsViewModel LiveData backed by LauncherRepository, which a background scan of
 * launcher activities fills; broadcast receivers registered in initViews keep the status icons and
 * clocks current until releaseResources unregisters them on destroy. Several Go to entries open
 * behind an interstitial ad, and remote config values drive update prompts, tutorial video links
 * and the contact address.
 */
package com.az.launchernoki.activities;

import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.AppExecutors;
import com.az.launchernoki.AppsViewModel;
import com.az.launchernoki.R;
import com.az.launchernoki.utils.GridLayoutManagerWrapper;
import com.az.launchernoki.utils.MyDeviceAdminReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import app.adapter.AppIconAdapter;
import app.adapter.TextAdapter;
import app.adapter.CheckBoxAdapter;
import app.adapter.CheckboxAppAdapter;
import app.adapter.IconNotificationAdapter;
import app.adapter.PlainTextAdapter;
import app.adapter.RadioButtonAdapter;
import app.adapter.ShortcutAdapter;
import app.adapter.TextAdapter2;
import app.adapter.TextOnlyAdapter;
import app.adapter.TextOnlyItemAdapter;
import app.adapter.TextOnlyListAdapter;
import app.adapter.TextSelectionAdapter;
import app.adapter.TitleDescAdapter;
import callbacks.AdResultCallback;
import app.databinding.ActivityMainV2Binding;
import app.launcher.AppMenuAction;
import app.launcher.ConnectivityToggle;
import app.launcher.ContactAction;
import app.launcher.Corner;
import app.launcher.DefaultLauncherAction;
import app.launcher.KeypadKey;
import app.launcher.KnownApp;
import app.launcher.MainMenuAction;
import app.launcher.Screen;
import app.launcher.SettingsItem;
import app.launcher.ShortcutDisplayMode;
import app.launcher.WallpaperAction;
import app.util.AppLauncher;
import app.util.CounterCache;
import app.util.CrashReporter;
import helpers.DeviceHelper;
import app.util.FastClickListener;
import app.util.IntentLauncher;
import app.util.PermissionChecker;
import app.util.SlowClickListener;
import app.util.StringHelper;
import app.model.AppItem;
import app.model.AppItem2;
import app.model.CheckBoxItem;
import app.model.CheckItem;
import app.model.HideAppItem;
import app.model.PlainTextItem;
import app.model.RadioItem;
import app.model.SelectionItem;
import app.model.ShortcutEditItem;
import app.model.ShortcutItem;
import app.model.SimpleTextItem;
import app.model.TextItem;
import app.model.TextItem2;
import app.model.TextItem3;
import app.model.TitleDescItem;
import prefs.AppPrefs;
import repository.LauncherRepository;

/**
 * Nearly all fields are read and written on the main thread. scanLaunchers, saveSharedImage and
 * copyWallpaperToFile run on the background executor and hand their results back through
 * LauncherRepository or the main-thread executor.
 */
public class MainV2Activity extends AppCompatActivity {
    /**
     * The screen the keys currently act on. It is null only until initViews sets SCREEN_HOME, and
     * the handlers that see null return at once; hideCurrentView, showCurrentScreen, the OK, soft
     * and arrow handlers and the timers all branch on it.
     */
    private Screen screenState;
    private TitleDescAdapter gotoAdapter;
    private AppIconAdapter appListAdapter;
    private IconNotificationAdapter dockAdapter;
    /**
     * Each tracker is built again by its screen's setup method on every visit. Its observer copies
     * the selected key into the matching index field, because the code treats selection keys as
     * row positions: the scroll helpers select (long) position, and handleOkPress reads the row at
     * the index.
     */
    SelectionTracker<Long> aboutUsTracker;
    SelectionTracker<Long> connectionsTracker;
    SelectionTracker<Long> gotoTracker;
    SelectionTracker<Long> appListTracker;
    SelectionTracker<Long> optionAppTracker;
    SelectionTracker<Long> optionCallTracker;
    SelectionTracker<Long> shortcutPositionTracker;
    SelectionTracker<Long> hideAppsTracker;
    SelectionTracker<Long> selectShortcutTracker;
    /**
     * The lists the hide-apps and select-shortcut screens observe, kept so that a new visit removes
     * the previous visit's observer.
     */
    private LiveData<List<CheckBoxItem>> hiddenAppStates;
    private LiveData<List<CheckItem>> shortcutAppStates;
    SelectionTracker<Long> shortcutEditTracker;
    SelectionTracker<Long> videoTutorialTracker;
    SelectionTracker<Long> wallpaperTracker;
    /**
     * Highlighted row of the wallpaper options. Unlike the other index fields it gets no value in
     * the constructor, so it starts at 0 until setupWallpaperList resets it.
     */
    private int wallpaperIndex;
    /**
     * The loaded interstitial, or null when none is ready. onAdLoaded sets it, and a load failure,
     * a dismissal or a failed show clears it, so one loaded ad is shown at most once.
     */
    private InterstitialAd interstitialAdHolder;
    private ActivityMainV2Binding binding;
    /**
     * Digits typed on a list screen, read as a 1-based row number when the scheduleListLoad timer
     * fires and set back to 0 afterwards. appendPendingDigit keeps at most three digits.
     */
    private int pendingNumber;
    private TextAdapter chooseAppOptionsAdapter;
    private PlainTextAdapter optionCallAdapter;
    private RadioButtonAdapter positionAdapter;
    private CheckBoxAdapter hideAppsAdapter;
    private CheckboxAppAdapter selectShortcutAdapter;
    private TextAdapter2 shortcutEditAdapter;
    private ShortcutAdapter topAppsAdapter;
    /**
     * Set by requestConsentInfo and read later by onConsentSuccess and onConsentFormLoaded, so
     * consent requests must start before either callback can run.
     */
    private ConsentInformation consentInformation;
    private TextOnlyListAdapter aboutUsAdapter;
    /**
     * The one callback waiting on the current interstitial attempt. showInterstitial replaces it,
     * and notifyAdCallback clears it before reporting a failure.
     */
    private AdResultCallback<Boolean> adCallback;
    private TextOnlyItemAdapter connectionsAdapter;
    /**
     * The last arrow key pressed. The four arrow click methods set it just before calling
     * onControlPressed, which reads it instead of taking a parameter.
     */
    private KeypadKey pressedControl;
    private TextOnlyAdapter videoAdapter;
    private TextSelectionAdapter wallpaperAdapter;
    /**
     * At most five shortcuts. submitShortcutApps and scanLaunchers cap the list at this count.
     */
    private final int maxShortcutCount;
    /**
     * Name of the file in the app's private files directory that holds a saved wallpaper image.
     * saveSharedImage and copyWallpaperToFile write it, and refreshWallpaper loads it when the
     * custom-wallpaper flag is false.
     */
    private final String imageFileName;
    /**
     * Span count for the one-column lists built with createSingleSpanLayoutManager.
     */
    private final int singleColumnCount;
    /**
     * Three columns in the app grid. setupAppsGrid lays the grid out with it, and the up and down
     * moves in onControlPressed step appListIndex by it.
     */
    private final int appGridColumnCount;
    /**
     * Supplies the background executor for bitmap work and app scans, and the main-thread executor
     * used to post view updates back.
     */
    private final AppExecutors appExecutors;
    /**
     * All four permission launchers follow one pattern: the follow-up action runs when the request
     * is granted, and showPermissionDialog runs when it is denied.
     */
    private final ActivityResultLauncher<String[]> permissionLauncherAlarm;
    /**
     * Launches the device-admin request from openDeviceAdminSettings; its result goes to
     * onSettingsResult.
     */
    private final ActivityResultLauncher<Intent> settingsActivityResultLauncher;
    /**
     * Its result goes to onDefaultAppResult, which silences the ringer only on RESULT_OK.
     */
    private final ActivityResultLauncher<Intent> defaultLauncherActivityResultLauncher;
    private final ActivityResultLauncher<String[]> permissionLauncherBluetooth;
    /**
     * Each receiver is created in the constructor, registered in initViews or in one of the
     * register helpers, and unregistered and set to null in releaseResources.
     */
    BroadcastReceiver airplaneReceiver;
    BroadcastReceiver packageReceiver;
    BroadcastReceiver batteryReceiver;
    BroadcastReceiver bluetoothReceiver;
    BroadcastReceiver connectivityReceiver;
    BroadcastReceiver ringerReceiver;
    BroadcastReceiver timeReceiver;
    BroadcastReceiver signalReceiver;
    BroadcastReceiver wifiReceiver;
    /**
     * Committed brand-name text while editing. The multi-tap preview shows this text plus one
     * pending character, and scheduleBrandNameCommit copies the preview back here.
     */
    private String strBrandName;
    /**
     * Pending one-shot timers. Each schedule method cancels the previous timer before it starts a
     * new one, so only the last key press in a quick burst takes effect, and releaseResources
     * cancels all three.
     */
    private CountDownTimer timerBrandName;
    private CountDownTimer timerPhoneNumber;
    private CountDownTimer timerSelectListApp;
    /**
     * -1 means the key has not been pressed in the current 700 ms multi-tap window, so its next
     * press shows the first character. scheduleBrandNameCommit resets all ten fields to -1.
     */
    private int key0Index;
    private int key1Index;
    private int key2Index;
    private int key3Index;
    private int key4Index;
    private int key5Index;
    private int key6Index;
    private int key7Index;
    private int key8Index;
    private int key9Index;
    private int aboutUsIndex;
    private int connectionsIndex;
    private int gotoIndex;
    private int appListIndex;
    private int optionAppIndex;
    private int optionCallIndex;
    private int positionIndex;
    private int hideAppsIndex;
    private int selectShortcutIndex;
    private int shortcutEditIndex;
    private int videoIndex;
    /**
     * Torch state as toggleFlashlight last requested it. It flips before the camera is bound, so
     * it holds the requested state rather than a confirmed one.
     */
    private boolean isFlashOn;
    private final ActivityResultLauncher<String[]> permissionLauncherCamera;
    /**
     * Mute state of the music stream. readAudioState sets it at start-up, toggleMute flips it, and
     * volumeReceiver overwrites it whenever that stream's volume changes.
     */
    private boolean isMuted;
    BroadcastReceiver volumeReceiver;
    /**
     * The dialed text. appendPhoneNumber stops adding characters once it is longer than 25, so it
     * holds at most 26.
     */
    private String strPhoneNumber;
    /**
     * The last nonzero music volume seen, which toggleMute sets back on unmute. The starting value
     * 5 is used until a nonzero volume is read.
     */
    private int currentSavedVolume;
    /**
     * Characters each key cycles through on the brand-name screen, filled by initKeyLetters. They
     * stay empty until then, and substring on an empty string throws, so initKeyLetters must run
     * before any brand-name key press.
     */
    private String key0Letters;
    private String key1Letters;
    private String key2Letters;
    private String key3Letters;
    private String key4Letters;
    private String key5Letters;
    private String key6Letters;
    private String key7Letters;
    private String key8Letters;
    private String key9Letters;
    private final ActivityResultLauncher<String[]> permissionLauncherStorage;

    /**
     * Only field setup happens here; views, receivers and listeners are wired in initViews.
     * registerForActivityResult has to be called before the activity starts, and calling it in the
     * constructor meets that rule for all six launchers.
     */
    public MainV2Activity() {
        maxShortcutCount = 5;
        imageFileName = "lol1.png";
        singleColumnCount = 1;
        appGridColumnCount = 3;
        appExecutors = new AppExecutors();
        permissionLauncherAlarm = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
            // Recomputed on every result. Any entry that is explicitly false counts as a denial,
            // null values are skipped, and an empty map therefore counts as granted.
            boolean isAllGranted = true;

            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                isAllGranted = true;
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    if (entry.getValue() != null && !entry.getValue()) {
                        isAllGranted = false;
                    }
                }
                if (isAllGranted) {
                    IntentLauncher.getInstance().openAlarmClock(MainV2Activity.this);
                } else {
                    showPermissionDialog();
                }
            }
        });
        settingsActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onSettingsResult);
        defaultLauncherActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onDefaultAppResult);
        permissionLauncherBluetooth = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
            boolean isAllGranted = true;

            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                isAllGranted = true;
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    if (entry.getValue() != null && !entry.getValue()) {
                        isAllGranted = false;
                    }
                }
                // Reached only on API 31 and 32, where openBluetoothSettings asks for BLUETOOTH_CONNECT
                // before toggling.
                if (isAllGranted) {
                    toggleBluetooth();
                } else {
                    showPermissionDialog();
                }
            }
        });
        airplaneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction().equals("android.intent.action.AIRPLANE_MODE")) {
                    // The state is read from the system setting instead of the intent's extra,
                    // with 0 as the default when the setting is absent; 1 means airplane mode is
                    // on.
                    boolean isAirplaneModeOn = Settings.System.getInt(getContentResolver(), "airplane_mode_on", 0) == 1;
                    setAirplaneIndicator(isAirplaneModeOn);
                }
            }
        };
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // Any broadcast that matches registerPackageReceiver's filter clears the
                    // stored apps and rescans the installed launcher activities.
                    reloadApps();
                }
            }
        };
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // Only AC and USB plugs count as charging. The -1 from a missing extra, and any
                // other value, count as unplugged.
                int plugType = intent.getIntExtra("plugged", -1);
                boolean isUsb = plugType == BatteryManager.BATTERY_PLUGGED_USB;
                boolean isAc = plugType == BatteryManager.BATTERY_PLUGGED_AC;
                // Percent is level * 100 / scale in floating point. For example, level 45 of scale
                // 100 gives 45.0, and level 50 of scale 200 gives 25.0.
                float batteryLevel = (float) (intent.getIntExtra("level", -1) * 100) / intent.getIntExtra("scale", -1);
                updateBatteryIcon(isUsb || isAc, batteryLevel);
            }
        };
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any state other than STATE_ON, including -1 from a missing extra, hides the icon.
                if (intent != null && intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                    setBluetoothVisible(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // TYPE_WIFI is the Wi-Fi case in updateNetworkIcon. Every other type, including
                    // -1 when the extra is missing, also refreshes the mobile-data icon.
                    int networkType = intent.getIntExtra("networkType", -1);
                    boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                    updateNetworkIcon(noConnectivity, networkType);
                    if (networkType != ConnectivityManager.TYPE_WIFI) {
                        updateMobileDataIcon();
                    }
                }
            }
        };
        ringerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // updateRingerIcon shows the mute icon for silent, the vibrate icon for vibrate,
                    // and the volume icon for anything else, including -1.
                    int ringerMode = intent.getIntExtra("android.media.EXTRA_RINGER_MODE", -1);
                    updateRingerIcon(ringerMode);
                }
            }
        };
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                // TIME_TICK arrives once a minute, and TIME_SET and TIMEZONE_CHANGED arrive on
                // manual changes. Each of them redraws both the large home clock and the top-bar
                // clock.
                if (action.equals("android.intent.action.TIME_TICK") || action.equals("android.intent.action.TIME_SET")
                        || action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                    updateClockDisplay();
                    updateTopBarClock();
                }
            }
        };
        signalReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    int rssi = intent.getIntExtra("newRssi", -1);
                    // Map RSSI in (-100, -55) onto 0..4 bars
                    int level = 4;
                    if (rssi <= -100) {
                        level = 0;
                    } else if (rssi < -55) {
                        // Example: rssi -70 gives 30 * 4 / 45 = 2.67, truncated to 2, and -60
                        // gives 3. An rssi of -55 or stronger keeps level 4, and so does -1 from
                        // an absent extra.
                        level = (int) ((float) (rssi - -100) * 4 / 45);
                    }
                    updateSignalIcon(level);
                }
            }
        };
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // updateWifiIcon maps disabled to the off icon, enabled to the full icon, and
                    // anything else, including -1, to the no-internet icon.
                    int wifiState = intent.getIntExtra("wifi_state", -1);
                    updateWifiIcon(wifiState);
                }
            }
        };
        strBrandName = "";
        timerBrandName = null;
        timerPhoneNumber = null;
        timerSelectListApp = null;
        key0Index = -1;
        key1Index = -1;
        key2Index = -1;
        key3Index = -1;
        key4Index = -1;
        key5Index = -1;
        key6Index = -1;
        key7Index = -1;
        key8Index = -1;
        key9Index = -1;
        aboutUsIndex = 0;
        connectionsIndex = 0;
        gotoIndex = 0;
        appListIndex = 0;
        optionAppIndex = 0;
        optionCallIndex = 0;
        positionIndex = 0;
        hideAppsIndex = 0;
        selectShortcutIndex = 0;
        shortcutEditIndex = 0;
        videoIndex = 0;
        isFlashOn = false;
        // A granted CAMERA request goes straight to initCamera, so the long press that triggered
        // the request also toggles the torch once permission is given.
        permissionLauncherCamera = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
            boolean isAllGranted = true;

            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                isAllGranted = true;
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    if (entry.getValue() != null && !entry.getValue()) {
                        isAllGranted = false;
                    }
                }
                if (isAllGranted) {
                    initCamera();
                } else {
                    showPermissionDialog();
                }
            }
        });
        isMuted = false;
        volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only volume changes on the music stream matter, the same stream that
                // readAudioState and toggleMute use. A value of 0 counts as muted.
                if (intent != null
                        && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                    int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                    isMuted = volume == 0;
                    updateMuteIcon(isMuted);
                }
            }
        };
        strPhoneNumber = "";
        currentSavedVolume = 5;
        key0Letters = "";
        key1Letters = "";
        key2Letters = "";
        key3Letters = "";
        key4Letters = "";
        key5Letters = "";
        key6Letters = "";
        key7Letters = "";
        key8Letters = "";
        key9Letters = "";
        // A granted media-permission request continues to requestWallpaperAccess, which copies the
        // system wallpaper on the background executor.
        permissionLauncherStorage = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
            boolean isAllGranted = true;

            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                isAllGranted = true;
                for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                    if (entry.getValue() != null && !entry.getValue()) {
                        isAllGranted = false;
                    }
                }
                if (isAllGranted) {
                    requestWallpaperAccess();
                } else {
                    showPermissionDialog();
                }
            }
        });
    }

    /**
     * Adapters from View.OnClickListener for the ten digit buttons. The clicked view is ignored,
     * and each one forwards to its handleKey method.
     */
    private void onKey1Click(View view) {
        handleKey1();
    }

    private void onKey2Click(View view) {
        handleKey2();
    }

    private void onKey3Click(View view) {
        handleKey3();
    }

    private void onKey4Click(View view) {
        handleKey4();
    }

    private void onKey5Click(View view) {
        handleKey5();
    }

    private void onKey6Click(View view) {
        handleKey6();
    }

    private void onKey7Click(View view) {
        handleKey7();
    }

    private void onKey8Click(View view) {
        handleKey8();
    }

    private void onKey9Click(View view) {
        handleKey9();
    }

    private void onKey0Click(View view) {
        handleKey0();
    }

    /**
     * The five screens where digits choose a row by number instead of typing. On any other screen
     * except the brand-name editor digits do nothing in the middle branch; the dialer receives
     * them through the trailing check in each handleKey method.
     */
    private boolean isListScreen(Screen screen) {
        return screen == Screen.SCREEN_LIST_APP || screen == Screen.SCREEN_GOTO || screen == Screen.SCREEN_OPTION_CALL
                || screen == Screen.SCREEN_SHORTCUT_APPS_EDIT || screen == Screen.SCREEN_SET_POSITION_SHORTCUT;
    }

    /**
     * A digit key has three possible effects. From home it opens the dialer, and because the
     * trailing check then sees SCREEN_NUM_CALL, the pressed digit also becomes the first dialed
     * character. On the brand-name screen it cycles key0Letters, and on list screens it adds the
     * digit to pendingNumber and restarts the row-jump timer.
     */
    private void handleKey0() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                // Multi-tap: every press moves to the next character of the key
                int length = key0Letters.length();
                // Example with a four-character string: presses starting from -1 give indexes 0,
                // 1, 2 and 3, then 4 fails the bound check and wraps to 0. After a commit the
                // index is -1 again, so the next press starts at 0.
                key0Index = length > key0Index ? key0Index + 1 : -1;
                if (key0Index < 0 || key0Index >= length) {
                    key0Index = 0;
                }
                // The preview replaces any earlier pending character, because
                // previewBrandNameCharacter builds it from strBrandName, which changes only when
                // the commit timer ends.
                previewBrandNameCharacter(key0Letters.substring(key0Index, key0Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(0);
            scheduleListLoad();
        }
        // This check runs after the branches, so it also fires when the home branch above has just
        // switched to the dialer.
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("0");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key1Letters and the digit 1.
     */
    private void handleKey1() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key1Letters.length();
                key1Index = length > key1Index ? key1Index + 1 : -1;
                if (key1Index < 0 || key1Index >= length) {
                    key1Index = 0;
                }
                previewBrandNameCharacter(key1Letters.substring(key1Index, key1Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(1);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("1");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key2Letters and the digit 2.
     */
    private void handleKey2() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key2Letters.length();
                key2Index = length > key2Index ? key2Index + 1 : -1;
                if (key2Index < 0 || key2Index >= length) {
                    key2Index = 0;
                }
                previewBrandNameCharacter(key2Letters.substring(key2Index, key2Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(2);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("2");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key3Letters and the digit 3.
     */
    private void handleKey3() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key3Letters.length();
                key3Index = length > key3Index ? key3Index + 1 : -1;
                if (key3Index < 0 || key3Index >= length) {
                    key3Index = 0;
                }
                previewBrandNameCharacter(key3Letters.substring(key3Index, key3Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(3);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("3");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key4Letters and the digit 4.
     */
    private void handleKey4() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key4Letters.length();
                key4Index = length > key4Index ? key4Index + 1 : -1;
                if (key4Index < 0 || key4Index >= length) {
                    key4Index = 0;
                }
                previewBrandNameCharacter(key4Letters.substring(key4Index, key4Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(4);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("4");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key5Letters and the digit 5.
     */
    private void handleKey5() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key5Letters.length();
                key5Index = length > key5Index ? key5Index + 1 : -1;
                if (key5Index < 0 || key5Index >= length) {
                    key5Index = 0;
                }
                previewBrandNameCharacter(key5Letters.substring(key5Index, key5Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(5);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("5");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key6Letters and the digit 6.
     */
    private void handleKey6() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key6Letters.length();
                key6Index = length > key6Index ? key6Index + 1 : -1;
                if (key6Index < 0 || key6Index >= length) {
                    key6Index = 0;
                }
                previewBrandNameCharacter(key6Letters.substring(key6Index, key6Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(6);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("6");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key7Letters and the digit 7.
     */
    private void handleKey7() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key7Letters.length();
                key7Index = length > key7Index ? key7Index + 1 : -1;
                if (key7Index < 0 || key7Index >= length) {
                    key7Index = 0;
                }
                previewBrandNameCharacter(key7Letters.substring(key7Index, key7Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(7);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("7");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key8Letters and the digit 8.
     */
    private void handleKey8() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key8Letters.length();
                key8Index = length > key8Index ? key8Index + 1 : -1;
                if (key8Index < 0 || key8Index >= length) {
                    key8Index = 0;
                }
                previewBrandNameCharacter(key8Letters.substring(key8Index, key8Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(8);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("8");
            scheduleCallLoad();
        }
    }

    /**
     * Same flow as handleKey0, using key9Letters and the digit 9.
     */
    private void handleKey9() {
        Screen current = screenState;
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        } else if (!isListScreen(current)) {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
                int length = key9Letters.length();
                key9Index = length > key9Index ? key9Index + 1 : -1;
                if (key9Index < 0 || key9Index >= length) {
                    key9Index = 0;
                }
                previewBrandNameCharacter(key9Letters.substring(key9Index, key9Index + 1));
                scheduleBrandNameCommit();
            }
        } else {
            appendPendingDigit(9);
            scheduleListLoad();
        }
        if (screenState == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("9");
            scheduleCallLoad();
        }
    }

    /**
     * Captions for the soft-left key, the OK key and the soft-right key, in that order. An empty
     * string leaves that caption blank.
     */
    private void setMenuLabels(String left, String center, String right) {
        binding.tvMenuTextLeft.setText(left);
        binding.tvMenuTextCenter.setText(center);
        binding.tvMenuTextRight.setText(right);
    }

    /**
     * App-grid captions: left opens the app options, the center launches the highlighted app, and
     * right returns home. Like the other caption setters, it does nothing once the activity is
     * destroyed or while binding is null.
     */
    private void setOptionLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels(getString(R.string.str_option), getString(R.string.str_select), getString(R.string.str_exit));
        }
    }

    /**
     * Captions for the app options screen. OK runs the highlighted action on the app still
     * highlighted in the grid, and right returns to the grid.
     */
    private void setOkLabelsApps() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_ok), getString(R.string.str_exit));
        }
    }

    /**
     * Call-options captions. OK calls, saves or texts strPhoneNumber, and right returns to the
     * dialer.
     */
    private void setSelectLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_select), getString(R.string.str_exit));
        }
    }

    /**
     * Position-screen captions. OK saves the highlighted corner and moves the shortcuts at once,
     * and right returns to the shortcut edit menu.
     */
    private void setSelectPositionLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_select), getString(R.string.str_exit));
        }
    }

    /**
     * Center caption on the hide-apps screen for a row whose checked value is 0; setVisibleLabels
     * is used for any other value. submitHideAppItems and onControlPressed choose between the two
     * from the highlighted row.
     */
    private void setHideLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_hide), getString(R.string.str_exit));
        }
    }

    private void setVisibleLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_visible), getString(R.string.str_exit));
        }
    }

    /**
     * Select-shortcut captions, chosen like the hide-apps pair: this one for an unchecked row, and
     * setUnmarkLabels for a checked row.
     */
    private void setMarkLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_mark), getString(R.string.str_exit));
        }
    }

    private void setUnmarkLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_un_mark), getString(R.string.str_exit));
        }
    }

    /**
     * Shortcut edit menu captions. OK opens the highlighted sub-screen, and right returns to Go
     * to.
     */
    private void setSelectShortcutLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_select), getString(R.string.str_exit));
        }
    }

    /**
     * Video tutorial captions. OK opens the video for the highlighted row, and right returns to Go
     * to.
     */
    private void setOkLabelsVideo() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_ok), getString(R.string.str_exit));
        }
    }

    /**
     * Wallpaper captions. OK runs the highlighted wallpaper action, and right returns to Go to.
     */
    private void setOkLabelsWallpaper() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_ok), getString(R.string.str_exit));
        }
    }

    /**
     * About-us captions. OK runs rate, contact or share for the highlighted row, and right returns
     * to Go to.
     */
    private void setOkLabelsAbout() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_ok), getString(R.string.str_exit));
        }
    }

    /**
     * Brand-name captions: left deletes the last committed character (a long press clears it all),
     * OK saves and returns to Go to, and right leaves without saving.
     */
    private void setSaveLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels(getString(R.string.str_clear), getString(R.string.str_save), getString(R.string.str_back));
        }
    }

    /**
     * Go to captions. OK opens the highlighted entry, and right returns home.
     */
    private void setBackLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels("", getString(R.string.str_ok), getString(R.string.str_back));
        }
    }

    /**
     * Home captions. Left opens Go to through onSoftLeftKey, center opens the app list through
     * handleOkPress, and right opens the alarm clock through onSoftRightKey.
     */
    private void setGotoLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels(getString(R.string.str_goto), getString(R.string.str_menu), getString(R.string.str_alarm));
        }
    }

    /**
     * Dialer captions. Left opens the call options through onSoftLeftKey; right deletes one digit
     * through onSoftRightKey.
     */
    private void setDialLabels() {
        if (!isDestroyed() && binding != null) {
            setMenuLabels(getString(R.string.str_option), "", getString(R.string.str_clear));
        }
    }

    /**
     * Fetches and activates remote config. A completed task goes to onRemoteConfigFetched, which
     * runs the update check on success, and a failed fetch goes to onFetchFailed.
     */
    private void initRemoteConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(this::onRemoteConfigFetched)
                .addOnFailureListener(this::onFetchFailed);
    }

    private void checkForUpdate() {
        // 8 is the default from initRemoteConfigDefaults, so the update dialog appears only when
        // the server value is 9 or more.
        if ((int) FirebaseRemoteConfig.getInstance().getLong("version_server_com_az_launchernoki") > 8) {
            showUpdateDialog();
        }
        String packageName = FirebaseRemoteConfig.getInstance().getString("package_com_az_launchernoki");
        // A non-empty package name other than this app's own prompts the user to install that
        // package instead. The default equals the app's own name, so nothing shows until the
        // server sets a different one.
        if (StringHelper.getInstance().isNotEmpty(packageName) && !packageName.equals("com.az.launchernoki")) {
            showDownloadDialog(packageName);
        }
    }

    /**
     * Must run after setupDockGrid and setupTopApps, because the dock and shortcut adapters get
     * click listeners only if they already exist. The keypad buttons are bound only while binding
     * is available.
     */
    private void bindClickListeners() {
        IconNotificationAdapter dock = dockAdapter;
        if (dock != null) {
            dock.setClickListener(this::openAppItem);
        }
        ShortcutAdapter shortcuts = topAppsAdapter;
        if (shortcuts != null) {
            shortcuts.setClickListener(this::openAppEntry);
        }
        if (isDestroyed() || binding == null) {
            return;
        }
        // Tapping the notification-access prompt on home opens the system notification listener
        // settings; updateGuideVisibility decides whether the prompt shows.
        binding.layoutHome.enableMessageText.setOnClickListener(new FastClickListener() {
            @Override
            public void onSingleClick(View view) {
                IntentLauncher.getInstance().openNotificationListenerSettings(MainV2Activity.this);
            }
        });
        // The arrow buttons record which key was pressed and then share onControlPressed.
        binding.layoutKeyboard.controlLeftButton.setOnClickListener(this::onControlLeftClick);
        binding.layoutKeyboard.controlRightButton.setOnClickListener(this::onControlRightClick);
        binding.layoutKeyboard.controlTopButton.setOnClickListener(this::onControlTopClick);
        binding.layoutKeyboard.controlBottomButton.setOnClickListener(this::onControlBottomClick);
        binding.layoutKeyboard.okButton.setOnClickListener(new FastClickListener() {
            @Override
            public void onSingleClick(View view) {
                handleOkPress();
            }
        });
        binding.layoutKeyboard.functionTopRightButton.setOnClickListener(new FastClickListener() {
            @Override
            public void onSingleClick(View view) {
                onSoftRightKey();
            }
        });
        // Soft right key: a short press runs onSoftRightKey, a long press clears the whole dialed
        // number.
        binding.layoutKeyboard.functionTopRightButton.setOnLongClickListener(this::onDialedLongClick);
        binding.layoutKeyboard.functionTopLeftButton.setOnClickListener(new FastClickListener() {
            @Override
            public void onSingleClick(View view) {
                onSoftLeftKey();
            }
        });
        // Soft left key: a short press runs onSoftLeftKey, a long press clears the brand name.
        binding.layoutKeyboard.functionTopLeftButton.setOnLongClickListener(this::onBrandClearLongClick);
        // These are long presses only: the music button toggles mute, and the flash button asks
        // for the camera permission before it toggles the torch.
        binding.layoutKeyboard.musicOffIcon.setOnLongClickListener(this::onMuteLongClick);
        binding.layoutKeyboard.btnFlash.setOnLongClickListener(this::onCameraLongClick);
        // The lock button asks for device-admin rights the first time and locks the screen once
        // those rights are active.
        binding.layoutKeyboard.lockButton.setOnClickListener(new SlowClickListener() {
            @Override
            public void onSingleClick(View view) {
                openDeviceAdminSettings();
            }
        });
        // The call button dials strPhoneNumber only on the dialer screen and only when the number
        // is not empty.
        binding.layoutKeyboard.callButton.setOnClickListener(new FastClickListener() {
            @Override
            public void onSingleClick(View view) {
                callPhoneNumber();
            }
        });
        // Star and hash type only on the dialer and brand-name screens. The ten digit buttons
        // follow.
        binding.layoutKeyboard.bottomLeftButton.setOnClickListener(this::onStarButtonClick);
        binding.layoutKeyboard.bottomRightButton.setOnClickListener(this::onHashButtonClick);
        binding.layoutKeyboard.nub1Button.setOnClickListener(this::onKey1Click);
        binding.layoutKeyboard.nub2Button.setOnClickListener(this::onKey2Click);
        binding.layoutKeyboard.nub3Button.setOnClickListener(this::onKey3Click);
        binding.layoutKeyboard.nub4Button.setOnClickListener(this::onKey4Click);
        binding.layoutKeyboard.nub5Button.setOnClickListener(this::onKey5Click);
        binding.layoutKeyboard.nub6Button.setOnClickListener(this::onKey6Click);
        binding.layoutKeyboard.nub7Button.setOnClickListener(this::onKey7Click);
        binding.layoutKeyboard.nub8Button.setOnClickListener(this::onKey8Click);
        binding.layoutKeyboard.nub9Button.setOnClickListener(this::onKey9Click);
        binding.layoutKeyboard.nub0Button.setOnClickListener(this::onKey0Click);
    }

    /**
     * Hides the flash button with INVISIBLE, which keeps its space in the keypad layout, when the
     * device reports no camera flash.
     */
    private void updateFlashIcon() {
        setFlashVisible(getPackageManager().hasSystemFeature("android.hardware.camera.flash"));
    }

    /**
     * Each submit method hands the list to its adapter and then selects and scrolls to the stored
     * index again, so the highlight survives the new list.
     */
    private void submitAboutUsItems(List<TextItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (aboutUsAdapter != null) {
                aboutUsAdapter.submitList(items);
            }
            scrollAboutUsTo(aboutUsIndex);
        }
    }

    private void submitConnectionItems(List<SimpleTextItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (connectionsAdapter != null) {
                connectionsAdapter.submitList(items);
            }
            scrollToConnections(connectionsIndex);
        }
    }

    private void submitGotoItems(List<TitleDescItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (gotoAdapter != null) {
                gotoAdapter.submitList(items);
            }
            scrollToGoTo(gotoIndex);
        }
    }

    /**
     * Guarded by appListTracker instead of binding. The tracker exists once setupAppsGrid has run,
     * and setupAppsGrid is also where the observer that leads here is attached.
     */
    private void submitAppEntries(List<AppItem2> items) {
        if (items != null && appListTracker != null) {
            if (appListAdapter != null) {
                appListAdapter.submitList(items);
            }
        }
    }

    private void submitDockItems(List<AppItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (dockAdapter != null) {
                dockAdapter.submitList(items);
            }
        }
    }

    private void submitOptionAppItems(List<TextItem2> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (chooseAppOptionsAdapter != null) {
                chooseAppOptionsAdapter.submitList(items);
            }
            scrollToChooseAppOptions(optionAppIndex);
        }
    }

    private void submitOptionCallItems(List<PlainTextItem> items) {
        if (items == null) {
            return;
        }
        if (optionCallAdapter != null) {
            optionCallAdapter.submitList(items);
        }
        scrollToOptionCall(optionCallIndex);
    }

    private void submitPositionItems(List<RadioItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (positionAdapter != null) {
                positionAdapter.submitList(items);
            }
            scrollToSetPositionShortcut(positionIndex);
        }
    }

    /**
     * The center caption is chosen from the checked value of the highlighted row before the list
     * is submitted: 0 shows the hide caption, and any other value shows the visible caption.
     */
    private void submitHideAppItems(List<CheckBoxItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (screenState == Screen.SCREEN_SELECT_HIDE_APPS) {
                if (items.get(hideAppsIndex).checked == 0) {
                    setHideLabels();
                } else {
                    setVisibleLabels();
                }
            }
            if (hideAppsAdapter != null) {
                hideAppsAdapter.submitList(items);
            }
        }
    }

    /**
     * The mark or unmark caption is chosen from the highlighted row the same way
     * submitHideAppItems chooses its caption, then the checklist is submitted.
     */
    private void submitSelectShortcutItems(List<CheckItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (screenState == Screen.SCREEN_SELECT_SHORTCUT_APPS) {
                if (items.get(selectShortcutIndex).checked == 0) {
                    setMarkLabels();
                } else {
                    setUnmarkLabels();
                }
            }
            if (selectShortcutAdapter != null) {
                selectShortcutAdapter.submitList(items);
            }
        }
    }

    private void submitShortcutEditItems(List<ShortcutEditItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (shortcutEditAdapter != null) {
                shortcutEditAdapter.submitList(items);
            }
            scrollToShortcutEdit(shortcutEditIndex);
        }
    }

    /**
     * Example: seven shortcut apps from the ViewModel give a list of the first five, in their
     * given order.
     */
    private void submitShortcutApps(List<AppItem2> items) {
        if (items == null) {
            return;
        }
        List<AppItem2> limited = items.stream().limit(maxShortcutCount).collect(Collectors.toList());
        if (topAppsAdapter != null) {
            topAppsAdapter.submitList(limited);
        }
    }

    private void submitVideoItems(List<TextItem3> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (videoAdapter != null) {
                videoAdapter.submitList(items);
            }
            scrollVideoTutorial(videoIndex);
        }
    }

    private void submitWallpaperOptions(List<SelectionItem> items) {
        if (!isDestroyed() && items != null && binding != null) {
            if (wallpaperAdapter != null) {
                wallpaperAdapter.submitList(items);
            }
            scrollToChooseWallpaper(wallpaperIndex);
        }
    }

    /**
     * Click target for dock items; a null item is ignored.
     */
    private void openAppItem(AppItem item) {
        if (item != null) {
            AppLauncher.getInstance().openApp(this, item.packageName);
        }
    }

    /**
     * Click target for shortcut items; a null entry is ignored.
     */
    private void openAppEntry(AppItem2 app) {
        if (app != null) {
            AppLauncher.getInstance().openApp(this, app.packageName);
        }
    }

    /**
     * An empty or null app list starts a background scan through loadLaunchers, which writes to
     * LauncherRepository. A non-empty list is shown with the highlight reset to the first app.
     */
    private void onAppsLoaded(List list) {
        if (list != null && list.size() > 0) {
            submitAppEntries(list);
            resetAppListSelection();
        } else {
            loadLaunchers();
        }
    }

    /**
     * Empty and null lists are ignored, so the shortcut column keeps whatever it showed before.
     */
    private void onShortcutAppsLoaded(List list) {
        if (list != null && list.size() > 0) {
            submitShortcutApps(list);
        }
    }

    /**
     * Empty and null lists are ignored; submitHideAppItems reads the highlighted row, so it needs
     * a non-empty list.
     */
    private void onHideAppsLoaded(List list) {
        if (list != null && list.size() > 0) {
            submitHideAppItems(list);
        }
    }

    /**
     * Empty and null lists are ignored; submitSelectShortcutItems reads the highlighted row, so it
     * needs a non-empty list.
     */
    private void onShortcutCheckItemsLoaded(List list) {
        if (list != null && list.size() > 0) {
            submitSelectShortcutItems(list);
        }
    }

    /**
     * OK dispatches on screenState. Branches that only launch something outside the activity, or
     * change data while staying on the same screen, return early. Branches that set a new
     * screenState fall through to the single showCurrentScreen call at the end.
     */
    private void handleOkPress() {
        Screen current = screenState;
        if (current == null) {
            return;
        }
        if (current == Screen.SCREEN_LIST_APP) {
            // A negative index means no row is highlighted; onControlPressed leaves -1 when it
            // clamps on an empty grid.
            if (appListIndex < 0) {
                return;
            }
            List<AppItem2> apps = appListAdapter.getCurrentList();
            int index = appListIndex;
            if (apps != null && apps.size() > index) {
                AppLauncher.getInstance().openApp(this, apps.get(index).packageName);
            }
            return;
        }
        // From home, OK opens the app grid.
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_LIST_APP;
        } else if (current == Screen.SCREEN_GOTO) {
            if (gotoIndex < 0) {
                return;
            }
            List<TitleDescItem> items = gotoAdapter.getCurrentList();
            int index = gotoIndex;
            if (items == null || items.size() <= index) {
                return;
            }
            // The entry is identified by its SettingsItem rather than its position, so reordering
            // setupGotoList changes only which number a typed digit jumps to.
            SettingsItem value = items.get(index).settingsItem;
            if (value == SettingsItem.LAUNCHER) {
                IntentLauncher.getInstance().openHomeSettings(this);
                return;
            }
            if (value == SettingsItem.BRAND_NAME) {
                CrashReporter.getInstance().logMessage("E_GOTO.BRAND_NAME");
                // Ad-gated entries run the same transition in both callbacks, so the screen opens
                // whether the ad is dismissed or fails. showInterstitial fails at once when no ad
                // has loaded yet.
                showInterstitial(new AdResultCallback<Boolean>() {
                    @Override
                    public void onFailure(String error) {
                        hideCurrentView();
                        screenState = Screen.SCREEN_BRAND_NAME_CHANGE;
                        showCurrentScreen();
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        hideCurrentView();
                        screenState = Screen.SCREEN_BRAND_NAME_CHANGE;
                        showCurrentScreen();
                    }
                });
                return;
            }
            if (value == SettingsItem.VIDEO_TUTORIAL) {
                showInterstitial(new AdResultCallback<Boolean>() {
                    @Override
                    public void onFailure(String error) {
                        hideCurrentView();
                        screenState = Screen.SCREEN_VIDEO_TUTORIAL;
                        showCurrentScreen();
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        hideCurrentView();
                        screenState = Screen.SCREEN_VIDEO_TUTORIAL;
                        showCurrentScreen();
                    }
                });
                return;
            }
            if (value == SettingsItem.SHORTCUT_APP) {
                showInterstitial(new AdResultCallback<Boolean>() {
                    @Override
                    public void onFailure(String error) {
                        hideCurrentView();
                        screenState = Screen.SCREEN_SHORTCUT_APPS_EDIT;
                        showCurrentScreen();
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        hideCurrentView();
                        screenState = Screen.SCREEN_SHORTCUT_APPS_EDIT;
                        showCurrentScreen();
                    }
                });
                return;
            }
            // Connections and About us open without an ad and reach the showCurrentScreen call at
            // the end.
            if (value == SettingsItem.CONNECTIONS) {
                hideCurrentView();
                screenState = Screen.SCREEN_CONNECTIONS_CTR;
            } else {
                if (value == SettingsItem.SOUNDS_AND_VIBRATION) {
                    IntentLauncher.getInstance().openSoundSettings(this);
                    return;
                }
                if (value == SettingsItem.WALLPAPER) {
                    showInterstitial(new AdResultCallback<Boolean>() {
                        @Override
                        public void onFailure(String error) {
                            hideCurrentView();
                            screenState = Screen.SCREEN_WALLPAPER;
                            showCurrentScreen();
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            hideCurrentView();
                            screenState = Screen.SCREEN_WALLPAPER;
                            showCurrentScreen();
                        }
                    });
                    return;
                }
                if (value == SettingsItem.DISPLAY) {
                    IntentLauncher.getInstance().openDisplaySettings(this);
                    return;
                }
                if (value == SettingsItem.HIDE_APPS) {
                    showInterstitial(new AdResultCallback<Boolean>() {
                        @Override
                        public void onFailure(String error) {
                            hideCurrentView();
                            screenState = Screen.SCREEN_SELECT_HIDE_APPS;
                            showCurrentScreen();
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            hideCurrentView();
                            screenState = Screen.SCREEN_SELECT_HIDE_APPS;
                            showCurrentScreen();
                        }
                    });
                    return;
                }
                // Any SettingsItem not handled above leaves the screen unchanged.
                if (value != SettingsItem.ABOUT_US) {
                    return;
                }
                hideCurrentView();
                screenState = Screen.SCREEN_ABOUT_US;
            }
        } else if (current == Screen.SCREEN_OPTION_CALL) {
            if (optionCallIndex < 0) {
                return;
            }
            if (optionCallAdapter != null) {
                List<PlainTextItem> list = optionCallAdapter.getCurrentList();
                int index = optionCallIndex;
                if (list != null && list.size() > index) {
                    // Acts on the number typed on the dialer; the call options screen stays open
                    // afterwards.
                    ContactAction value = list.get(index).action;
                    if (value == ContactAction.CALL) {
                        IntentLauncher.getInstance().callPhone(this, strPhoneNumber);
                    } else if (value == ContactAction.SAVE_CONTACT) {
                        IntentLauncher.getInstance().saveContact(this, strPhoneNumber);
                    } else if (value == ContactAction.SEND_MESSAGE) {
                        IntentLauncher.getInstance().sendSms(this, strPhoneNumber, "");
                    }
                }
            }
            return;
        } else if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
            // Saves the committed strBrandName, then redraws the home brand label through
            // loadBrandName, which puts in the default when the name is empty, and returns to Go
            // to.
            AppPrefs.getInstance(this).setBrandName(strBrandName);
            loadBrandName();
            hideCurrentView();
            screenState = Screen.SCREEN_GOTO;
        } else if (current == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
            if (shortcutEditIndex < 0) {
                return;
            }
            if (shortcutEditAdapter == null) {
                return;
            }
            List<ShortcutEditItem> list = shortcutEditAdapter.getCurrentList();
            int index = shortcutEditIndex;
            if (list == null || list.size() <= index) {
                return;
            }
            // ICON opens the app checklist and POSITION opens the corner list. Both sub-screens
            // return to this menu through onSoftRightKey.
            ShortcutDisplayMode mode = list.get(index).mode;
            if (mode == ShortcutDisplayMode.ICON) {
                hideAllScreenViews();
                screenState = Screen.SCREEN_SELECT_SHORTCUT_APPS;
            } else {
                if (mode != ShortcutDisplayMode.POSITION) {
                    return;
                }
                hideAllScreenViews();
                screenState = Screen.SCREEN_SET_POSITION_SHORTCUT;
            }
        } else if (current == Screen.SCREEN_SET_POSITION_SHORTCUT) {
            if (positionIndex < 0) {
                return;
            }
            if (positionAdapter != null) {
                List<RadioItem> list = positionAdapter.getCurrentList();
                int index = positionIndex;
                if (list != null && list.size() > index) {
                    RadioItem item = list.get(index);
                    // The corner is saved and applied at once, and the position screen stays open.
                    AppPrefs.getInstance(getApplicationContext()).setCorner(item.corner);
                    applyShortcutPosition();
                }
            }
            return;
        } else if (current == Screen.SCREEN_SELECT_SHORTCUT_APPS) {
            if (selectShortcutIndex < 0) {
                return;
            }
            if (selectShortcutAdapter == null) {
                return;
            }
            List<CheckItem> list = selectShortcutAdapter.getCurrentList();
            int index = selectShortcutIndex;
            if (list == null || list.size() <= index) {
                return;
            }
            // The row is toggled in place on the adapter's own item object first, so the count
            // below already includes the change; notifyItemChanged then redraws only that row.
            LauncherRepository repository = new LauncherRepository(getApplication());
            CheckItem item = list.get(index);
            item.checked = item.checked == 1 ? 0 : 1;
            // At least one shortcut app must stay selected
            if (list.stream().filter(checkItem -> isSelectedFilter(checkItem))
                    .collect(Collectors.toList()).size() >= 1) {
                // Example: with one app checked, unchecking it leaves zero checked, so the toggle
                // is undone below and a toast explains why. Any other change is written to the
                // repository.
                if (item.checked == 1) {
                    repository.insertShortcut(new ShortcutItem(item.packageName));
                } else {
                    repository.deleteShortcut(item.packageName);
                }
                selectShortcutAdapter.notifyItemChanged(index);
                return;
            }
            item.checked = item.checked == 1 ? 0 : 1;
            showToastLater(getString(R.string.str_must_have_vv));
            return;
        } else if (current == Screen.SCREEN_CONNECTIONS_CTR) {
            if (connectionsIndex < 0) {
                return;
            }
            if (connectionsAdapter != null) {
                List<SimpleTextItem> list = connectionsAdapter.getCurrentList();
                int index = connectionsIndex;
                if (list != null && list.size() > index) {
                    ConnectivityToggle toggle = list.get(index).toggle;
                    if (toggle == ConnectivityToggle.AIRPLANE_MODE) {
                        IntentLauncher.getInstance().openAirplaneModeSettings(this);
                    } else if (toggle == ConnectivityToggle.WIFI) {
                        IntentLauncher.getInstance().openWifiSettings(this);
                    } else if (toggle == ConnectivityToggle.BLUETOOTH) {
                        openBluetoothSettings();
                    }
                }
            }
            return;
        } else if (current == Screen.SCREEN_SELECT_HIDE_APPS) {
            if (hideAppsIndex < 0) {
                return;
            }
            if (hideAppsAdapter == null) {
                return;
            }
            List<CheckBoxItem> list = hideAppsAdapter.getCurrentList();
            int index = hideAppsIndex;
            if (list == null || list.size() <= index) {
                return;
            }
            LauncherRepository repository = new LauncherRepository(getApplication());
            CheckBoxItem item = list.get(index);
            item.checked = item.checked == 1 ? 0 : 1;
            // Not every app may be hidden
            if (list.stream().filter(checkItem -> isHiddenFilter(checkItem))
                    .collect(Collectors.toList()).size() < list.size()) {
                // Example: with four apps of which three are hidden, hiding the fourth makes four
                // of four, which fails the check, so the toggle is undone and a toast is shown.
                if (item.checked == 1) {
                    repository.insertHiddenApp(new HideAppItem(item.packageName));
                } else {
                    repository.deleteHiddenApp(item.packageName);
                }
                hideAppsAdapter.notifyItemChanged(index);
                return;
            }
            item.checked = item.checked == 1 ? 0 : 1;
            showToastLater(getString(R.string.str_you_not_hide_vv));
            return;
        } else if (current == Screen.SCREEN_OPTION_APP) {
            // Pairs the highlighted option with the app still highlighted in the grid;
            // appListIndex is not changed while the options screen is open.
            int optionIndex = optionAppIndex;
            if (optionIndex < 0) {
                return;
            }
            List<TextItem2> options;
            if (chooseAppOptionsAdapter == null || appListAdapter == null
                    || (options = chooseAppOptionsAdapter.getCurrentList()) == null
                    || options.size() <= optionIndex) {
                return;
            }
            TextItem2 selectedAction = options.get(optionIndex);
            List<AppItem2> apps = appListAdapter.getCurrentList();
            int appIndex = appListIndex;
            if (appIndex < 0) {
                return;
            }
            if (apps == null || apps.size() <= appIndex) {
                return;
            }
            AppItem2 selectedApp = apps.get(appIndex);
            AppMenuAction action = selectedAction.action;
            if (action == AppMenuAction.OPEN) {
                AppLauncher.getInstance().openApp(this, selectedApp.packageName);
                return;
            }
            if (action == AppMenuAction.HIDE) {
                // Hiding writes the package to the hidden list, returns to the grid, then clears
                // the stored apps and rescans through reloadApps.
                new LauncherRepository(getApplication()).insertHiddenApp(new HideAppItem(selectedApp.packageName));
                hideCurrentView();
                screenState = Screen.SCREEN_LIST_APP;
                showCurrentScreen();
                reloadApps();
                return;
            }
            if (action != AppMenuAction.ADD_SHORTCUT) {
                if (action == AppMenuAction.INFO) {
                    IntentLauncher.getInstance().openAppInfo(this, selectedApp.packageName);
                }
                return;
            }
            // Pinning writes the shortcut and returns to the grid through the showCurrentScreen
            // call at the end.
            new LauncherRepository(getApplication()).insertShortcut(new ShortcutItem(selectedApp.packageName));
            hideCurrentView();
            screenState = Screen.SCREEN_LIST_APP;
        } else if (current == Screen.SCREEN_WALLPAPER) {
            if (wallpaperIndex < 0) {
                return;
            }
            if (wallpaperAdapter == null) {
                return;
            }
            List<SelectionItem> list = wallpaperAdapter.getCurrentList();
            int index = wallpaperIndex;
            if (list == null || list.size() <= index) {
                return;
            }
            WallpaperAction action = list.get(index).action;
            // Sync first checks the media permission. The copy itself happens later in
            // copyWallpaperToFile on the background executor.
            if (action == WallpaperAction.SYNC_YOUR_WALLPAPER) {
                requestMediaPermission();
                return;
            }
            if (action == WallpaperAction.RESTORE_DEFAULT_WALLPAPER) {
                // Passing true makes refreshWallpaper load the bundled drawable instead of the
                // saved file. The file is not deleted here.
                AppPrefs.getInstance(getApplicationContext()).setCustomWallpaper(true);
                hideCurrentView();
                screenState = Screen.SCREEN_HOME;
                showCurrentScreen();
                refreshWallpaper();
                return;
            }
            if (action != WallpaperAction.SUGGEST_APP_WALLPAPER) {
                return;
            }
            // When DeviceHelper gives no URL, a toast is shown instead of a link.
            String url = DeviceHelper.getInstance().getWallpaperAppUrl();
            if (StringHelper.getInstance().isNotEmpty(url)) {
                AppLauncher.getInstance().openLink(this, url);
                return;
            }
            showToastLater(getString(R.string.str_this_device_does_not_vvv));
            return;
        } else if (current == Screen.SCREEN_ABOUT_US) {
            if (aboutUsIndex < 0) {
                return;
            }
            if (aboutUsAdapter != null) {
                List<TextItem> list = aboutUsAdapter.getCurrentList();
                int index = aboutUsIndex;
                if (list != null && list.size() > index) {
                    MainMenuAction action = list.get(index).action;
                    if (action == MainMenuAction.CONTACT_US) {
                        // The arguments include the remote-config value email_v2, a subject
                        // formatted from the app name and feedback strings, and device info from
                        // StringHelper.
                        IntentLauncher.getInstance().sendEmail(this, "",
                                FirebaseRemoteConfig.getInstance().getString("email_v2"),
                                String.format(getString(R.string.str_email_subject_format),
                                        getString(R.string.app_mapp), getString(R.string.str_feedback)),
                                StringHelper.getInstance().getDeviceInfo(getApplicationContext(), ""));
                    } else if (action == MainMenuAction.RATE_US) {
                        AppLauncher.getInstance().openStorePage(this);
                    } else if (action == MainMenuAction.SHARE_APP) {
                        String shareText = String.format(getString(R.string.str_share_with_vvv_format),
                                "https://play.google.com/store/apps/details?id=com.az.launchernoki");
                        IntentLauncher.getInstance().shareText(this, getString(R.string.app_mapp), shareText);
                    }
                }
            }
            return;
        } else if (current == Screen.SCREEN_VIDEO_TUTORIAL) {
            if (videoIndex < 0) {
                return;
            }
            if (videoAdapter != null) {
                List<TextItem3> list = videoAdapter.getCurrentList();
                int index = videoIndex;
                if (list != null && list.size() > index) {
                    // Each tutorial type maps to a remote-config key that holds its video link;
                    // any other type does nothing.
                    DefaultLauncherAction type = list.get(index).type;
                    String key;
                    if (type == DefaultLauncherAction.CHANGE_WALLPAPER) {
                        key = "key_vd_change_background_launcher";
                    } else if (type == DefaultLauncherAction.UNINSTALL_LAUNCHER) {
                        key = "key_vd_un_launcher";
                    } else {
                        if (type != DefaultLauncherAction.SET_LAUNCHER_DEFAULT) {
                            return;
                        }
                        key = "key_vd_set_launcher";
                    }
                    String url = FirebaseRemoteConfig.getInstance().getString(key);
                    AppLauncher.getInstance().openVideo(url, this);
                }
            }
            return;
        } else {
            return;
        }
        // Reached only by branches that set a new screenState without returning.
        showCurrentScreen();
    }

    /**
     * Soft-left key: from home it opens Go to, from the grid the app options, and from the dialer
     * the call options. On the brand-name screen it deletes the last committed character and stays
     * there; on every other screen it does nothing.
     */
    private void onSoftLeftKey() {
        Screen current = screenState;
        if (current == null) {
            return;
        }
        if (current == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_GOTO;
        } else if (current == Screen.SCREEN_LIST_APP) {
            hideCurrentView();
            screenState = Screen.SCREEN_OPTION_APP;
        } else if (current == Screen.SCREEN_NUM_CALL) {
            hideCurrentView();
            screenState = Screen.SCREEN_OPTION_CALL;
        } else {
            if (current == Screen.SCREEN_BRAND_NAME_CHANGE && StringHelper.getInstance().isNotEmpty(strBrandName)) {
                StringBuilder builder = new StringBuilder(strBrandName);
                builder.deleteCharAt(builder.length() - 1);
                strBrandName = builder.toString();
                setBrandName(strBrandName);
            }
            return;
        }
        showCurrentScreen();
    }

    /**
     * Top-bar clock as 24-hour time followed by day.month.year in the default locale.
     * updateTitleVisibility hides it on home.
     */
    private void updateTopBarClock() {
        if (!isDestroyed() && binding != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            Date time = calendar.getTime();
            DateFormat format = new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.getDefault());
            binding.layoutTopBar.tvDateTime.setText(format.format(time));
        }
    }

    /**
     * Arrow click adapters. The key is passed through the pressedControl field instead of as a
     * parameter.
     */
    private void onControlLeftClick(View view) {
        pressedControl = KeypadKey.CONTROL_LEFT;
        onControlPressed();
    }

    private void onControlRightClick(View view) {
        pressedControl = KeypadKey.CONTROL_RIGHT;
        onControlPressed();
    }

    private void onControlTopClick(View view) {
        pressedControl = KeypadKey.CONTROL_TOP;
        onControlPressed();
    }

    private void onControlBottomClick(View view) {
        pressedControl = KeypadKey.CONTROL_BOTTOM;
        onControlPressed();
    }

    /**
     * Long press of the soft-left key. Only the edit buffer and the editor text are cleared; the
     * saved name changes only when OK is pressed.
     */
    private void clearBrandName() {
        Screen current = screenState;
        if (current == null) {
            return;
        }
        if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
            strBrandName = "";
            setBrandName("");
        }
    }

    /**
     * The soft-right key acts as back on every screen except two. On home it opens the alarm clock
     * after the SET_ALARM permission check, and on the dialer it deletes one character.
     */
    private void onSoftRightKey() {
        Screen current = screenState;
        if (current == null) {
            return;
        }
        if (current == Screen.SCREEN_LIST_APP) {
            hideCurrentView();
            screenState = Screen.SCREEN_HOME;
        } else if (current == Screen.SCREEN_HOME) {
            requestAlarmPermission();
            return;
        } else if (current == Screen.SCREEN_GOTO) {
            hideCurrentView();
            screenState = Screen.SCREEN_HOME;
        } else if (current == Screen.SCREEN_NUM_CALL) {
            // Example: "12" becomes "1" and the dialer stays open, while "1" becomes empty and
            // returns home. An already empty number also returns home.
            if (StringHelper.getInstance().isNotEmpty(strPhoneNumber)) {
                StringBuilder builder = new StringBuilder(strPhoneNumber);
                builder.deleteCharAt(builder.length() - 1);
                strPhoneNumber = builder.toString();
                setPhoneNumber(strPhoneNumber);
            }
            if (StringHelper.getInstance().isNotEmpty(strPhoneNumber)) {
                return;
            }
            hideCurrentView();
            screenState = Screen.SCREEN_HOME;
        } else if (current == Screen.SCREEN_OPTION_CALL) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
        } else if (current == Screen.SCREEN_BRAND_NAME_CHANGE || current == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
            hideCurrentView();
            screenState = Screen.SCREEN_GOTO;
        } else if (current == Screen.SCREEN_SET_POSITION_SHORTCUT || current == Screen.SCREEN_SELECT_SHORTCUT_APPS) {
            // Both shortcut sub-screens return to the shortcut edit menu, after every container
            // has been hidden.
            hideAllScreenViews();
            screenState = Screen.SCREEN_SHORTCUT_APPS_EDIT;
        } else if (current == Screen.SCREEN_CONNECTIONS_CTR || current == Screen.SCREEN_SELECT_HIDE_APPS) {
            hideCurrentView();
            screenState = Screen.SCREEN_GOTO;
        } else if (current == Screen.SCREEN_OPTION_APP) {
            hideCurrentView();
            screenState = Screen.SCREEN_LIST_APP;
        } else if (current == Screen.SCREEN_WALLPAPER || current == Screen.SCREEN_ABOUT_US
                || current == Screen.SCREEN_VIDEO_TUTORIAL) {
            hideCurrentView();
            screenState = Screen.SCREEN_GOTO;
        } else {
            return;
        }
        showCurrentScreen();
    }

    /**
     * Moves the shortcut column to the saved corner. Any value other than the three named corners,
     * null included, falls back to top right.
     */
    private void applyShortcutPosition() {
        Corner corner = AppPrefs.getInstance(this).getCorner();
        if (corner == Corner.BOTTOM_LEFT) {
            alignShortcutsBottomLeft();
        } else if (corner == Corner.BOTTOM_RIGHT) {
            alignShortcutsBottomRight();
        } else if (corner == Corner.TOP_LEFT) {
            alignShortcutsTopLeft();
        } else {
            alignShortcutsTopRight();
        }
    }

    /**
     * Long press of the soft-right key on the dialer: it empties the number and, because the
     * number is now empty, returns home.
     */
    private void clearPhoneNumber() {
        if (screenState == Screen.SCREEN_NUM_CALL) {
            strPhoneNumber = "";
            setPhoneNumber("");
            if (!StringHelper.getInstance().isNotEmpty(strPhoneNumber)) {
                hideCurrentView();
                screenState = Screen.SCREEN_HOME;
                showCurrentScreen();
            }
        }
    }

    /**
     * Every item spans one column, so spanCount alone sets the column count: 1 gives a list and
     * appGridColumnCount gives the three-wide app grid. The layout is never reversed.
     */
    private GridLayoutManager createSingleSpanLayoutManager(RecyclerView recyclerView, int spanCount, int orientation) {
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(recyclerView.getContext(), spanCount, orientation,
                false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        return layoutManager;
    }

    /**
     * The single-list setups share binding.layoutOnlyRv.rvItems, apart from Go to and position,
     * which use layoutTitleAndRv. Each setup sets its own layout manager, adapter and new tracker
     * on the view, then submits its rows. The adapter is kept across visits; the tracker is not.
     */
    private void setupAboutUsList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (aboutUsAdapter == null) {
            aboutUsAdapter = new TextOnlyListAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(aboutUsAdapter);
        aboutUsTracker = new SelectionTracker.Builder<>("card_selection", recyclerView,
                new TextOnlyListAdapter.KeyProvider(), new TextOnlyListAdapter.DetailsLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        aboutUsAdapter.setSelectionTracker(aboutUsTracker);
        aboutUsTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                // The key is copied into aboutUsIndex; with single selection, the loop runs at
                // most once.
                if (aboutUsTracker != null && aboutUsTracker.hasSelection()) {
                    for (Long id : aboutUsTracker.getSelection()) {
                        aboutUsIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        // Row 0 is selected before the items arrive, and submitAboutUsItems selects it again after
        // the list is submitted.
        aboutUsIndex = 0;
        aboutUsTracker.select(0L);
        List<TextItem> items = new ArrayList<>();
        items.add(new TextItem(MainMenuAction.RATE_US, getString(R.string.str_rate_us)));
        items.add(new TextItem(MainMenuAction.CONTACT_US, getString(R.string.str_contact_us)));
        items.add(new TextItem(MainMenuAction.SHARE_APP, getString(R.string.str_share_app)));
        submitAboutUsItems(items);
    }

    /**
     * Rows are Wi-Fi, Bluetooth when present, then airplane mode. Without Bluetooth, airplane mode
     * becomes the second row, so typed-number positions differ between devices.
     */
    private void setupConnectionsList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (connectionsAdapter == null) {
            connectionsAdapter = new TextOnlyItemAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(connectionsAdapter);
        connectionsTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new TextOnlyItemAdapter.KeyProvider(), new TextOnlyItemAdapter.DetailsLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        connectionsAdapter.setSelectionTracker(connectionsTracker);
        connectionsTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (connectionsTracker != null && connectionsTracker.hasSelection()) {
                    for (Long id : connectionsTracker.getSelection()) {
                        connectionsIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        connectionsIndex = 0;
        connectionsTracker.select(0L);
        List<SimpleTextItem> items = new ArrayList<>();
        items.add(new SimpleTextItem(ConnectivityToggle.WIFI, getString(R.string.str_wifi)));
        // Bluetooth is listed when either classic or low-energy Bluetooth is present.
        // handleOkPress sends that row to openBluetoothSettings.
        if (getPackageManager().hasSystemFeature("android.hardware.bluetooth")
                || getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            items.add(new SimpleTextItem(ConnectivityToggle.BLUETOOTH, getString(R.string.str_bluetooth)));
        }
        items.add(new SimpleTextItem(ConnectivityToggle.AIRPLANE_MODE, getString(R.string.str_airplane_mode)));
        submitConnectionItems(items);
    }

    /**
     * Rows are open, hide, pin as shortcut and app info, in that order.
     */
    private void setupAppOptionsList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (chooseAppOptionsAdapter == null) {
            chooseAppOptionsAdapter = new TextAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(chooseAppOptionsAdapter);
        optionAppTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new TextAdapter.TextKeyProvider(), new TextAdapter.TextLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        chooseAppOptionsAdapter.setSelectionTracker(optionAppTracker);
        optionAppTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (optionAppTracker != null && optionAppTracker.hasSelection()) {
                    for (Long id : optionAppTracker.getSelection()) {
                        optionAppIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        optionAppIndex = 0;
        optionAppTracker.select(0L);
        List<TextItem2> items = new ArrayList<>();
        items.add(new TextItem2(AppMenuAction.OPEN, getString(R.string.str_open)));
        items.add(new TextItem2(AppMenuAction.HIDE, getString(R.string.str_hide_app)));
        items.add(new TextItem2(AppMenuAction.ADD_SHORTCUT, getString(R.string.str_pin_to_shortcut)));
        items.add(new TextItem2(AppMenuAction.INFO, getString(R.string.str_app_info)));
        submitOptionAppItems(items);
    }

    /**
     * Runs on the main thread after saveSharedImage writes the file. It returns home, reloads the
     * background and hides the spinner.
     */
    private void onSharedImageSaved() {
        hideCurrentView();
        screenState = Screen.SCREEN_HOME;
        showCurrentScreen();
        refreshWallpaper();
        setLoadingVisible(false);
    }

    /**
     * Package broadcasts carry package: data URIs, so the filter needs the package data scheme or
     * none of these actions match.
     */
    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_CHANGED");
        filter.addAction("android.intent.action.PACKAGE_DATA_CLEARED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addAction("android.intent.action.PACKAGE_RESTARTED");
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    /**
     * Rows are call, save contact and send message, all acting on strPhoneNumber.
     */
    private void setupOptionCallList() {
        if (isDestroyed() || binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (optionCallAdapter == null) {
            optionCallAdapter = new PlainTextAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(optionCallAdapter);
        optionCallTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new PlainTextAdapter.PlainTextKeyProvider(), new PlainTextAdapter.PlainTextLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        optionCallAdapter.setSelectionTracker(optionCallTracker);
        optionCallTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (optionCallTracker != null && optionCallTracker.hasSelection()) {
                    for (Long id : optionCallTracker.getSelection()) {
                        optionCallIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        optionCallIndex = 0;
        optionCallTracker.select(0L);
        List<PlainTextItem> items = new ArrayList<>();
        items.add(new PlainTextItem(ContactAction.CALL, getString(R.string.str_call)));
        items.add(new PlainTextItem(ContactAction.SAVE_CONTACT, getString(R.string.str_save_contact)));
        items.add(new PlainTextItem(ContactAction.SEND_MESSAGE, getString(R.string.str_send_message)));
        submitOptionCallItems(items);
    }

    /**
     * Runs on the background executor. It decodes the shared image, writes it as a PNG to
     * imageFileName in private storage, marks the saved file as the wallpaper source and posts
     * onSharedImageSaved. An IOException posts only the spinner hide.
     */
    private void saveSharedImage(String type, Intent intent) {
        if (type.startsWith("image/")) {
            Uri imageUri = intent.getParcelableExtra("android.intent.extra.STREAM");
            if (imageUri != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    // A decoded bitmap with no width or height is not saved.
                    if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                        return;
                    }
                    try (FileOutputStream stream = getApplicationContext().openFileOutput(imageFileName,
                            MODE_PRIVATE)) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                        bytes.writeTo(stream);
                        // false makes refreshWallpaper load this file rather than the bundled
                        // drawable.
                        AppPrefs.getInstance(getApplicationContext()).setCustomWallpaper(false);
                        appExecutors.getMainThreadExecutor().execute(this::onSharedImageSaved);
                    } finally {
                        // The bitmap is recycled only when mutable, both after a successful write
                        // and when opening the file fails.
                        if (bitmap.isMutable()) {
                            bitmap.recycle();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    appExecutors.getMainThreadExecutor().execute(() -> setLoadingVisible(false));
                }
            }
        }
    }

    /**
     * Called after every new app list arrives. It clears the tracker and selects row 0 through
     * scrollToListApp, so the highlight never points past a shorter new list.
     */
    private void resetAppListSelection() {
        appListIndex = 0;
        if (appListTracker.hasSelection()) {
            appListTracker.clearSelection();
        }
        scrollToListApp(appListIndex);
    }

    /**
     * Unlike the other lists, the highlight starts on the saved corner, whose getCode() value is
     * selected as the row key. The rows have to stay in this order for those codes to match row
     * positions, and positionIndex keeps its previous value if no row matches.
     */
    private void setupPositionList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutTitleAndRv.rvItems;
        if (positionAdapter == null) {
            positionAdapter = new RadioButtonAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(positionAdapter);
        shortcutPositionTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new RadioButtonAdapter.RadioKeyProvider(), new RadioButtonAdapter.RadioLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        positionAdapter.setSelectionTracker(shortcutPositionTracker);
        shortcutPositionTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (shortcutPositionTracker != null && shortcutPositionTracker.hasSelection()) {
                    for (Long id : shortcutPositionTracker.getSelection()) {
                        positionIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        List<RadioItem> items = new ArrayList<>();
        items.add(new RadioItem(Corner.TOP_RIGHT, getString(R.string.str_top_right)));
        items.add(new RadioItem(Corner.TOP_LEFT, getString(R.string.str_top_left)));
        items.add(new RadioItem(Corner.BOTTOM_RIGHT, getString(R.string.str_bottom_right)));
        items.add(new RadioItem(Corner.BOTTOM_LEFT, getString(R.string.str_bottom_left)));
        List<RadioItem> current = items.stream().filter(this::matchesCurrentSetting).collect(Collectors.toList());
        if (current.size() > 0) {
            RadioItem item = current.get(0);
            shortcutPositionTracker.select((long) item.corner.getCode());
        }
        // submitPositionItems selects positionIndex again, and the select above has just set that
        // field through the observer.
        submitPositionItems(items);
    }

    /**
     * Runs on the main executor once the provider future completes, so get() returns without
     * waiting. unbindAll releases earlier use cases before the back camera is bound to this
     * activity's lifecycle. The torch switches only on a camera with a flash unit, while the icon
     * follows isFlashOn either way.
     */
    private void toggleFlashlight(ListenableFuture<ProcessCameraProvider> providerFuture) {
        try {
            // The flag flips first, so the flash mode and the torch request below both use the new
            // state.
            isFlashOn = !isFlashOn;
            ProcessCameraProvider provider = providerFuture.get();
            CameraSelector selector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();
            ImageCapture capture = new ImageCapture.Builder()
                    .setFlashMode(isFlashOn ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF).build();
            provider.unbindAll();
            Camera camera = provider.bindToLifecycle(this, selector, capture);
            CameraInfo info = camera.getCameraInfo();
            CameraControl control = camera.getCameraControl();
            if (info.hasFlashUnit()) {
                control.enableTorch(isFlashOn);
            }
            updateFlashlightIcon(isFlashOn);
        } catch (ExecutionException | InterruptedException e) {
        }
    }

    /**
     * Checks that some activity handles a bare MAIN intent, then adds the LAUNCHER category and
     * scans launcher activities on the background executor.
     */
    private void loadLaunchers() {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        intent.addCategory("android.intent.category.LAUNCHER");
        appExecutors.getBackgroundExecutor().execute(() -> scanLaunchers(intent));
    }

    /**
     * Rows come from the ViewModel rather than a fixed list, and the observer feeds
     * onHideAppsLoaded, which drops empty lists. Both the index and the tracker start at row 0.
     */
    private void setupHideAppsList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (hideAppsAdapter == null) {
            hideAppsAdapter = new CheckBoxAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(hideAppsAdapter);
        hideAppsTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new CheckBoxAdapter.CheckBoxKeyProvider(), new CheckBoxAdapter.CheckBoxLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        hideAppsAdapter.setSelectionTracker(hideAppsTracker);
        hideAppsTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (hideAppsTracker != null && hideAppsTracker.hasSelection()) {
                    for (Long id : hideAppsTracker.getSelection()) {
                        hideAppsIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        hideAppsIndex = 0;
        hideAppsTracker.select(0L);
        if (hiddenAppStates != null) {
            hiddenAppStates.removeObservers(this);
        }
        hiddenAppStates = new ViewModelProvider(this).get(AppsViewModel.class).getHiddenAppStates();
        hiddenAppStates.observe(this, this::onHideAppsLoaded);
    }

    /**
     * Loads the saved image only when the custom-wallpaper flag is false and the file exists;
     * otherwise it loads the bundled drawable. The saved file bypasses Glide's disk and memory
     * caches, so each load reads the file and picks up a rewrite under the same name, while the
     * bundled drawable is fully cached.
     */
    private void refreshWallpaper() {
        if (!isDestroyed() && binding != null) {
            RequestBuilder<Drawable> request;
            File file;
            if (!AppPrefs.getInstance(getApplicationContext()).isCustomWallpaper()
                    && (file = new File(getApplicationContext().getFilesDir().getAbsolutePath() + File.separator
                    + imageFileName)).exists()) {
                request = Glide.with(getApplicationContext()).load(file).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
            } else {
                request = Glide.with(getApplicationContext()).load(R.drawable.bg_app)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            request.centerCrop().into(binding.ivBgContentApp);
        }
    }

    /**
     * Rows come from the ViewModel's shortcut checklist, and submitSelectShortcutItems sets the
     * mark or unmark caption for the highlighted row.
     */
    private void setupSelectShortcutList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (selectShortcutAdapter == null) {
            selectShortcutAdapter = new CheckboxAppAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(selectShortcutAdapter);
        selectShortcutTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new CheckboxAppAdapter.CheckboxKeyProvider(), new CheckboxAppAdapter.CheckboxLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        selectShortcutAdapter.setSelectionTracker(selectShortcutTracker);
        selectShortcutTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (selectShortcutTracker != null && selectShortcutTracker.hasSelection()) {
                    for (Long id : selectShortcutTracker.getSelection()) {
                        selectShortcutIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        selectShortcutIndex = 0;
        selectShortcutTracker.select(0L);
        if (shortcutAppStates != null) {
            shortcutAppStates.removeObservers(this);
        }
        shortcutAppStates = new ViewModelProvider(this).get(AppsViewModel.class).getShortcutAppStates();
        shortcutAppStates.observe(this, this::onShortcutCheckItemsLoaded);
    }

    /**
     * Two rows: ICON to pick the shortcut apps and POSITION to choose their corner. handleOkPress
     * switches on the mode, not the row number.
     */
    private void setupShortcutEditList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (shortcutEditAdapter == null) {
            shortcutEditAdapter = new TextAdapter2();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(shortcutEditAdapter);
        shortcutEditTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new TextAdapter2.TextKeyProvider(), new TextAdapter2.TextLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        shortcutEditAdapter.setSelectionTracker(shortcutEditTracker);
        shortcutEditTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (shortcutEditTracker != null && shortcutEditTracker.hasSelection()) {
                    for (Long id : shortcutEditTracker.getSelection()) {
                        shortcutEditIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        shortcutEditIndex = 0;
        shortcutEditTracker.select(0L);
        List<ShortcutEditItem> items = new ArrayList<>();
        items.add(new ShortcutEditItem(ShortcutDisplayMode.ICON, getString(R.string.str_select_shortcut_apps)));
        items.add(new ShortcutEditItem(ShortcutDisplayMode.POSITION, getString(R.string.str_set_position_shortcut)));
        submitShortcutEditItems(items);
    }

    /**
     * Rows are change wallpaper, set as default launcher and uninstall; handleOkPress maps each to
     * a remote-config video key.
     */
    private void setupVideoTutorialList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (videoAdapter == null) {
            videoAdapter = new TextOnlyAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(videoAdapter);
        videoTutorialTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new TextOnlyListAdapter.KeyProvider(), new TextOnlyListAdapter.DetailsLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        videoAdapter.setSelectionTracker(videoTutorialTracker);
        videoTutorialTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (videoTutorialTracker != null && videoTutorialTracker.hasSelection()) {
                    for (Long id : videoTutorialTracker.getSelection()) {
                        videoIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        videoIndex = 0;
        videoTutorialTracker.select(0L);
        List<TextItem3> items = new ArrayList<>();
        items.add(new TextItem3(DefaultLauncherAction.CHANGE_WALLPAPER, getString(R.string.str_change_wallpaper)));
        items.add(new TextItem3(DefaultLauncherAction.SET_LAUNCHER_DEFAULT,
                getString(R.string.str_set_launcher_default)));
        items.add(new TextItem3(DefaultLauncherAction.UNINSTALL_LAUNCHER, getString(R.string.str_uninstall_launcher)));
        submitVideoItems(items);
    }

    /**
     * Loads the form again after it is dismissed. onConsentFormLoaded shows it only while the
     * status is still REQUIRED, so the cycle stops once the status changes.
     */
    private void onConsentFormClosed(FormError error) {
        loadConsentForm();
    }

    /**
     * Charging always shows the charging icon. Otherwise above 99 shows full, above 60 six bars,
     * above 10 four bars, and anything else empty, so 61 gives six bars, 60 four, and 10 empty.
     * The text truncates, so 45.7 shows 45%.
     */
    private void updateBatteryIcon(boolean isCharging, float batteryLevel) {
        if (!isDestroyed() && binding != null) {
            int resource = isCharging ? R.drawable.battery_charging_24px
                    : batteryLevel > 99.0F ? R.drawable.battery_full_24px
                    : batteryLevel > 60.0F ? R.drawable.battery_6_bar_24px
                    : batteryLevel > 10.0F ? R.drawable.battery_4_bar_24px
                    : R.drawable.battery_0_bar_24px;
            Glide.with(this).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(binding.layoutTopBar.ivBattery);
            binding.layoutTopBar.tvBattery.setText(String.format("%s%%", (int) batteryLevel));
        }
    }

    /**
     * Rows are sync the system wallpaper, restore the bundled one, and suggest a wallpaper app.
     */
    private void setupWallpaperList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutOnlyRv.rvItems;
        if (wallpaperAdapter == null) {
            wallpaperAdapter = new TextSelectionAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(wallpaperAdapter);
        wallpaperTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new TextSelectionAdapter.SelectionKeyProvider(), new TextSelectionAdapter.SelectionLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        wallpaperAdapter.setSelectionTracker(wallpaperTracker);
        wallpaperTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (wallpaperTracker != null && wallpaperTracker.hasSelection()) {
                    for (Long id : wallpaperTracker.getSelection()) {
                        wallpaperIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        wallpaperIndex = 0;
        wallpaperTracker.select(0L);
        List<SelectionItem> items = new ArrayList<>();
        items.add(new SelectionItem(WallpaperAction.SYNC_YOUR_WALLPAPER, getString(R.string.str_sync_your_wallpaper)));
        items.add(new SelectionItem(WallpaperAction.RESTORE_DEFAULT_WALLPAPER,
                getString(R.string.str_restore_default_wallpaper)));
        items.add(new SelectionItem(WallpaperAction.SUGGEST_APP_WALLPAPER,
                getString(R.string.str_suggest_app_wallpaper)));
        submitWallpaperOptions(items);
    }

    /**
     * consentInformation is the ConsentInformation from requestConsentInfo. The form is shown only
     * when its status is REQUIRED.
     */
    private void onConsentFormLoaded(ConsentForm form) {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            form.show(this, this::onConsentFormClosed);
        }
    }

    /**
     * Swaps the flash button image between the on and off icons.
     */
    private void updateFlashlightIcon(boolean isFlashOn) {
        if (!isDestroyed() && binding != null) {
            int resource = isFlashOn ? R.drawable.ic_baseline_flashlight_on_24
                    : R.drawable.ic_baseline_flashlight_off_24;
            Glide.with(this).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(binding.layoutKeyboard.btnFlash);
        }
    }

    /**
     * Handles only ACTION_SEND intents whose MIME type starts with image/. Any other intent,
     * including a plain launch, is ignored.
     */
    private void handleShareIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            String type = intent.getType();
            if (type != null && !type.isEmpty() && "android.intent.action.SEND".equals(action)
                    && type.startsWith("image/")) {
                setLoadingVisible(true);
                // Decoding and writing the image run off the main thread. The spinner stays
                // visible until onSharedImageSaved, or until the save fails.
                appExecutors.getBackgroundExecutor().execute(() -> saveSharedImage(type, intent));
            }
        }
    }

    /**
     * Logs consent form load failures through CrashReporter.
     */
    private static void logFormError(FormError formError) {
        CrashReporter.getInstance().logMessage("formError" + formError.getMessage());
    }

    /**
     * Picks the icon from DeviceHelper's network generation: above 4 gives 5G, 4 gives 4G, 3 gives
     * 3G, and anything lower gives 2G.
     */
    private void updateMobileDataIcon() {
        int generation = DeviceHelper.getInstance().getNetworkGeneration(getApplicationContext());
        int resource = generation > 4 ? R.drawable.mobiledata_5g_24
                : generation > 3 ? R.drawable.mobiledata_4g_24
                : generation > 2 ? R.drawable.mobiledata_3g_24
                : R.drawable.mobiledata_2g_24;
        Glide.with(this).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                .into(binding.layoutTopBar.ivMobileData);
    }

    /**
     * Reached only below API 33, through openBluetoothSettings or the BLUETOOTH_CONNECT result. A
     * missing adapter shows a toast. The icon is set from the state before the toggle, and on API
     * 31 and 32 without BLUETOOTH_CONNECT the method stops there; otherwise the adapter is
     * switched and a toast reports the new state.
     */
    private void toggleBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            showToastLater(getString(R.string.str_this_device_does_not_vvv));
            return;
        }
        setBluetoothVisible(bluetoothAdapter.isEnabled());
        if (Build.VERSION.SDK_INT >= 31
                && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT")
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        int message;
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
            message = R.string.str_bluetooth_off;
        } else {
            bluetoothAdapter.enable();
            message = R.string.str_bluetooth_on;
        }
        showToastLater(getString(message));
    }

    /**
     * Result of the device-admin request. On RESULT_OK a toast is posted, and the next lock-button
     * press then finds the admin active and locks.
     */
    private void onSettingsResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            showToastLater(getString(R.string.str_press_one_more_vv));
        }
    }

    private void updateRingerIcon(int ringerMode) {
        if (!isDestroyed() && binding != null) {
            int resource = ringerMode == AudioManager.RINGER_MODE_SILENT ? R.drawable.ic_baseline_volume_mute_24
                    : ringerMode == AudioManager.RINGER_MODE_VIBRATE ? R.drawable.ic_baseline_volume_vibrate_24
                    : R.drawable.ic_baseline_volume_up_24;
            Glide.with(this).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(binding.layoutTopBar.ivRinger);
        }
    }

    /**
     * Shared denial dialog for all four permission launchers. Its one button opens this app's
     * details page in system settings, where the permission can be granted.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.str_allows_access_to_photos_vvv));
        builder.setPositiveButton(getString(R.string.str_settings), this::onOpenSettingsClick);
        builder.show();
    }

    /**
     * Gets the camera provider asynchronously and toggles the torch on the main executor once the
     * provider is ready.
     */
    private void initCamera() {
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
        providerFuture.addListener(() -> toggleFlashlight(providerFuture), ContextCompat.getMainExecutor(this));
    }

    /**
     * Only RESULT_OK silences the ringer; any other result does nothing.
     */
    private void onDefaultAppResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            muteRinger();
        }
    }

    private void updateMuteIcon(boolean isMute) {
        if (!isDestroyed() && binding != null) {
            int resource = isMute ? R.drawable.ic_baseline_music_off_24 : R.drawable.ic_baseline_music_on_24;
            Glide.with(this).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(binding.layoutKeyboard.musicOffIcon);
        }
    }

    /**
     * A dialog that cannot be cancelled; its only button opens the store page and finishes the
     * activity.
     */
    private void showUpdateDialog() {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.str_version_update));
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.str_this_app_new_version_vv));
        builder.setPositiveButton(getString(R.string.str_update), this::onUpdateClick);
        builder.show();
    }

    /**
     * Installed as the decor view's insets listener in onCreate, so it runs on every insets
     * dispatch and hides the bars again each time. API 30 and up uses WindowInsetsController with
     * the bars shown briefly on swipe; older versions use the legacy immersive sticky flags. The
     * insets are returned unconsumed.
     */
    private static WindowInsetsCompat hideSystemBars(View view, WindowInsetsCompat insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController windowInsetsController = view.getWindowInsetsController();
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            windowInsetsController.hide(WindowInsetsCompat.Type.captionBar());
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        return insets;
    }

    /**
     * Level 4 shows three bars, 3 shows two bars, and 0 to 2 show one bar. It draws into ivWifi,
     * the same view as updateWifiIcon, so whichever broadcast arrives later decides the image.
     */
    private void updateSignalIcon(int signalLevel) {
        if (!isDestroyed() && binding != null) {
            int resource = signalLevel > 3 ? R.drawable.ic_baseline_wifi_3_bar_24
                    : signalLevel > 2 ? R.drawable.ic_baseline_wifi_2_bar_24
                    : R.drawable.ic_baseline_wifi_1_bar_24;
            Glide.with(this).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(binding.layoutTopBar.ivWifi);
        }
    }

    /**
     * A dialog that cannot be cancelled; its button opens the store link for packageName and
     * finishes the activity.
     */
    private void showDownloadDialog(String packageName) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.str_this_app_is_closed));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.str_download), (dialog, which) -> onDownloadClick(packageName, dialog, which));
        builder.show();
    }

    /**
     * Stream filter for checked shortcut rows, used to count them in handleOkPress.
     */
    private static boolean isSelectedFilter(CheckItem item) {
        return item.checked == 1;
    }

    private void updateWifiIcon(int wifiState) {
        if (!isDestroyed() && binding != null) {
            int resource = wifiState == WifiManager.WIFI_STATE_DISABLED ? R.drawable.ic_baseline_wifi_off_24
                    : wifiState == WifiManager.WIFI_STATE_ENABLED ? R.drawable.ic_baseline_wifi_3_bar_24
                    : R.drawable.ic_baseline_signal_wifi_statusbar_connected_no_internet_4_24;
            Glide.with(this).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .into(binding.layoutTopBar.ivWifi);
        }
    }

    /**
     * Sets the ringer to silent and shows the matching mute icon without waiting for
     * ringerReceiver.
     */
    private void muteRinger() {
        ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        updateRingerIcon(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Stream filter for hidden rows, used to count them in handleOkPress.
     */
    private static boolean isHiddenFilter(CheckBoxItem item) {
        return item.checked == 1;
    }

    private void appendPendingDigit(int num) {
        // Collect up to three typed digits as a list position
        String typed = "" + pendingNumber + num;
        // Example starting from 0: pressing 1 gives "01", which is 1, then 2 gives 12 and 3 gives
        // 123. A fourth digit 4 gives "1234", which is too long, so the count restarts at 4.
        pendingNumber = typed.length() <= 3 ? Integer.parseInt(typed) : num;
    }

    /**
     * Shows the screen named by screenState. It sets captions and status-icon visibility, rebuilds
     * the screen's list where it has one, and makes its container visible; home and the app grid
     * set their views directly. It assumes the previous container is already hidden.
     */
    private void showCurrentScreen() {
        if (isDestroyed() || screenState == null || binding == null) {
            return;
        }
        CrashReporter.getInstance().logMessage("showViewCurrent:" + screenState);
        Screen current = screenState;
        View container = null;
        if (current == Screen.SCREEN_HOME) {
            setGotoLabels();
            binding.layoutHome.container.setVisibility(View.VISIBLE);
            setStatusIconsVisible(true);
            updateGuideVisibility();
        } else if (current == Screen.SCREEN_LIST_APP) {
            setOptionLabels();
            binding.rvListAppScreenApp.setVisibility(View.VISIBLE);
            setStatusIconsVisible(false);
        } else if (current == Screen.SCREEN_GOTO) {
            setBackLabels();
            setStatusIconsVisible(true);
            setupGotoList();
            binding.layoutTitleAndRv.titleText.setText(getString(R.string.str_goto));
            container = binding.layoutTitleAndRv.container;
        } else if (current == Screen.SCREEN_NUM_CALL) {
            setDialLabels();
            setStatusIconsVisible(true);
            container = binding.layoutInputDial.container;
        } else if (current == Screen.SCREEN_OPTION_CALL) {
            setSelectLabels();
            setStatusIconsVisible(true);
            setupOptionCallList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
            setStatusIconsVisible(true);
            setSaveLabels();
            // Entering the editor reloads the saved name into strBrandName, so unsaved edits from
            // an earlier visit are dropped.
            setBrandName(strBrandName = AppPrefs.getInstance(this).getBrandName());
            container = binding.layoutChangeBrandName.container;
        } else if (current == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
            setSelectShortcutLabels();
            setStatusIconsVisible(true);
            setupShortcutEditList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_SET_POSITION_SHORTCUT) {
            setSelectPositionLabels();
            setStatusIconsVisible(true);
            setupPositionList();
            binding.layoutTitleAndRv.titleText.setText(getString(R.string.str_position_shortcut));
            container = binding.layoutTitleAndRv.container;
        } else if (current == Screen.SCREEN_SELECT_SHORTCUT_APPS) {
            // The select-shortcut and hide-apps captions come from their submit callbacks, which
            // read the highlighted row once the list arrives.
            setStatusIconsVisible(true);
            setupSelectShortcutList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_CONNECTIONS_CTR) {
            setStatusIconsVisible(true);
            setupConnectionsList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_SELECT_HIDE_APPS) {
            setStatusIconsVisible(true);
            setupHideAppsList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_OPTION_APP) {
            setOkLabelsApps();
            setStatusIconsVisible(true);
            setupAppOptionsList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_WALLPAPER) {
            setOkLabelsWallpaper();
            setStatusIconsVisible(true);
            setupWallpaperList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_ABOUT_US) {
            setOkLabelsAbout();
            setStatusIconsVisible(true);
            setupAboutUsList();
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_VIDEO_TUTORIAL) {
            setOkLabelsVideo();
            setStatusIconsVisible(true);
            setupVideoTutorialList();
            container = binding.layoutOnlyRv.container;
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // Runs for every screen, so the top-bar clock is hidden on home and shown everywhere else.
        updateTitleVisibility();
    }

    /**
     * Hides all six screen containers with INVISIBLE. It is used at start-up before the first
     * showCurrentScreen and when moving between the shortcut screens.
     */
    private void hideAllScreenViews() {
        if (!isDestroyed() && screenState != null && binding != null) {
            binding.layoutHome.container.setVisibility(View.INVISIBLE);
            binding.rvListAppScreenApp.setVisibility(View.INVISIBLE);
            binding.layoutTitleAndRv.container.setVisibility(View.INVISIBLE);
            binding.layoutInputDial.container.setVisibility(View.INVISIBLE);
            binding.layoutOnlyRv.container.setVisibility(View.INVISIBLE);
            binding.layoutChangeBrandName.container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on the background executor. For each launcher activity outside this package it renders
     * the icon to a bitmap, saves it as the package name plus .png in private storage and records
     * an app entry; apps recognised by KnownApp also become shortcut candidates. Nothing is
     * written to LauncherRepository unless at least one app was recorded.
     */
    private void scanLaunchers(Intent intent) {
        List<AppItem2> apps = new ArrayList<>();
        List<ResolveInfo> resolveInfos = Build.VERSION.SDK_INT >= 33
                ? getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL))
                : getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        List<ShortcutItem> shortcuts = new ArrayList<>();
        for (ResolveInfo info : resolveInfos) {
            String packageName = info.activityInfo.packageName;
            // This launcher itself is never listed.
            if (packageName.equals(getPackageName())) {
                continue;
            }
            Drawable appIcon = info.activityInfo.loadIcon(getPackageManager());
            // Bitmap.createBitmap throws for a zero width or height, so icons without an intrinsic
            // size are skipped along with their app.
            if (appIcon.getIntrinsicHeight() <= 0 || appIcon.getIntrinsicWidth() <= 0) {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(), appIcon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds that match the canvas draw the icon at its intrinsic size.
            appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            appIcon.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
            Bitmap.createBitmap(appIcon.getIntrinsicWidth(), appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            String iconFileName = packageName + ".png";
            String appTitle = info.activityInfo.loadLabel(getPackageManager()).toString();
            // An app is recorded only after its icon file opens, so a file error drops that one
            // app but not the rest of the scan.
            try (FileOutputStream stream = getApplicationContext().openFileOutput(iconFileName, MODE_PRIVATE)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                AppItem2 entry = new AppItem2();
                entry.packageName = packageName;
                entry.label = appTitle;
                apps.add(entry);
                if (KnownApp.fromPackageName(packageName) != KnownApp.NONE) {
                    shortcuts.add(new ShortcutItem(packageName));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bitmap.isMutable()) {
                    bitmap.recycle();
                }
            }
        }
        if (apps.size() > 0) {
            LauncherRepository repository = new LauncherRepository(getApplication());
            // LinkedHashSet removes entries that are equal under AppItem2.equals while keeping
            // scan order.
            repository.insertApps(new ArrayList<>(new LinkedHashSet<>(apps)));
            if (shortcuts.size() > 0) {
                // Pick up to five random known apps as default shortcuts
                ArrayList<ShortcutItem> unique = new ArrayList<>(new LinkedHashSet<>(shortcuts));
                Collections.shuffle(unique);
                // Example: with eight known apps found, the shuffled list is cut to five; with
                // three found, all three are inserted.
                repository.insertShortcuts(unique.stream().limit(maxShortcutCount).collect(Collectors.toList()));
            }
        }
    }

    /**
     * Example: at 25 characters one more is still added, making 26; at 26, further input is
     * ignored.
     */
    private void appendPhoneNumber(String value) {
        if (StringHelper.getInstance().isNotEmpty(strPhoneNumber) && strPhoneNumber.length() > 25) {
            return;
        }
        strPhoneNumber = strPhoneNumber + value;
    }

    /**
     * The scroll helpers select the row key on their tracker, which also updates the index field
     * through its observer, and then smooth-scroll the list. An IllegalArgumentException from the
     * scroll is ignored, and the selection stays.
     */
    private void scrollAboutUsTo(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = aboutUsTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Hides only the current screen's container. Several screens share layoutOnlyRv or
     * layoutTitleAndRv, so hiding one screen hides that shared view; a screen not listed here
     * hides nothing.
     */
    private void hideCurrentView() {
        if (isDestroyed() || screenState == null || binding == null) {
            return;
        }
        Screen current = screenState;
        View container;
        if (current == Screen.SCREEN_HOME) {
            container = binding.layoutHome.container;
        } else if (current == Screen.SCREEN_LIST_APP) {
            container = binding.rvListAppScreenApp;
        } else if (current == Screen.SCREEN_GOTO) {
            container = binding.layoutTitleAndRv.container;
        } else if (current == Screen.SCREEN_NUM_CALL) {
            container = binding.layoutInputDial.container;
        } else if (current == Screen.SCREEN_OPTION_CALL) {
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
            container = binding.layoutChangeBrandName.container;
        } else if (current == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
            container = binding.layoutOnlyRv.container;
        } else if (current == Screen.SCREEN_SET_POSITION_SHORTCUT) {
            container = binding.layoutTitleAndRv.container;
        } else if (current == Screen.SCREEN_SELECT_SHORTCUT_APPS || current == Screen.SCREEN_CONNECTIONS_CTR
                || current == Screen.SCREEN_SELECT_HIDE_APPS || current == Screen.SCREEN_OPTION_APP
                || current == Screen.SCREEN_WALLPAPER || current == Screen.SCREEN_ABOUT_US
                || current == Screen.SCREEN_VIDEO_TUTORIAL) {
            container = binding.layoutOnlyRv.container;
        } else {
            return;
        }
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * Matches a row against the corner saved in AppPrefs.
     */
    private boolean matchesCurrentSetting(RadioItem item) {
        return item.corner.equals(AppPrefs.getInstance(getApplicationContext()).getCorner());
    }

    /**
     * Anchors the shortcut column to the parent's start and writes Integer.MIN_VALUE to endToEnd
     * instead of a view id. Top and bottom both point at the keypad root, which centres the column
     * vertically on it. The params are assigned again and a layout is requested so the change
     * applies.
     */
    private void alignShortcutsBottomLeft() {
        if (!isDestroyed() && binding != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.rvShortcutApps.getLayoutParams();
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = Integer.MIN_VALUE;
            layoutParams.topToTop = layoutParams.bottomToBottom = binding.layoutKeyboard.getRoot().getId();
            binding.rvShortcutApps.setLayoutParams(layoutParams);
            binding.rvShortcutApps.requestLayout();
        }
    }

    private void scrollToConnections(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = connectionsTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Starts one load. On success the ad is stored for showInterstitial with callbacks that clear
     * it after use. A load failure or a failed show reports onFailure to any pending callback, and
     * a dismissed ad reports onSuccess through onAdClosed.
     */
    private void loadInterstitialAd() {
        if (isFinishing()) {
            return;
        }
        InterstitialAd.load(this, getString(R.string.str_ads_interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAdHolder = null;
                notifyAdCallback(loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAdHolder = interstitialAd;
                interstitialAdHolder.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAdHolder = null;
                        onAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAdHolder = null;
                        notifyAdCallback(adError.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Mirror of alignShortcutsBottomLeft, anchored to the parent's end.
     */
    private void alignShortcutsBottomRight() {
        if (!isDestroyed() && binding != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.rvShortcutApps.getLayoutParams();
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = Integer.MIN_VALUE;
            layoutParams.topToTop = layoutParams.bottomToBottom = binding.layoutKeyboard.getRoot().getId();
            binding.rvShortcutApps.setLayoutParams(layoutParams);
            binding.rvShortcutApps.requestLayout();
        }
    }

    private void scrollToGoTo(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = gotoTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutTitleAndRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Same start anchoring as the bottom-left variant, but centred vertically on the app grid's
     * view instead of the keypad.
     */
    private void alignShortcutsTopLeft() {
        if (!isDestroyed() && binding != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.rvShortcutApps.getLayoutParams();
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = Integer.MIN_VALUE;
            layoutParams.topToTop = layoutParams.bottomToBottom = binding.rvListAppScreenApp.getId();
            binding.rvShortcutApps.setLayoutParams(layoutParams);
            binding.rvShortcutApps.requestLayout();
        }
    }

    private void scrollToListApp(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = appListTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.rvListAppScreenApp.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Shows the current airplane state first, because the broadcast arrives only on a change.
     */
    private void registerAirplaneReceiver() {
        setAirplaneIndicator(Settings.System.getInt(getContentResolver(), "airplane_mode_on", 0) == 1);
        registerReceiver(airplaneReceiver, new IntentFilter("android.intent.action.AIRPLANE_MODE"));
    }

    /**
     * Opens this app's details page in system settings and closes the dialog.
     */
    private void onOpenSettingsClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "com.az.launchernoki", null));
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Top-right variant: anchored to the parent's end and centred on the app grid's view. It is
     * also the fallback in applyShortcutPosition.
     */
    private void alignShortcutsTopRight() {
        if (!isDestroyed() && binding != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.rvShortcutApps.getLayoutParams();
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = Integer.MIN_VALUE;
            layoutParams.topToTop = layoutParams.bottomToBottom = binding.rvListAppScreenApp.getId();
            binding.rvShortcutApps.setLayoutParams(layoutParams);
            binding.rvShortcutApps.requestLayout();
        }
    }

    private void scrollToChooseAppOptions(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = optionAppTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Registers only when the device reports both the classic and the low-energy Bluetooth
     * features, after showing the current adapter state. Otherwise the icon stays hidden and the
     * receiver is never registered, which releaseResources handles by ignoring the exception.
     */
    private void registerBluetoothReceiver() {
        if (getPackageManager().hasSystemFeature("android.hardware.bluetooth")
                && getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            setBluetoothVisible(BluetoothAdapter.getDefaultAdapter().isEnabled());
            registerReceiver(bluetoothReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        } else {
            setBluetoothVisible(false);
        }
    }

    /**
     * Opens the store page, closes the dialog and finishes the activity.
     */
    private void onUpdateClick(DialogInterface dialog, int which) {
        if (isFinishing()) {
            return;
        }
        AppLauncher.getInstance().openStorePage(this);
        dialog.dismiss();
        finish();
    }

    /**
     * GONE removes the icon from the status row's layout instead of leaving a gap.
     */
    private void setAirplaneIndicator(boolean isAirplaneModeOn) {
        if (!isDestroyed() && binding != null) {
            binding.layoutTopBar.ivAirplane.setVisibility(isAirplaneModeOn ? View.VISIBLE : View.GONE);
        }
    }

    private void scrollToOptionCall(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = optionCallTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * DevicePolicyManager.lockNow requires this app to be an active device admin;
     * openDeviceAdminSettings calls this only after checking that.
     */
    private void lockScreen() {
        ((DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
    }

    /**
     * The defaults keep the update check quiet: version 8 does not pass checkForUpdate's
     * greater-than-8 test, and the package default equals this app's own name. Neither the
     * defaults nor this fetch are awaited; initRemoteConfig fetches again and reacts to the
     * result.
     */
    private void initRemoteConfigDefaults() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build());
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("version_server_com_az_launchernoki", 8);
        defaults.put("package_com_az_launchernoki", "com.az.launchernoki");
        remoteConfig.setDefaultsAsync(defaults);
        remoteConfig.fetchAndActivate();
    }

    /**
     * Opens the store link for the named package, closes the dialog and finishes the activity.
     */
    private void onDownloadClick(String packageName, DialogInterface dialog, int which) {
        if (isFinishing()) {
            return;
        }
        AppLauncher.getInstance().openLink(this, StringHelper.getInstance().getStoreLink(packageName));
        dialog.dismiss();
        finish();
    }

    /**
     * GONE removes the Bluetooth icon from the status row while the adapter is off.
     */
    private void setBluetoothVisible(boolean isEnabled) {
        if (!isDestroyed() && binding != null) {
            binding.layoutTopBar.ivBluetooth.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }
    }

    private void scrollToSetPositionShortcut(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = shortcutPositionTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutTitleAndRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Draws both clocks immediately, because the first TIME_TICK arrives only at the next minute.
     * TIME_TICK reaches only receivers registered at runtime, as this one is.
     */
    private void registerTimeReceiver() {
        updateClockDisplay();
        updateTopBarClock();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        registerReceiver(timeReceiver, filter);
    }

    /**
     * Must run on the main thread; showToastLater posts it there.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setFlashVisible(boolean hasFlash) {
        if (!isDestroyed() && binding != null) {
            binding.layoutKeyboard.btnFlash.setVisibility(hasFlash ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void scrollHideAppsTo(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = hideAppsTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Builds each key's cycle from its digit resource followed by its letters resource, so the
     * first press of a key shows the digit form. Key 0 cycles str_0 and a space.
     */
    private void initKeyLetters() {
        if (!isDestroyed() && binding != null) {
            key1Letters = getString(R.string.str_1) + getString(R.string.str_symbols_punctuation_some);
            key2Letters = getString(R.string.str_2) + getString(R.string.str_abc);
            key3Letters = getString(R.string.str_3) + getString(R.string.str_def);
            key4Letters = getString(R.string.str_4) + getString(R.string.str_ghi);
            key5Letters = getString(R.string.str_5) + getString(R.string.str_jkl);
            key6Letters = getString(R.string.str_6) + getString(R.string.str_mno);
            key7Letters = getString(R.string.str_7) + getString(R.string.str_pqrs);
            key8Letters = getString(R.string.str_8) + getString(R.string.str_tuv);
            key9Letters = getString(R.string.str_9) + getString(R.string.str_wxyz);
            key0Letters = getString(R.string.str_0) + " ";
        }
    }

    /**
     * Main-thread follow-up to copyWallpaperToFile, with the same steps as onSharedImageSaved.
     */
    private void onWallpaperCopied() {
        hideCurrentView();
        screenState = Screen.SCREEN_HOME;
        showCurrentScreen();
        refreshWallpaper();
        setLoadingVisible(false);
    }

    /**
     * No connectivity hides both network icons. Otherwise a Wi-Fi type shows only the Wi-Fi icon,
     * and any other type shows only the mobile-data icon.
     */
    private void updateNetworkIcon(boolean noConnectivity, int networkType) {
        if (!isDestroyed() && binding != null) {
            if (noConnectivity) {
                binding.layoutTopBar.ivWifi.setVisibility(View.GONE);
                binding.layoutTopBar.ivMobileData.setVisibility(View.GONE);
                return;
            }
            ImageView hidden;
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                binding.layoutTopBar.ivWifi.setVisibility(View.VISIBLE);
                hidden = binding.layoutTopBar.ivMobileData;
            } else {
                binding.layoutTopBar.ivMobileData.setVisibility(View.VISIBLE);
                hidden = binding.layoutTopBar.ivWifi;
            }
            hidden.setVisibility(View.GONE);
        }
    }

    private void scrollToSelectShortcutApps(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = selectShortcutTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Guarded wrapper used during initViews.
     */
    private void refreshGuideVisibility() {
        if (!isDestroyed() && binding != null) {
            updateGuideVisibility();
        }
    }

    /**
     * Runs on the background executor. Draws the current system wallpaper into a bitmap and saves
     * it as imageFileName. Returns without writing unless the permission that requestMediaPermission
     * asks for is held (READ_EXTERNAL_STORAGE, or READ_MEDIA_IMAGES from API 33).
     */
    private void copyWallpaperToFile() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Cleared before drawing, so refreshWallpaper reads imageFileName once onWallpaperCopied
        // runs.
        AppPrefs.getInstance(getApplicationContext()).setCustomWallpaper(false);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        // A wallpaper drawable without an intrinsic size writes nothing and posts nothing.
        if (wallpaperDrawable.getIntrinsicHeight() > 0 && wallpaperDrawable.getIntrinsicWidth() > 0) {
            Bitmap wallpaperBitmap = Bitmap.createBitmap(wallpaperDrawable.getIntrinsicWidth(),
                    wallpaperDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(wallpaperBitmap);
            wallpaperDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            wallpaperDrawable.draw(canvas);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
            Bitmap.createBitmap(wallpaperDrawable.getIntrinsicWidth(), wallpaperDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            try (FileOutputStream stream = getApplicationContext().openFileOutput(imageFileName, MODE_PRIVATE)) {
                wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // Only a successful write posts onWallpaperCopied, which returns home and hides
                // the spinner.
                appExecutors.getMainThreadExecutor().execute(this::onWallpaperCopied);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (wallpaperBitmap.isMutable()) {
                    wallpaperBitmap.recycle();
                }
            }
        }
    }

    /**
     * Shows the notification-access prompt on home while this package is not an enabled
     * notification listener. onResume calls it again, so the prompt disappears after the user
     * grants access in settings.
     */
    private void updateGuideVisibility() {
        boolean isListenerDisabled = !NotificationManagerCompat.getEnabledListenerPackages(this)
                .contains(getPackageName());
        binding.layoutHome.enableMessageText.setVisibility(isListenerDisabled ? View.VISIBLE : View.INVISIBLE);
    }

    private void scrollToShortcutEdit(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = shortcutEditTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Three-column grid on rvListAppScreenApp. The tracker is built before the getAllApps observer
     * is attached, because onAppsLoaded and resetAppListSelection use it. appListIndex is reset in
     * onAppsLoaded, not here.
     */
    private void setupAppsGrid() {
        if (isDestroyed() || binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.rvListAppScreenApp;
        if (appListAdapter == null) {
            appListAdapter = new AppIconAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, appGridColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(appListAdapter);
        appListTracker = new SelectionTracker.Builder<>("card_selection",
                recyclerView, new AppIconAdapter.KeyProvider(), new AppIconAdapter.DetailsLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        appListAdapter.setSelectionTracker(appListTracker);
        appListTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (appListTracker != null && appListTracker.hasSelection()) {
                    for (Long id : appListTracker.getSelection()) {
                        appListIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        new ViewModelProvider(this).get(AppsViewModel.class).getAllApps().observe(this, this::onAppsLoaded);
    }

    /**
     * Loads the form only when one is available; onConsentFormLoaded then decides whether to show
     * it.
     */
    private void onConsentSuccess() {
        CrashReporter.getInstance().logMessage("onConsentInfoUpdateSuccess");
        if (consentInformation.isConsentFormAvailable()) {
            loadConsentForm();
        }
    }

    /**
     * Home shows its own large clock from updateClockDisplay, so the top-bar date and time are
     * hidden there.
     */
    private void updateTitleVisibility() {
        if (!isDestroyed() && binding != null && screenState != null) {
            binding.layoutTopBar.tvDateTime.setVisibility(
                    screenState == Screen.SCREEN_HOME ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void scrollVideoTutorial(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = videoTutorialTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Ten entries in a fixed order, and typed numbers in scheduleListLoad select by that order:
     * typing 7 and pausing highlights Wallpaper, and typing 1 then 0 highlights About us.
     * gotoIndex is kept across visits, so returning from a sub-screen keeps the entry that opened
     * it highlighted.
     */
    private void setupGotoList() {
        if (binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutTitleAndRv.rvItems;
        if (gotoAdapter == null) {
            gotoAdapter = new TitleDescAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(gotoAdapter);
        gotoTracker = new SelectionTracker.Builder<>("card_selection", recyclerView,
                new TitleDescAdapter.KeyProvider(), new TitleDescAdapter.DetailsLookup(recyclerView),
                StorageStrategy.createLongStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build();
        gotoAdapter.setSelectionTracker(gotoTracker);
        gotoTracker.addObserver(new SelectionTracker.SelectionObserver<Long>() {
            @Override
            public void onSelectionChanged() {
                if (gotoTracker != null && gotoTracker.hasSelection()) {
                    for (Long id : gotoTracker.getSelection()) {
                        gotoIndex = Integer.parseInt("" + id);
                    }
                }
            }
        });
        // Math.max turns a negative leftover index into row 0.
        gotoIndex = Math.max(gotoIndex, 0);
        gotoTracker.select((long) gotoIndex);
        List<TitleDescItem> items = new ArrayList<>();
        items.add(new TitleDescItem(getString(R.string.str_brand_name), getString(R.string.str_change_brand_label),
                SettingsItem.BRAND_NAME));
        items.add(new TitleDescItem(getString(R.string.str_video_tutorial),
                getString(R.string.str_change_wallpaper_vvv), SettingsItem.VIDEO_TUTORIAL));
        items.add(new TitleDescItem(getString(R.string.str_launcher), getString(R.string.str_select_launcher_vv),
                SettingsItem.LAUNCHER));
        items.add(new TitleDescItem(getString(R.string.str_shortcut_apps),
                getString(R.string.str_change_shortcut_apps), SettingsItem.SHORTCUT_APP));
        // The Connections description mentions Bluetooth unless the device has neither Bluetooth
        // feature; the entry's action is the same either way.
        items.add(!getPackageManager().hasSystemFeature("android.hardware.bluetooth")
                && !getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")
                ? new TitleDescItem(getString(R.string.str_connections), getString(R.string.str_wifi_airplane_vvv),
                SettingsItem.CONNECTIONS)
                : new TitleDescItem(getString(R.string.str_connections), getString(R.string.str_wifi_bluetooth_vvv),
                SettingsItem.CONNECTIONS));
        items.add(new TitleDescItem(getString(R.string.str_sound_and_vibration),
                getString(R.string.str_sound_mode_vv), SettingsItem.SOUNDS_AND_VIBRATION));
        items.add(new TitleDescItem(getString(R.string.str_wallpaper), getString(R.string.str_sync_wp_default_wp_vvv),
                SettingsItem.WALLPAPER));
        items.add(new TitleDescItem(getString(R.string.str_displays), getString(R.string.str_brightness_app_filter),
                SettingsItem.DISPLAY));
        items.add(new TitleDescItem(getString(R.string.str_hide_apps), getString(R.string.str_select_hide_apps),
                SettingsItem.HIDE_APPS));
        items.add(new TitleDescItem(getString(R.string.str_about_us), getString(R.string.str_rate_us_contact_us),
                SettingsItem.ABOUT_US));
        submitGotoItems(items);
    }

    /**
     * Logs consent info update failures through CrashReporter.
     */
    private static void logConsentUpdateError(FormError formError) {
        CrashReporter.getInstance().logMessage("formError" + formError.getMessage());
    }

    /**
     * INVISIBLE keeps the top bar's layout in place. The app grid hides the status icons, and
     * every other screen shows them.
     */
    private void setStatusIconsVisible(boolean visible) {
        if (!isDestroyed() && binding != null && screenState != null) {
            binding.layoutTopBar.layoutStatusIcons.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void scrollToChooseWallpaper(int position) {
        if (!isDestroyed() && binding != null) {
            SelectionTracker<Long> tracker = wallpaperTracker;
            if (tracker != null) {
                tracker.select((long) position);
            }
            try {
                binding.layoutOnlyRv.rvItems.smoothScrollToPosition(position);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * A single horizontal row of dock icons from getDockApps; submitDockItems ignores null lists.
     */
    private void setupDockGrid() {
        if (isDestroyed() || binding == null) {
            return;
        }
        RecyclerView recyclerView = binding.layoutHome.notificationList;
        if (dockAdapter == null) {
            dockAdapter = new IconNotificationAdapter();
        }
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, 1, GridLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(dockAdapter);
        new ViewModelProvider(this).get(AppsViewModel.class).getDockApps().observe(this, this::submitDockItems);
    }

    /**
     * Asks for SET_ALARM only when PermissionChecker reports that a request is needed. Either way
     * the alarm clock opens once the permission is held.
     */
    private void requestAlarmPermission() {
        String[] permissions = {"com.android.alarm.permission.SET_ALARM"};
        if (PermissionChecker.getInstance().needsRequest(this, permissions)) {
            permissionLauncherAlarm.launch(permissions);
        } else {
            IntentLauncher.getInstance().openAlarmClock(this);
        }
    }

    /**
     * Example: a committed name of 50 characters still takes one preview character, so 51 can be
     * committed; at 51, further keys are ignored.
     */
    private void previewBrandNameCharacter(String value) {
        if (StringHelper.getInstance().isNotEmpty(strBrandName) && strBrandName.length() > 50) {
            return;
        }
        CrashReporter.getInstance().logMessage("setStrBrandName:" + value + "||" + screenState);
        // Only the preview changes; the timer commits the text back to strBrandName
        setBrandName(strBrandName + value);
    }

    /**
     * Places the shortcut column at the saved corner, then fills a one-column list from
     * getShortcutApps, which submitShortcutApps caps at five.
     */
    private void setupTopApps() {
        if (isDestroyed() || binding == null) {
            return;
        }
        applyShortcutPosition();
        if (topAppsAdapter == null) {
            topAppsAdapter = new ShortcutAdapter();
        }
        RecyclerView recyclerView = binding.rvShortcutApps;
        recyclerView.setLayoutManager(createSingleSpanLayoutManager(recyclerView, singleColumnCount,
                GridLayoutManager.VERTICAL));
        recyclerView.setAdapter(topAppsAdapter);
        new ViewModelProvider(this).get(AppsViewModel.class).getShortcutApps().observe(this, this::onShortcutAppsLoaded);
    }

    /**
     * API 33 and up opens the system Bluetooth settings, or shows a toast when no activity handles
     * that intent. API 31 and 32 first ask for BLUETOOTH_CONNECT and toggle the adapter from the
     * launcher callback, and older versions toggle it directly.
     */
    private void openBluetoothSettings() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 33) {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                showToastLater(getString(R.string.str_this_device_does_not_vvv));
            }
        } else {
            if (sdkVersion >= 31) {
                String[] permissions = {"android.permission.BLUETOOTH_CONNECT"};
                if (PermissionChecker.getInstance().needsRequest(this, permissions)) {
                    permissionLauncherBluetooth.launch(permissions);
                    return;
                }
            }
            toggleBluetooth();
        }
    }

    /**
     * Sets the starting mute icon and saved volume from the music stream. A zero volume leaves
     * currentSavedVolume at its starting value of 5.
     */
    private void readAudioState() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        isMuted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume > 0) {
            currentSavedVolume = volume;
        }
        updateMuteIcon(isMuted);
    }

    /**
     * Long press on the flash button: asks for CAMERA when needed, then toggles the torch through
     * initCamera.
     */
    private void requestCameraPermission() {
        String[] permissions = {"android.permission.CAMERA"};
        if (PermissionChecker.getInstance().needsRequest(this, permissions)) {
            permissionLauncherCamera.launch(permissions);
        } else {
            initCamera();
        }
    }

    /**
     * Home clock: 24-hour time, a day.month.year date and the full weekday name, all in the
     * default locale.
     */
    private void updateClockDisplay() {
        if (!isDestroyed() && binding != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            Date time = calendar.getTime();
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            binding.layoutHome.hourMinText.setText(timeFormat.format(time));
            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            binding.layoutHome.dayMonthYearText.setText(dateFormat.format(time));
            DateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            binding.layoutHome.dayOfWeekText.setText(dayFormat.format(time));
        }
    }

    /**
     * Reads the saved brand name into strBrandName. An empty name is replaced by the app_mapp
     * string and saved, so later reads find a value. The result goes to the home label, not to the
     * editor.
     */
    private void loadBrandName() {
        if (!isDestroyed() && binding != null) {
            strBrandName = AppPrefs.getInstance(this).getBrandName();
            if (!StringHelper.getInstance().isNotEmpty(strBrandName)) {
                strBrandName = getString(R.string.app_mapp);
                AppPrefs.getInstance(this).setBrandName(strBrandName);
            }
            binding.tvBrandName.setText(strBrandName);
        }
    }

    /**
     * Without an active device admin it launches the system request with an explanation string and
     * sends the result to onSettingsResult. With the admin active, it locks the screen at once.
     */
    private void openDeviceAdminSettings() {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
        intent.putExtra("android.app.extra.DEVICE_ADMIN", new ComponentName(this, MyDeviceAdminReceiver.class));
        intent.putExtra("android.app.extra.ADD_EXPLANATION", getString(R.string.add_admin_extra_app_text));
        if (!devicePolicyManager.isAdminActive(new ComponentName(this, MyDeviceAdminReceiver.class))) {
            settingsActivityResultLauncher.launch(intent);
        } else {
            lockScreen();
        }
    }

    /**
     * Updates only the editor text, which scheduleBrandNameCommit later reads back as the
     * committed value.
     */
    private void setBrandName(String brandName) {
        if (!isDestroyed() && binding != null) {
            binding.layoutChangeBrandName.tvChangeBrandName.setText(String.format(Locale.getDefault(), "%s", brandName));
        }
    }

    /**
     * Shows the spinner, then copies the system wallpaper on the background executor;
     * onWallpaperCopied hides the spinner after a successful copy.
     */
    private void requestWallpaperAccess() {
        setLoadingVisible(true);
        appExecutors.getBackgroundExecutor().execute(this::copyWallpaperToFile);
    }

    /**
     * On success DeviceHelper's remote values are loaded before the update check runs. A failed
     * task is reported through onRemoteConfigFailed.
     */
    private void onRemoteConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DeviceHelper.getInstance().loadRemoteValues();
            checkForUpdate();
        } else {
            onRemoteConfigFailed(task);
        }
    }

    /**
     * Permissions by API level: 28 and below ask to write and read external storage, 29 to 32 ask
     * only to read it, and 33 and up ask for images and video.
     */
    private void requestMediaPermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        String[] permissions;
        if (sdkVersion <= 28) {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
        } else if (sdkVersion < 33) {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        if (PermissionChecker.getInstance().needsRequest(this, permissions)) {
            permissionLauncherStorage.launch(permissions);
        } else {
            requestWallpaperAccess();
        }
    }

    /**
     * Draws the dialed number; scheduleCallLoad calls it 100 ms after the last dialer key.
     */
    private void setPhoneNumber(String phoneNumber) {
        if (!isDestroyed() && binding != null) {
            binding.layoutInputDial.tvInputDial.setText(String.format(Locale.getDefault(), "%s", phoneNumber));
        }
    }

    /**
     * The ConsentInformation is kept for onConsentSuccess and onConsentFormLoaded.
     */
    private void requestConsentInfo() {
        if (isFinishing()) {
            return;
        }
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        (consentInformation = UserMessagingPlatform.getConsentInformation(this)).requestConsentInfoUpdate(this, params,
                this::onConsentSuccess, MainV2Activity::logConsentUpdateError);
    }

    /**
     * Returning true consumes the long press, so no click follows it. The other long-press
     * handlers here return true for the same reason.
     */
    private boolean onBrandClearLongClick(View view) {
        clearBrandName();
        return true;
    }

    private boolean onMuteLongClick(View view) {
        toggleMute();
        return true;
    }

    /**
     * Flips isMuted and mutes or unmutes the music stream. A nonzero current volume is saved
     * first, and on unmute the saved volume is set back, which is 5 when no nonzero volume has
     * been seen. The icon reads the stream's real mute state afterwards.
     */
    private void toggleMute() {
        isMuted ^= true;
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        currentSavedVolume = volume <= 0 ? currentSavedVolume : volume;
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                isMuted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        if (!isMuted) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentSavedVolume, 0);
        }
        updateMuteIcon(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    private boolean onDialedLongClick(View view) {
        clearPhoneNumber();
        return true;
    }

    private boolean onCameraLongClick(View view) {
        requestCameraPermission();
        return true;
    }

    private void onStarButtonClick(View view) {
        handleStarKey();
    }

    private void onHashButtonClick(View view) {
        handleHashKey();
    }

    /**
     * From home this opens the dialer first and then types *. On the brand-name screen * is only
     * previewed, so two presses within 700 ms still show a single *, because the preview is
     * rebuilt from the committed text.
     */
    private void handleStarKey() {
        if (screenState == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        }
        Screen current = screenState;
        if (current == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("*");
            scheduleCallLoad();
        } else if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
            previewBrandNameCharacter("*");
            scheduleBrandNameCommit();
        }
    }

    /**
     * Same handling as handleStarKey, for #.
     */
    private void handleHashKey() {
        if (screenState == Screen.SCREEN_HOME) {
            hideCurrentView();
            screenState = Screen.SCREEN_NUM_CALL;
            showCurrentScreen();
        }
        Screen current = screenState;
        if (current == Screen.SCREEN_NUM_CALL) {
            appendPhoneNumber("#");
            scheduleCallLoad();
        } else if (current == Screen.SCREEN_BRAND_NAME_CHANGE) {
            previewBrandNameCharacter("#");
            scheduleBrandNameCommit();
        }
    }

    private void callPhoneNumber() {
        if (screenState == Screen.SCREEN_NUM_CALL && StringHelper.getInstance().isNotEmpty(strPhoneNumber)) {
            IntentLauncher.getInstance().callPhone(this, strPhoneNumber);
        }
    }

    /**
     * Arrow keys move the highlighted row of the current list. Up and down in the app grid jump
     * one row of appGridColumnCount apps; left and right step one app. Every move is clamped to
     * the list bounds.
     */
    private void onControlPressed() {
        KeypadKey control = pressedControl;
        if (control == null) {
            return;
        }
        switch (control) {
            case CONTROL_TOP: {
                Screen current = screenState;
                if (current == Screen.SCREEN_LIST_APP) {
                    // Example: from index 4, up moves to 1; from 1 it would reach -2, which is
                    // clamped to 0.
                    if ((appListIndex -= appGridColumnCount) < 0) {
                        appListIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_GOTO) {
                    if (--gotoIndex < 0) {
                        gotoIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_OPTION_CALL) {
                    if (--optionCallIndex < 0) {
                        optionCallIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
                    if (--shortcutEditIndex < 0) {
                        shortcutEditIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SET_POSITION_SHORTCUT) {
                    if (--positionIndex < 0) {
                        positionIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SELECT_SHORTCUT_APPS) {
                    if (--selectShortcutIndex < 0) {
                        selectShortcutIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_CONNECTIONS_CTR) {
                    if (--connectionsIndex < 0) {
                        connectionsIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SELECT_HIDE_APPS) {
                    if (--hideAppsIndex < 0) {
                        hideAppsIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_OPTION_APP) {
                    if (--optionAppIndex < 0) {
                        optionAppIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_WALLPAPER) {
                    if (--wallpaperIndex < 0) {
                        wallpaperIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_ABOUT_US) {
                    if (--aboutUsIndex < 0) {
                        aboutUsIndex = 0;
                    }
                    break;
                }
                if (current == Screen.SCREEN_VIDEO_TUTORIAL && --videoIndex < 0) {
                    videoIndex = 0;
                }
                break;
            }
            case CONTROL_BOTTOM: {
                Screen current = screenState;
                if (current == Screen.SCREEN_LIST_APP) {
                    // Example: with 10 apps at index 8, down gives 11, clamped to 9. With an empty
                    // list the clamp gives -1, which handleOkPress treats as no selection.
                    if ((appListIndex += appGridColumnCount) >= appListAdapter.getItemCount()) {
                        appListIndex = appListAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_GOTO) {
                    if (++gotoIndex >= gotoAdapter.getItemCount()) {
                        gotoIndex = gotoAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_OPTION_CALL) {
                    if (++optionCallIndex >= optionCallAdapter.getItemCount()) {
                        optionCallIndex = optionCallAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
                    if (++shortcutEditIndex >= shortcutEditAdapter.getItemCount()) {
                        shortcutEditIndex = shortcutEditAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SET_POSITION_SHORTCUT) {
                    if (++positionIndex >= positionAdapter.getItemCount()) {
                        positionIndex = positionAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SELECT_SHORTCUT_APPS) {
                    if (++selectShortcutIndex >= selectShortcutAdapter.getItemCount()) {
                        selectShortcutIndex = selectShortcutAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_CONNECTIONS_CTR) {
                    if (++connectionsIndex >= connectionsAdapter.getItemCount()) {
                        connectionsIndex = connectionsAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_SELECT_HIDE_APPS) {
                    if (++hideAppsIndex >= hideAppsAdapter.getItemCount()) {
                        hideAppsIndex = hideAppsAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_OPTION_APP) {
                    if (++optionAppIndex >= chooseAppOptionsAdapter.getItemCount()) {
                        optionAppIndex = chooseAppOptionsAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_WALLPAPER) {
                    if (++wallpaperIndex >= wallpaperAdapter.getItemCount()) {
                        wallpaperIndex = wallpaperAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_ABOUT_US) {
                    if (++aboutUsIndex >= aboutUsAdapter.getItemCount()) {
                        aboutUsIndex = aboutUsAdapter.getItemCount() - 1;
                    }
                    break;
                }
                if (current == Screen.SCREEN_VIDEO_TUTORIAL && ++videoIndex >= videoAdapter.getItemCount()) {
                    videoIndex = videoAdapter.getItemCount() - 1;
                }
                break;
            }
            case CONTROL_LEFT:
                // Left and right move only in the app grid; on other screens they just trigger the
                // re-selection below.
                if (screenState == Screen.SCREEN_LIST_APP && --appListIndex < 0) {
                    appListIndex = 0;
                }
                break;
            case CONTROL_RIGHT:
                if (screenState == Screen.SCREEN_LIST_APP && ++appListIndex >= appListAdapter.getItemCount()) {
                    appListIndex = appListAdapter.getItemCount() - 1;
                }
                break;
            default:
                break;
        }
        // Selects and scrolls to the current index again even when the key did not change it.
        Screen current = screenState;
        if (current == Screen.SCREEN_LIST_APP) {
            scrollToListApp(appListIndex);
        } else if (current == Screen.SCREEN_GOTO) {
            scrollToGoTo(gotoIndex);
        } else if (current == Screen.SCREEN_OPTION_CALL) {
            scrollToOptionCall(optionCallIndex);
        } else if (current == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
            scrollToShortcutEdit(shortcutEditIndex);
        } else if (current == Screen.SCREEN_SET_POSITION_SHORTCUT) {
            scrollToSetPositionShortcut(positionIndex);
        } else if (current == Screen.SCREEN_SELECT_SHORTCUT_APPS) {
            // The checklist screens also refresh the center caption from the newly highlighted
            // row.
            if (selectShortcutAdapter != null) {
                List<CheckItem> list = selectShortcutAdapter.getCurrentList();
                if (list != null) {
                    int size = list.size();
                    int index = selectShortcutIndex;
                    if (size > index) {
                        if (list.get(index).checked == 0) {
                            setMarkLabels();
                        } else {
                            setUnmarkLabels();
                        }
                    }
                }
            }
            scrollToSelectShortcutApps(selectShortcutIndex);
        } else if (current == Screen.SCREEN_CONNECTIONS_CTR) {
            scrollToConnections(connectionsIndex);
        } else if (current == Screen.SCREEN_SELECT_HIDE_APPS) {
            if (hideAppsAdapter != null) {
                List<CheckBoxItem> list = hideAppsAdapter.getCurrentList();
                if (list != null) {
                    int size = list.size();
                    int index = hideAppsIndex;
                    if (size > index) {
                        if (list.get(index).checked == 0) {
                            setHideLabels();
                        } else {
                            setVisibleLabels();
                        }
                    }
                }
            }
            scrollHideAppsTo(hideAppsIndex);
        } else if (current == Screen.SCREEN_OPTION_APP) {
            scrollToChooseAppOptions(optionAppIndex);
        } else if (current == Screen.SCREEN_WALLPAPER) {
            scrollToChooseWallpaper(wallpaperIndex);
        } else if (current == Screen.SCREEN_ABOUT_US) {
            scrollAboutUsTo(aboutUsIndex);
        } else if (current == Screen.SCREEN_VIDEO_TUTORIAL) {
            scrollVideoTutorial(videoIndex);
        }
    }

    /**
     * Cancels a pending brand-name commit; releaseResources calls it.
     */
    void cancelBrandNameTimer() {
        CountDownTimer timer = timerBrandName;
        if (timer != null) {
            timer.cancel();
        }
    }

    void cancelCallTimer() {
        CountDownTimer timer = timerPhoneNumber;
        if (timer != null) {
            timer.cancel();
        }
    }

    void cancelListTimer() {
        CountDownTimer timer = timerSelectListApp;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Called from onDestroy. It unregisters every receiver, ignoring the IllegalArgumentException
     * raised for one that was never registered, such as bluetoothReceiver on devices without both
     * Bluetooth features. It then releases adapters and cancels the three timers, so none of them
     * fires after destroy.
     */
    protected void releaseResources() {
        CounterCache.getInstance().clearCaches();
        DeviceHelper.getInstance().release();
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            batteryReceiver = null;
        }
        if (packageReceiver != null) {
            try {
                unregisterReceiver(packageReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            packageReceiver = null;
        }
        if (ringerReceiver != null) {
            try {
                unregisterReceiver(ringerReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            ringerReceiver = null;
        }
        if (volumeReceiver != null) {
            try {
                unregisterReceiver(volumeReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            volumeReceiver = null;
        }
        if (wifiReceiver != null) {
            try {
                unregisterReceiver(wifiReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            wifiReceiver = null;
        }
        if (signalReceiver != null) {
            try {
                unregisterReceiver(signalReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            signalReceiver = null;
        }
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            connectivityReceiver = null;
        }
        if (timeReceiver != null) {
            try {
                unregisterReceiver(timeReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            timeReceiver = null;
        }
        if (bluetoothReceiver != null) {
            try {
                unregisterReceiver(bluetoothReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            bluetoothReceiver = null;
        }
        if (airplaneReceiver != null) {
            try {
                unregisterReceiver(airplaneReceiver);
            } catch (IllegalArgumentException ignore) {
            }
            airplaneReceiver = null;
        }
        if (dockAdapter != null) {
            dockAdapter.release();
            dockAdapter = null;
        }
        if (appListAdapter != null) {
            appListAdapter.release();
            appListAdapter = null;
        }
        if (gotoAdapter != null) {
            gotoAdapter.release();
            gotoAdapter = null;
        }
        if (topAppsAdapter != null) {
            topAppsAdapter.clear();
            topAppsAdapter = null;
        }
        if (shortcutEditAdapter != null) {
            shortcutEditAdapter.clear();
            shortcutEditAdapter = null;
        }
        if (positionAdapter != null) {
            positionAdapter.release();
            positionAdapter = null;
        }
        if (optionCallAdapter != null) {
            optionCallAdapter.release();
            optionCallAdapter = null;
        }
        if (connectionsAdapter != null) {
            connectionsAdapter.release();
            connectionsAdapter = null;
        }
        if (hideAppsAdapter != null) {
            hideAppsAdapter.release();
            hideAppsAdapter = null;
        }
        if (chooseAppOptionsAdapter != null) {
            chooseAppOptionsAdapter.release();
            chooseAppOptionsAdapter = null;
        }
        if (wallpaperAdapter != null) {
            wallpaperAdapter.clear();
            wallpaperAdapter = null;
        }
        if (aboutUsAdapter != null) {
            aboutUsAdapter.release();
            aboutUsAdapter = null;
        }
        cancelListTimer();
        cancelCallTimer();
        cancelBrandNameTimer();
    }

    public void setLoadingVisible(boolean visible) {
        if (!isDestroyed() && binding != null) {
            binding.includeLoading.progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The callback is cleared before it runs, so a second failure report for the same attempt
     * finds nothing to call.
     */
    void notifyAdCallback(String error) {
        AdResultCallback<Boolean> callback = adCallback;
        adCallback = null;
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    /**
     * With an ad ready, the ad is shown and the callback waits for dismissal or a show failure.
     * Without one, a load starts for the next call and this call fails at once with "empty", so
     * the caller carries on without an ad.
     */
    public void showInterstitial(AdResultCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }
        adCallback = callback;
        InterstitialAd ad = interstitialAdHolder;
        if (ad != null) {
            ad.show(this);
        } else {
            loadInterstitialAd();
            notifyAdCallback("empty");
        }
    }

    /**
     * A toast and an error report happen only when the exception carries a non-empty message.
     */
    public void onFetchFailed(Exception e) {
        if (isFinishing()) {
            return;
        }
        if (e != null && StringHelper.getInstance().isNotEmpty(e.getMessage())) {
            showToastLater(getString(R.string.str_please_open_app_again));
            CrashReporter.getInstance().reportError("Fetch failed:" + e.getMessage());
        }
    }

    /**
     * Forwards the task's exception to onFetchFailed; a task without an exception is ignored.
     */
    public void onRemoteConfigFailed(Task<Boolean> task) {
        if (isFinishing()) {
            return;
        }
        if (task != null && task.getException() != null) {
            onFetchFailed(task.getException());
        }
    }

    /**
     * Posts through the main-thread executor, so code on a background thread can call it. Empty
     * messages are ignored, and so is any call while the activity is finishing.
     */
    public void showToastLater(String message) {
        if (!isFinishing() && StringHelper.getInstance().isNotEmpty(message)) {
            appExecutors.getMainThreadExecutor().execute(() -> showToast(message));
        }
    }

    /**
     * Order matters here. screenState is HOME before showCurrentScreen, initKeyLetters runs before
     * any key is bound, the dock and shortcut adapters exist before bindClickListeners attaches
     * their listeners, and hideAllScreenViews clears every container before the first screen
     * shows. Consent and the remote-config defaults start before the binding check.
     */
    void initViews() {
        requestConsentInfo();
        initRemoteConfigDefaults();
        if (!isDestroyed() && binding != null) {
            setLoadingVisible(false);
            loadInterstitialAd();
            refreshWallpaper();
            screenState = Screen.SCREEN_HOME;
            initKeyLetters();
            loadBrandName();
            setupAppsGrid();
            refreshGuideVisibility();
            setupTopApps();
            setupDockGrid();
            readAudioState();
            registerTimeReceiver();
            registerBluetoothReceiver();
            registerAirplaneReceiver();
            hideAllScreenViews();
            showCurrentScreen();
            bindClickListeners();
            // BATTERY_CHANGED is sticky, so registering delivers the latest battery state at once
            // and the icon fills without waiting for a change.
            registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            registerReceiver(ringerReceiver, new IntentFilter("android.media.RINGER_MODE_CHANGED"));
            registerReceiver(volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
            registerReceiver(wifiReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
            registerReceiver(signalReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));
            registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            updateFlashIcon();
            initRemoteConfig();
            registerPackageReceiver();
            // Last step: an image shared while launching the activity is saved as the wallpaper.
            handleShareIntent(getIntent());
        }
    }

    /**
     * Clears every stored app, then rescans in the background through loadLaunchers.
     */
    private void reloadApps() {
        if (!isDestroyed() && binding != null) {
            new LauncherRepository(getApplication()).clearAllApps();
            loadLaunchers();
        }
    }

    /**
     * Back never finishes the activity; the task moves to the background instead.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), MainV2Activity::hideSystemBars);
        // The theme is set before super.onCreate and inflation, so the inflated views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        // binding is assigned before initViews because nearly every helper returns early while it
        // is null.
        setContentView((binding = ActivityMainV2Binding.inflate(getLayoutInflater())).getRoot());
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Receivers and timers are released before the superclass tears the activity down.
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An image shared to the instance that is already running arrives here instead of through
        // onCreate.
        handleShareIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Refreshes the notification-access prompt each time the activity comes back to the
        // foreground.
        updateGuideVisibility();
        super.onResume();
    }

    /**
     * Restarts a 700 ms one-shot timer on each brand-name key press; the 1000 ms interval is
     * longer than the countdown, and onTick is empty. When it ends on the brand-name screen, the
     * editor text, including the preview character, becomes strBrandName and every key index
     * returns to -1, so the next press of any key starts a new character.
     */
    void scheduleBrandNameCommit() {
        CountDownTimer timer = timerBrandName;
        if (timer != null) {
            timer.cancel();
        }
        (timerBrandName = new CountDownTimer(700L, 1000L) {
            @Override
            public void onFinish() {
                if (binding == null) {
                    return;
                }
                if (screenState == Screen.SCREEN_BRAND_NAME_CHANGE) {
                    strBrandName = String.valueOf(binding.layoutChangeBrandName.tvChangeBrandName.getText());
                    setBrandName(strBrandName);
                    CrashReporter.getInstance().logMessage("mCDTimerChangeBrandName:" + strBrandName);
                    key0Index = -1;
                    key1Index = -1;
                    key2Index = -1;
                    key3Index = -1;
                    key4Index = -1;
                    key5Index = -1;
                    key6Index = -1;
                    key7Index = -1;
                    key8Index = -1;
                    key9Index = -1;
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }).start();
    }

    void onAdClosed() {
        AdResultCallback<Boolean> callback = adCallback;
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE);
        }
    }

    /**
     * Redraws the dialed number 100 ms after the last dialer key; a key typed before then restarts
     * the wait.
     */
    void scheduleCallLoad() {
        CountDownTimer timer = timerPhoneNumber;
        if (timer != null) {
            timer.cancel();
        }
        (timerPhoneNumber = new CountDownTimer(100L, 1000L) {
            @Override
            public void onFinish() {
                if (screenState == Screen.SCREEN_NUM_CALL) {
                    setPhoneNumber(strPhoneNumber);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }).start();
    }

    /**
     * Waits 400 ms after the last digit before jumping, so digits typed quickly combine into one
     * number.
     */
    void scheduleListLoad() {
        CountDownTimer timer = timerSelectListApp;
        if (timer != null) {
            timer.cancel();
        }
        (timerSelectListApp = new CountDownTimer(400L, 1000L) {
            @Override
            public void onFinish() {
                // Jump to the typed (1-based) position in the visible list
                if (screenState == Screen.SCREEN_LIST_APP) {
                    if (appListAdapter == null || appListAdapter.getCurrentList() == null) {
                        return;
                    }
                    int size = appListAdapter.getCurrentList().size();
                    // Example: typing 1 then 2 gives 12, so row index 11, which a list of 8 clamps
                    // to 7. Typing only 0 gives -1, which is raised to 0.
                    pendingNumber = pendingNumber - 1;
                    if (size <= pendingNumber) {
                        pendingNumber = size - 1;
                    }
                    pendingNumber = Math.max(pendingNumber, 0);
                    scrollToListApp(pendingNumber);
                } else if (screenState == Screen.SCREEN_GOTO) {
                    if (gotoAdapter == null || gotoAdapter.getCurrentList() == null) {
                        return;
                    }
                    int size = gotoAdapter.getCurrentList().size();
                    pendingNumber = pendingNumber - 1;
                    if (size <= pendingNumber) {
                        pendingNumber = size - 1;
                    }
                    pendingNumber = Math.max(pendingNumber, 0);
                    scrollToGoTo(pendingNumber);
                } else if (screenState == Screen.SCREEN_OPTION_CALL) {
                    if (optionCallAdapter == null || optionCallAdapter.getCurrentList() == null) {
                        return;
                    }
                    int size = optionCallAdapter.getCurrentList().size();
                    pendingNumber = pendingNumber - 1;
                    if (size <= pendingNumber) {
                        pendingNumber = size - 1;
                    }
                    pendingNumber = Math.max(pendingNumber, 0);
                    scrollToOptionCall(pendingNumber);
                } else if (screenState == Screen.SCREEN_SHORTCUT_APPS_EDIT) {
                    if (shortcutEditAdapter == null || shortcutEditAdapter.getCurrentList() == null) {
                        return;
                    }
                    int size = shortcutEditAdapter.getCurrentList().size();
                    pendingNumber = pendingNumber - 1;
                    if (size <= pendingNumber) {
                        pendingNumber = size - 1;
                    }
                    pendingNumber = Math.max(pendingNumber, 0);
                    scrollToShortcutEdit(pendingNumber);
                } else if (screenState == Screen.SCREEN_SET_POSITION_SHORTCUT) {
                    if (positionAdapter == null || positionAdapter.getCurrentList() == null) {
                        return;
                    }
                    int size = positionAdapter.getCurrentList().size();
                    pendingNumber = pendingNumber - 1;
                    if (size <= pendingNumber) {
                        pendingNumber = size - 1;
                    }
                    pendingNumber = Math.max(pendingNumber, 0);
                    scrollToSetPositionShortcut(pendingNumber);
                }
                // Set back to 0 after each jump, so the next digit starts a new number.
                pendingNumber = 0;
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }).start();
    }

    /**
     * Loads the form; onConsentFormLoaded shows it if consent is still required, and load errors
     * are only logged.
     */
    public void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this, this::onConsentFormLoaded, MainV2Activity::logFormError);
    }
}
