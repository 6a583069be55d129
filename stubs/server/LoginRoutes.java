// Stand-in for the app's backend, part of BackendServer: the phone-login, account binding and password-recovery endpoints.
package server;

final class LoginRoutes {

    static void register() {
    }
}
