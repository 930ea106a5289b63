/*
 * Handles Bluetooth discovery broadcasts. Each found device is wrapped in a BluetoothAddress and
 * passed to requestDevice, which dispatches type 4 to the connection's listeners. When discovery
 * finishes, the receiver unregisters itself; exceptions are printed rather than thrown.
 */
package mobi.pelvavel.android.api.network.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DiscoveryReceiver extends BroadcastReceiver {
	final BluetoothConnection connection;
	
	DiscoveryReceiver(BluetoothConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				connection.requestDevice(new BluetoothAddress(device));
			}
			if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction()))
				context.unregisterReceiver(connection.discoveryReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
