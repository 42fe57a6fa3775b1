package com.gallera.scifiboard.board;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.List;

/**
 * Stand-in radio link between the app's BluetoothGatt and a StandInBoard, for Robolectric (the
 * host here); registered in robolectric.properties. Each GATT operation reaches the board when it
 * is made, and its callback comes later, posted to the main looper one at a time, as a real radio
 * does. Services keep the board's order.
 */
@Implements(BluetoothGatt.class)
public class ShadowBoardGatt extends ShadowBluetoothGatt {

    @RealObject
    BluetoothGatt gatt;

    /** A BLE connection interval: each operation's answer takes this long. */
    static final long ROUND_TRIP_MS = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());

    StandInBoard board() {
        return StandInBoard.at(gatt.getDevice().getAddress());
    }

    /** Runs a callback one radio round trip later on the main looper, unless the link was closed by then. */
    void post(Runnable callback) {
        handler.postDelayed(() -> {
            if (!isClosed() && getGattCallback() != null) {
                callback.run();
            }
        }, ROUND_TRIP_MS);
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        post(() -> getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected List<BluetoothGattService> getServices() {
        return board().services;
    }

    @Implementation
    @Override
    protected boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return true;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        board().notifying.add(descriptor.getCharacteristic());
        post(() -> getGattCallback().onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The board answers when the reply goes out, from its state at that moment.
        post(() -> {
            byte[] value = board().read(characteristic);
            characteristic.setValue(value);
            getGattCallback().onCharacteristicRead(gatt, characteristic, value, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue().clone();
        post(() -> {
            board().write(characteristic, value);
            getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected void disconnect() {
        board().disconnected();
        post(() -> getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_DISCONNECTED));
    }

    /** Sends a notification of the board's current value of the characteristic. */
    void notifyChanged(BluetoothGattCharacteristic characteristic) {
        post(() -> {
            byte[] value = board().value(characteristic);
            characteristic.setValue(value);
            getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
        });
    }

    void connected() {
        post(() -> getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_CONNECTED));
    }
}
