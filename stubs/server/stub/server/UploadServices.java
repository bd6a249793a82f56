// A plain stand-in for the hospital platform backend, not part of the app: the services of the upload screens.
package stub.server;

class UploadServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
