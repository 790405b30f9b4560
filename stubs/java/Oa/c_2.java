// Stand-in for Google Mobile Ads' rewarded video under the obfuscated names the code uses: the listener.
package Oa;

import ab.zh;

/** Callbacks of a rewarded video ad. */
public interface c_2 {
    void i();

    void t();

    void r();

    void u();

    void x();

    void a(zh item);

    void a(int errorCode);

    void onRewardedVideoCompleted();
}
