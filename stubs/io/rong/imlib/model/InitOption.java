// Working replacement for Rong's init options (none are used in process).
package io.rong.imlib.model;

public class InitOption {
    public static class Builder {
        public InitOption build() { return new InitOption(); }
    }
}
