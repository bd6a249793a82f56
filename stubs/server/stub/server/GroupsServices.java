// A plain stand-in for the hospital platform backend, not part of the app: the services of the groups screens.
package stub.server;

class GroupsServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
