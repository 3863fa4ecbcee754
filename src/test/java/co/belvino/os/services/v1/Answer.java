package co.belvino.os.services.v1;

import co.belvino.os.model.BelvinoError;

/**
 * What a listener was last told.
 */
class Answer<T> {
    T value;
    BelvinoError error;

    void set(T value, BelvinoError error) {
        this.value = value;
        this.error = error;
    }
}
