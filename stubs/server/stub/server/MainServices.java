// A plain stand-in for the hospital platform backend, not part of the app: the services of the main screens.
package stub.server;

class MainServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
