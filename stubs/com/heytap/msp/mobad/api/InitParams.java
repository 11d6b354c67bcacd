// Stand-in for the channel ad SDK (not rebuilt here): init options, built with a Builder.
package com.heytap.msp.mobad.api;

public class InitParams {
    private final boolean debug;

    private InitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(debug);
        }
    }
}
