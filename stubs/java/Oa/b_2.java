// Stand-in for Google Mobile Ads' rewarded video under the obfuscated names the code uses: the ad.
package Oa;

/** A rewarded video ad. */
public interface b_2 {
}
