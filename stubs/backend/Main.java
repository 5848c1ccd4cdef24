// Stand-in for the app's backend (HTTP API and WebSocket), which can't be had here: starts
// BackendServer on 127.0.0.1. Arguments: [httpPort [wsPort [seed.json path]]], defaults 8090 and
// 8091, matching the app's settings host and ws.
package backend;

public class Main {

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8091;
        BackendServer server = new BackendServer(httpPort, wsPort, BackendState.loadSeed(args.length > 2 ? args[2] : null));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        server.start();
    }
}
