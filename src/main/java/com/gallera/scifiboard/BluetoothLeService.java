/*
 * Runs one Bluetooth LE connection to a board as a bound Android service: it does a connect-time
 * handshake, reads the board's settings and status into static fields that other classes share,
 * and broadcasts each step as an Intent. connect() opens the GATT, onConnectionStateChange starts
 * service discovery, and onServicesDiscovered picks the utility and parameter services by position
 * and queues the command and status characteristics in notifyChars. Each onDescriptorWrite enables
 * the next queued notification; after the last one, the command characteristic is read. Command
 * reads drive the handshake. When both command values are zero, readAllChars fills the chars
 * queue, which onCharacteristicRead works through one read at a time before writing command 1 to
 * ask for status updates.
 */
package com.gallera.scifiboard;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {
    private final static String TAG = BluetoothLeService.class.getSimpleName();

    /**
     * Holds the last length-prefixed string decoded from a name or profile-slot read; it is reset
     * to empty before each decode.
     */
    public String textString = "";

    /**
     * lockState, eyeIsEnabled and boltMode are single bits of byte 4 of the command
     * characteristic, refreshed on each successful read of it.
     */
    public static int lockState = 0;
    public static int eyeIsEnabled = 0;
    /**
     * These four flags are bits 0 to 3 of byte 2 of the status characteristic, decoded only when
     * the version is not A.0.
     */
    public static int eyeState = 0;
    public static int eyeDidTimeout = 0;
    public static int sensorState = 0;
    public static int sensorControlledShot = 0;
    public static int eyeReading = 0;
    /**
     * These three times are 24-bit little-endian values from the status characteristic, so they
     * range from 0 to 16777215.
     */
    public static long lastEyeTime = 0;
    public static long lastCycleTime = 0;
    public static long lastSensorTime = 0;
    /**
     * Battery value built little-endian from bytes 2 (low) and 3 (high) of the command
     * characteristic.
     */
    public static int batteryLevel = 0;
    /**
     * bleSendCommand is the last command this class wrote to byte 0 of commandChar: 0 answers the
     * handshake and 1 asks for status updates. bleReceivedCommand is byte 1 of the last command or
     * status read: 1 makes the app disconnect, 100 starts the handshake, and 0 together with a
     * sent 0 completes the connection.
     */
    public static int bleSendCommand = 0;
    public static int bleReceivedCommand = 0;
    public static int boltMode = 0;

    /**
     * Set when a status notification arrives and cleared after a status read while uiPage_6 is
     * false. While it is false and bleSendCommand is 1, each write completion and each command
     * read sends the update request again.
     */
    public static boolean Util_2_gettingUpdates = false;
    /**
     * readAllChars_IP is true while the chars queue is being drained by a read-all.
     * readAllChars_DN is true once that read-all has finished. Every connection state change
     * clears DN, so each new connection runs one fresh read-all.
     */
    public static boolean readAllChars_IP = false;
    public static boolean readAllChars_DN = false;
    /**
     * Set by the first command read that shows both command values at 0, and cleared on every
     * connection state change. Besides marking completion, it gates some logging and the final
     * connect-step count.
     */
    public static boolean connectionComplete = false;
    /**
     * actionsPerformed counts queued reads completed during a read-all, and actionsLength is the
     * queue size it is measured against. connectingActionsPerformed counts connect steps: it is
     * set to 1 on connect and 2 on discovery, then rises by one per successful descriptor write,
     * handshake request and handshake completion.
     */
    public static int actionsPerformed = 0;
    public static int connectingActionsPerformed = 0;
    public static int actionsLength = 0;
    /**
     * For versions other than A.0 these values all come from the command characteristic. For A.0,
     * battAtBoot, shotsFired and topROF come from the status characteristic instead, and the rest
     * are not updated.
     */
    public static int hardwareVersion = 0;
    public static int battAtBoot = 0;
    public static int shotsFired = 0;
    public static int topROF = 0;
    public static int usbStatus = 0;
    public static int charge1Status = 0;
    public static int charge2Status = 0;

    final boolean debug = false;
    /**
     * chars is a FIFO read queue whose head is the read in flight. notifyChars lists the
     * characteristics whose notifications are still to be enabled, command first and then status.
     */
    final List<BluetoothGattCharacteristic> chars = new ArrayList<>();
    final List<BluetoothGattCharacteristic> notifyChars = new ArrayList<>();
    /**
     * Both are taken from the utility service in onServicesDiscovered. The callbacks compare them
     * by reference, so they must be the instances obtained from gatt.getServices().
     */
    BluetoothGattCharacteristic commandChar = null;
    BluetoothGattCharacteristic statusChar = null;

    /**
     * Actions broadcast to receivers of this service; ACTION_DATA_AVAILABLE follows every
     * successful characteristic read.
     */
    public static final String ACTION_GATT_CONNECTED = "com.gallera.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.gallera.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.gallera.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.gallera.bluetooth.le.ACTION_DATA_AVAILABLE";

    /**
     * initialize() sets the manager and adapter; connect() sets mBluetoothGatt, and close() sets
     * it back to null.
     */
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;

    /**
     * When major is "A" and minor is "0", the command and status characteristics are decoded with
     * the older byte layout.
     */
    public static String major = "";
    public static String minor = "";

    /**
     * Below 2.3, each writeCharacteristic_INT call also sets previousValue[23] to 99.
     */
    public static float softwareVersionFloat = 0;
    public static String markerType = "Marker";
    public static String softwareVersionString = "SW";
    public static String softwareVersionStatusString = "Status";


    /**
     * Both are used here only in log messages.
     */
    public static String deviceAddress = "";
    public static String deviceNameEditable;

    /**
     * While false, each status read is answered by writing command 0 and clearing
     * Util_2_gettingUpdates. While true, status reads leave the update request standing.
     */
    public static boolean uiPage_6 = false;


    /**
     * len is the first character of the last decoded string and bounds how many characters are
     * copied; pNum is the second character and is only stored.
     */
    public static int len = 0;
    public static int pNum = 0;

    /**
     * Set the first time a successful read finds the queue empty; nothing in this class clears it.
     * Once it and readAllChars_DN are both true, lastParameterRead reports the index of each read.
     */
    public static boolean gotAllCharGroupValues = false;

    /**
     * Set after the name characteristic has been read and decoded into textString.
     */
    public static boolean bleRenamed = false;

    /**
     * Thirty slots, of which reads fill only indices 1 to 23, each from a fixed characteristic.
     * Every slot is zeroed on disconnect.
     */
    public static final int[] parameterValue = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0};

    public static final int editingValue = 0;

    /**
     * Snapshot of parameterValue indices 1 to 23, copied when a read-all finishes. Index 23 can
     * also be overwritten by writeCharacteristic_INT.
     */
    public static final int[] previousValue = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0};

    /**
     * Indices 1 to 5 are filled by the profile-slot reads; index 0 is never written here.
     */
    public static final String[] profileName = { "Pro", "Pro", "Pro", "Pro", "Pro", "Pro" };

    /**
     * lastParameterRead is the parameterValue index of the latest read once the first read-all has
     * finished, else 0. lastProfileNameRead is the slot of the latest profile-name read, reset to
     * 0 until then.
     */
    public static int lastParameterRead = 0;
    public static int lastProfileNameRead = 0;

    /**
     * Chosen by position from the discovered service list: utility at index 1 and parameters at
     * index 2.
     */
    public static BluetoothGattService parameterService = null;
    public static BluetoothGattService utilityService = null;


    /**
     * The standard Client Characteristic Configuration descriptor, written to switch notifications
     * on.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Extra key under which broadcastUpdate stores the characteristic's UUID string.
     */
    public static final String EXTRA_UUID = "com.gallera.bluetooth.le.uuid";

    /**
     * Builds the read queue from five utility characteristics followed by every parameter
     * characteristic, and marks a read-all in progress. Both services must have been set by
     * onServicesDiscovered. With readFirstNow false the queue is filled but nothing is read here;
     * the next read comes from onCharacteristicRead or onCharacteristicWrite, which read the list
     * head whenever it is non-empty.
     */
    public void readAllChars(boolean readFirstNow)
    {
        chars.clear();

        // Takes utility characteristics at indexes 3 to 7, so the utility service must expose at
        // least eight; indexes 0 and 1 are commandChar and statusChar.
        for(int i = 3; i <= 7; i++)
        {
            chars.add(utilityService.getCharacteristics().get(i));
        }

        // Queued in the service's own order, after the utility reads. For example, a parameter
        // service with 25 characteristics gives actionsLength 5 + 25 = 30.
        for (int id = 0; id < parameterService.getCharacteristics().size(); id++)
        {
            chars.add(parameterService.getCharacteristics().get(id));
        }

        actionsPerformed = 0;
        actionsLength = chars.size();
        Log.v("myLC", "actionsLength: " + actionsLength);
        readAllChars_IP = true;
        // onCharacteristicRead passes true and sets readAllStarted, so that same callback does not
        // pop or re-read the new head.
        if(readFirstNow){readCharacteristic(chars.get(0));}
    }

    // Implements callback methods for GATT events that the app cares about. ie. connection change and services discovered.
    public final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        //=====onConnectionStateChange====================================================
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Cleared on every transition, so a reconnect repeats the handshake and a new
            // read-all.
            connectionComplete = false;
            readAllChars_DN = false;
            String intentAction;
            String connectActionString = "";

            //************* Context Tracking: Connecting or Disconnecting? *******************
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                intentAction = ACTION_GATT_CONNECTED;
                broadcastUpdate(intentAction);
                // Attempts to discover services after successful connection.
                mBluetoothGatt.discoverServices();
                // Set to 6 for the connect phase; readAllChars replaces it with the queue size.
                actionsLength = 6;
                connectActionString = ", Connected: " + deviceAddress + " " + deviceNameEditable + " Major: " + major + " Minor: " + minor;
                connectingActionsPerformed = 1;
                Log.v("myLC", "connectActions: " + connectingActionsPerformed + connectActionString);
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                intentAction = ACTION_GATT_DISCONNECTED;
                Log.v("myLC", "Disconnected");
                // Parameters are zeroed, a read-all cut short is dropped and the GATT closed before
                // the disconnect broadcast, so receivers see the cleared state.
                Arrays.fill(parameterValue, 0);
                connectingActionsPerformed = 0; //clear connect actions
                actionsPerformed = 0;
                readAllChars_IP = false;
                chars.clear();
                // Only close() sets mBluetoothGatt to null; after this close the field still holds
                // the closed object.
                mBluetoothGatt.close();
                broadcastUpdate(intentAction);
            }
        }

        @Override
        //=====onServicesDiscovered===============================================================================

        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            // Services are taken by index before status is checked, so the discovered list needs
            // at least three entries.
            connectingActionsPerformed = 2;
            Log.v("myLC", "connectActions: " + connectingActionsPerformed + ", onServicesDiscovered");

            final List<BluetoothGattService> services = gatt.getServices();

            utilityService = services.get(1);

            commandChar = utilityService.getCharacteristics().get(0);
            statusChar = utilityService.getCharacteristics().get(1);

            // Entries are appended without clearing the list; onDescriptorWrite removes one per
            // descriptor write.
            notifyChars.add(commandChar);
            notifyChars.add(statusChar);

            parameterService = services.get(2); //Parameter Set Service

            // If services discovered successfully then broadcast that our services are discovered.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                Log.v("myLC", "onServicesDisc: " + status);
            }
        }
        @Override
        //========== onCharacteristicRead ===================================================

        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            // True once this callback has started a new read-all; it keeps the queue-advance steps
            // below from removing or re-reading the fresh head.
            boolean readAllStarted = false;
            // Stays 0 unless the read was one of the 23 parameter characteristics.
            int parameterIndex = 0;

            // A failed read changes no state: the queue is not popped, no next read is issued and
            // nothing is broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Command characteristic. Byte 1 is the received command and bytes 2 to 3 the
                // battery value. For example, bytes 0x10 and 0x02 give 2 * 256 + 16 = 528.
                if (characteristic.getUuid().toString().equals("5408566a-1780-11e5-b60b-1697f925ec7b")) {
                    bleReceivedCommand = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
                    batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3) * 256 + characteristic.getIntValue(  BluetoothGattCharacteristic.FORMAT_UINT8, 2);

                    int statusByte1 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4);
                    // Bit 0 of byte 4 is the lock state, bit 1 the eye enable and bit 2 the bolt
                    // mode. For example, 0x05 gives 1, 0 and 1.
                    lockState = statusByte1 & 0x01;
                    eyeIsEnabled = (statusByte1 >> 1) & 0x01;
                    boltMode = (statusByte1 >> 2) & 0x01;

                    // Newer layouts add byte 5 and 16-bit little-endian pairs at 7-8, 9-10 and
                    // 11-12, plus single bytes 13 to 15; byte 6 is skipped.
                    if(!(major.equals("A") && minor.equals("0")))
                    {
                        hardwareVersion = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5);
                        battAtBoot = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8) * 256 + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7);
                        shotsFired = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10) * 256 + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9);
                        topROF = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 12) * 256 + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 11);
                        usbStatus = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 13);
                        charge1Status = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 14);
                        charge2Status = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15);
                    }

                    // The disconnect only starts here; the rest of this callback still runs, and
                    // the reset happens later in onConnectionStateChange.
                    if (bleReceivedCommand == 1) {
                        Log.v("myLC", "DisconnectRequest: " + bleReceivedCommand);
                        disconnect();
                    }

                    if (connectionComplete) {
                        Log.v("myLC", "onRead Util_1: bleSendCommand: " + bleSendCommand + ", bleReceivedCommand: " + bleReceivedCommand);
                    }
                    // setPasswordValues fills bytes 2 to 5 before writeCommandCharacteristic sets
                    // bytes 0 and 1, so all six bytes go out in one write. bleSendCommand becomes
                    // 0 but bleReceivedCommand stays 100, so the completion branch below is
                    // skipped on this read.
                    if (bleReceivedCommand == 100) {
                        connectingActionsPerformed++;
                        Log.v("myLC", "connectActions: " + connectingActionsPerformed + ", cmdReceived: 100, Handshake Request, writeCommandChar(0)");
                        bleSendCommand = 0; //send zero command (handshake) to board
                        setPasswordValues(commandChar, '1', '2', '3', '4');
                        writeCommandCharacteristic(commandChar, bleSendCommand, 0);
                    }

                    // When both sides report 0, the connection is marked complete once. A read-all
                    // then starts unless one is running or has already finished on this
                    // connection.
                    if (bleSendCommand == 0 && bleReceivedCommand == 0)
                    {
                        if(connectionComplete == false)
                        {
                            connectingActionsPerformed++;
                            Log.v("myLC", "connectActions: " + connectingActionsPerformed + ", cmdReceived: 0, Handshake Done, Connection Complete");
                            connectionComplete = true;
                        }
                        if (!(readAllChars_DN == true ) && !(readAllChars_IP == true))
                        {
                            Log.v("myLC", "ReadAllChars");
                            readAllChars(true);
                            readAllStarted = true;
                        }
                    }

                    // While updates have been requested but no status notification has arrived,
                    // every command read resends command 1.
                    if (bleSendCommand == 1)
                    {
                        if(!Util_2_gettingUpdates) //Set on receiving Status Notification
                        {
                            Log.v("myLC", "3rd failsafe for getting status updates");
                            writeCommandCharacteristic(commandChar, bleSendCommand, 0);
                        }
                    }
                }

                // Status characteristic. For A.0, battAtBoot, shotsFired and topROF are
                // little-endian pairs at bytes 0-1, 5-6 and 7-8. Otherwise byte 1 is the received
                // command, byte 2 holds flags, bytes 3-4 are eyeReading and the three times are
                // 24-bit values. For example, bytes 5 to 7 of 0x20, 0x01 and 0x00 give lastEyeTime
                // 1 * 256 + 32 = 288.
                if (characteristic.getUuid().toString().equals("54085782-1780-11e5-b60b-1697f925ec7b"))
                {
                    if (major.equals("A") && minor.equals("0")) //SW = A.0
                    {
                        battAtBoot = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256 + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ;
                        shotsFired = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6) * 256 + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5) ;
                        topROF = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8) * 256 + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7) ;
                     }
                     else
                     {
                        bleReceivedCommand = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
                        int statusByte1 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
                        eyeState = (statusByte1 & 0x01);
                        eyeDidTimeout  = ((statusByte1 >> 1) & 0x01);
                        sensorState  =   ((statusByte1 >> 2) & 0x01);
                        sensorControlledShot  = ((statusByte1 >> 3) & 0x01);
                        eyeReading = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3);
                        lastEyeTime = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7) * 65536) + (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5);
                        lastCycleTime = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 10) * 65536) + (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8);
                        lastSensorTime = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 17) * 65536) + (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 16) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 15);
                    }
                    Log.v("myLC", "Util_2 Notified");
                    // Outside that page, the board is sent command 0 after each status read and
                    // the notification flag is cleared.
                    if (uiPage_6 == false)
                    {
                        bleSendCommand = 0;
                        writeCommandCharacteristic(commandChar, bleSendCommand, 0);
                        Util_2_gettingUpdates = false;
                    }
                }
                // Each of the 23 blocks below maps one parameter characteristic to a fixed
                // parameterValue index from 1 to 23. Byte 0 is the low byte and byte 1 the high
                // byte, so bytes 0xE8 and 0x03 give 1000. The blocks are separate ifs, so every
                // UUID test runs on each read.
                if (characteristic.getUuid().toString().equals("5407e400-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[1] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[1]: " + parameterValue[1]);
                    parameterIndex = 1;
                }
                if (characteristic.getUuid().toString().equals("5407e900-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[2] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[2]: " + parameterValue[2]);
                    parameterIndex = 2;
                }
                if (characteristic.getUuid().toString().equals("5407e6d0-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[3] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[3]: " + parameterValue[3]);
                    parameterIndex = 3;
                }
                if (characteristic.getUuid().toString().equals("5407ea36-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[4] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[4]: " + parameterValue[4]);
                    parameterIndex = 4;
                }
                if (characteristic.getUuid().toString().equals("5407ec7a-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[5] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[5]: " + parameterValue[5]);
                    parameterIndex = 5;
                }
                if (characteristic.getUuid().toString().equals("5408c960-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[6] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[6]: " + parameterValue[6]);
                    parameterIndex = 6;
                }
                if (characteristic.getUuid().toString().equals("5408bc40-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[7] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[7]: " + parameterValue[7]);
                    parameterIndex = 7;
                }
                if (characteristic.getUuid().toString().equals("5407edb0-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[8] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[8]: " + parameterValue[8]);
                    parameterIndex = 8;
                }
                if (characteristic.getUuid().toString().equals("5407ef22-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[9] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[9]: " + parameterValue[9]);
                    parameterIndex = 9;
                }
                if (characteristic.getUuid().toString().equals("5407f0f8-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[10] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[10]: " + parameterValue[10]);
                    parameterIndex = 10;
                }
                if (characteristic.getUuid().toString().equals("5407f242-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[11] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[11]: " + parameterValue[11]);
                    parameterIndex = 11;
                }
                if (characteristic.getUuid().toString().equals("5407fae4-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[12] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[12]: " + parameterValue[12]);
                    parameterIndex = 12;
                }
                if (characteristic.getUuid().toString().equals("5407fcc4-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[13] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[13]: " + parameterValue[13]);
                    parameterIndex = 13;
                }
                if (characteristic.getUuid().toString().equals("5407fdf0-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[14] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[14]: " + parameterValue[14]);
                    parameterIndex = 14;
                }
                if (characteristic.getUuid().toString().equals("54083a4a-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[15] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[15]: " + parameterValue[15]);
                    parameterIndex = 15;
                }
                if (characteristic.getUuid().toString().equals("54083bd0-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[16] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[16]: " + parameterValue[16]);
                    parameterIndex = 16;
                }
                if (characteristic.getUuid().toString().equals("54083cfc-1780-11e5-b60b-1697f925ec7b")) {
                    parameterValue[17] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[17]: " + parameterValue[17]);
                    parameterIndex = 17;
                }
                if (characteristic.getUuid().toString().equals("5407f86e-1780-11e5-b60b-1697f925ec7b")) {
                    parameterIndex = 18;
                    parameterValue[18] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[18]: " + parameterValue[18]);
                }
                if (characteristic.getUuid().toString().equals("54083e1e-1780-11e5-b60b-1697f925ec7b")) {
                    parameterIndex = 19;
                    parameterValue[19] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[19]: " + parameterValue[19]);
                }
                if (characteristic.getUuid().toString().equals("54084ae4-1780-11e5-b60b-1697f925ec7b")) {
                    parameterIndex = 20;
                    parameterValue[20] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[20]: " + parameterValue[20]);
                }
                if (characteristic.getUuid().toString().equals("54084bfc-1780-11e5-b60b-1697f925ec7b")) {
                    parameterIndex = 21;
                    parameterValue[21] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[21]: " + parameterValue[21]);
                }
                if (characteristic.getUuid().toString().equals("5408429c-1780-11e5-b60b-1697f925ec7b")) {
                    parameterIndex = 22;
                    parameterValue[22] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[22]: " + parameterValue[22]);
                }
                if (characteristic.getUuid().toString().equals("5408463e-1780-11e5-b60b-1697f925ec7b")) {
                    parameterIndex = 23;
                    parameterValue[23] = (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1) * 256) + characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    Log.v("myLC", "parameterValue[23]: " + parameterValue[23]);
                }
                // Name format: character 0 is a length that counts the two header characters,
                // character 1 is pNum, and characters 2 up to len-1 form the text, also capped by
                // the string's real length. For example, a first character of code 7 followed by a
                // header character and "Alpha" copies indices 2 to 6, giving "Alpha". An empty
                // value gives len 0 and empty text.
                if (characteristic.getUuid().toString().equals("540858a4-1780-11e5-b60b-1697f925ec7b")) //Name String Value!
                {
                    String nameString = characteristic.getStringValue(0);

                    textString = "";
                    len = nameString.length() > 0 ? nameString.charAt(0) : 0;
                    pNum = nameString.length() > 1 ? nameString.charAt(1) : 0;

                    for (int i=2; i<len && i<nameString.length(); i++)
                    {
                        textString += nameString.charAt(i);
                    }

                    // The decoded name is left in textString for readers of the service instance.
                    bleRenamed = true;
                    Log.v("myLC", "StringReceived: " + textString);
                }

                // The five profile-slot characteristics use the same length-prefixed format as the
                // name. Each stores its text at its slot number in profileName and records that
                // slot in lastProfileNameRead.
                if (characteristic.getUuid().toString().equals("540859c6-1780-11e5-b60b-1697f925ec7b")) //Slot1
                {
                    String profileString = characteristic.getStringValue(0);

                    textString = "";
                    len = profileString.length() > 0 ? profileString.charAt(0) : 0;
                    pNum = profileString.length() > 1 ? profileString.charAt(1) : 0;

                    for (int i=2; i<len && i<profileString.length(); i++)
                    {
                        textString += profileString.charAt(i);
                    }

                    profileName[1] = textString;
                    lastProfileNameRead = 1;
                    Log.v("myLC", "StringRec: " + textString);
                }

                if (characteristic.getUuid().toString().equals("54085cf0-1780-11e5-b60b-1697f925ec7b")) //Slot2
                {
                    String profileString = characteristic.getStringValue(0);

                    textString = "";
                    len = profileString.length() > 0 ? profileString.charAt(0) : 0;
                    pNum = profileString.length() > 1 ? profileString.charAt(1) : 0;

                    for (int i=2; i<len && i<profileString.length(); i++)
                    {
                        textString += profileString.charAt(i);
                    }

                    profileName[2] = textString;
                    lastProfileNameRead = 2;
                    Log.v("myLC", "StringRec: " + textString);
                }

                if (characteristic.getUuid().toString().equals("54085e26-1780-11e5-b60b-1697f925ec7b")) //Slot3
                {
                    String profileString = characteristic.getStringValue(0);

                    textString = "";
                    len = profileString.length() > 0 ? profileString.charAt(0) : 0;
                    pNum = profileString.length() > 1 ? profileString.charAt(1) : 0;

                    for (int i=2; i<len && i<profileString.length(); i++)
                    {
                        textString += profileString.charAt(i);
                    }

                    profileName[3] = textString;
                    lastProfileNameRead = 3;
                    Log.v("myLC", "StringRec: " + textString);
                }

                if (characteristic.getUuid().toString().equals("54085f3e-1780-11e5-b60b-1697f925ec7b")) //Slot4
                {
                    String profileString = characteristic.getStringValue(0);

                    textString = "";
                    len = profileString.length() > 0 ? profileString.charAt(0) : 0;
                    pNum = profileString.length() > 1 ? profileString.charAt(1) : 0;

                    for (int i=2; i<len && i<profileString.length(); i++)
                    {
                        textString += profileString.charAt(i);
                    }

                    profileName[4] = textString;
                    lastProfileNameRead = 4;
                    Log.v("myLC", "StringRec: " + textString);
                }

                if (characteristic.getUuid().toString().equals("54086060-1780-11e5-b60b-1697f925ec7b")) //Slot5
                {
                    String profileString = characteristic.getStringValue(0);

                    textString = "";
                    len = profileString.length() > 0 ? profileString.charAt(0) : 0;
                    pNum = profileString.length() > 1 ? profileString.charAt(1) : 0;

                    for (int i=2; i<len && i<profileString.length(); i++)
                    {
                        textString += profileString.charAt(i);
                    }

                    profileName[5] = textString;
                    lastProfileNameRead = 5;
                    Log.v("myLC", "StringRec: " + textString);
                }

                // Reads of commandChar or statusChar come from the handshake or notifications
                // rather than the queue, so they do not pop the head. remove(Object) removes the
                // first equal element, which is the head.
                if (chars.size() > 0 && !readAllStarted) {
                    if (characteristic != commandChar && characteristic != statusChar) {
                        chars.remove(chars.get(0));
                    }
                    if (readAllChars_IP == true) {
                        actionsPerformed++;
                    }
                }

                // Issuing the next read only from this callback keeps a single GATT read
                // outstanding at a time.
                if (chars.size() > 0 && !readAllStarted)
                {
                    readCharacteristic(chars.get(0));
                }

                // Until the first read-all has finished, both indexes stay 0. After that,
                // lastParameterRead is this read's parameterIndex, which is 0 for non-parameter
                // reads.
                if (!readAllChars_DN || !gotAllCharGroupValues)
                {
                    lastParameterRead = 0;
                    lastProfileNameRead = 0;
                }
                if (readAllChars_DN && gotAllCharGroupValues)
                {
                    lastParameterRead = parameterIndex;
                }

                // The last queued read has finished. Parameters 1 to 23 are snapshotted into
                // previousValue, then command 1 is written to ask for status updates;
                // onCharacteristicWrite resends it until a status notification arrives.
                if (chars.isEmpty() && readAllChars_IP == true) {
                    readAllChars_IP = false;
                    readAllChars_DN = true;
                    Log.v("myLC", "ReadAll: Complete");
                    Log.v("myLC", "ReadActions: " + actionsPerformed);
                    System.arraycopy(parameterValue, 1, previousValue, 1, 23);

                    bleSendCommand = 1;
                    writeCommandCharacteristic(commandChar, bleSendCommand, 0);
                }

                // Also becomes true on a handshake read made before any read-all, since the queue
                // is empty then.
                if (chars.isEmpty() && !gotAllCharGroupValues)
                {
                    gotAllCharGroupValues = true;
                }

                // Every successful read is broadcast, with the characteristic's UUID in the extra
                // keyed by EXTRA_UUID.
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
            }
        }

        @Override
        //=========onDescriptorWrite==========================================================================
        //(triggered by calls to writeDescriptor)
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String connectActionString = "";

            // Only successes are counted, but the list advances either way, so a failed enable
            // still moves on to the next characteristic.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectingActionsPerformed++;
            } else {
                Log.v("myLC onDescriptorWrite", "Status: " + status);
            }

            // The head is the characteristic whose descriptor write just finished; the new head,
            // if any, is enabled next.
            if (notifyChars.size() > 0) {notifyChars.remove(notifyChars.get(0));
            }

            if (notifyChars.size() > 0) {setCharacteristicNotification(notifyChars.get(0), true);}

            // After the last enable, reading commandChar starts the handshake in
            // onCharacteristicRead.
            if (notifyChars.isEmpty()) {
                readCharacteristic(commandChar);
                connectActionString = ", (setNotification) onDescriptorWrite, readCharacteristic(commandChar);";
            }
            else {connectActionString = ", (setNotification) onDescriptorWrite";}
            Log.v("myLC", "connectActions: " + connectingActionsPerformed + connectActionString);
        }

        @Override
        //=======onCharacteristicChanged=======================================================
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            // Notifications are ignored during a read-all so they do not add reads alongside the
            // queued one. The notified value is not decoded here; a fresh read is requested and
            // decoded in onCharacteristicRead.
            if (readAllChars_IP == false) {

                if (characteristic == commandChar) {
                    readCharacteristic(characteristic);
                }
                if (characteristic == statusChar) {
                    Util_2_gettingUpdates = true;
                    readCharacteristic(characteristic);
                }
            }
        }

        //=========onCharacteristicWrite========
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
            // The write status is not checked. While updates are requested and none has arrived,
            // each write completion resends command 1. Otherwise a non-empty queue resumes with a
            // read of its head, which is how a queue filled by readAllChars(false) starts.
            if (bleSendCommand == 1 && !Util_2_gettingUpdates) { //1 = get updates
                Log.v("myLC", "Resend: Status Update Request");
                writeCommandCharacteristic(commandChar, bleSendCommand, 0); //write status update request
            }
            else if (chars.size() > 0){readCharacteristic(chars.get(0));}
        }
    };



    /**
     * Sends an Intent carrying only the action, with no extras.
     */
    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Only the UUID string is attached; the characteristic's value is not.
     */
    public void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {

            final Intent intent = new Intent(action);

        intent.putExtra(EXTRA_UUID, characteristic.getUuid().toString());

        sendBroadcast(intent);
    }

    /**
     * getService hands callers in the same process the running service instance directly.
     */
    public class LocalBinder extends Binder {
        BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After using a given device, you should make sure that BluetoothGatt.close() is called to ensure that resources are cleared properly. In this particular example, close() is invoked when the UI is disconnected from the Service.
        close();
        return super.onUnbind(intent);
    }

    private final IBinder mBinder = new LocalBinder();

    // Initializes a reference to the local Bluetooth adapter.
    public boolean initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    // Connects to the GATT server hosted on the Bluetooth LE device.
    //@param address The device address of the destination device.
    //The connection result is reported asynchronously through the `BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)` callback.

    public void connect(final String address) {
        // A null adapter or address only logs; no callback follows.
        if (mBluetoothAdapter == null || address == null) {
            Log.v("myLC Unspecified", "Address");
            Log.v(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return;
        }

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.v("myLC", "DeviceNotFound");
            return;
        }

        Log.v("myLC", "Connecting to: " + device.getAddress() + " " + device.getName() + " Major: " + major + " Minor: " + minor);

        // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
        else {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        }
    }

    /**
     * The disconnected state arrives in onConnectionStateChange, which zeroes the parameters and
     * closes the GATT.
     */
    public void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.disconnect();
    }

    /**
     * Setting the field to null makes readCharacteristic, setCharacteristicNotification and
     * disconnect return early afterwards.
     */
    public void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    //Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported asynchronously through the {@code BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)} callback.
    //@param characteristic The characteristic to read from.

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.v(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    // Enables or disables notification on a give characteristic.
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled)
    {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // The local call routes incoming notifications to onCharacteristicChanged, and the
        // descriptor write tells the board to send them; both steps are needed.
        mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG));

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor); // writeDescriptor will trigger onDescriptorWrite
    }

        /*
        Request to write a given {@code BluetoothGattCharacteristic}. The write result is reported asynchronously through the {@code BluetoothGattCallback#onCharacteristicWrite(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)} callback.
      @param characteristic The characteristic to write to.
     */

    public void writeCharacteristic_INT(BluetoothGattCharacteristic characteristic, int paramData) {
        Log.v(TAG, "BLE113 Send INT");
        Log.v("myLC writeValue", paramData + ",  to UUID " +  characteristic.getUuid().toString());

        // On boards below version 2.3, each call also overwrites the saved previousValue[23] with
        // 99.
        if(softwareVersionFloat < 2.3F) {previousValue[23] = 99;}
        // FORMAT_UINT8 keeps the low 8 bits, so the low byte goes to offset 1 and the high byte to
        // offset 0. For example, 300 (0x012C) is sent as 0x01 then 0x2C.
        characteristic.setValue(paramData, BluetoothGattCharacteristic.FORMAT_UINT8, 1);
        characteristic.setValue((paramData >> 8), BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        mBluetoothGatt.writeCharacteristic(characteristic);
        Log.v(TAG, "BLE113 Sent INT");
    }

    /**
     * setValue(String) replaces the whole value with the string's UTF-8 bytes, so the write sends
     * exactly that string.
     */
    public void writeCharacteristic_STRING(BluetoothGattCharacteristic characteristic, String paramData) {
        Log.v("myLC WritingChar", characteristic.getUuid().toString());
        characteristic.setValue(paramData);
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Only changes bytes 2 to 5 of the local value, storing each char's code; nothing is sent
     * until the next write of this characteristic.
     */
    public void setPasswordValues(BluetoothGattCharacteristic characteristic, char p1, char p2, char p3, char p4)
    {
        characteristic.setValue(p1, BluetoothGattCharacteristic.FORMAT_UINT8, 2);
        characteristic.setValue(p2, BluetoothGattCharacteristic.FORMAT_UINT8, 3);
        characteristic.setValue(p3, BluetoothGattCharacteristic.FORMAT_UINT8, 4);
        characteristic.setValue(p4, BluetoothGattCharacteristic.FORMAT_UINT8, 5);
    }

    public void writeCommandCharacteristic(BluetoothGattCharacteristic characteristic, int command, int offset) {
        // Callers here pass offset 0, so byte 0 carries the command and byte 1 is zero. Bytes not
        // set here keep earlier contents, such as bytes 2 to 5 from setPasswordValues.
        characteristic.setValue(command, BluetoothGattCharacteristic.FORMAT_UINT8, offset);
        characteristic.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 1); //holding byte
        if(connectionComplete) {Log.v("myLC", "writeCommandChar: " + characteristic.getUuid().toString()  + ",  " + command);}
        // Commands from 24 to 55 also zero bytes 16 and 17 before sending.
        if(command > 23 && command <= 55)
        {
            characteristic.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 16); //holding byte
            characteristic.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 17); //holding byte
        }
        // Completion is reported to onCharacteristicWrite, which may resend command 1 or continue
        // the read queue.
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

}
