package mobi.pelvavel.android.api.network;

class CloseChannelThread extends Thread {
	private final Channel channel;
	final Connection connection;
	
	CloseChannelThread(Connection connection, Channel channel) {
		this.connection = connection;
		this.channel = channel;
	}
	
	@Override
	public void run() {
		try {
			// The channel leaves the list first, then type 127 is sent, then the stream is closed.
			// A failure at any step is only printed. Several of these threads may remove at once.
			synchronized (connection.channels) {
				connection.channels.remove(channel);
			}
			connection.sendSync((byte) 127, null, channel);
			channel.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
