package app.reactive;

/**
 * The base of the app's failure values (FailureException); it carries nothing itself.
 */
public class ReactiveSource {
}
