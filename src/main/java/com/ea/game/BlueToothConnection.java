package com.ea.game;

/**
 * A Bluetooth link to another phone. Bluetooth is switched off in this build
 * (FeatureAttributes.ENABLE_BLUETOOTH), so none is ever made.
 */
class BlueToothConnection {
}
