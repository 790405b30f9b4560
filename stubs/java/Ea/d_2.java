// Stand-in for Google Mobile Ads' rewarded video under the obfuscated names the code uses: the request.
package Ea;

/** An ad request built by a_2. */
public class d_2 {
    public final a_2 builder;
    public final Object extra;

    public d_2(a_2 builder, Object extra) {
        this.builder = builder;
        this.extra = extra;
    }

    /** Builds a request. */
    public static class a_2 {
    }
}
