package standin;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Stand-in, not the real thing: starts the stand-in API server and chat server on 127.0.0.1 (port 0 = a free port),
 * sharing one {@link Store} filled from the seed file, and the TCPay server ({@link PayServer}, a free port). Tests call {@link #start}; main() runs them until killed:
 * {@code java -cp ... standin.Servers [apiPort [chatPort [seedFile]]]}.
 */
public class Servers {
    public final ApiServer api;
    public final ChatServer chat;
    public final PayServer pay;

    public Servers(int apiPort, int chatPort, Path seed) throws IOException {
        api = new ApiServer(apiPort, seed);
        chat = new ChatServer(chatPort, api.store);
        pay = new PayServer().start();
    }

    public static Servers start() throws IOException {
        return new Servers(0, 0, Store.defaultSeed());
    }

    public Store store() {
        return api.store;
    }

    public void stop() {
        pay.stop();
        chat.stop();
        api.stop();
    }

    public static void main(String[] args) throws Exception {
        Servers s = new Servers(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0,
                args.length > 2 ? Path.of(args[2]) : Store.defaultSeed());
        System.out.println("API server:  " + s.api.url());
        System.out.println("chat server: 127.0.0.1:" + s.chat.port());
        System.out.println("TCPay server: " + s.pay.url());
        Thread.currentThread().join();
    }
}
