// A plain stand-in for the hospital platform backend, not part of the app: the services of the records screens.
package stub.server;

class RecordsServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
