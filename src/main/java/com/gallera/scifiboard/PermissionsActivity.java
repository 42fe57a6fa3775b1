/*
 * Gates the app behind a set of runtime permissions and device settings, showing a row with a
 * colored button for each missing item and closing itself once everything is in place. Each
 * onResume re-reads the grants through checkPermissions, then the Bluetooth and location switches
 * through checkEnables, and refreshLayouts turns that state into button text, colors and row
 * visibility. A button tap either asks the platform for a permission, opens the app's settings
 * page after an earlier denial, or opens the system screen for a switch. Permission results only
 * set the ToggleDest flags, so the rows are redrawn on the next onResume pass. Once both checks
 * pass, the activity finishes after a 500 ms delay.
 */
package com.gallera.scifiboard;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Gates only the log calls wrapped in if (debug); many log calls below run regardless of it.
     */
    final boolean debug = true;
    /**
     * Read in checkEnables for the location switch, and only on API levels above O_MR1.
     */
    private LocationManager locationManager;                        // Location Manager Object
    /**
     * Used by checkEnables to read whether Bluetooth is switched on.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Grant state filled in by checkPermissions on each onResume; all five permission flags are
     * reset to false there before being re-read, so each pass starts from false.
     */
    boolean bluetoothScanPermission = false;
    boolean bluetoothConnectPermission = false;
    boolean locationFinePermission = false;
    boolean readExternalPermission = false;
    boolean readImagesPermission = false;
    /**
     * Switch state filled in by checkEnables; both stay false while permissions are not satisfied.
     */
    boolean bluetoothEnabled = false;
    boolean locationEnabled = false;
    /**
     * Combined results of the two checks; refreshLayouts picks which rows to show from these, and
     * onResume finishes the activity only when both are true.
     */
    boolean permissionsSatisfied = false;
    boolean enablesSatisfied = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permissions_activity);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);     // Location Manager
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (debug)
        {
            Log.v("myLC", "PermissionActivity: onCreate called");
        }

        bluetoothScan_View = findViewById(R.id.bluetoothScan_Layout);
        bluetoothConnect_View = findViewById(R.id.bluetoothConnect_Layout);
        fineLocation_View = findViewById(R.id.fineLocation_Layout);
        readImages_View = findViewById(R.id.readImages_Layout);
        readExternal_View = findViewById(R.id.readExternal_Layout);
        bluetoothEnabled_View = findViewById(R.id.bluetoothEnable_Layout);
        locationEnabled_View = findViewById(R.id.locationEnable_Layout);
        bluetoothScan_PB = findViewById(R.id.bluetoothScan_Button);
        bluetoothConnect_PB = findViewById(R.id.bluetoothConnect_Button);
        fineLocation_PB = findViewById(R.id.fineLocation_Button);
        readImages_PB = findViewById(R.id.readImages_Button);
        readExternal_PB = findViewById(R.id.readExternal_Button);
        bluetoothEnabled_PB = findViewById(R.id.bluetoothEnable_Button);
        locationEnabled_PB = findViewById(R.id.locationEnable_Button);
        closeApp_PB = findViewById(R.id.closeApp);

        // Every row and the close button start hidden; refreshLayouts, called from onResume,
        // decides which rows appear, so nothing is shown until the first resume.
        bluetoothScan_View.setVisibility(View.GONE);
        bluetoothConnect_View.setVisibility(View.GONE);
        fineLocation_View.setVisibility(View.GONE);
        readImages_View.setVisibility(View.GONE);
        readExternal_View.setVisibility(View.GONE);
        bluetoothEnabled_View.setVisibility(View.GONE);
        locationEnabled_View.setVisibility(View.GONE);
        closeApp_PB.setVisibility(View.GONE);

        closeApp_PB.setOnClickListener(this);
        bluetoothScan_PB.setOnClickListener(this);
        bluetoothConnect_PB.setOnClickListener(this);
        fineLocation_PB.setOnClickListener(this);
        readExternal_PB.setOnClickListener(this);
        readImages_PB.setOnClickListener(this);
        bluetoothEnabled_PB.setOnClickListener(this);
        locationEnabled_PB.setOnClickListener(this);
        closeApp_PB.setOnClickListener(this);


    }  //END-OF-ONCREATE SUBBY -----.....


    @Override
        public void onResume()
    {
        super.onResume();
        if (debug)
        {
            Log.v("myLC", "PermissionActivity:  onResume called");
        }
        // Order matters: checkEnables reads permissionsSatisfied, so it must run after this
        // assignment or it would see the previous pass's value (false on the first resume) and
        // report the switches as off.
        permissionsSatisfied = checkPermissions();
        enablesSatisfied = checkEnables();

        if (debug)
        {
            Log.v("myLC", "PermissionActivity:  permissionSatisfied: " + permissionsSatisfied);
        }

        // Redraws from the fresh flags; this is also how a permission result or a return from a
        // settings screen reaches the buttons, since those paths do not redraw anything
        // themselves.
        refreshLayouts();

        // With everything in place the rows keep their current state and a Handler created here on
        // the main thread runs the finishing callback 500 ms later.
        if (permissionsSatisfied && enablesSatisfied)
        {
            (new Handler()).postDelayed(prerequisiteGoodTmrCallback, 500);
            Log.v("myLC", "Permissions: ALL GRANTED");
        }

    } //END-OF-ONRESUME SUBBY -->>>

    /**
     * Only ends this activity; it does not start another screen itself.
     */
    private final Runnable prerequisiteGoodTmrCallback = () -> {
        if (debug)
        {
            Log.v("myLC", "PermissionActivity:  finish() Activity");
        }
        finish();
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.permission_activity_menu, menu);
        // The scan, stop and refresh items from the shared menu layout are hidden on this screen.
        menu.findItem(R.id.menu_scan2).setVisible(false);
        menu.findItem(R.id.menu_stop2).setVisible(false);
        menu.findItem(R.id.menu_refresh2).setVisible(false);
        return true;
    } // END-OF_ONCREATEOPTIONSMENU


    @Override
    public void onClick(View view)
    {
        // Each permission button does nothing once its permission is held; otherwise a ToggleDest
        // flag set by an earlier denial sends the user to the app's settings page instead of
        // asking the platform again.
        switch (view.getId())
        {
            case (R.id.closeApp):
                if (debug)
                    Log.v("myLC", "PermissionActivity: Close App");
                break;

            case (R.id.bluetoothScan_Button):
                Log.v("myLC", "Permissions: bluetoothScanButton");
                if (bluetoothScanPermission == false)             // no permission as yet?
                {
                    // After a denial, asking again may not bring up a dialog, so the settings page
                    // is opened instead; BLUETOOTH_SCAN is requested only from API S, where its
                    // row is also the only place it is shown.
                    if (bluetoothScan_ToggleDest)
                    {
                        gotoSettings();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, REQUEST_BT_SCAN_PERMISSION);
                    }
                }
                break;

            case (R.id.bluetoothConnect_Button):
                Log.v("myLC", "Permissions: bluetoothScanButton");
                if (bluetoothConnectPermission == false)             // no permission as yet?
                {
                    // Shares its state with the scan button: a denial of either Bluetooth
                    // permission sets both ToggleDest flags.
                    if (bluetoothConnect_ToggleDest)
                    {
                        gotoSettings();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BT_CONNECT_PERMISSION);
                    }
                }
                break;

            case (R.id.fineLocation_Button):
                Log.v("myLC", "Permissions: fineLocationButton");
                if (locationFinePermission == false)             // no permission as yet?
                {
                    if (locationFine_ToggleDest)
                    {
                        gotoSettings();
                    } else
                    {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FINE_LOC_PERMISSION);
                    }
                }
                break;

            case (R.id.readImages_Button):
                Log.v("myLC", "Permissions: READ_MEDIA_IMAGES");
                if (readImagesPermission == false)             // no permission as yet?
                {
                    if (readImages_ToggleDest)
                    {
                        gotoSettings();
                    } else
                    {
                        // Below TIRAMISU the images row is hidden and readImagesPermission mirrors
                        // READ_EXTERNAL_STORAGE, so this branch requests nothing there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_READ_IMAGE_PERMISSION);
                        }
                    }
                }
                break;

            case (R.id.readExternal_Button):
                Log.v("myLC", "Permissions: readExternalButton");
                if (readExternalPermission == false)             // no permission as yet?
                {
                    // No ToggleDest flag exists for this permission, so every tap asks the
                    // platform again, and a denial in onRequestPermissionsResult changes no flag.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_EXT_PERMISSION);
                }
                break;

            case (R.id.bluetoothEnable_Button):
                Log.v("myLC", "Permissions: bluetoothEnableButton");
                if (bluetoothEnabled == false)             // bluetoothEnabled setting as yet?
                {
                    // Fires the system prompt to turn Bluetooth on; the outcome is not received
                    // here and is read back by checkEnables on the next onResume.
                    gotoBluetoothSetting();
                }
                break;

            case (R.id.locationEnable_Button):
                Log.v("myLC", "Permissions: locationEnableButton");
                if (locationEnabled == false)             // location not enabled as yet?
                {
                    // Opens the location settings screen; as with Bluetooth, the new state is
                    // picked up by checkEnables when this activity resumes.
                    gotoLocationSetting();
                }
                break;
        }
    }// END-OF-ONCLICK

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Matches the request codes passed from onClick. A grant only logs, since checkPermissions
        // re-reads every grant on resume; a denial, including an empty result array, sets the
        // matching ToggleDest flag so the next tap opens the settings page.
        switch (requestCode)
        {
            case REQUEST_BT_SCAN_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.v("myLC", "BT_SCAN: User grants permission");
                }
                else
                {
                    // Both Bluetooth flags are set together, so after denying scan the connect
                    // button also goes to settings; the connect case below sets the same pair.
                    bluetoothScan_ToggleDest = true;
                    bluetoothConnect_ToggleDest = true;
                    Log.v("myLC", "BT_SCAN: User denies permission");
                }
                break;

            case REQUEST_BT_CONNECT_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.v("myLC", "BT_CONNECT: User grants permission");
                }
                else
                {
                    bluetoothScan_ToggleDest = true;
                    bluetoothConnect_ToggleDest = true;
                    Log.v("myLC", "BT_CONNECT: User denies permission");
                }
                break;

            case REQUEST_FINE_LOC_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.v("myLC", "FINE_LOC: User grants permission");
                }
                else
                {
                    // The flag is set only from API R; on older devices the next tap on the
                    // location button issues a fresh request instead of opening settings.
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R)
                    {
                        locationFine_ToggleDest = true;
                    }
                    Log.v("myLC", "FINE_LOC: User denies permission");
                }
                break;

            case REQUEST_READ_IMAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.v("myLC", "READ_MEDIA_IMAGES: User grants permission");
                }
                else
                {
                    // From here on the images button shows its second denied text and opens the
                    // settings page.
                    readImages_ToggleDest = true;
                    Log.v("myLC", "READ_MEDIA_IMAGES: User denies permission");
                }
                break;

            case REQUEST_READ_EXT_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Log.v("myLC", "READ_EXTERNAL: User grants permission");
                }
                else
                {
                    Log.v("myLC", "READ_EXTERNAL: User denies permission");
                }
                break;
        }
    } //END-OF-ONREQUESTPERMISSION

    /**
     * Paints each button green with its granted text when its flag is true, otherwise with a
     * denied text, using the second denied text once a ToggleDest flag is set. It then picks the
     * rows to show: permission rows while permissions are missing, and switch rows once
     * permissions pass but a switch is off.
     */
    void refreshLayouts()                                         // Update buttons based on granted permissions...
    {
        if (bluetoothScanPermission == true)
        {
            bluetoothScan_PB.setText(getResources().getString(R.string.btScanPB_Granted_String1));
            bluetoothScan_PB.setBackgroundResource(R.drawable.my_button_green);
        } else                   // no permission as yet?
        {
            if (bluetoothScan_ToggleDest)                     // no platform dialog shown...would be because denied once already
            {
                bluetoothScan_PB.setBackgroundResource(R.drawable.my_button_red);
                bluetoothScan_PB.setText(getResources().getString(R.string.btScanPB_Denied_String2));
            } else                                            // Have not tried asking for permission as yet?
            {
                bluetoothScan_PB.setText(getResources().getString(R.string.btScanPB_Denied_String1));
            }
        }

        if (bluetoothConnectPermission == true)
        {
            bluetoothConnect_PB.setText(getResources().getString(R.string.btConnectPB_Granted_String1));
            bluetoothConnect_PB.setBackgroundResource(R.drawable.my_button_green);
        } else
        {
            bluetoothConnect_PB.setBackgroundResource(R.drawable.my_button_red);
            if (bluetoothConnect_ToggleDest)                     // no platform dialog shown...would be because denied once already
            {
                bluetoothConnect_PB.setText(getResources().getString(R.string.btConnectPB_Denied_String2));
            }
            else                                            // Have not tried asking for permission as yet?
            {
                bluetoothConnect_PB.setText(getResources().getString(R.string.btConnectPB_Denied_String1));
            }
        }

        if (locationFinePermission == true)
        {
            fineLocation_PB.setText(getResources().getString(R.string.fineLocation_Granted_String1));
            fineLocation_PB.setBackgroundResource(R.drawable.my_button_green);
        }
        else
        {
            fineLocation_PB.setBackgroundResource(R.drawable.my_button_red);
            if (locationFine_ToggleDest)                     // no platform dialog shown...would be because denied once already
            {
                fineLocation_PB.setText(getResources().getString(R.string.fineLocation_Denied_String2));
            }
            else                                            // Have not tried asking for permission as yet?
            {
                fineLocation_PB.setText(getResources().getString(R.string.fineLocation_Denied_String1));
            }
        }

        if (readImagesPermission == true)
        {
            readImages_PB.setText(getResources().getString(R.string.readImage_Granted_String1));
            readImages_PB.setBackgroundResource(R.drawable.my_button_green);
        } else
        {
            readImages_PB.setBackgroundResource(R.drawable.my_button_red);
            if (readImages_ToggleDest)                     // no platform dialog shown...would be because denied once already
            {
                readImages_PB.setText(getResources().getString(R.string.readImage_Denied_String2));
            }
            else                                            // Have not tried asking for permission as yet?
            {
                readImages_PB.setText(getResources().getString(R.string.readImage_Denied_String1));
            }
        }

        // Storage on older devices has a single denied text, since READ_EXTERNAL_STORAGE has no
        // ToggleDest flag.
        if (readExternalPermission == true)
        {
            readExternal_PB.setText(getResources().getString(R.string.readExt_Granted_String1));
            readExternal_PB.setBackgroundResource(R.drawable.my_button_green);
        }
        else
        {
            readExternal_PB.setText(getResources().getString(R.string.readExt_Denied_String1));
            readExternal_PB.setBackgroundResource(R.drawable.my_button_red);
        }

        // The switch buttons are painted even while their rows are hidden, so they are already
        // current when those rows appear.
        if (bluetoothEnabled == true)
        {
            bluetoothEnabled_PB.setText(getResources().getString(R.string.bluetooth_Enabled_String1));
            bluetoothEnabled_PB.setBackgroundResource(R.drawable.my_button_green);
        }
        else
        {
            bluetoothEnabled_PB.setText(getResources().getString(R.string.bluetooth_Disabled_String1));
            bluetoothEnabled_PB.setBackgroundResource(R.drawable.my_button_red);
        }

        if (locationEnabled == true)
        {
            locationEnabled_PB.setText(getResources().getString(R.string.location_Enabled_String1));
            locationEnabled_PB.setBackgroundResource(R.drawable.my_button_green);
        }
        else
        {
            locationEnabled_PB.setText(getResources().getString(R.string.location_Disabled_String1));
            locationEnabled_PB.setBackgroundResource(R.drawable.my_button_red);
        }

        // Example: on an API 33 device with images denied, this shows the Bluetooth, location and
        // images rows and hides the switch rows, while readExternal_View keeps the GONE state set
        // in onCreate.
        if (permissionsSatisfied == false)
        {
            bluetoothEnabled_View.setVisibility(View.GONE);
            locationEnabled_View.setVisibility(View.GONE);

            // Bluetooth permission rows appear only from API S; below that checkPermissions counts
            // both Bluetooth permissions as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                bluetoothScan_View.setVisibility(View.VISIBLE);
                bluetoothConnect_View.setVisibility(View.VISIBLE);
            }
            fineLocation_View.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                readImages_View.setVisibility(View.VISIBLE);
            }
            else
            {
                readExternal_View.setVisibility(View.VISIBLE);
            }
        }

        // Example: with all permissions granted but Bluetooth off, every permission row is hidden
        // and the Bluetooth switch row is shown. The location switch row appears only above O_MR1,
        // matching checkEnables treating location as on below that. When both flags are true,
        // neither block runs and the previous visibility stays until finish().
        if (permissionsSatisfied & !enablesSatisfied)
        {
            bluetoothScan_View.setVisibility(View.GONE);
            bluetoothConnect_View.setVisibility(View.GONE);
            fineLocation_View.setVisibility(View.GONE);
            readImages_View.setVisibility(View.GONE);
            readExternal_View.setVisibility(View.GONE);

            bluetoothEnabled_View.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)
            {
                locationEnabled_View.setVisibility(View.VISIBLE);
            }
            else
            {
                locationEnabled_View.setVisibility(View.GONE);
            }
        }
    }// END-OF-REFRESHLAYOUTS SUBBY

    /**
     * Re-reads each runtime grant from the platform and returns true only if all five flags end up
     * true. Both Bluetooth permissions are checked only from API S and count as granted below it.
     * Coarse location is checked, but only logged, and does not affect the result.
     */
    boolean checkPermissions()
    {
        bluetoothScanPermission = false;
        bluetoothConnectPermission = false;
        locationFinePermission = false;
        readExternalPermission = false;
        readImagesPermission = false;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            int permissionCheckScan = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
            if (permissionCheckScan == PackageManager.PERMISSION_GRANTED)
            {
                bluetoothScanPermission = true;
                Log.v("myLC", "BT_SCAN: Granted");
            } else
            {
                Log.v("myLC", "BT_SCAN: DENIED");
            }

            int permissionCheckConnect = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
            if (permissionCheckConnect == PackageManager.PERMISSION_GRANTED)
            {
                bluetoothConnectPermission = true;
                Log.v("myLC", "BT_CONNECT: Granted");
            }
            else
            {
                Log.v("myLC", "BT_CONNECT: DENIED");
            }
        }
        else
        {
            bluetoothScanPermission = true;
            bluetoothConnectPermission = true;
        }

        int permissionCheckFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheckFine == PackageManager.PERMISSION_GRANTED)
        {
            locationFinePermission = true;
            Log.v("myLC", "FINE_LOC: Granted");
        }
        else
        {
            Log.v("myLC", "FINE_LOC: DENIED");
        }

        int permissionCheckCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (permissionCheckCoarse == PackageManager.PERMISSION_GRANTED)
        {
            Log.v("myLC", "COURSE_LOC: Granted");
        }
        else
        {
            Log.v("myLC", "COURSE_LOC: DENIED");
        }

        // Only one storage permission is checked per API level, and a grant sets both storage
        // flags, so the final AND needs READ_MEDIA_IMAGES on API 33 and above or
        // READ_EXTERNAL_STORAGE below. Example: on API 30 with fine location and storage granted
        // this returns true, because both Bluetooth flags were forced true above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            int permissionCheckImages = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);

            if (permissionCheckImages == PackageManager.PERMISSION_GRANTED)
            {
                readImagesPermission = true;
                readExternalPermission = true;     // also marked granted so the combined check below passes
                Log.v("myLC", "READ_MEDIA_IMAGES: Granted");
            } else
            {
                Log.v("myLC", "READ_MEDIA_IMAGES: DENIED");
            }
        }
        else                                            // for all versions less than API 33...Use READ_EXTERNAL
        {
            int permissionCheckExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissionCheckExternal == PackageManager.PERMISSION_GRANTED)
            {
                readImagesPermission = true;
                readExternalPermission = true;
                Log.v("myLC", "READ_EXTERNAL: Granted");
            }
                else
                {
                    Log.v("myLC", "READ_EXTERNAL: DENIED");
                }
        }

        return bluetoothScanPermission && bluetoothConnectPermission && locationFinePermission && readImagesPermission && readExternalPermission;

    } // END-OF-CHECKPERMISSIONS


    /**
     * Reads the Bluetooth and location switches and returns true only when both are on. It relies
     * on permissionsSatisfied having been set first in onResume; while that is false, both flags
     * stay false and it returns false without querying anything.
     */
    boolean checkEnables()
    {
        bluetoothEnabled = false;
        locationEnabled = false;

        if (permissionsSatisfied == true)           // Permissions must be satisfied first!
        {
            if (mBluetoothAdapter.isEnabled())
            {
                bluetoothEnabled = true;
                Log.v("myLC", "Bluetooth setting: Enabled");
            }
            else
            {
                Log.v("myLC", "Bluetooth setting: Disabled");
            }

            // LocationManager.isLocationEnabled exists only above O_MR1; on older levels location
            // is taken as on, so it cannot hold back the result there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)
            {
                if (locationManager.isLocationEnabled())
                {
                    locationEnabled = true;
                    Log.v("myLC", "Location Setting: Enabled");
                }
                else
                {
                    Log.v("myLC", "Location Setting: Disabled");
                }
            }
            else
            {
                locationEnabled = true;
            }
        }

        return bluetoothEnabled && locationEnabled;
    } // END-OF-CHECKENABLES

    /**
     * Opens this app's details page in system settings, found through a package URI, where the
     * user can grant a permission by hand after the platform dialog was denied.
     */
    void gotoSettings()
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    } // END-OF-GOTOSETTINGS


    /**
     * Started without a result callback, so whether the user turned Bluetooth on is learned only
     * through checkEnables.
     */
    void gotoBluetoothSetting()
    {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivity(intent);
    } // END-OF-GOTOBLUETOOTHSETTING


    /**
     * Opens the system location settings screen; nothing comes back here and the switch is re-read
     * on resume.
     */
    void gotoLocationSetting()
    {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    } // END-OF-GOTOLOCATIONSETTING


    // Variable listing --->>>
    TextView bluetoothScan_PB;
    /**
     * Buttons for each row, looked up in onCreate; refreshLayouts sets their text and background
     * from the grant and switch flags.
     */
    TextView bluetoothConnect_PB;
    TextView readImages_PB;
    TextView fineLocation_PB;

    TextView readExternal_PB;
    TextView bluetoothEnabled_PB;
    TextView locationEnabled_PB;

    TextView closeApp_PB;

    /**
     * Row containers whose visibility refreshLayouts switches between the permission stage and the
     * switch stage.
     */
    View bluetoothScan_View;
    View bluetoothConnect_View;
    View readImages_View;
    View fineLocation_View;

    View readExternal_View;
    View bluetoothEnabled_View;
    View locationEnabled_View;

    /**
     * Set in onRequestPermissionsResult when a request is denied, and nothing in this class clears
     * them, so they reset only when a new activity instance is created. While a flag is set, a tap
     * opens the app settings page and the button shows its second denied text.
     */
    boolean bluetoothScan_ToggleDest;
    boolean bluetoothConnect_ToggleDest;
    boolean locationFine_ToggleDest;
    boolean readImages_ToggleDest;


    // Permission request codes
    private static final int REQUEST_BT_SCAN_PERMISSION = 1;
    /**
     * Distinct codes let onRequestPermissionsResult tell which request a result belongs to; each
     * one matches a single call in onClick.
     */
    private static final int REQUEST_BT_CONNECT_PERMISSION = 2;
    private static final int REQUEST_FINE_LOC_PERMISSION = 3;
    private static final int REQUEST_READ_IMAGE_PERMISSION = 4;
    private static final int REQUEST_READ_EXT_PERMISSION = 5;

}
