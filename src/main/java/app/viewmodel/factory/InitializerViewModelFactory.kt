/*
 * Creates ViewModels only through create with CreationExtras, matching the requested class against
 * each stored initializer's clazz by equality and throwing IllegalArgumentException when none
 * match.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class InitializerViewModelFactory(
    vararg public val initializers: ViewModelInitializer<*>

) : ViewModelProvider.Factory {

    // The last initializer registered for the requested class decides the result.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        initializers.fold(null as T?) { acc, vmInitializer ->
            if (vmInitializer.clazz == modelClass) vmInitializer.initializer(extras) as? T else acc
        } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

    /**
     * The extras-free overload always throws, so this factory works only with callers that supply
     * CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
}
