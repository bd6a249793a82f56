// A plain stand-in for the hospital platform backend, not part of the app: the services of the examine screens.
package stub.server;

class ExamineServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
