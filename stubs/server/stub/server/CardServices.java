// A plain stand-in for the hospital platform backend, not part of the app: the services of the card screens.
package stub.server;

class CardServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
