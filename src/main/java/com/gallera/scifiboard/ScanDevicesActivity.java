package com.gallera.scifiboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity للبحث عن أجهزة SCI-FI عبر Bluetooth Low Energy وإدارة:
 * - التحقق من الصلاحيات (BLUETOOTH_SCAN, BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION).
 * - التحقق من تفعيل Bluetooth والموقع.
 * - عرض قائمة بالأجهزة المكتشفة مع التفاصيل (Name, Address, Major/Minor, Marker, Software Version…).
 * - فتح `MainActivity` عند الاتصال بجهاز (تمرير بيانات الجهاز من خلال Extra).
 * - فتح `PermissionsActivity` عند عدم تحقق الشروط الأساسية (لإظهار رسائل للتفعيل).
 * - التحقق تلقائيًا من التحديثات داخل Google Play، وإظهار `DialogFragment` عند توفر تحديث.
 */
public class ScanDevicesActivity
        extends AppCompatActivity
        implements Fragment_UpdateApp.communication {

    /**
     * رمز الطلب الخاص بتفعيل البلوتوث (يُفحص في onActivityResult).
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * مدة الفحص (عشر ثوانٍ).
     */
    private static final long SCAN_PERIOD = 10000;

    /**
     * مدير تحديثات التطبيق AppUpdateManager (من مكتبة Play Core).
     */
    private AppUpdateManager appUpdateManager;

    /**
     * رقم الأول (Major) المستخرج من Scan Record.
     */
    String major;
    /**
     * رقم الثاني (Minor) المستخرج من Scan Record.
     */
    String minor;
    /**
     * اسم الجهاز الكامل (17 حرفًا).
     */
    String deviceName;
    /**
     * عنوان MAC الخاص بالبلوتوث.
     */
    String deviceAddress;
    /**
     * محتوى الـScanRecord (يحوي الاسم و Major و Minor).
     */
    String deviceSRData;
    /**
     * الجزء القابل للتعديل من اسم الجهاز (الأحرف 7 إلى 16).
     */
    String editableName;
    String markerType;
    /**
     * البرمجية (Software Version) كنص.
     */
    String boardSoftwareString;
    /**
     * حالة الـSoftware (مثل UPDATE AVAILABLE).
     */
    String boardSoftwareStatusString;
    /**
     * النص المعروض لرابط الـManual.
     */
    String manualText;
    /**
     * URI الخاص بملف الـPDF (Intent.ACTION_VIEW).
     */
    Uri pdfLink;

    /**
     * كائن لإدارة إصدارات البرمجيات.
     */
    final SoftwareVersions softwareVersions = new SoftwareVersions();

    final boolean debug = false;

    // ---------------------------------------------------------------------------------------------
    // Lifecycle Flags
    // ---------------------------------------------------------------------------------------------
    /**
     * تحدد هل يجب إيقاف الـSplash Screen (عن طريق `keepSplashOnScreen`).
     */
    Boolean keepSplashOnScreen = true;
    /**
     * عند نجاح فحص توفر Bluetooth.
     */
    boolean bluetoothEnabled = false;
    /**
     * عند نجاح فحص إذن BLUETOOTH_SCAN.
     */
    boolean bluetoothScanPermission = false;
    /**
     * عند نجاح فحص إذن BLUETOOTH_CONNECT.
     */
    boolean bluetoothConnectPermission = false;
    /**
     * عند نجاح فحص إذن ACCESS_FINE_LOCATION.
     */
    boolean locationFinePermission = false;
    /**
     * عند تفعيل خدمة الموقع على الجهاز.
     */
    boolean locationEnabled = false;
    /**
     * عند نجاح فحص إذن READ_EXTERNAL_STORAGE (Android < 13).
     */
    boolean readExternalPermission = false;
    /**
     * عند نجاح فحص إذن READ_MEDIA_IMAGES (Android ≥ 13).
     */
    boolean readImagesPermission = false;
    /**
     * عند منح جميع الأذونات الأساسية.
     */
    boolean permissionsSatisfied = false;
    /**
     * عند تحقق كل الشروط وإعطاء الضوء الأخضر للمتابعة (برنامجية).
     */
    boolean prerequisitesSatisfied = false;
    /**
     * Taken from this package's versionCode in checkUpdate.
     */
    int currentVersion;
    int appStoreVersion;
    /**
     * تأكيد استلام جواب التحديث من المستخدم (اضغط “Update” أو “Cancel”).
     */
    boolean gotUpdateAvailableResponse = false;
    // منطقة البلوتوث
    private BluetoothAdapter mBluetoothAdapter;
    @SuppressLint("MissingPermission")
    private BluetoothLeScanner mBleScanner;
    /**
     * Read by the menu, by the auto-stop runnable and by the stop branch of scanLeDevice.
     */
    private boolean mScanning;
    private Handler mHandler;
    private LeDeviceListAdapter mLeDeviceListAdapter;
    ListView scanListView = null;
    // مدير الموقع (Location Manager)
    private LocationManager locationManager;

    /**
     * Flipping keepSplashOnScreen releases the splash at its next poll.
     */
    private final Runnable splashTmrCallback = () -> {
        keepSplashOnScreen = false;
        Log.v("myLC", "ScanDevices: splash released");
    };

    /**
     * True allows one scheduled store query. checkUpdate clears it, and cancelUpdateFragment sets
     * it back.
     */
    Boolean checkStoreForUpdate;
    private Handler checkUpdateTMR;

    float boardSoftwareFloat;     // الإصدارة الدقيقة في float
    /**
     * يُنشئ Activity:
     * - يُبقي الـSplash Screen لمدة ثانيتين.
     * - يتحقق من دعم BLE عبر `getPackageManager`.
     * - يُحمّل الـLocationManager و BluetoothAdapter.
     * - يُنشئ الـScanner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // installSplashScreen is called before super.onCreate, as the androidx splash library
        // requires.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_view_activity);
        scanListView = findViewById(R.id.list);

        Log.v("myLC", "ScanDevices: onCreate called");

        // البقاء في الـ Splash Screen حتى ينتهي التوقيت (2 ثواني)
        splashScreen.setKeepOnScreenCondition(() -> keepSplashOnScreen);
        // The keep-on-screen condition is polled until this runnable clears keepSplashOnScreen
        // 2000 ms later.
        new Handler().postDelayed(splashTmrCallback, 2000);

        // ربط الـHandler على الـMain Thread
        mHandler = new Handler();

        // إخفاء الكيبورد
        hideKeyboard(this);

        // التحقق من الدعم IF الـBLE موجود على الجهاز
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }

        checkStoreForUpdate = true;

        locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // إنشاء Bluetooth Adapter باستخدام BluetoothManager
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // التحقق من دعم Bluetooth
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported,
                    Toast.LENGTH_SHORT).show();
            // Returns straight away because everything below dereferences mBluetoothAdapter.
            finish();
            return;
        }

        // تجهيز BluetoothLeScanner
        mBleScanner = mBluetoothAdapter.getBluetoothLeScanner();
    }

    private final Runnable checkUpdateTmrCallback = this::checkUpdate;

    /**
     * يُستدعى عند عودة الشاشة:
     * - يُعيد التحقق من الأذونات والشروط.
     * - يجدول `checkUpdate` إذا الشروط مستوفاة.
     * - يُحدّث القائمة ويبدأ فحص BLE.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.v("myLC ", "ScanDevices: onResume called");

        // Runs before the update check and the scan, because both depend on
        // prerequisitesSatisfied.
        checkPermissions();

        // A new AppUpdateManager is created on every resume, and checkUpdate uses whichever one is
        // current.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // إذا كانت الشروط الأساسية محققة وطريق الفحص لم يُنفَّذ بعد
        if (prerequisitesSatisfied && checkStoreForUpdate) {
            // The store query runs 2500 ms after resume, which is later than the 2000 ms splash
            // release. checkStoreForUpdate limits it to one attempt unless cancelUpdateFragment
            // re-enables it.
            checkUpdateTMR = new Handler();
            checkUpdateTMR.postDelayed(checkUpdateTmrCallback, 2500);
        }

        // تهيئة الـAdapter للقائمة
        mLeDeviceListAdapter = new LeDeviceListAdapter();
        // A fresh adapter on every resume, so the list starts empty each time the screen returns.
        scanListView.setAdapter(mLeDeviceListAdapter);

        // إعادة تجهيز الماسح
        mBleScanner = mBluetoothAdapter.getBluetoothLeScanner();

        // إذا تحققت الشروط الأولية، ابدأ الفحص
        if (prerequisitesSatisfied) {
            scanLeDevice(true);
        }
    }

    /**
     * يُستدعى عند مغادرة الشاشة (Pause):
     * - يوقف الـBLE Scanner.
     * - يُفرغ قائمة الأجهزة.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // إيقاف الـScanner
        if (prerequisitesSatisfied) {
            // Stops before clearing so that no scan result is added to the list while it is being
            // emptied.
            scanLeDevice(false);
            mLeDeviceListAdapter.clear();
        }
        // A store check still waiting is dropped; onResume schedules it again while
        // checkStoreForUpdate is still set.
        if (checkUpdateTMR != null) {
            checkUpdateTMR.removeCallbacks(checkUpdateTmrCallback);
        }

        Log.v("myLC", "ScanDevices: onPause called");
    }

    /**
     * يستدعى عند إكمال طلب النتائج لـ Activity:
     * - إذا كان الطلب الخاص بـ Bluetooth والطلب نتيجة `RESULT_CANCELED` ـ إنهاء.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Declining the enable-Bluetooth request closes this screen. Other results go to the
        // default handling.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_CANCELED) {
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * يُنشئ خيارات الـAction Bar:
     * - يُظهر زر “Scan” عند توقف الفحص.
     * - يُظهر زر “Stop” ومؤشر التقدم أثناء الفحص.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // mScanning selects which buttons show. The refresh item gets an indeterminate progress
        // view only while scanning.
        if (!mScanning) {
            menu.findItem(R.id.menu_stop).setVisible(false);
            menu.findItem(R.id.menu_scan).setVisible(true);
            menu.findItem(R.id.menu_refresh).setActionView(null);
        } else {
            menu.findItem(R.id.menu_stop).setVisible(true);
            menu.findItem(R.id.menu_scan).setVisible(false);
            menu.findItem(R.id.menu_refresh).setActionView(
                    R.layout.actionbar_indeterminate_progress);
        }

        SpannableString s = new SpannableString("Update Now");
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);

        return true;
    }

    /**
     * يُعالِج خيارات الـAction Bar:
     * - إذا اختار المستخدم Scan: يمسح القائمة ويكرر الفحص (Scan).
     * - إذا اختار Stop: يوقف الفحص.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_scan:
                if (prerequisitesSatisfied) {
                    // Clearing and re-setting the adapter empties the visible list before the new
                    // scan begins.
                    mLeDeviceListAdapter.clear();
                    scanListView.setAdapter(mLeDeviceListAdapter);
                    scanLeDevice(true);
                }
                break;
            case R.id.menu_stop:
                if (prerequisitesSatisfied) {
                    scanLeDevice(false);
                }
                break;
        }
        return true;
    }

    /**
     * يُبدأ أو يوقف فحص الأجهزة:
     * - إذا `enable` = true: يُعيّن `mScanning = true` ويبدأ Scanner، ويُضبط مهلة 10 ثوانٍ لإيقاف الفحص تلقائيًا.
     * - إذا `enable` = false: يُعيّن `mScanning = false` ويوقف الـScanner.
     * - يُحدّث `invalidateOptionsMenu()` لتحديث الأزرار.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            Log.v("myLC", "Bluetooth Scan: started");
            // إيقاف الفحص بعد SCAN_PERIOD
            mScanning = true;
            mBleScanner.startScan(mScanCallback);

            // Auto-stop after SCAN_PERIOD (10000 ms). It is guarded by mScanning so a manual stop
            // that already ran is not repeated.
            mHandler.postDelayed(() -> {
                if (mScanning) {
                    mScanning = false;
                    mBleScanner.stopScan(mScanCallback);
                    Log.v("myLC", "Bluetooth Scan: stopped");
                    invalidateOptionsMenu();
                }
            }, SCAN_PERIOD);
        } else {
            if (mScanning) {
                mScanning = false;
                // A null token removes every pending message on mHandler, including the auto-stop
                // posted when the scan started.
                mHandler.removeCallbacksAndMessages(null);
                mBleScanner.stopScan(mScanCallback);
                Log.v("myLC", "Bluetooth Scan: stopped");
            }
        }

        // Makes the menu be rebuilt, and onCreateOptionsMenu reads mScanning to choose between
        // Scan and Stop.
        invalidateOptionsMenu();
    }

    /**
     * يستخرج بيانات الجهاز من الـScanRecord:
     * - يحوّل البايتات إلى نصوص: Major / Minor / Name.
     * - يستدعي softwareVersions.checkIdentifiers لاستخراج معلومات الأجهزة (Marker Type, Software Version).
     * - يُحضّر متغرات عامة (deviceName, editableName, boardSoftwareString, …) لاستخدامها لاحقًا.
     */
    public void getDeviceData(String deviceSRData) {

        // Requires deviceSRData to be at least 19 bytes: bytes 0–16 form the 17-character name,
        // byte 17 gives major and byte 18 gives minor. A shorter string throws
        // ArrayIndexOutOfBoundsException. The bytes come from the platform default charset, and
        // each byte is cast back to a single char. editableName reuses bytes 7–16, so it is always
        // the last 10 characters of deviceName.
        byte[] myByte = deviceSRData.getBytes();
        // استخاج Major و Minor
        major = Character.toString((char) myByte[17]);
        minor = Character.toString((char) myByte[18]);
        // بناء الاسم الكامل
        deviceName = Character.toString((char) myByte[0]);
        deviceName += Character.toString((char) myByte[1]);
        deviceName += Character.toString((char) myByte[2]);
        deviceName += Character.toString((char) myByte[3]);
        deviceName += Character.toString((char) myByte[4]);
        deviceName += Character.toString((char) myByte[5]);
        deviceName += Character.toString((char) myByte[6]);
        deviceName += Character.toString((char) myByte[7]);
        deviceName += Character.toString((char) myByte[8]);
        deviceName += Character.toString((char) myByte[9]);
        deviceName += Character.toString((char) myByte[10]);
        deviceName += Character.toString((char) myByte[11]);
        deviceName += Character.toString((char) myByte[12]);
        deviceName += Character.toString((char) myByte[13]);
        deviceName += Character.toString((char) myByte[14]);
        deviceName += Character.toString((char) myByte[15]);
        deviceName += Character.toString((char) myByte[16]);
        // الجزء القابل للتعديل من الاسم
        editableName = Character.toString((char) myByte[7]);
        editableName += Character.toString((char) myByte[8]);
        editableName += Character.toString((char) myByte[9]);
        editableName += Character.toString((char) myByte[10]);
        editableName += Character.toString((char) myByte[11]);
        editableName += Character.toString((char) myByte[12]);
        editableName += Character.toString((char) myByte[13]);
        editableName += Character.toString((char) myByte[14]);
        editableName += Character.toString((char) myByte[15]);
        editableName += Character.toString((char) myByte[16]);

        // فحص معرفات الأجهزة لاستخراج Marker Type و Software Version
        softwareVersions.checkIdentifiers(major, minor);
        // These fields are shared by the whole activity and are overwritten on every getDeviceData
        // call, including each getView call. Callers must run getDeviceData on the row they want
        // right before reading them.
        markerType = softwareVersions.markerType;
        boardSoftwareString = softwareVersions.boardSoftwareString;
        boardSoftwareStatusString = softwareVersions.boardSoftwareStatusString;
        manualText = softwareVersions.manualText;
        pdfLink = softwareVersions.link;
        boardSoftwareFloat = softwareVersions.boardSoftwareFloat;
    }

    /**
     * يحدّد حالة كل الأذونات والشروط الأساسية:
     * - يفحص BLUETOOTH_SCAN / BLUETOOTH_CONNECT إذا كان API 31+.
     * - يفحص ACCESS_FINE_LOCATION و ACCESS_COARSE_LOCATION.
     * - يفحص READ_EXTERNAL_STORAGE (<13) و READ_MEDIA_IMAGES (≥13).
     * - يضع Bluetooth موجود بالحالة `bluetoothEnabled`.
     * - يفحص إذا كان الموقع مفعّلاً (API ≤27 يُعتبر مفعّلاً).
     * - يكمل عملية التأكد (prerequisitesSatisfied) في حال نجاح الكل.
     * - إذا فشل الشرط ـ يفتح Activity الأذونات.
     */
    @SuppressLint("MissingPermission")
    void checkPermissions() {
        // قِم بالتحقق من أذونات BLE و الـ Location
        prerequisitesSatisfied = false;
        // All flags are reset first so each call reflects only the current grants and settings,
        // never an earlier pass.
        permissionsSatisfied = false;
        bluetoothEnabled = false;
        locationEnabled = false;

        bluetoothScanPermission = false;
        bluetoothConnectPermission = false;
        locationFinePermission = false;
        readExternalPermission = false;
        readImagesPermission = false;

        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist as runtime permissions only from API 31, so
        // below that both count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) ==
                    PackageManager.PERMISSION_GRANTED) {
                bluetoothScanPermission = true;
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) ==
                    PackageManager.PERMISSION_GRANTED) {
                bluetoothConnectPermission = true;
            }
        } else {
            bluetoothScanPermission = true;
            bluetoothConnectPermission = true;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            locationFinePermission = true;
        }
        // نتيجة هذا الفحص غير مستخدمة
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // From API 33 READ_MEDIA_IMAGES is checked instead of READ_EXTERNAL_STORAGE. Either grant
        // sets both read flags, so the two always agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                readImagesPermission = true;
                readExternalPermission = true;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                readImagesPermission = true;
                readExternalPermission = true;
            }
        }

        if ((bluetoothScanPermission) && (bluetoothConnectPermission) &&
                (locationFinePermission) && readImagesPermission && readExternalPermission) {
            permissionsSatisfied = true;
        }

        // Bluetooth and location state are read only once all permissions are held.
        if (permissionsSatisfied) {
            if (mBluetoothAdapter.isEnabled()) {
                bluetoothEnabled = true;
            }
            // LocationManager.isLocationEnabled is available only from API 28, so on 27 and below
            // location is taken as enabled.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                if (locationManager.isLocationEnabled()) {
                    locationEnabled = true;
                }
            } else {
                locationEnabled = true;
            }

            if ((bluetoothEnabled) && (locationEnabled)) {
                prerequisitesSatisfied = true;
            }
        }

        // Opens PermissionsActivity on every failed check, and onResume runs this check each time
        // the screen returns.
        if (!prerequisitesSatisfied) {
            showPermissionActivity();
        }
    }

    /**
     * يذهب إلى PermissionsActivity بجلب بيانات الجهاز (إذا لم ينتهي تهيئة الأذونات):
     * - يُرسل كافة خصائص الجهاز مثل Major/Minor، Marker ... إلخ.
     */
    public void showPermissionActivity() {

        // إذا لم تتحقق الشروط الأولية ـ يذهب المستخدم إلى Activity الأذونات.
        Intent permissionCheckIntent = new Intent(this,
                PermissionsActivity.class);

        // إرسال بيانات الجهاز عبر Intent إلى PermissionsActivity
        permissionCheckIntent.putExtra("DEVICE_NAME", deviceName);                  // الأسم الدقيق
        permissionCheckIntent.putExtra("DEVICE_MAJOR", major);                      // MAJOR
        permissionCheckIntent.putExtra("DEVICE_MINOR", minor);                      // MINOR
        permissionCheckIntent.putExtra("DEVICE_MARKER", markerType);                // MARKER
        permissionCheckIntent.putExtra("DEVICE_SW_FLOAT", boardSoftwareFloat);      // البرجيّة الدقيق (float)
        permissionCheckIntent.putExtra("DEVICE_SW_STRING", boardSoftwareString);    // البرجيّة (string)
        permissionCheckIntent.putExtra("DEVICE_SW_STATUS_STRING",
                boardSoftwareStatusString);                                         // مستوى توفر تحديث من عدمه.
        permissionCheckIntent.putExtra("DEVICE_EDITABLE_NAME", editableName);

        startActivity(permissionCheckIntent);
    }

    /**
     * يُظهر DialogFragment لإبلاغ المستخدم بإصدار جديد عبر Play Store:
     * - يُرسل معاملات (currentVersion، onlineVersion) إلى FragmentUpdateApp.
     */
    public void showUpdateFragment(int currentVersion, int onlineVersion) {

        // تجهيز بيانات مرسلة إلى FragmentUpdateApp
        Bundle args = new Bundle();
        args.putInt("currentVersion", currentVersion);
        args.putInt("onlineVersion", onlineVersion);
        args.putInt("parameterNumber", 1);
        FragmentManager fm = getFragmentManager();

        Fragment_UpdateApp updateDialog = new Fragment_UpdateApp();
        updateDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        updateDialog.setArguments(args);
        updateDialog.show(fm, "charInterfaceFragment");
    }

    /**
     * يطلب من AppUpdateManager معلومات تحديث (AppUpdateInfo) باستخدام Google Play Core API:
     * - يُقارن `currentVersion` مع `appStoreVersion` (من ريسبونس).
     * - إذا توفر تحديث، يستدعي `showUpdateFragment`.
     * - يوقف مكرر الفحص بعد فحص أول.
     */
    private void checkUpdate() {

        // Cleared first so a later resume does not schedule a second query.
        checkStoreForUpdate = false;           // قم بتشغيل وإظهار التحديث مرة واحدة فقط
        gotUpdateAvailableResponse = false;

        // Returns a task that delivers the update information.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        try {
            // If the package lookup fails, currentVersion keeps its previous value, which is 0 on
            // the first run.
            currentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Checks whether an update is available in the store
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            String updateEvent = "no result";
            // Read in the async success callback. If the task fails, this listener never runs and
            // gotUpdateAvailableResponse stays false.
            appStoreVersion = appUpdateInfo.availableVersionCode();

            // An available update leaves gotUpdateAvailableResponse false until the dialog answers
            // through fromFragmentUpdateChoice.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                updateEvent = "Available  (myVersion: " + currentVersion + ", storeVersion: " + appStoreVersion + ")";

                showUpdateFragment(currentVersion, appStoreVersion);
            }
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                updateEvent = "Not Available  (myVersion: " + currentVersion + ", storeVersion: " + appStoreVersion + ")";
                // Marks the query as answered, so cancelUpdateFragment will no longer reschedule
                // it.
                gotUpdateAvailableResponse = true;
            }

            Log.v("myLC", "App Update: " + updateEvent);
        });
    }

    /**
     * تُلغي فحص التحديث المؤجَّل:
     * - إن لم يُستلم رد بعد، يُلغى المؤقت ويُتاح إعادة الفحص لاحقًا.
     */
    private void cancelUpdateFragment() {
        // Only an unanswered check is cancelled and re-armed. Once a response arrived,
        // checkStoreForUpdate stays false.
        if (!gotUpdateAvailableResponse) {
            checkUpdateTMR.removeCallbacksAndMessages(null);
            checkStoreForUpdate = true;
        }
    }

    /**
     * يُعالج الرد من DialogFragment (Fragment_UpdateApp) عند كتابة/إلغاء:
     * - إذا تم التأكيد، يفتح Google Play بصفحة التطبيق.
     * - إلا فالمستخدم يؤجل التحديث.
     */
    @Override
    public void fromFragmentUpdateChoice(boolean update) {
        // Records the dialog answer whether or not the user accepted the update.
        gotUpdateAvailableResponse = true;
        if (update) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            // Tries the market: scheme first and falls back to the Play Store web page when no app
            // handles it (ActivityNotFoundException).
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    /**
     * يُخفي لوحة المفاتيح إن كان التركيز على EditText، وإلا يضبط النافذة لإخفائها.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Calls hideSoftInputFromWindow directly only when an EditText with a window token has
        // focus. Otherwise it sets the window's soft-input mode to always hidden.
        if (view == null || view.getWindowToken() == null || !EditText.class.isAssignableFrom(view.getClass()))
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        else
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---------------------------------------------------------------------------------------------
    // Connect to the BLUETOOTH
    // ---------------------------------------------------------------------------------------------

    /**
     * عند الضغط على أي جهاز في القائمة للاتصال:
     * - يجلب محور الجهاز (Device) ويجلب بيانات الـScanRecord.
     * - `getDeviceData` يُحضّر المعايير.
     * - إذا لم تُحضّر البيانات ـ لا يفعل شيء.
     * - يُلغي فحص الإصدارات، ويُظهر `MainActivity` مع جميع المعلومات الضرورية.
     */
    public final View.OnClickListener connectBLE = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tag holds the list position set in getView, and it indexes the adapter's
            // parallel lists.
            int position = (Integer) view.getTag();

            final BluetoothDevice device = mLeDeviceListAdapter.getDevice(position);
            String retrievedSRDATA = mLeDeviceListAdapter.getSRdata(position);

            if (device == null) {
                return;
            }

            // Must run before the extras are built, because it fills the shared fields read below.
            getDeviceData(retrievedSRDATA);

            Intent intentMainActivity = new Intent(ScanDevicesActivity.this,
                    MainActivity.class);

            // إرسال بيانات الجهاز عبر Intent إلى MainActivity، إذا كان الجهاز صحيح
            if (boardSoftwareFloat > 0) {
                // Reached only when SoftwareVersions reported a positive boardSoftwareFloat. For
                // any other record the click does nothing.
                intentMainActivity.putExtra("DEVICE_NAME", deviceName);                  // الأسم الدقيق
                intentMainActivity.putExtra("DEVICE_ADDRESS", device.getAddress());      // عنوان الجهاز
                intentMainActivity.putExtra("DEVICE_MAJOR", major);                      // MAJOR
                intentMainActivity.putExtra("DEVICE_MINOR", minor);                      // MINOR
                intentMainActivity.putExtra("DEVICE_MARKER", markerType);                // MARKER
                intentMainActivity.putExtra("DEVICE_SW_FLOAT", boardSoftwareFloat);      // البرجيّة الدقيق (float)
                intentMainActivity.putExtra("DEVICE_SW_STRING", boardSoftwareString);    // البرجيّة (string)
                intentMainActivity.putExtra("DEVICE_SW_STATUS_STRING",
                        boardSoftwareStatusString);   // مستوى توفر تحديث من عدمه.
                intentMainActivity.putExtra("DEVICE_EDITABLE_NAME", editableName);

                // Stops a pending store check before leaving for MainActivity.
                cancelUpdateFragment();

                startActivity(intentMainActivity);
            }
        }
    };

    /**
     * Opens pdfLink for the tapped row. Like connectBLE, it does nothing unless boardSoftwareFloat
     * is positive.
     */
    public final View.OnClickListener gotoManual = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int position = (Integer) view.getTag();
            String retrievedSRDATA = mLeDeviceListAdapter.getSRdata(position);
            getDeviceData(retrievedSRDATA);

            if (boardSoftwareFloat > 0) {

                Log.v("myLC gotoManual", String.valueOf(view.getTag()));

                Intent pdfIntent = new Intent(Intent.ACTION_VIEW, pdfLink);
                startActivity(pdfIntent);
            }
        }
    };

    /**
     * الـCallback للفحص (ScanCallback):
     * - onScanResult: يُضاف الجهاز إلى القائمة إذا لم يكن مُدرجاً، باستخدام addDevice().
     * - onBatchScanResults: يطبع النتائج في Logcat.
     * - onScanFailed: يطبع الخطأ في Logcat.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        @SuppressLint("MissingPermission")
        public void onScanResult(int callbackType, ScanResult scanResult) {
            BluetoothDevice bluetoothDevice = scanResult.getDevice();
            // Devices without a name are ignored, and so are scan records without one until a
            // later record carries it. Only names containing "Sci-Fi" are listed.
            if (bluetoothDevice.getName() != null) {
                // The stored "scan record" string is the advertised device name, which
                // getDeviceData then splits by byte position.
                String SRdata = scanResult.getScanRecord().getDeviceName();
                if (bluetoothDevice.getName().contains("Sci-Fi") && SRdata != null) {
                    mLeDeviceListAdapter.addDevice(bluetoothDevice, SRdata);
                    mLeDeviceListAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> scanResults) {
            System.out.println("BLE// onBatchScanResults");

            for (ScanResult scanResult : scanResults) {
                Log.v("myLC ScanResult", scanResult.toString());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            System.out.println("BLE// onScanFailed");
            Log.v("myLC Scan Failed", "Error Code: " + errorCode);
        }
    };

    /**
     * كائن ViewHolder:
     * - يحتوي على مراجع للعناصر في الـListView.
     * - يقلل استدعاءات findViewById.
     * - يُخزّن الـposition لتمييز كل عنصر.
     */
    static class ViewHolder {
        View deviceListMainView;
        View deviceListPicView;
        View manualView;
        TextView deviceAddress;
        TextView deviceName;
        TextView gotoManual;
        TextView boardSpecs;
        TextView swVersion;
        ImageView myMarkerPic;
        int listPosition;
    }

    /**
     * Adapter مخصص للـListView:
     * - يحتوي على قائمة BluetoothDevice (`mLeDevices`).
     * - يحتوي على قائمة بيانات الـScanRecord (`mDeviceSRdata`).
     * - يحتوي على قائمة الـBitmaps (`mDeviceBitmap`).
     * - يُضاف جهاز جديد مع صورة الجهاز (صورة من ملف أو صورة افتراضية).
     * - يُقارن الأجهزة المضافة لمنع التكرار.
     * - يُعيّن بيانات كل عنصر (Main View/Picture/Manual).
     */
    private class LeDeviceListAdapter extends BaseAdapter {

        private final ArrayList<BluetoothDevice> mLeDevices;
        private final ArrayList<String> mDeviceSRdata;
        private final ArrayList<Bitmap> mDeviceBitmap;
        private final LayoutInflater mInflator;

        public LeDeviceListAdapter() {
            super();
            mLeDevices = new ArrayList<BluetoothDevice>();
            mDeviceSRdata = new ArrayList<String>();
            mDeviceBitmap = new ArrayList<Bitmap>();
            mInflator = ScanDevicesActivity.this.getLayoutInflater();
        }

        /**
         * يُضيف الجهاز مع بيانات الـScanRecord وصورته إن لم يكن مُدرجاً.
         */
        public void addDevice(BluetoothDevice device, String scanRecord) {
            // Duplicates are detected with BluetoothDevice.equals. The three lists are appended
            // together so that one index refers to the same device, scan-record name and bitmap in
            // each.
            if (!mLeDevices.contains(device)) {
                mLeDevices.add(device);
                mDeviceSRdata.add(scanRecord);
                // The bitmap is loaded once when the device is added, not every time its row is
                // drawn.
                mDeviceBitmap.add(addDeviceBitmap(device.getAddress()));

                int lastIndex = mLeDevices.indexOf(device); // لجلب ملف الـ logs
                String appendString = "index[" + mLeDevices.indexOf(device) + "]:  " + device.getAddress() + ",  " + mDeviceSRdata.get(lastIndex);
                Log.v("myLC", "Scan Device Added: " + appendString);
            }
        }

        public void clear() {
            // Clears all three lists together so they stay index-aligned. When prerequisites are
            // not satisfied it does nothing.
            if (prerequisitesSatisfied) {
                mLeDevices.clear();
                mDeviceSRdata.clear();
                mDeviceBitmap.clear();
            }
        }

        /**
         * Loads "<fileName>.jpg" from the app-specific external files directory. A missing file or
         * failed decode falls back to R.drawable.sf_logo, so this never returns null unless that
         * resource fails too.
         */
        public Bitmap addDeviceBitmap(String fileName) {

            Bitmap devicePic = null;

            // ---------------------------------------------------------------------------------------------
            // Preparing file name to be loaded
            // ---------------------------------------------------------------------------------------------
            File imgFile = new File(getExternalFilesDir(null), fileName + ".jpg");

            // ---------------------------------------------------------------------------------------------
            // Converting the image
            // ---------------------------------------------------------------------------------------------
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try (FileInputStream stream = new FileInputStream(imgFile)) {
                // A file that is not found is only logged. decodeStream returns null for
                // unreadable data, and the null check below handles that.
                devicePic = BitmapFactory.decodeStream(stream, null, opt);

            } catch (IOException e) {
                e.printStackTrace();
            }

            if (devicePic == null) {
                devicePic = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.sf_logo);
            }

            return devicePic;
        }


        public BluetoothDevice getDevice(int position) {
            return mLeDevices.get(position);
        }

        public String getSRdata(int position) {
            return mDeviceSRdata.get(position);
        }

        @Override
        public int getCount() {
            return mLeDevices.size();
        }

        @Override
        public Object getItem(int i) {
            return mLeDevices.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewCacheHolder;


            // Views are created only here. A recycled view keeps the holder it was inflated with,
            // and its position tags are set below on every call.
            if (view == null) {
                view = mInflator.inflate(R.layout.scan_devices_activity, viewGroup, false);
                viewCacheHolder = new ViewHolder();
                viewCacheHolder.listPosition = i;
                viewCacheHolder.deviceListMainView = view.findViewById(R.id.deviceListMain);
                viewCacheHolder.deviceListPicView = view.findViewById(R.id.deviceListPicLayout);
                viewCacheHolder.manualView = view.findViewById(R.id.deviceListManual);
                viewCacheHolder.deviceAddress = view.findViewById(R.id.device_address);
                viewCacheHolder.deviceName = view.findViewById(R.id.device_name);
                viewCacheHolder.myMarkerPic = view.findViewById(R.id.myMarkerPic);
                viewCacheHolder.gotoManual = view.findViewById(R.id.gotoManual);
                viewCacheHolder.boardSpecs = view.findViewById(R.id.marker_type);
                viewCacheHolder.swVersion = view.findViewById(R.id.sw_version);

                int colorTint = ResourcesCompat.getColor(getResources(), R.color.black, null);
                viewCacheHolder.deviceListMainView.setBackgroundColor(colorTint);
                viewCacheHolder.manualView.setBackgroundColor(colorTint);

                view.setTag(viewCacheHolder);
            } else {
                viewCacheHolder = (ViewHolder) view.getTag();
            }
            viewCacheHolder.deviceListMainView.setTag(i);
            viewCacheHolder.deviceListPicView.setTag(i);
            viewCacheHolder.gotoManual.setTag(i);

            // Listeners are attached on every call, so recycled and new rows behave the same.
            viewCacheHolder.deviceListMainView.setOnClickListener(connectBLE);
            viewCacheHolder.deviceListPicView.setOnClickListener(connectBLE);
            viewCacheHolder.gotoManual.setOnClickListener(gotoManual);

            final BluetoothDevice device = mLeDevices.get(i);
            // Writes the activity's deviceSRData and deviceAddress fields for this row.
            deviceSRData = mDeviceSRdata.get(i);
            deviceAddress = device.getAddress();

            // Rows whose stored name is null, empty or lacks "Sci-Fi" keep whatever text the
            // inflated or recycled view already had.
            if ((deviceSRData != null) && (deviceSRData.length() > 0) && (deviceSRData.contains("Sci-Fi"))) {

                getDeviceData(deviceSRData);

                viewCacheHolder.deviceName.setText(deviceName);

                String specsString;

                // The status text is appended only for "UPDATE AVAILABLE". For example, "<marker>:
                // <version> -UPDATE AVAILABLE".
                if (boardSoftwareStatusString.equals("UPDATE AVAILABLE"))
                    specsString = markerType + ": " + boardSoftwareString + " -" + boardSoftwareStatusString;
                else
                    specsString = markerType + ": " + boardSoftwareString;

                viewCacheHolder.boardSpecs.setText(specsString);
                viewCacheHolder.swVersion.setText("");

                if (deviceAddress != null) {
                    viewCacheHolder.deviceAddress.setText(deviceAddress);

                    viewCacheHolder.myMarkerPic.setImageBitmap(mDeviceBitmap.get(i));
                }
                viewCacheHolder.gotoManual.setText(manualText);
            }
            return view;
        }

    }
}
