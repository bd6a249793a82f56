// A plain stand-in for the hospital platform backend, not part of the app: the services of the consult screens.
package stub.server;

class ConsultServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
