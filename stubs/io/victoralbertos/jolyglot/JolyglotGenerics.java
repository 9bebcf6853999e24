// Stand-in for Jolyglot's JolyglotGenerics (io.victoralbertos.jolyglot): the JSON engine RxCache persists with.
package io.victoralbertos.jolyglot;

public interface JolyglotGenerics {
}
