// Stand-in for Google Mobile Ads' rewarded video under the obfuscated names the code uses: the reward item.
package ab;

/** A reward item. */
public interface zh {
}
