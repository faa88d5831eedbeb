// Stand-in for Fragmentation (me.yokeyword, not served): holds the global settings made in
// App (stack view mode, debug). The floating stack view it would show in debug mode is left out.
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int BUBBLE = 2;

    static Fragmentation instance;

    final int mode;
    final boolean debug;

    Fragmentation(Builder builder) {
        mode = builder.mode;
        debug = builder.debug;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int mode;
        private boolean debug;

        public Builder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
