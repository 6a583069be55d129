package app.events;

/**
 * Posted when a request ends with an HTTP error status.
 */
public class HttpErrorEvent {
}
