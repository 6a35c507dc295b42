// Stand-in for the app's bundled notification compat library (a notification action).
package androidx;

public class p6 {
}
