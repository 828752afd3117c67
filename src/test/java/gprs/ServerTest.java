/*
 * Starts the server on a background thread and deletes earlier rows for flights starting with T10
 * from the endline table. The tests then send raw report strings over TCP and check the
 * 12-character acknowledgement, whether the connection is closed, and the rows stored for that
 * flight. Database settings come from jdbc.properties.
 */
package gprs;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import util.PropertiesUtils;

public class ServerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		Thread server = new Thread(() -> {
			try {
				Server.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// A daemon thread, so the endless accept loop does not keep the JVM running after the
		// tests finish.
		server.setDaemon(true);
		server.start();
		try (Connection conn = connect()) {
			conn.createStatement().executeUpdate("delete from endline where flight like 'T10%'");
		}
	}

	private static Connection connect() throws Exception {
		return DriverManager.getConnection(PropertiesUtils.getValue("url", "jdbc.properties"),
				PropertiesUtils.getValue("user", "jdbc.properties"), PropertiesUtils.getValue("password", "jdbc.properties"));
	}

	private static Socket send(String report) throws Exception {
		// Retries every 100 ms until the server thread has bound the port, giving up after 51
		// attempts (about five seconds).
		for (int i = 0;; i++) {
			try {
				Socket client = new Socket("localhost", 8888);
				// The one-second read timeout makes reply() fail instead of hanging when no
				// acknowledgement comes.
				client.setSoTimeout(1000);
				client.getOutputStream().write(report.getBytes());
				return client;
			} catch (ConnectException e) {
				if (i == 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	private static String reply(Socket client) throws Exception {
		byte[] reply = new byte[12];
		// Blocks until exactly 12 bytes arrive, the length of the expected acknowledgement.
		new DataInputStream(client.getInputStream()).readFully(reply);
		return new String(reply);
	}

	private static List<String> rows(String flight) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection conn = connect()) {
			ResultSet rs = conn.createStatement().executeQuery("select endline, number from endline where flight = '" + flight + "' order by number");
			while (rs.next()) {
				rows.add(rs.getString(1) + " " + rs.getString(2));
			}
		}
		return rows;
	}

	@Test
	public void reportIsAcknowledgedAndStored() throws Exception {
		try (Socket client = send("GP2XY01 T100                        A1 5 A2 17 #")) {
			assertEquals("JINTOUXIANOK", reply(client));
			// A read of -1 shows the server closed the connection after acknowledging.
			assertEquals(-1, client.getInputStream().read());
		}
		// Each row is formatted as endline then number, ordered by number.
		assertEquals("[first endline 5, second endline 17]", rows("T100").toString());
	}

	@Test
	public void codeOneReportGetsAReplyOnlyAt38Characters() throws Exception {
		// Sends 12 characters, pauses, then sends 26 more, for 38 in total.
		try (Socket client = send("GP1XY01 T102")) {
			Thread.sleep(200);
			client.getOutputStream().write("                        A#".getBytes());
			assertEquals("JINTOUXIANOK", reply(client));
		}
		// This 42-character code-1 report is expected to be closed with no reply and no stored
		// row.
		try (Socket client = send("GP1XY01 T101                        A1 5 #")) {
			assertEquals(-1, client.getInputStream().read());
		}
		assertEquals("[]", rows("T101").toString());
	}

}
