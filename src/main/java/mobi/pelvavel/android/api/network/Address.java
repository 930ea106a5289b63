/*
 * Base for a network endpoint. Two Address objects are equal when their getAddress values are
 * equal; any other argument falls back to Object identity.
 */
package mobi.pelvavel.android.api.network;

public abstract class Address {
	public String address;
	public abstract Object getAddress();
	public abstract void setAddress(String address);
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Address)) return super.equals(other);
		Address otherAddress = (Address) other;
		return otherAddress.getAddress().equals(getAddress());
	}
}
