package com.gallera.scifiboard.board;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the marker's control board (a device these machines don't have). It advertises its
 * name during a scan and answers the app's GATT operations through ShadowBoardGatt from its own
 * state, storing what is written: the handshake, status notifications, parameters (read 16 bits
 * little-endian, written big-endian), the Bluetooth name, five profile slots, load, save and
 * factory reset. What happens on the marker itself (lock, a setting changed on the marker, the
 * eye, a disconnect asked by the board, a lost link) is its public methods.
 */
public class StandInBoard {

    static final String BASE = "-1780-11e5-b60b-1697f925ec7b";
    /** Utility service: command, status, name and the five profile slots, in this order. */
    static final String[] UTILITY = {"5408566a", "54085782", "540858a4", "540859c6", "54085cf0",
            "54085e26", "54085f3e", "54086060"};
    /** Parameter service: parameter n at index n - 1. */
    static final String[] PARAMETERS = {"5407e400", "5407e900", "5407e6d0", "5407ea36", "5407ec7a",
            "5408c960", "5408bc40", "5407edb0", "5407ef22", "5407f0f8", "5407f242", "5407fae4",
            "5407fcc4", "5407fdf0", "54083a4a", "54083bd0", "54083cfc", "5407f86e", "54083e1e",
            "54084ae4", "54084bfc", "5408429c", "5408463e"};
    static final int STATUS_PERIOD_MS = 250;
    /** How long the marker takes to reset or load a profile on firmware below 2.3. */
    static final int ACTION_MS = 20;

    private static final Map<String, StandInBoard> boards = new HashMap<>();

    public final String address;
    /** The 17-character board name; its last 10 characters are the editable part. */
    public String boardName;
    public final char markerType;
    public final char softwareVersion;

    /** Parameters 1 to 23 at their own index; index 0 is unused. */
    public final int[] parameters = new int[24];
    public final int[] defaults = new int[24];
    public final int[][] profiles = new int[6][24];
    public final String[] profileNames = {"", "Profile 1", "Profile 2", "Profile 3", "Profile 4", "Profile 5"};
    /** The marker type letter each profile slot was saved on. */
    public final char[] profileTypes = new char[6];

    public int battery = 850, batteryAtBoot = 870, shots = 1234, topRof = 18500, hardwareVersion = 2;
    public int usbStatus = 0, charge1Status = 0, charge2Status = 0;
    public boolean locked = false, eyeEnabled = true, boltMode = false;
    public boolean eyeCovered = false, eyeTimedOut = false, sensorOn = false, sensorShot = false;
    public int eyeReading = 120, lastEyeTime = 1500, lastCycleTime = 6500, lastSensorTime = 2500;

    /** Byte 1 of the command characteristic: 100 until the handshake, then the last event. */
    public int reportedCommand = 100;
    public boolean streaming = false;
    /** Every command the app wrote, in order. */
    public final List<Integer> commandsReceived = new ArrayList<>();

