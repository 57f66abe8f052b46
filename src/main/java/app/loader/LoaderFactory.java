/*
 * Builds a StoreBinding from a query and the value its v() call returns.
 */
package app.loader;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.k_2;

public abstract class LoaderFactory {
    public interface LoaderCallbacks<D> {

    }

    public static StoreBinding create(k_2 query) {
        // The query must also be an e0_2, or the cast throws ClassCastException.
        return new StoreBinding(query, ((e0_2) query).v());
    }
}
