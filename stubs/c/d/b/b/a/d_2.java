// Stand-in for the ads service's ad request (ads are a service not rebuilt here).
package c.d.b.b.a;

public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
