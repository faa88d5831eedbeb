// Stand-in for Fragmentation (me.yokeyword, not served): a fragment that SupportActivity
// and SupportFragment can load, start and ask to handle back.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    /** Returns true when the fragment handled back itself. */
    boolean onBackPressedSupport();
}
