// A plain stand-in for the hospital platform backend, not part of the app: the services of the knowledge screens.
package stub.server;

class KnowledgeServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
