package unnamed;

/** Why an HTTP request of the Youdao SDK failed. */
public enum HttpError {
    /** No answer: connection failed or timed out. */
    NetError,
    /** An answer with a status other than 2xx. */
    HttpStatusError
}
