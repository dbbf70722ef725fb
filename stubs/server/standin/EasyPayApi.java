/* The stand-in server's paths for one area of the app (see StandInServer). */
package standin;

class EasyPayApi implements StandInServer.Area {
    @Override
    public void register(StandInServer server) {
    }
}
