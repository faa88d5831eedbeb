// Stand-in for the support library's interpolator (its classes are not on the build's path): the material
// refresh header, built against the support library, uses it; the AndroidX class of the same name does the work.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
