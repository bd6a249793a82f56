// A plain stand-in for the hospital platform backend, not part of the app: the services of the plus screens.
package stub.server;

class PlusServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
