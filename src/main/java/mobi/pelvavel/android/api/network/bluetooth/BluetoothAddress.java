/*
 * Wraps a Bluetooth device as an endpoint. getAddress returns the device's hardware address,
 * setAddress does nothing, and two such endpoints are equal when their devices are equal.
 */
package mobi.pelvavel.android.api.network.bluetooth;

import android.bluetooth.BluetoothDevice;

import mobi.pelvavel.android.api.network.Address;

public class BluetoothAddress extends Address {
	public BluetoothDevice device;
	
	public BluetoothAddress(BluetoothDevice device) {
		this.device = device;
	}
	
	@Override
	public Object getAddress() {
		return device.getAddress();
	}
	
	@Override
	public void setAddress(String address) {}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BluetoothAddress)) return super.equals(other);
		BluetoothAddress otherEndpoint = (BluetoothAddress) other;
		return otherEndpoint.device.equals(device);
	}
}
