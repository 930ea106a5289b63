/*
 * Provides a single shared Bluetooth connection, created when the class loads. Bound to it are a
 * discovery receiver, a fixed service UUID and static discovery settings.
 */
package mobi.pelvavel.android.api.network.bluetooth;

import android.content.BroadcastReceiver;

import java.util.UUID;

import mobi.pelvavel.android.api.network.Connection;

public class BluetoothConnection extends Connection {
	private static UUID serviceUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	@SuppressWarnings("unused")
	private static int maxRetries = 5;
	
	private static boolean discovering = false;
	
	public static final BluetoothConnection instance = new BluetoothConnection();
	
	final BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
}
