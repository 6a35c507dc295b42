// Stand-in for the app's bundled notification compat library (a side-channel cancel task).
package androidx;

public class r6 {
    public final String a;
    public final int b;
    public final String c;

    public r6(String packageName, int id, String tag) {
        a = packageName;
        b = id;
        c = tag;
    }
}
