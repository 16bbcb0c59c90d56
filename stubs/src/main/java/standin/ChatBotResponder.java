// Stand-in for the chat-bot web service that chatter-bot-api calls: a local HTTP responder that opens sessions.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/*
 * A plain socket loop rather than com.sun.net.httpserver: the library asks its proxy for
 * "http://www.cleverbot.com" (no path), which the JDK server answers 404 since no context matches "".
 */
public final class ChatBotResponder {

    private static ServerSocket socket;
    private static int sessions;

    private ChatBotResponder() {
    }

    /** Starts the responder once per JVM, points http.proxyHost/http.proxyPort at it, returns its port. */
    public static synchronized int start() {
        if (socket == null) {
            try {
                socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        try {
                            answer(socket.accept());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "chat-bot responder");
            thread.setDaemon(true);
            thread.start();
        }
        int port = socket.getLocalPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    // Any request gets 200 with a fresh session cookie; the body of a POST is not read.
    private static void answer(Socket client) throws IOException {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "ISO-8859-1"));
            String line = in.readLine();
            while (line != null && !line.isEmpty()) {
                line = in.readLine();
            }
            byte[] body = "<html><body>ok</body></html>".getBytes("UTF-8");
            String head = "HTTP/1.1 200 OK\r\n"
                    + "Set-Cookie: XVIS=standin" + (++sessions) + "; path=/\r\n"
                    + "Content-Type: text/html; charset=UTF-8\r\n"
                    + "Content-Length: " + body.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = client.getOutputStream();
            out.write(head.getBytes("ISO-8859-1"));
            out.write(body);
            out.flush();
        } finally {
            client.close();
        }
    }
}
