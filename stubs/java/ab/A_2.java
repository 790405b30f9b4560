// Stand-in for Google Mobile Ads' rewarded video under the obfuscated names the code uses: the entry point.
package ab;

import android.content.Context;

import Oa.b_2;

/** Gives rewarded video ads. */
public class A_2 {
    public static A_2 a() {
        return new A_2();
    }

    public b_2 a(Context context) {
        return new Eh();
    }
}