    final List<BluetoothGattService> services = new ArrayList<>();
    final Set<BluetoothGattCharacteristic> notifying = new HashSet<>();
    private final BluetoothGattService utilityService, parameterService;
    private BluetoothGatt gatt;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StandInBoard(String address, String editableName, char markerType, char softwareVersion) {
        this.address = address;
        this.markerType = markerType;
        this.softwareVersion = softwareVersion;
        boardName = "Sci-Fi " + fit(editableName);
        for (int p = 1; p <= 5; p++) {
            profileTypes[p] = markerType;
        }

        services.add(new BluetoothGattService(UUID.fromString("00001800-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY));
        utilityService = service("5408e000", UTILITY);
        parameterService = service("5407e000", PARAMETERS);
        for (int i = 0; i < 2; i++) {
            utilityService.getCharacteristics().get(i).addDescriptor(new BluetoothGattDescriptor(
                    UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        boards.put(address, this);
    }

    private BluetoothGattService service(String uuid, String[] characteristics) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid + BASE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(c + BASE),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        services.add(service);
        return service;
    }

    static StandInBoard at(String address) {
        return boards.get(address);
    }

    /** Forgets every board; the host calls it between runs. */
    public static void reset() {
        boards.clear();
    }

    /** Sets the power-on parameters (1 to 23, in order), which a factory reset returns to. */
    public void setDefaults(int... values) {
        System.arraycopy(values, 0, defaults, 1, values.length);
        System.arraycopy(defaults, 0, parameters, 0, 24);
        for (int p = 1; p <= 5; p++) {
            System.arraycopy(defaults, 0, profiles[p], 0, 24);
        }
    }

    /** The advertised name: board name, marker type letter, software version letter. */
    public String advertisedName() {
        return boardName + markerType + softwareVersion;
    }

    /** The board as the host's Bluetooth adapter sees it. */
    public BluetoothDevice device() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(advertisedName());
        shadowOf(device).setGattConnectionInterceptor(connecting -> {
            gatt = connecting;
            // connectGatt returns before the board answers.
            ((ShadowBoardGatt) Shadow.extract(gatt)).connected();
        });
        return device;
    }

    /** One advertisement, delivered to every scan running on the host. */
    public void advertise() {
        advertise(true);
    }

    /** An advertisement with or without the name in it; the host knows the name from before. */
    public void advertise(boolean named) {
        byte[] name = advertisedName().getBytes(StandardCharsets.US_ASCII);
        byte[] advertisement = new byte[5 + name.length];
        advertisement[0] = 2;
        advertisement[1] = 0x01;
        advertisement[2] = 0x06;
        advertisement[3] = (byte) (name.length + 1);
        advertisement[4] = 0x09;
        System.arraycopy(name, 0, advertisement, 5, name.length);
        // Without the name, only the flags are sent.
        ScanResult result = new ScanResult(device(), ScanRecord.parseFromBytes(named ? advertisement
                : Arrays.copyOf(advertisement, 3)), -60,
                SystemClock.elapsedRealtimeNanos());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // What happens on the marker itself
    // ---------------------------------------------------------------------------------------------

    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyCommand();
    }

    /** A setting changed on the marker: the board reports 31 + its index. */
    public void changeSetting(int parameter, int value) {
        parameters[parameter] = value;
        report(30 + parameter);
    }

    /** A profile loaded on the marker: the board reports 70 + the profile. */
    public void loadProfileOnMarker(int profile) {
        if (loadProfile(profile)) {
            report(70 + profile);
        }
    }

    public void setEyeCovered(boolean covered) {
        eyeCovered = covered;
        eyeReading = covered ? 900 : 120;
    }

    /** The board asks the app to disconnect. */
    public void requestDisconnect() {
        report(1);
    }

    /** The radio link drops (out of range, flat battery): the app is told without having asked. */
    public void loseLink() {
        ((ShadowBoardGatt) Shadow.extract(gatt)).disconnect();
    }

    // ---------------------------------------------------------------------------------------------
    // The GATT side, through ShadowBoardGatt
    // ---------------------------------------------------------------------------------------------

    /** The value the board holds for a characteristic. */
    byte[] value(BluetoothGattCharacteristic characteristic) {
        int utility = utilityService.getCharacteristics().indexOf(characteristic);
        int parameter = parameterService.getCharacteristics().indexOf(characteristic) + 1;
        if (utility == 0) {
            return commandValue();
        }
        if (utility == 1) {
            return statusValue();
        }
        if (utility == 2) {
            return text(1, boardName.substring(7));
        }
        if (utility > 2) {
            return text(utility - 2, profileNames[utility - 2]);
        }
        return new byte[]{(byte) parameters[parameter], (byte) (parameters[parameter] >> 8)};
    }

    /** A read of the command characteristic takes the reported event; 100 waits for the handshake. */
    byte[] read(BluetoothGattCharacteristic characteristic) {
        byte[] value = value(characteristic);
        if (characteristic == utilityService.getCharacteristics().get(0) && reportedCommand != 100) {
            reportedCommand = 0;
        }
        return value;
    }

    void write(BluetoothGattCharacteristic characteristic, byte[] value) {
        int utility = utilityService.getCharacteristics().indexOf(characteristic);
        int parameter = parameterService.getCharacteristics().indexOf(characteristic) + 1;
        if (utility == 0) {
            command(value);
        } else if (utility == 2) {
            boardName = "Sci-Fi " + fit(text(value));
        } else if (utility > 2) {
            profileNames[utility - 2] = text(value);
        } else if (parameter > 0) {
            parameters[parameter] = ((value[0] & 0xFF) << 8) | (value[1] & 0xFF);
            if (softwareVersionBelow23()) {
                // Older firmware takes factory reset, load and save as parameters 21, 22 and 23.
                // The marker resets or loads a moment later, so the read-back after the write still
                // shows the written value; then parameter 22 returns to 0, ready for the next load.
                if (parameter == 21 && parameters[21] == 1) {
                    handler.postDelayed(this::factoryReset, ACTION_MS);
                }
                if (parameter == 22) {
                    handler.postDelayed(() -> {
                        loadProfile(parameters[22]);
                        parameters[22] = 0;
                    }, ACTION_MS);
                }
                if (parameter == 23) {
                    saveProfile(parameters[23]);
                }
            }
        }
    }

    private void command(byte[] value) {
        int command = value[0] & 0xFF;
        commandsReceived.add(command);
        if (reportedCommand == 100) {
            // The handshake: command 0 with the four password bytes.
            if (command == 0 && value.length >= 6 && value[2] == '1' && value[3] == '2' && value[4] == '3'
                    && value[5] == '4') {
                report(0);
            }
            return;
        }
        if (command == 1) {
            if (!streaming) {
                streaming = true;
                notifyStatus();
            }
        } else if (command == 0) {
            streaming = false;
        } else if (command == 76) {
            factoryReset();
            report(76);
        } else if (command > 70 && command < 76) {
            report(loadProfile(command - 70) ? command : 69);
        } else if (command > 80 && command < 86) {
            saveProfile(command - 80);
            report(command);
        }
    }

    private void factoryReset() {
        System.arraycopy(defaults, 0, parameters, 0, 24);
    }

    private boolean loadProfile(int profile) {
        if (profile < 1 || profile > 5 || profileTypes[profile] != markerType) {
            return false;
        }
        System.arraycopy(profiles[profile], 1, parameters, 1, 20);
        return true;
    }

    private void saveProfile(int profile) {
        if (profile >= 1 && profile <= 5) {
            System.arraycopy(parameters, 1, profiles[profile], 1, 20);
            profileTypes[profile] = markerType;
        }
    }

    void disconnected() {
        reportedCommand = 100;
        streaming = false;
        notifying.clear();
    }

    /** Puts an event into byte 1 of the command characteristic and notifies it. */
    void report(int command) {
        reportedCommand = command;
        notifyCommand();
    }

    private void notifyCommand() {
        BluetoothGattCharacteristic command = utilityService.getCharacteristics().get(0);
        if (gatt != null && notifying.contains(command)) {
            ((ShadowBoardGatt) Shadow.extract(gatt)).notifyChanged(command);
        }
    }

    /** While streaming, the status characteristic is notified every STATUS_PERIOD_MS. */
    private void notifyStatus() {
        BluetoothGattCharacteristic status = utilityService.getCharacteristics().get(1);
        if (!streaming || gatt == null || !notifying.contains(status)) {
            return;
        }
        ((ShadowBoardGatt) Shadow.extract(gatt)).notifyChanged(status);
        handler.postDelayed(this::notifyStatus, STATUS_PERIOD_MS);
    }

    /** Autococker firmware 0 to 4 and Torque 0 are the versions below 2.3. */
    private boolean softwareVersionBelow23() {
        return (markerType == 'A' && softwareVersion >= '0' && softwareVersion <= '4')
                || (markerType == 'J' && softwareVersion == '0');
    }

    private boolean isA0() {
        return markerType == 'A' && softwareVersion == '0';
    }

    private byte[] commandValue() {
        byte[] value = new byte[18];
        value[1] = (byte) reportedCommand;
        put16(value, 2, battery);
        value[4] = (byte) ((locked ? 1 : 0) | (eyeEnabled ? 2 : 0) | (boltMode ? 4 : 0));
        value[5] = (byte) hardwareVersion;
        put16(value, 7, batteryAtBoot);
        put16(value, 9, shots);
        put16(value, 11, topRof);
        value[13] = (byte) usbStatus;
        value[14] = (byte) charge1Status;
        value[15] = (byte) charge2Status;
        return value;
    }

    private byte[] statusValue() {
        byte[] value = new byte[18];
        if (isA0()) {
            put16(value, 0, batteryAtBoot);
            put16(value, 5, shots);
            put16(value, 7, topRof);
            return value;
        }
        value[2] = (byte) ((eyeCovered ? 1 : 0) | (eyeTimedOut ? 2 : 0) | (sensorOn ? 4 : 0) | (sensorShot ? 8 : 0));
        put16(value, 3, eyeReading);
        put24(value, 5, lastEyeTime);
        put24(value, 8, lastCycleTime);
        put24(value, 15, lastSensorTime);
        return value;
    }

    private static void put16(byte[] value, int offset, int number) {
        value[offset] = (byte) number;
        value[offset + 1] = (byte) (number >> 8);
    }

    private static void put24(byte[] value, int offset, int number) {
        put16(value, offset, number);
        value[offset + 2] = (byte) (number >> 16);
    }

    /** The header layout of names and profile slots: total length, number, text. */
    private static byte[] text(int number, String text) {
        byte[] bytes = new byte[text.length() + 2];
        bytes[0] = (byte) bytes.length;
        bytes[1] = (byte) number;
        System.arraycopy(text.getBytes(StandardCharsets.US_ASCII), 0, bytes, 2, text.length());
        return bytes;
    }

    private static String text(byte[] value) {
        int length = Math.min(value[0] & 0xFF, value.length);
        return new String(value, 2, Math.max(0, length - 2), StandardCharsets.US_ASCII);
    }

    /** The editable part of the name is 10 characters. */
    private static String fit(String name) {
        return String.format("%-10.10s", name);
    }
}
