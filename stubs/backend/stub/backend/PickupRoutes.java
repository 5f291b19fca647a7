/*
 * Part of the backend stand-in (see Backend): the paths of one area of the app.
 */
package stub.backend;

class PickupRoutes {

    static void register(Backend backend) {
    }
}
