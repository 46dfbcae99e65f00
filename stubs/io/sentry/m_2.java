// Stand-in for an obfuscated name of Sentry (io.sentry:sentry) that the served jar lacks: the
// reader of one JSON value (int, double, long...) that JsonObjectReader tries in turn.
package io.sentry;

public interface m_2 {
    Object b() throws Exception;
}
