// Stand-in for Google Mobile Ads' rewarded video under the obfuscated names the code uses: the ad; it records and calls back nothing.
package ab;

import Ea.d_2;
import Oa.b_2;
import Oa.c_2;

/** A rewarded video ad that records its listener and requests. */
public class Eh implements b_2 {
    public c_2 listener;
    public String adUnitId;
    public d_2 request;

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, d_2 request) {
        this.adUnitId = adUnitId;
        this.request = request;
    }
}
