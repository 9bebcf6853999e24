// Stand-in for Jolyglot's GsonSpeaker (io.victoralbertos.jolyglot): the Gson engine; the pass-through RxCache never uses it.
package io.victoralbertos.jolyglot;

public class GsonSpeaker implements JolyglotGenerics {
}
