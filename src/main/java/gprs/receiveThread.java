/*
 * Serves one accepted socket on its own thread: it reads chunks until one contains '#' or the
 * stream ends, then takes the character at index 2 as a numeric code. When checkText leaves flag
 * true, it replies JINTOUXIANOK and hands the whole message to Biz for storage. Try-with-resources
 * closes the socket, and any exception is printed and ends the thread.
 */
package gprs;

import biz.Biz;
import biz.IBiz;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;

public class receiveThread extends Thread {
	Socket client;
	OutputStream os;

	public receiveThread(Socket client) {
		this.client = client;
	}

	IBiz biz = new Biz();
	int code = 0;

	@Override
	public void run() {

		InputStream is;
		try (Socket socket = client) {
			is = client.getInputStream();

			os = client.getOutputStream();
			byte[] buf = new byte[1024];
			int len = -1;
			System.out.println("start reading...");
			StringBuilder s = new StringBuilder();
			while ((len = is.read(buf)) != -1) {

				String string = new String(buf, 0, len);
				System.out.println(string);
				s.append(string);
				// Only the newest chunk is tested, so a '#' split across reads is still found,
				// since it sits in one chunk.
				if (string.contains("#")) {
					break;
				}
			}
			// The message needs at least three characters, or substring throws; a non-digit
			// third character throws NumberFormatException, sending no reply.
			code = Integer.parseInt(s.substring(2, 3));
			checkText(s.toString());
			if (flag != false) {
				// The reply goes out before storing, so it does not depend on whether the insert
				// succeeds.
				os.write("JINTOUXIANOK".getBytes());
				insert(s.toString());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	boolean flag = true;

	private void checkText(String string) {
		if (code == 1) {
			// With code 1, the message must be exactly 38 characters long.
			if (string.length() != 38) {
				flag = false;
			}
		}

	}

	private void insert(String s) {

		if (biz.insert(s)) {
			System.out.println("read finish...");
			System.out.println(new Date(System.currentTimeMillis()));
		}

	}

}
