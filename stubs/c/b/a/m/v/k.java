// Stand-in for an image loading library's cache strategies (see c.b.a.b_2): a keeps fetched images in memory, b does not.
package c.b.a.m.v;

public class k {

    public static final k a = new k(), b = new k();
}
