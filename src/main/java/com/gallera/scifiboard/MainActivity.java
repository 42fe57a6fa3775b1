package com.gallera.scifiboard;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gallera.scifiboard.databinding.MainActivityBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The board screen. It copies the scanned board's extras into BluetoothLeService, binds the
 * service and connects, and redraws the CustomView on every GATT broadcast. Back is handed to
 * CustomView through backPressed; a disconnect closes the screen.
 */
public class MainActivity extends AppCompatActivity {

    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    /**
     * Set by Back and cleared by CustomView, which returns to page 0 or disconnects.
     */
    boolean backPressed = false;
    BluetoothLeService mBluetoothLeService;
    /**
     * The characteristic CustomView last picked to write or read.
     */
    BluetoothGattCharacteristic myCharacteristic;
    EditText profile_EditText;
    EditText bleScan_EditText;

    MainActivityBinding binding;
    /**
     * True while the picked picture is shown in the cropper instead of the board view.
     */
    boolean cropping = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        profile_EditText = binding.profileEditText;
        bleScan_EditText = binding.bleScanEditText;

        // The service and CustomView read the board's identity from these statics.
        Intent intent = getIntent();
        BluetoothLeService.major = intent.getStringExtra("DEVICE_MAJOR");
        BluetoothLeService.minor = intent.getStringExtra("DEVICE_MINOR");
        BluetoothLeService.softwareVersionFloat = intent.getFloatExtra("DEVICE_SW_FLOAT", 0);
        BluetoothLeService.markerType = intent.getStringExtra("DEVICE_MARKER");
        BluetoothLeService.softwareVersionString = intent.getStringExtra("DEVICE_SW_STRING");
        BluetoothLeService.softwareVersionStatusString = intent.getStringExtra("DEVICE_SW_STATUS_STRING");
        BluetoothLeService.deviceAddress = intent.getStringExtra("DEVICE_ADDRESS");
        BluetoothLeService.deviceNameEditable = intent.getStringExtra("DEVICE_EDITABLE_NAME");
        Log.v("myLC", "MainActivity: onCreate " + BluetoothLeService.deviceAddress);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, filter);
        }

        bindService(new Intent(this, BluetoothLeService.class), mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGattUpdateReceiver);
        unbindService(mServiceConnection);
        mBluetoothLeService = null;
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                Log.v("myLC", "MainActivity: Unable to initialize Bluetooth");
                finish();
                return;
            }
            mBluetoothLeService.connect(BluetoothLeService.deviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Services discovered starts the notification chain (onDescriptorWrite carries it on and then
     * starts the handshake); a disconnect closes the screen; every broadcast redraws the board.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                mBluetoothLeService.setCharacteristicNotification(mBluetoothLeService.notifyChars.get(0), true);
            }
            if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.v("myLC", "MainActivity: disconnected, back to the scan list");
                finish();
            }
            binding.customView.invalidate();
        }
    };

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // Back ends the crop: the framed part is saved as the board's picture.
        if (cropping) {
            saveCroppedImage();
            return;
        }
        backPressed = true;
        binding.customView.invalidate();
    }

    @SuppressWarnings("deprecation")
    public void getImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @SuppressWarnings("deprecation")
    public void getImageFromCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without EXTRA_OUTPUT the camera hands back its shot as the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        if (bitmap == null) {
            return;
        }
        // The crop frame is held at 16:9, the box that CustomView draws the picture in.
        binding.cropImageView.setImageBitmap(bitmap);
        binding.cropImageView.setAspectRatio(16, 9);
        binding.cropImageView.setFixedAspectRatio(true);
        binding.mainView.setVisibility(View.GONE);
        binding.cropImageView.setVisibility(View.VISIBLE);
        cropping = true;
    }

    /**
     * Saves the cropped picture as <deviceAddress>.jpg, where CustomView.loadImage and the scan
     * list read it, and brings the board view back.
     */
    void saveCroppedImage() {
        File imageFile = new File(getExternalFilesDir(null), BluetoothLeService.deviceAddress + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            binding.cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            Log.v("myLC", "Board picture saved: " + imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropping = false;
        binding.cropImageView.setVisibility(View.GONE);
        binding.mainView.setVisibility(View.VISIBLE);
        binding.customView.invalidate();
    }
}
