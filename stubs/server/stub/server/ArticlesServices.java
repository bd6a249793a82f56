// A plain stand-in for the hospital platform backend, not part of the app: the services of the articles screens.
package stub.server;

class ArticlesServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
