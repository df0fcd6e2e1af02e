package com.tithi.android.kannada.backup;

import static com.tithi.android.kannada.backup.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.solrivo.android.main.activity.DataSharingActivity;
import com.tithi.android.kannada.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Direct sharing on this machine only (sharing.address 127.0.0.1): the test is the other device.
 * It announces itself, sends its favourites (stored here), then receives this device's data.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSharingTest {
	private static final String[] KEYS = {"sharing.address", "sharing.udp.port", "sharing.tcp.port"};

	@After
	public void tearDown() {
		for (String key : KEYS) {
			System.clearProperty(key);
		}
	}

	/**
	 * Binding port 0 lets the system choose a free port; the socket is closed on return, so the
	 * port is only free until something else takes it.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}

	/**
	 * Sends one JSON datagram: type "device_info" should add the peer to the list, "device_left"
	 * remove it. device_id 42 is the same id the TCP lines use.
	 */
	private static void announce(int udpPort, String type) throws Exception {
		String info = "{\"type\":\"" + type + "\",\"device_id\":42,\"model\":\"peer\",\"history\":0,\"favorite\":1,\"logview\":0}";
		try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			byte[] b = info.getBytes(StandardCharsets.UTF_8);
			peer.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), udpPort));
		}
	}

	@Test
	public void historyFavoritesAndLogGoBothWays() throws Exception {
		Screens.setUp();
		addUserData();
		// The UDP port is kept in a variable because announce needs it again at the end; the TCP
		// port is read back later with Integer.getInteger.
		int udp = freePort();
		System.setProperty("sharing.address", "127.0.0.1");
		System.setProperty("sharing.udp.port", String.valueOf(udp));
		System.setProperty("sharing.tcp.port", String.valueOf(freePort()));
		android.content.Intent open = fromDrawer("onDirectShareClick");
		assertEquals(DataSharingActivity.class.getName(), open.getComponent().getClassName());
		DataSharingActivity a = Robolectric.buildActivity(DataSharingActivity.class, open).setup().get();
		RecyclerView devices = a.findViewById(R.id.recycler_view);
		announce(udp, "device_info");
		await("the other device listed", () -> devices.getAdapter().getItemCount() == 1);

		// The test connects to the screen's TCP port as the peer and sends a single favourite,
		// "pen", between the start and end markers.
		try (Socket s = new Socket("127.0.0.1", Integer.getInteger("sharing.tcp.port"))) {
			PrintWriter w = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
			w.println("{\"device_id\":42,\"start_data\":true}");
			w.println("{\"device_id\":42,\"table\":\"wn_lwp_new\",\"word\":\"pen\",\"meaning\":\"ಲೇಖನಿ\",\"time\":4000}");
			w.println("{\"device_id\":42,\"end_data\":true}");
			w.flush();
		}
		// Sorted by word: "book" from addUserData, then the received "pen".
		await("the received favourite", () -> words("wn_lwp_new").equals(Arrays.asList("book", "pen")));

		List<String> got = new ArrayList<>();
		// Backlog 5 and a 10 s accept timeout, so if the screen never connects the test fails
		// instead of hanging.
		try (ServerSocket peer = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
			// Must be set before the click, because the screen reads this property to choose where
			// it sends.
			System.setProperty("sharing.tcp.port", String.valueOf(peer.getLocalPort()));
			peer.setSoTimeout(10000);
			a.findViewById(R.id.send_btn).performClick();
			try (Socket s = peer.accept()) {
				BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
				// Reads until the screen closes the connection, so every line it sent is captured.
				for (String line; (line = r.readLine()) != null; ) {
					got.add(line);
				}
			}
		}
		String all = String.join("\n", got);
		// The screen should send history "apple", favourite "pen" (received earlier), word-of-day
		// "cat", and end with an end_data line; the joined text is the failure message.
		assertTrue(all, all.contains("\"table\":\"wn_history_new\",\"word\":\"apple\"")
				&& all.contains("\"word\":\"pen\"") && all.contains("\"table\":\"wn_word_of_day\",\"word\":\"cat\"")
				&& got.get(got.size() - 1).contains("end_data"));

		// The same device_id leaving should empty the device list.
		announce(udp, "device_left");
		await("the device gone", () -> devices.getAdapter().getItemCount() == 0);
		((Activity) a).finish();
	}

	@Test
	public void aSecondVisitReceives() throws Exception {
		Screens.setUp();
		System.setProperty("sharing.address", "127.0.0.1");
		System.setProperty("sharing.udp.port", String.valueOf(freePort()));
		System.setProperty("sharing.tcp.port", String.valueOf(freePort()));
		android.content.Intent open = fromDrawer("onDirectShareClick");
		// The first screen goes through its whole lifecycle to destroyed before the second is
		// built, so the second must open the same ports again after the first one let them go.
		Robolectric.buildActivity(DataSharingActivity.class, open).setup().pause().stop().destroy();
		ActivityController<DataSharingActivity> again = Robolectric.buildActivity(DataSharingActivity.class, open).setup();
		TextView progress = again.get().findViewById(R.id.progress_view);

		try (Socket s = new Socket("127.0.0.1", Integer.getInteger("sharing.tcp.port"))) {
			PrintWriter w = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
			// Only one row is sent, without start_data, yet the reopened screen should still show
			// it is receiving and store the row.
			w.println("{\"device_id\":42,\"table\":\"wn_lwp_new\",\"word\":\"pen\",\"meaning\":\"ಲೇಖನಿ\",\"time\":4000}");
			w.flush();
		}
		// The string "RECEVING....." is compared exactly as the screen displays it.
		await("the screen opened again receives", () -> "RECEVING.....".equals(progress.getText().toString())
				&& words("wn_lwp_new").contains("pen"));
		again.pause().stop().destroy();
	}
}
