// A plain stand-in for the hospital platform backend, not part of the app: the services of the settings screens.
package stub.server;

class SettingsServices {

    static void register(StubServer s) throws java.io.IOException {
    }
}
