/*
 * Serves HTTP/1.0 on the loopback address only. start binds a ServerSocket and launches one daemon
 * thread that accepts connections one at a time. For each connection, handle reads the request
 * line, skips the headers, asks the subclass's serve for a Response and writes it back before the
 * client socket closes. stop closes the socket, which ends the accept loop, and waits up to a
 * second for the thread. The socket and thread fields are volatile and copied into locals, so
 * stop, isAlive and getListeningPort can be called from other threads.
 */
package com.ss.android.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A very small HTTP/1.0 server on this machine only (loopback): one thread accepts connections,
 * reads the request line and headers, and writes the answer that serve() gives.
 */
public abstract class NanoHTTPD {
    private final int port;
    private volatile ServerSocket serverSocket;
    private volatile Thread acceptThread;
    private volatile ThreadStopListener threadStopListener;

    /** Told when the accept thread ends. */
    public interface ThreadStopListener {
    }

    /** An answer: status code, content type and body. */
    public static class Response {
        final int status;
        final String mimeType;
        final String body;

        public Response(int status, String mimeType, String body) {
            this.status = status;
            this.mimeType = mimeType;
            this.body = body;
        }
    }

    public NanoHTTPD(int port) {
        this.port = port;
    }

    /** The answer to one request (method such as GET, the path and query of the uri). */
    protected abstract Response serve(String method, String uri);

    public void setThreadStopListener(ThreadStopListener listener) {
        this.threadStopListener = listener;
    }

    public int getListeningPort() {
        ServerSocket socket = serverSocket;
        // Returns -1 before start or after stop. With port 0, the result is the port the system
        // picked.
        return socket == null ? -1 : socket.getLocalPort();
    }

    public void start() throws IOException {
        ServerSocket socket = new ServerSocket();
        // Takes effect only when set before bind, and lets a restart bind the port while an
        // earlier connection on it is still closing.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        serverSocket = socket;
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                // Try-with-resources closes each client after its answer, which matches the
                // "Connection: close" header that handle sends.
                try (Socket client = socket.accept()) {
                    handle(client);
                } catch (IOException e) {
                    // closed by stop(), or a broken connection: go on until the socket is closed
                }
            }
        }, "HttpMonitorServer");
        thread.setDaemon(true);
        acceptThread = thread;
        thread.start();
    }

    public void stop() {
        ServerSocket socket = serverSocket;
        // Clearing the field first makes isAlive and getListeningPort report stopped at once.
        // Closing the socket makes the blocked accept throw, and the loop then sees isClosed and
        // ends.
        serverSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        Thread thread = acceptThread;
        acceptThread = null;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isAlive() {
        ServerSocket socket = serverSocket;
        Thread thread = acceptThread;
        return socket != null && !socket.isClosed() && thread != null && thread.isAlive();
    }

    private void handle(Socket client) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = reader.readLine();
        if (requestLine == null) {
            return;
        }
        String line;
        // Reads up to the blank line that ends the headers; any request body is never read.
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers are not used
        }
        String[] parts = requestLine.split(" ");
        // "GET /status HTTP/1.0" splits into method "GET" and uri "/status". A line with fewer
        // than two parts gets a 400 without serve being called.
        Response response = parts.length < 2 ? new Response(400, "text/plain", "bad request") : serve(parts[0], parts[1]);
        // A null body is sent as empty. Content-Length counts UTF-8 bytes, not characters: "é"
        // counts as 2.
        byte[] body = (response.body == null ? "" : response.body).getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.0 " + response.status + " " + (response.status == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + response.mimeType + "; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        OutputStream out = client.getOutputStream();
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
