/*
 * Listens on TCP port 8888 forever and hands each accepted connection to its own receiveThread.
 */
package gprs;

import java.net.ServerSocket;

public class Server {

	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(8888);
		while (true) {
			new receiveThread(server.accept()).start();
		}
	}

}
