package com.ea.game;

/**
 * What a Bluetooth connection reports to the game. Bluetooth is switched off in this build
 * (FeatureAttributes.ENABLE_BLUETOOTH), so nothing calls these.
 */
interface BlueToothListener {

    void bluetoothOnError(Exception e, int bluetoothError);

    void bluetoothOnNewPacketArrived(byte[] data);

    void bluetoothOnNewConnection();

    void bluetoothOnCompletedDeviceEnumeration();

    void bluetoothOnNotifyNewDeviceFound();

    void bluetoothOnConfirmationPacketReceived();

    void bluetoothOnConfirmationPacketSent();
}
