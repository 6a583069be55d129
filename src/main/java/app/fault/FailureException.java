/*
 * Final ReactiveSource subclass constructed from a Throwable; adds no members.
 */
package app.fault;

import app.reactive.ReactiveSource;

public final class FailureException extends ReactiveSource {

    public FailureException(Throwable msg) {
    }
}
