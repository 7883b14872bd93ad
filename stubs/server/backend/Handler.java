// Stand-in for the app's backend: one server path. Each feature's class (UserPaths, ...) registers its handlers
// with StubServer.add / addOpen.
package backend;

public interface Handler {

    Reply handle(Call call);
}
