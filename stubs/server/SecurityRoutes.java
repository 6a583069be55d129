// Stand-in for the app's backend, part of BackendServer: the security-center endpoints (contact details, phone change, passwords, security question, address).
package server;

final class SecurityRoutes {

    static void register() {
    }
}
