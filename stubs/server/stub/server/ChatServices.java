// A plain stand-in for the hospital platform backend, not part of the app: the services of the chat screens.
package stub.server;

class ChatServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
