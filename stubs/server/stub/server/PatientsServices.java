// A plain stand-in for the hospital platform backend, not part of the app: the services of the patients screens.
package stub.server;

class PatientsServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
