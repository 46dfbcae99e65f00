// Stand-in for an obfuscated name of Sentry (io.sentry:sentry) that the served jar lacks: a
// callback handed the scope's current session (null when there is none).
package io.sentry;

public interface y_2 {
    void a(Session session);
}
